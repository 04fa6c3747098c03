package com.bj.winstar.forest.util;

/**
 * Held by manager.LocationManager, which only creates it.
 */
public class LocationRecorder {
}
