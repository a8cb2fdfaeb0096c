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

    /** Subclasses parse what they need from json in their constructors. */
    public AbstractResponse(JSONObject json) throws JSONException {
    }

    public T getBody() {
        return null;
    }
}
