// Stand-in for the Easemob chat SDK: a chat event (new message, offline messages, acks) with its data.
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage, EventDeliveryAck, EventReadAck
    }

    private final Event mEvent;
    private final Object mData;

    public EMNotifierEvent(Event event, Object data) {
        mEvent = event;
        mData = data;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Object getData() {
        return mData;
    }
}
