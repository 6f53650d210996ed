/*
 * Stand-in for the Cast framework's SessionProvider, which adds session types beside Cast.
 */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
