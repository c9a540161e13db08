package com.fennoto.HiddenObjectNewYork;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennoto.HiddenObjectNewYork";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comFennotoHiddenObjectNewYork";
  public static final int VERSION_CODE = 16012001;
  public static final String VERSION_NAME = "2.0";
}
