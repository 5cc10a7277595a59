/*
 * Holds fixed build constants for this module: a release build with debugging off, its application
 * id, and its version code and name.
 */
package com.solmelio.gansu.dao;

public final class DaoBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.gansu.dao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20200307;
  public static final String VERSION_NAME = "1.0.2";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.solmelio.gansu.dao";
}
