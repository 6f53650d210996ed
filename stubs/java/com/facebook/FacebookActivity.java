/*
 * Stand-in for the Facebook SDK's sign-in screen. It signs in at once as the account that
 * stubs/resources/facebook-account.properties names and returns it to the caller; without that
 * file the sign-in is cancelled.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Properties account = new Properties();
        InputStream in = getClass().getClassLoader().getResourceAsStream("facebook-account.properties");
        if (in == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                account.load(in);
                in.close();
                setResult(RESULT_OK, new Intent()
                        .putExtra("id", account.getProperty("id"))
                        .putExtra("name", account.getProperty("name"))
                        .putExtra("email", account.getProperty("email")));
            } catch (IOException e) {
                setResult(RESULT_CANCELED, new Intent().putExtra("error", e.getMessage()));
            }
        }
        finish();
    }
}
