package com.fenvovex.data;

/**
 * Gson model of the "settings" answer; the app reads none of its members.
 */
public class Settings {
}
