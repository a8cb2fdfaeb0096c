/*
 * A request of message type GeneralType whose toJson adds nothing, so any JSON sent comes only
 * from the base class.
 */
package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingMessagesRequest extends AbstractRequest {

    @Override
    public String getMessageType() {
        return "GeneralType";
    }

    @Override
    public void toJson(JSONObject json) throws JSONException {
    }
}
