package com.fenvovex.data;

/**
 * Gson model of the "tracking" answer; the app reads none of its members.
 */
public class Tracking {
}
