/*
 * Application class that installs MultiDex before the base context is attached, so classes in
 * secondary dex files load from startup.
 */
package com.fenvovex.activity;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class FenvovexApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
