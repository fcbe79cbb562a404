package com.soldalix.xzdn.utils.eventbus;

/**
 * A message on GlobalEventBus; 102 says that the xiehouyu data is ready.
 */
public class EventMessage {
    private final int msgType;

    public EventMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
