/*
 * Event object posted through EventBus: an int code plus optional typed data, both fixed at
 * construction.
 */
package com.quanoto.app.home.app;

/**
 * EventBus 传递的事件：事件码（见 Constants.Tag）加可选的携带数据
 */
public class EventBusCenter<T> {

    /**
     * 事件码
     */
    private int evenCode;

    /**
     * 携带的数据，没有时为 null
     */
    private T data;

    public EventBusCenter(int evenCode) {
        // Code-only events carry null data, so subscribers must check getData before use.
        this(evenCode, null);
    }

    public EventBusCenter(int evenCode, T data) {
        this.evenCode = evenCode;
        this.data = data;
    }

    public int getEvenCode() {
        return evenCode;
    }

    public T getData() {
        return data;
    }
}
