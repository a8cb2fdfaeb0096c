package com.evdedex.infra.network.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the messaging socket's answer to one request: parse turns the received JSON into the
 * response, handle acts on it (true: the answer was handled).
 *
 * @param <R> the parsed response
 * @param <T> the request answered
 */
public abstract class BaseResponseHandler<R, T> {

    /** The "type" of the answers this handler takes; null when it takes the answer whatever its type. */
    public String getAPIResponseType() {
        return null;
    }

    public abstract R parse(JSONObject jsonObject) throws JSONException;

    public abstract boolean handle(R data);
}
