package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an account: its id, the login token and the first name.
 */
public class User {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("firstname")
    @Expose
    private String firstname;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getFirstname() {
        return firstname;
    }

}
