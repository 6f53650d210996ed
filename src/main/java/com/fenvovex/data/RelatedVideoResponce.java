package com.fenvovex.data;

/**
 * Gson model of the "related video responce" answer; the app reads none of its members.
 */
public class RelatedVideoResponce {
}
