package com.ti.eps.ngiexamcalc.utils;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * The <b>ResourceManagement</b> groups the static logic related to resources
 * management: detection and determination of the correct resource to be used
 * depending on operating system and/or native language of the client.
 */
public final class ResourceManagement {
	/** The PATH to resource files. */
	public static final String RESOURCES_PATH = "/resources/";

	/** The PATH to configuration files. */
	public static final String CONFIG_FILES_PATH = RESOURCES_PATH + "config/";

	/** The PATH to icons files. */
	public static final String ICONS_PATH = RESOURCES_PATH + "icons/";
	
	/** The PATH to ROM files. */
	public static final String ROMS_PATH = RESOURCES_PATH + "roms/";

	/** The PATH to SVG files. */
	public static final String SVGS_PATH = RESOURCES_PATH + "svgs/";

	/**
	 * GC properties identifier for this application. Used to retrieve
	 * localization resources.
	 */
	public static final String APP_NAME = "ngiexamcalc";

	/** Length of the hardware version. */
	public static final int HARDWARE_VERSION_LENGTH = 4;

	/** Length of the operating system version. */
	public static final int OS_VERSION_LENGTH = 4;

	/** Length of the serial number. */
	public static final int SERIAL_NUM_LENGTH = 8;

	/** Length of the device name.  */
	public static final int DEVICE_NAME_LENGTH = 8;

	/** The TI application resources keeper. */
	private static TIAppResources resources;

	static {
		// Loads the resources once at class initialization, then resets the keeper
		resources = new TIAppResources(ResourceManagement.APP_NAME, Locale.getDefault());
		// Because the keeper is null here, the first getRes() call builds it again.
		resources = null;
	}

	/**
	 * Forces to not instantiate this class. Hides the public constructor and to
	 * protect against reflection or derivation.
	 */
	private ResourceManagement() {
		super();
	}

	/**
	 * Obtains the TI application resources for the current locate. If the
	 * locale has changed, the resources are reloaded, otherwise the existing
	 * one is returned.
	 * 
	 * @return the TI application resources for the current locale.
	 */
	public static TIAppResources getRes() {
		// Reloads when nothing is held or when the held locale is not the same object as the
		// default. Since this is an identity check, an equal but distinct Locale also triggers a
		// reload.
		if ((resources == null) || (resources.getLocale() != Locale.getDefault())) {
			resources = new TIAppResources(ResourceManagement.APP_NAME, Locale.getDefault());
		}
		return resources;
	}

	/**
	 * Returns a formatted string by converting each argument placeholder of the
	 * base string into the respective value among the arguments passed to this
	 * method. If one or more of the arguments is too long (longer than 45
	 * characters) then the characters over this limit will be replaced with
	 * three dots ('...').
	 * 
	 * @param messageProperty
	 *            the base string to convert.
	 * @param parms
	 *            the argument array with values to be included in the
	 *            translated version of the base string.
	 * @return the base string properly converted.
	 */
	public static String getFormattedString(String messageProperty, Object[] parms) {

		String string;
		// Long String arguments are shortened in the caller's own array. A 50-character value
		// becomes its first 45 characters plus "...". Other arguments are left as they are. A null
		// parms array throws NullPointerException.
		for (int i = 0; i < parms.length; i++) {
			if ((parms[i] instanceof String) && (((String) parms[i]).length() > 45)) {
				string = (String) parms[i];
				parms[i] = string.substring(0, 45) + "...";
			}
		}
		return MessageFormat.format(getRes().getString(messageProperty), parms);
	}

	/**
	 * Returns the string corresponding to the given key, from the current TIAppResources.
	 * @param key the  property id.
	 * @return the string corresponding to the given key, from the current TIAppResources
	 */
	public static String getString(String key) {		
		return ResourceManagement.getRes().getString(key);
	}
}
