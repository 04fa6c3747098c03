package com.bj.winstar.forest.bus.event;

/**
 * Task data changed. Subscribed by TaskChannelFragment; nothing posts it.
 */
public class DataChanged {
}
