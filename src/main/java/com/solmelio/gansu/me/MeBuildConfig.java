/*
 * Fixed build settings for this module, exposed as public static constants.
 */
package com.solmelio.gansu.me;

public final class MeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.me";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.me";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * Being compile-time constants, these values are copied into the classes that read them when
   * those classes compile.
   */
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
}
