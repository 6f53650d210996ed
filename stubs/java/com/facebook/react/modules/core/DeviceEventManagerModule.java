/*
 * Stand-in for React Native's DeviceEventManagerModule; RCTDeviceEventEmitter is the JavaScript
 * module that receives events emitted from native code.
 */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
