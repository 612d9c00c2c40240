package com.rallalio.childrenlock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.rallalio.childrenlock";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "24.06.11";
  public static final boolean IS_DEBUG = false;
  public static final String API_HOST = "https://api.example";
  public static final int APP_ID = 39;
}
