/*
 * Reports whether the device has an active network connection, and whether that connection is
 * Wi-Fi, by querying the system ConnectivityManager held in one lazily created process-wide
 * instance.
 */
package com.fenvovex.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Reachability {
    private ConnectivityManager manager;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Reachability mInstance = null;

    private Reachability(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static Reachability getInstance(Context context) {
        if (mInstance == null)
            mInstance = new Reachability(context);
        return mInstance;
    }

    public boolean isConnected() {
        if (manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            }
        }
        return false;
    }

    public boolean isWifiConnected() {
        boolean wifiConnected = false;
        if (manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // Unlike isConnected, this also counts a Wi-Fi network that is still connecting.
            if ((activeNetwork != null) && activeNetwork.isConnectedOrConnecting() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = true;
            }
        }
        return wifiConnected;
    }
}
