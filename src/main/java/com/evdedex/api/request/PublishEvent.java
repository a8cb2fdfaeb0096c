/*
 * Builds the ms.PublishEvent request for a dialog and conversation, carrying one of three event
 * kinds: message content, chat state, or an accept status over a list of sequence numbers. Each
 * constructor fills only the fields its kind needs, and toJson reads only those fields for the
 * given type. The nested Response turns the server reply into a Body holding a sequence number, an
 * error code and a description.
 */
package com.evdedex.api.request;

import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.model.types.ChatState;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishEvent extends AbstractRequest {

	public enum Type{
		ContentEvent,
		ChatStateEvent,
		AcceptStatusEvent
	}

    private String dialogId;
    private String conversationId;
    private Type type;
    private PublishMessage message;
    private ContentType contentType;
    private ChatState chatState;
    private String status;
    private String eventId;
    private DeliveryStatusUpdateInfo info;
    int[] sequenceList;

    /**
     * For ContentEvent; chatState, status and sequenceList stay null, so pairing this constructor
     * with another Type makes toJson fail on a null field.
     */
    public PublishEvent(String dialogId, String conversationId, PublishMessage message, Type type, ContentType contentType, String eventId, DeliveryStatusUpdateInfo info) {
        super();

        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.message = message;
        this.contentType = contentType;
        this.type = type;
        this.eventId = eventId;
        this.info = info;
    }

    /**
     * For ChatStateEvent; chatState must be non-null, since its name is written.
     */
    public PublishEvent(String dialogId, String conversationId, Type type, ChatState chatState) {
        super();

        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.type = type;
        this.chatState = chatState;
    }

    /**
     * For AcceptStatusEvent; sequenceList must be non-null because toJson iterates it, and an
     * empty array sends an empty sequenceList.
     */
    public PublishEvent(String dialogId, String conversationId, Type type, String status, int[] sequenceList, DeliveryStatusUpdateInfo info) {
        super();

        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.type = type;
        this.status = status;
        this.sequenceList = sequenceList;
        this.info = info;
    }

	@Override
	public String getMessageType() {
		return "ms.PublishEvent";
	}

	@Override
	public void toJson(JSONObject json) throws JSONException {
		
		JSONObject body = new JSONObject();
		body.put("dialogId", dialogId);
		body.put("conversationId", conversationId);
		JSONObject event = new JSONObject();
		event.put("type", type.name());
		
		switch(type){
		case ContentEvent:
			event.put("contentType", contentType.getText());
			event.put("message", message.getMessage());
            body.put("eventId", eventId);
            if(info != null){
                // Metadata goes on the outer json beside body, not inside the event, and is left
                // out when info is null.
                json.put("metadata", info.getMetadata());
            }
			break;
		case ChatStateEvent:
			event.put("chatState", chatState.name());
			break;
		case AcceptStatusEvent:
			event.put("status", status);
			JSONArray sequenceListJson = new JSONArray();
			// Copies each int in order, so {3, 4, 7} becomes [3,4,7].
			for(int sequence:sequenceList){
				sequenceListJson.put(sequence);
			}
            event.put("sequenceList", sequenceListJson);
            if(info != null){
                json.put("metadata", info.getMetadata());
            }
			break;
		}
		

		body.put("event", event);
		
		json.put("body", body);

	}
	
	public static class Response extends AbstractResponse<Response.Body>{

		Body body = new Body();
		
		public Response(JSONObject json) throws JSONException {
			super(json);
			
			// A missing code reads as -1 and falls to the last branch; desc holds the body as
			// text, which for a 200 reply is the body object's JSON string.
			int code       = json.optInt("code", -1);
			String desc    = json.optString("body", "UNKNOWN");
			
			JSONObject jBody = null;

			if(code == HttpURLConnection.HTTP_OK) {
				jBody = json.getJSONObject("body");

				if(jBody != null) {
    				// error stays 0 on success, and a body without a sequence gives -1.
    				body.sequence = jBody.optInt("sequence", -1);
    			}
			} else if(code == HttpURLConnection.HTTP_BAD_REQUEST){
				body.sequence = -1;
				body.error    = 1;
				// Only the exact description "Bad Request, Conversation is close" keeps error 1;
				// any other 400 text sets error to -1.
				if(!("Bad Request, Conversation is close").equals(desc)) {
					// Another unknown error
					body.error = -1;
				}
			} else {
				// Any other code, such as 500, gives sequence -1 and error -1.
				body.sequence = -1;
				body.error    = -1;
			}
			
			body.description = desc;
			
			
		}

		public Body getBody() {
			return body;
		}
		
		public static class Body{
			public int error;
			public int sequence;
			public String description;

			@Override
			public String toString() {
				return "Body{" +
						"error=" + error +
						", sequence=" + sequence +
						", description='" + description + '\'' +
						'}';
			}
		}

	}

}
