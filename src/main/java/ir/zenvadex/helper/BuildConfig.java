package ir.zenvadex.helper;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "ir.zenvadex.helper";
  public static final String BUILD_TYPE = "release";
  public static final String buildType = BUILD_TYPE;
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 658;
  public static final String VERSION_NAME = "3.5.0";
  public static final String BASE_URL="https://api.service-main.example/";
  public static final String BASE_URL_OUT_OF_IRAN ="https://api.service-global.example/";
  public static final String LIBRARY_PACKAGE_NAME = "ir.zenvadex.helper";
}
