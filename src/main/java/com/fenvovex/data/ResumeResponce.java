package com.fenvovex.data;

/**
 * Gson model of the "resume responce" answer; the app reads none of its members.
 */
public class ResumeResponce {
}
