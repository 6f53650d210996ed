/*
 * Exposes two JavaScript-callable methods that launch VideoActivity with a video URL and a start
 * offset, and relays the activity's stop report back to JavaScript. The constructor registers a
 * local broadcast receiver for the "onExitPip" action. When VideoActivity stops, it broadcasts
 * that action with the string extras pipStateChanged and time, and the receiver copies them into a
 * map and emits them as an "onExitPip" device event.
 */
package com.fenvovex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import android.support.v4.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class BridgeModule extends ReactContextBaseJavaModule {
    private ReactContext mReactContext;
    private LocalBroadcastReceiver mLocalBroadcastReceiver;

    public BridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(mLocalBroadcastReceiver,
            new IntentFilter("onExitPip"));
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "BridgeModule";
    }

    @ReactMethod
    public void showFullscreen(String videoUrl, Integer currentTime) {
        ReactApplicationContext context = getReactApplicationContext();

        Intent playerIntent = new Intent(context, VideoActivity.class);
        playerIntent.putExtra("VIDEO_URL", videoUrl);
        playerIntent.putExtra("CURRENT_TIME", currentTime);
        playerIntent.putExtra("TYPE", "FULL_SCREEN");

        getCurrentActivity().startActivity(playerIntent);
    }

    @ReactMethod
    public void startPip(String videoUrl, Integer currentTime) {
        ReactApplicationContext context = getReactApplicationContext();

        Intent playerIntent = new Intent(context, VideoActivity.class);
        playerIntent.putExtra("VIDEO_URL", videoUrl);
        playerIntent.putExtra("CURRENT_TIME", currentTime);
        getCurrentActivity().startActivity(playerIntent);
    }

    public class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both values stay strings; time is the position in milliseconds, written as text.
            WritableNativeMap map = new WritableNativeMap();
            String pipState = intent.getStringExtra("pipStateChanged");
            String loacalTime = intent.getStringExtra("time");
            map.putString("pipState", pipState);
            map.putString("time", loacalTime);
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onExitPip", map);
        }
    }

}
