/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here). Sign-in answers
 * with the account that stubs/resources/facebook-account.properties names.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
