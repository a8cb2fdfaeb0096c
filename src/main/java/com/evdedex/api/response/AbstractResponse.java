package com.evdedex.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the messaging socket received, parsed from its JSON; getBody gives the parsed body of
 * the responses that have one (null otherwise).
 *
 * @param <T> the type of the parsed body
 */
public abstract class AbstractResponse<T> {

    /** The response's status code (HTTP-like; -1 when the response has none). */
    public int code;

    /** Subclasses parse what else they need from json in their constructors. */
    public AbstractResponse(JSONObject json) throws JSONException {
        code = json != null ? json.optInt("code", -1) : -1;
    }

    public T getBody() {
        return null;
    }
}
