/*
 * Request body for logging in. Gson writes the outer user field, and the nested User carries the
 * e-mail and password under the names the server reads.
 */
package es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects;

import com.google.gson.annotations.SerializedName;

/**
 * Login body nested under "user": {"user":{"email":"...","password":"..."}}.
 */
public class LoginInfoPost {

    @SerializedName("user")
    User user;

    public LoginInfoPost(User user) {
        this.user = user;
    }

    /**
     * Being static, User is built without a LoginInfoPost instance and then handed to the outer
     * constructor.
     */
    public static class User {
        @SerializedName("email")
        String email;
        @SerializedName("password")
        String password;

        public User(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
