package com.welnoren.wawaji;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.dg.ww";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.3.3";
  // Fields from product flavor: huawei
  public static final String APP_CHANNEL = "huawei";
}
