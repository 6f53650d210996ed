package com.fenvovex.global;

/**
 * Values every call to the media portal sends, and the theme of the app's progress dialogs.
 */
public class Constants {

    // the app's key and its account on the media portal
    public static final String key = "fenvovex-android-5d1c";
    public static final String user_id = "112";

    public static final String channel_id = "61";

    public static final int DIALOG_TYPE = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
