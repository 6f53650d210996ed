/*
 * Stand-in for the Facebook SDK's AccessToken: the signed-in account.
 */
package com.facebook;

public class AccessToken {

    private final String userId;
    private final String name;
    private final String email;

    /**
     * The SDK's AccessToken is built from a token string, app and user ids, not from a name and
     * e-mail.
     */
    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    String getField(String field) {
        switch (field) {
            case "id":
                return userId;
            case "name":
                return name;
            case "email":
                return email;
            default:
                return null;
        }
    }
}
