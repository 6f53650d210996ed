/*
 * Stand-in for the Cast framework's CastSession: a connection to one receiver application.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    private final String receiverApplicationId;
    /**
     * Never null here; the framework returns null while the session is unconnected.
     */
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(String receiverApplicationId) {
        this.receiverApplicationId = receiverApplicationId;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
