package com.soldalix.xzdn.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus.
 */
public class GlobalEventBus {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
