/*
 * Stand-in for the Cast framework's OptionsProvider (Cast devices are not rebuilt here): the app
 * class, named in the manifest, that gives the Cast options.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {

    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
