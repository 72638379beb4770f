/*
 * Holds one demo restaurant's display name and the e-mail and password used to log in to it. The
 * constructor sets them once and they are only read afterwards.
 */
package es.sw.cartadigitalandroid.model.demo;

/**
 * Name and login of one demo restaurant.
 */
public class RestaurantDemoData {

    private String name;
    private String email;
    private String pass;

    public RestaurantDemoData(String name, String email, String pass) {
        this.name = name;
        this.email = email;
        this.pass = pass;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }
}
