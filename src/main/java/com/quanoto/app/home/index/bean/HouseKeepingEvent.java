/*
 * Holder for one JSONObject passed as an event payload; the field stays null until setResponse is
 * called.
 */
package com.quanoto.app.home.index.bean;

import org.json.JSONObject;

/**
 * Event carrying the goods detail JSON fetched after a spec was chosen.
 */
public class HouseKeepingEvent {
    private JSONObject response;

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }
}
