/*
 * Stand-in for the Cast framework's SessionManager. With no real devices around, the session is
 * with a receiver of the configured application, made when first asked for.
 */
package com.google.android.gms.cast.framework;

public class SessionManager {

    private final CastOptions castOptions;
    private CastSession currentSession;

    SessionManager(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public CastSession getCurrentCastSession() {
        if (currentSession == null) {
            currentSession = new CastSession(castOptions.getReceiverApplicationId());
        }
        return currentSession;
    }
}
