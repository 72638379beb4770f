package es.sw.cartadigitalandroid.constants;

public interface ConstantsUrls
{
  // PRODUCTION
  String PRODUCTION = "http://www.menu-app.example";
  String DEVELOP = "http://dev.menu-app.example";
  String LOCAL = "http://192.168.0.111:3000";

  String DOMAIN = PRODUCTION;
  String DOMAIN_PHOTO = PRODUCTION;
  String API = "/api/";
  String DOMAIN_API = DOMAIN + API;
  // Constantes para entrar como usuario partner
  String PARTNERS_ACCESS = "http://app.menu-app.example/partners_access";
}
