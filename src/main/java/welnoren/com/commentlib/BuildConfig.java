package welnoren.com.commentlib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "welnoren.com.commentlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";
  public static final String QQ_ID = "YOUR_QQ_APP_ID";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_CHANNEL = "huawei";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
