/*
 * Fixed build settings for this module as public static constants, plus one feature switch.
 */
package com.solmelio.gansu.news;

public final class NewsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.news";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.news";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
  /**
   * As a boxed Boolean this is not a compile-time constant, so code that reads it fetches the
   * value at run time.
   */
  public static final Boolean FEATURE_FLAG = false;
}
