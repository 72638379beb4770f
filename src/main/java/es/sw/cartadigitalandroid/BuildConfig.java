package es.sw.cartadigitalandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.sw.cartadigitalandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "entrecartas";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "2.1.4";
}
