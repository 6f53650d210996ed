package com.fenvovex.data;

/**
 * A programme on now or next in the news screen: the schedule's programme under the name the
 * news screen's answer uses.
 */
public class SchduleLive extends Schdule {
}
