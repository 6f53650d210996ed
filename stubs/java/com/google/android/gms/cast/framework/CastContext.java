/*
 * Stand-in for the Cast framework's CastContext. It builds the options from the provider that the
 * manifest's OPTIONS_PROVIDER_CLASS_NAME meta-data names, and keeps the session manager.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;

public class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(castOptions);
    }

    /**
     * Works from any thread; the Cast framework's version must be called on the main thread and
     * throws otherwise.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context app = context.getApplicationContext();
            try {
                String providerName = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(OPTIONS_PROVIDER_CLASS_NAME);
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).newInstance();
                sharedInstance = new CastContext(provider.getCastOptions(app));
            } catch (Exception e) {
                throw new IllegalStateException("The manifest names no usable " + OPTIONS_PROVIDER_CLASS_NAME, e);
            }
        }
        return sharedInstance;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
