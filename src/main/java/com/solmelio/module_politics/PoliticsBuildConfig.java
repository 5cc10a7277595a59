/*
 * Fixed build settings for this module, held as public static constants that other code reads
 * directly.
 */
package com.solmelio.module_politics;

public final class PoliticsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.module_politics";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.module_politics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
}
