/*
 * Fixed build settings for this module, namely the debug switch, identifiers, build type and
 * version values, held as public static constants.
 */
package com.solmelio.gansu.rft;

public final class RftBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.rft";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.rft";
  /**
   * Release build type, consistent with DEBUG being false.
   */
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
}
