package com.fenvovex.data;

/**
 * Gson model of the "playback" answer; the app reads none of its members.
 */
public class Playback {
}
