/*
 * Server base addresses and the API path that the app builds its requests from.
 */
package es.sw.cartadigitalandroid.constants;

public interface ConstantsUrls
{
  // PRODUCTION
  String PRODUCTION = "https://www.menu-app.example";
  String DEVELOP = "https://dev.menu-app.example";
  String LOCAL = "http://192.168.0.111:3000";

  /**
   * Changing DOMAIN picks the server; DOMAIN_API then becomes that base followed by /api/.
   */
  String DOMAIN = PRODUCTION;
  String DOMAIN_PHOTO = PRODUCTION;
  String API = "/api/";
  String DOMAIN_API = DOMAIN + API;
  // Constantes para entrar como usuario partner
  String PARTNERS_ACCESS = "https://app.menu-app.example/partners_access";
}
