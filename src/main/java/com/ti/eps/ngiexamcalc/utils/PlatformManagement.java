package com.ti.eps.ngiexamcalc.utils;

import com.apple.eio.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileSystemView;

/**
 * The <b>PlatFormManagement</b> groups the static logic related to platform
 * management: detection and determination of the correct path related to any
 * operating system.
 */
public final class PlatformManagement {

  private static final Logger LOGGER = Logger.getLogger(PlatformManagement.class.getCanonicalName());

  /**
   * Forces to not instantiate this class. Hides the public constructor and to
   * protect against reflection or derivation.
   */
  private PlatformManagement() {
    super();
  }

  /**
   * Each Mac folder code packs a four-character string into an int through getIntFromMacOsType.
   * These static fields must be initialised before any folder lookup runs.
   */
  private static final int KS_MAC_FOLDER_CODE_USER_PREFERENCES = getIntFromMacOsType("pref");

  /**
   * Maps the Mac Folder Code (MFC) for the user's Documents Folder.
   */
  private static final int KS_MAC_FOLDER_CODE_DOCUMENTS = getIntFromMacOsType("docs");

  /**
   * Maps the Mac Folder Code (MFC) for the Application Support Folder.
   */
  private static final int KS_MAC_FOLDER_CODE_APPLICATION_SUPPORT = getIntFromMacOsType("asup");

  /**
   * Same value as K_USER_DOMAIN. It is passed to FileManager.findFolder as the domain for every
   * Mac lookup here.
   */
  private static final short KS_MAC_DOMAIN_USER = -32763;// 0x8005

  // Keeps the home folder path.
  private static final String KS_HOME_FOLDER_PATH = System.getProperty("user.home");

  /**
   * Stores <code>true</code> when running on a Mac, or <code>false</code>
   * otherwise.
   */
  public static final boolean KS_MAC_PLATFORM = isMac();

  /*
   * System Domain. The System domain contains the underlying components
   * of Mac OS X. You are not meant to access or make any changes to items in
   * the System domain.
   */
  public static final short K_SYSTEM_DOMAIN = -32766; // 0x8002

  /*
   * Local Domain. Software made available to all users (/Library
   * folder).
   */
  public static final short K_LOCAL_DOMAIN = -32765; // 0x8003

  /*
   * Network Domain. Items available over a network (/Network folder).
   */
  public static final short K_NETWORK_DOMAIN = -32764; // 0x8004

  /*
   * User Domain. Items customized or unique to the current user
   * (/Users/&lt;USERNAME&gt;).
   */
  public static final short K_USER_DOMAIN = -32763; // 0x8005

  /*
   * Classic Domain. User documents and preferences meant to be shared
   * between Mac OS 9 and the Classic environment in Mac OS X.
   */
  public static final short K_CLASSIC_DOMAIN = -32762; // 0x8006

  /**
   * Determine whether we are running on a Mac platform.
   *
   * @return <code>true</code> only if running on the Mac platform.
   */
  public static boolean isMac() {

    return GeneralUtility.isMac();

  }

  /**
   * Determine whether we are running on an Intel platform. This method tries to
   * determine if the <code>os.arch</code> property contains any of the known
   * Intel platform architecture values (<code>i386</code>), or
   * <code>x86</code>) . Success here means we are pretty certain we're on an
   * Intel platform.
   *
   * @return <code>true</code> only if we are pretty sure we are on an Intel
   *         platform.
   */
  public static boolean isIntel() {
    String arch = System.getProperty("os.arch");
    return arch.contains("i386") || arch.contains("x86");
  }

  /**
   * Returns the preference folder according to the current operative system.
   * <P>On the Mac the emulator takes the user domain path:
   * <code>&lt/Users/username/Library/Preferences/&gt</code>.
   *
   * @return the preference folder where preferences
   */
  public static String getPreferencesFolder() {
    // On the Mac, FileManager is asked with create set to true, and the home Library path is used
    // on failure. Other systems use user.appdata.path when it is set, otherwise the home folder
    // plus a separator and "Application Data".
    if (KS_MAC_PLATFORM) {
      try {
        /*
         * If the operative system is MAC the preference folder should be :
         * $HOME/Library/Preferences
         */
        return FileManager.findFolder(KS_MAC_DOMAIN_USER, KS_MAC_FOLDER_CODE_USER_PREFERENCES, true);
      } catch (FileNotFoundException e) {
        LOGGER.log(Level.WARNING, e.getMessage(), e);
        return (KS_HOME_FOLDER_PATH + "/Library/Preferences");
      }
    }
    String prefsFolder = System.getProperty("user.appdata.path");
    return (prefsFolder == null ? KS_HOME_FOLDER_PATH + File.separator + "Application Data" : prefsFolder);
  }

  /**
   * Returns the Temp folder according to the current operative system.
   *
   * @return the File folder where Temp files should be placed.
   */
  public static File getTempFolder() {

    // Any exception, such as a missing resource key, is logged and gives null. So does a folder
    // that still does not exist after mkdirs.
    try {
      String tmpdir = System.getProperty("java.io.tmpdir");
      StringBuffer tempPath;
      if (isMac()) {
        tempPath = new StringBuffer(tmpdir);
      } else {
        tempPath = new StringBuffer(tmpdir);
      }
      // A separator is added only when tmpdir does not already end with one, so the joined path
      // never has it twice.
      if (tmpdir.lastIndexOf(File.separatorChar) != (tempPath.length() - 1)) {
        tempPath.append(File.separatorChar);
      }
      tempPath.append("Texas Instruments");
      tempPath.append(File.separatorChar);
      tempPath.append(ResourceManagement.getRes().getString("Prompt.StartDirPreference"));
      tempPath.append(File.separatorChar);
      File temp = new File(tempPath.toString());
      temp.mkdirs();
      if (temp.exists()) {
        return temp;
      } else {
        return null;
      }

    } catch (Exception exp) {
      LOGGER.log(Level.WARNING, exp.getMessage(), exp);
      return null;
    }
  }

  /**
   * Returns the application preference folder for the correct operative system.
   *
   * @return the preference folder as a <code>String</code> for the application.
   */
  public static String getApplicationPreferencesFolder() {
    // The returned path always ends with a separator. The folder is created when missing, but a
    // failed mkdirs is not reported.
    String hpPrefFolder = getPreferencesFolder();
    String prefFolder = hpPrefFolder + File.separatorChar + "Texas Instruments" + File.separatorChar
        + ResourceManagement.getRes().getString("Prompt.StartDirPreference") + File.separatorChar;
    File f = new File(prefFolder);
    if (!f.exists()) {
      f.mkdirs();
    }

    return prefFolder;
  }

  /**
   * Returns the Documents folder according to the current operative system.
   *
   * @return the Documents folder.
   */
  public static String getDocumentsFolder() {

    if (KS_MAC_PLATFORM) {
      try {
        return FileManager.findFolder(KS_MAC_DOMAIN_USER, KS_MAC_FOLDER_CODE_DOCUMENTS, true);
      } catch (FileNotFoundException e) {
        // Should not happen. Return default path
        LOGGER.log(Level.WARNING, e.getMessage(), e);
        return (KS_HOME_FOLDER_PATH + "/Documents");
      }
    }
    // Off the Mac, the Swing default directory is used as the Documents folder.
    File myDocuments = FileSystemView.getFileSystemView().getDefaultDirectory();
    return myDocuments.getAbsolutePath();
  }

  /**
   * Gets the application documents folder form the current documents folder.
   *
   * @return the application document folder as a <code>String</code>.
   */
  public static String getApplicationDocumentsFolder() {
    // The returned path ends with a separator, and the folder is created if absent.
    String folder = getDocumentsFolder() + File.separatorChar + ResourceManagement.getRes().getString("Prompt.StartDir")
        + File.separatorChar;
    File f = new File(folder);
    if (!f.exists()) {
      f.mkdirs();
    }

    return folder;
  }

  /**
   * Returns the Application Support folder according to the current operative
   * system.
   *
   * @return the Application Support folder.
   */
  public static String getAppSupportFolder() {

    if (KS_MAC_PLATFORM) {
      try {
        return FileManager.findFolder(KS_MAC_DOMAIN_USER, KS_MAC_FOLDER_CODE_APPLICATION_SUPPORT, true);
      } catch (FileNotFoundException e) {
        // Should not happen. Return default path
        LOGGER.log(Level.WARNING, e.getMessage(), e);
        return (KS_HOME_FOLDER_PATH + "/Library/Application Support");
      }
    }

    // Off the Mac, the Application Support folder is the preferences folder.
    return getPreferencesFolder();
  }

  /**
   * Gets the application support folder form the current documents folder.
   *
   * @return the application support folder as a <code>String</code>.
   */
  public static String getApplicationSupportFolder() {

    String folder = getAppSupportFolder() + File.separatorChar
        + ResourceManagement.getRes().getString("Prompt.StartDir") + File.separatorChar;
    File f = new File(folder);
    if (!f.exists()) {
      f.mkdirs();
    }

    return folder;
  }

  /**
   * Converts a string of <code>4</code> characters to an int, as used by the
   * Macintosh OS for its "type" & "creator" codes. The <code>typeStr</code>
   * argument must be exactly 4 characters in length.
   *
   * @param typeStr
   *            the 4 character type.
   * @return the integer type if the parameter has 4 characters, <code>0</code>
   *         otherwise.
   */
  public static int getIntFromMacOsType(String typeStr) {

    // Null, or any length other than 4, yields 0.
    if (typeStr == null || typeStr.length() != 4) {
      return (0);
    }

    int type = 0;
    // Uses the platform default charset, and only the first four bytes are packed.
    byte[] bytes = typeStr.getBytes();

    // Packs big-endian, with the first character in the top byte. For example, "abcd" becomes
    // 0x61626364.
    for (int i = 0; i < 4; i++) {
      int t = bytes[i];
      t = t & 0xFF; // unsigned
      t <<= ((3 - i) * 8); // shift into int bits
      type |= t;

    }
    return (type);
  }
}
