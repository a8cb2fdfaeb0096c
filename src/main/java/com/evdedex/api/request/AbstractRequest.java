package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the messaging socket's protocol: its message type and the fields it writes into the
 * request's JSON (toJson); toJsonString gives the whole request, with its id and type.
 */
public abstract class AbstractRequest {

    /** The request's body, which subclasses fill in toJson and put under "body". */
    protected JSONObject body = new JSONObject();

    public abstract String getMessageType();

    public abstract void toJson(JSONObject json) throws JSONException;

    public String toJsonString(long requestId) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", requestId);
            json.put("type", getMessageType());
            toJson(json);
        } catch (JSONException e) {
            throw new IllegalStateException("Request " + getMessageType() + " could not be written", e);
        }
        return json.toString();
    }
}
