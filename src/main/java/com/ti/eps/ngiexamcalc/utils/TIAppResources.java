package com.ti.eps.ngiexamcalc.utils;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The <code>TIAppResources</code> class considering when accessing the
 * application resources whether the environment is development, or any any
 * other environment.
 */
public class TIAppResources extends ResourceBundle {

	/** The postfix identifying the <i>dev</i> user interface. */
	private static final String DEV_POSTFIX = "dev";

	/** The resources bundle managed by this <code>TIAppResources</code>. */
	private ResourceBundle resources;

	/** The prefix used to query for the related resources entries. */
	private String prefix;

	/**
	 * Creates a new <code>TIAppResources</code> depending in which environment
	 * the application is running.
	 * 
	 * @param appId
	 *            the application ID for the referenced resources.
	 * @param locale
	 *            the current locale
	 */
	public TIAppResources(String appId, Locale locale) {
		super();

		ResourceBundle devResources = null;
		// Builds a base name such as "resources/config/ngiexamcalc". The leading slash is dropped
		// before the name is given to ResourceBundle.getBundle.
		String aId = ResourceManagement.CONFIG_FILES_PATH + appId;

		// Eliminating the initial /
		if (aId.charAt(0) == '/') {
			aId = aId.replaceFirst("/", "");
		}

		prefix = "";

		// Building entries for Dev
		Locale devLocale = getOSLocale(DEV_POSTFIX);
		// try full locale
		try {
			// Falls back from the full locale to language and country, then language only, then no
			// locale. The last attempt is not caught, so a missing base bundle escapes the
			// constructor.
			devResources = ResourceBundle.getBundle(aId, devLocale);
		} catch (Exception e1) {
			// try partial locale
			try {
				devLocale = new Locale(devLocale.getLanguage(), devLocale.getCountry(), "");
				devResources = ResourceBundle.getBundle(aId, devLocale);
			} catch (Exception e2) {
				// try just language
				try {
					devLocale = new Locale(devLocale.getLanguage(), "", "");
					devResources = ResourceBundle.getBundle(aId, devLocale);
				} catch (Exception e3) {
					// try no locale
					devResources = ResourceBundle.getBundle(aId, new Locale("", "", ""));
				}
			}
		}

		ResourceBundle designResources = devResources;

		// Building design entries on top of the dev entries
		Locale designLocale = getOSLocale("design");
		// The design bundle is wrapped with the dev bundle as its parent, so design keys override
		// dev keys. This getBundle call is not guarded.
		designResources = new TIAppResources(ResourceBundle.getBundle(aId, designLocale), devResources);

		// Building general application entries
		try {
			// General entries sit on top of the design chain. If the locale bundle is missing, the
			// design chain is used directly with no parent.
			resources = ResourceBundle.getBundle(aId, locale);
			setParent(designResources);
		} catch (MissingResourceException mre) {
			resources = designResources;
			setParent(null);
		}

	}

	/**
	 * Creates a new <code>TIAppResources</code> that will use as resource file
	 * actual implementation of other <code>TIAppResources</code> with a
	 * specified prefix.
	 * 
	 * @param resources
	 *            the other resources instance that contains the values to
	 *            obtain.
	 * @param prefix
	 *            the prefix to prepend to the referenced keys of the other
	 *            resources.
	 */
	public TIAppResources(TIAppResources resources, String prefix) {
		super();
		this.resources = resources;
		this.prefix = prefix;
		// A null prefix becomes "" so that handleGetObject adds no dot.
		if (this.prefix == null) {
			this.prefix = "";
		}
	}

	/**
	 * Creates a new <code>TIAppResources</code> that takes its entries from
	 * <code>resources</code> and falls back to <code>parent</code> for the
	 * entries that are missing there.
	 * 
	 * @param resources
	 *            the resources bundle holding the entries.
	 * @param parent
	 *            the parent bundle used for missing entries.
	 */
	private TIAppResources(ResourceBundle resources, ResourceBundle parent) {
		super();
		this.resources = resources;
		setParent(parent);
		prefix = "";
	}

	/**
	 * Determines the current locale postfix.
	 * 
	 * @param lang
	 *            the language preceding the fix to consider.
	 * 
	 */
	private Locale getOSLocale(String lang) {
		// Windows XP gives lang_WIN_XP, Windows 7 gives lang_WIN_7, and other Windows versions
		// give lang_WIN. An exact "Mac OS X" gives lang_MAC_X. Any other OS, an empty name, or a
		// blocked property gives the bare language.
		String os;
		String country = "";
		String variant = "";
		try {
			os = System.getProperty("os.name");
		} catch (SecurityException se) {
			return new Locale(lang, country, variant);
		}

		if (os.isEmpty()) {
			return new Locale(lang, country, variant);
		}

		if (os.startsWith("Windows")) {
			country = "WIN";
			if (os.endsWith(" XP")) {
				variant = "XP";
			} else if (os.endsWith(" 7")) {
				variant = "7";
			}
		} else if ("Mac OS X".equals(os)) {
			country = "MAC";
			variant = "X";
		}

		return new Locale(lang, country, variant);
	}

	// ================================================================================================================
	// Implements ResourceBundle
	// ================================================================================================================

	@Override
	public Enumeration<String> getKeys() {
		return resources.getKeys();
	}

	@Override
	public Locale getLocale() {
		return resources.getLocale();
	}

	/**
	 * Returns a <i>String</i> resource value for the given resource key
	 * returning a default value in case it could not be resolved due to any
	 * kind of inconsistency.
	 * 
	 * @param key
	 *            the key identifying the expected value.
	 * @param defaultValue
	 *            the default value to return in case of inconsistent key.
	 * @return a <i>String</i> resource value for the given resource key.
	 */
	public String getString(String key, String defaultValue) {
		// Only MissingResourceException is mapped to defaultValue. A non-String value still throws
		// ClassCastException.
		try {
			return getString(key);
		} catch (MissingResourceException mre) {
			return defaultValue;
		}
	}

	/**
	 * Returns a <i>boolean</i> resource value matching the given resource key.
	 * 
	 * @param key
	 *            the key identifying the expected value.
	 * @param defaultValue
	 *            the default value to return in case the key could not be
	 *            resolved to a <i>boolean</i>.
	 * 
	 * @return a <i>boolean</i> resource value matching the given resource key.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		String propValue = getString(key, "");
		// Matching is exact and case-sensitive, so "True" or " true" gives defaultValue.
		if ("true".equals(propValue)) {
			return true;
		} else if ("false".equals(propValue)) {
			return false;
		}

		return defaultValue;
	}

	/**
	 * Returns an <i>int</i> resource value matching the given resource key.
	 * 
	 * @param key
	 *            the key identifying the expected value.
	 * @param defaultValue
	 *            the default value to return in case the key could not be
	 *            resolved to a <i>int</i>.
	 * @return an <i>int</i> resource value matching the given resource key.
	 */
	public int getInt(String key, int defaultValue) {
		String sValue = getString(key, "");
		try {
			// A missing key yields "", which fails to parse and so returns defaultValue.
			return Integer.parseInt(sValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Returns a <code>Color</code> resource value matching the given resource
	 * key. The numbers stored as properties in hexadecimal format.
	 * 
	 * @param key
	 *            the key identifying the expected value.
	 * @param defaultColor
	 *            the default value to return in case the key could not be
	 *            resolved to a <code>Color</code>.
	 * @return a <code>Color</code> resource value matching the given resource
	 *         key.
	 */
	public Color getColor(String key, Color defaultColor) {
		// A missing key passes null to Color.decode. The resulting exception is caught and
		// defaultColor is returned.
		String sColor = getString(key, null);
		try {
			return Color.decode(sColor);
		} catch (Exception e) {
			return defaultColor;
		}
	}
	
	/**
	 * Returns a <code>Font</code> resource value matching the given resource
	 * key. The numbers stored as properties in integer format, standard
	 * <code>Font</code> properties.
	 * 
	 * @param key
	 *            the key identifying the expected value.
	 * @param defaultFont
	 *            the default value to return in case the key could not be
	 *            resolved to a <code>Font</code>.
	 * @return a <code>Font</code> resource value matching the given resource
	 *         key.
	 */
	public Font getFont(String key, Font defaultFont) {
		String sFont = getString(key, null);
		// Only a missing key gives defaultFont. Any present value is handed to Font.decode.
		return (sFont == null ? defaultFont : Font.decode(sFont));
		
	}

	@Override
	protected Object handleGetObject(String name) {
		// The prefix is joined to the name with a dot, so prefix "key" and name "x" look up
		// "key.x". An empty prefix looks up the name alone.
		StringBuffer key = new StringBuffer(prefix);
		if (!"".equals(prefix)) {
			key.append('.');
		}

		key.append(name);
		try {
			return resources.getObject(key.toString());
		} catch (MissingResourceException mre) {
			// Returning null lets ResourceBundle continue to the parent bundle instead of failing
			// here.
			return null;
		}
	}

	/**
	 * Returns the resource key prefix starting from the root resource.
	 * 
	 * @return the resource key prefix starting from the root resource.
	 */
	public String getKeyPrefix() {
		String keyPrefix = null;
		// Walks down through wrapped TIAppResources. With an inner prefix "a" and this prefix "b",
		// the result is "a.b".
		if (resources instanceof TIAppResources) {
			TIAppResources parentRes = (TIAppResources) resources;
			keyPrefix = parentRes.getKeyPrefix();
		}

		if ((keyPrefix == null) || "".equals(keyPrefix)) {
			return prefix;
		}

		return keyPrefix + "." + prefix;
	}

}
