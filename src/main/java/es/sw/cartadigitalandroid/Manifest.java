/*
 * Names the app's custom C2D_MESSAGE permission as a string constant.
 */
package es.sw.cartadigitalandroid;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "es.sw.cartadigitalandroid.permission.C2D_MESSAGE";
  }
}
