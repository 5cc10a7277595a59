/*
 * Fixed build settings for this module as public static constants, including a feature switch and
 * an alias that shares its value.
 */
package com.solmelio.gansu.subscribe;

public final class SubscribeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.subscribe";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.subscribe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
  public static final Boolean FEATURE_FLAG = false;
  /**
   * Must stay below FEATURE_FLAG, since a static initializer cannot read a field declared later by
   * its simple name.
   */
  public static final Boolean FEATURE_FLAG_ALIAS = FEATURE_FLAG;
}
