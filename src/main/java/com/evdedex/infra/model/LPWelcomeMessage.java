/*
 * Holds a welcome text and an ordered list of quick-reply options, and turns them into a versioned
 * JSON payload string. Options enter through addQuickReplies, which checks the count and label
 * lengths before appending to the shared quickReplies list. buildPayload later reads that list and
 * itemsPerRow to emit one button per option. As a Parcelable it writes text, itemsPerRow, the list
 * and a code derived from messageType, in that order.
 */
package com.evdedex.infra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellavia.EnumCodes;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.bellavia.ParcelableCreator;
import com.bellavia.PayloadVersion;
import com.bellavia.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LPWelcomeMessage implements Parcelable {

    public String text;
    public int itemsPerRow;
    /**
     * Options in the order they were added; buildPayload emits one button per entry in this order.
     */
    public ArrayList<MessageOption> quickReplies;
    public int messageType;

    // -------------------------------------------------------------------------
    // Constructor

    /**
     * Creates Quick Reply Welcome Message
     *
     * @param text              welcome text
     */
    public LPWelcomeMessage(String text) {
        this.text = text;
        // Defaults are eight buttons per row, message type 1 and an empty list, so both methods
        // below can run without a null check.
        this.itemsPerRow = 8;
        this.quickReplies = new ArrayList<>();
        this.messageType = 1;
    }

    // -------------------------------------------------------------------------
    // Custom Methods

    /**
     * @param shouldAddClick whether we want to add click to the payload
     * @return json representation of a quick reply welcome message with or without click json object,
     * or an empty string if building the json fails
     */
    public final String buildPayload(boolean shouldAddClick) {
        try {
            JSONArray welcomeMessagesArray = new JSONArray();

            for (MessageOption replies : quickReplies) {
                JSONObject welcomeMessageJson = new JSONObject();

                welcomeMessageJson.put("type", "button");
                welcomeMessageJson.put("tooltip", replies.label);
                welcomeMessageJson.put("title", replies.label);

                // The click object is put even when it is empty: with shouldAddClick false, a
                // reply labelled Yes becomes type button, tooltip Yes, title Yes and click {}.
                JSONObject clickJson = new JSONObject();
                if (shouldAddClick) {
                    JSONArray actionsArray = new JSONArray();
                    JSONObject actionsJson = new JSONObject();

                    actionsJson.put("type", "publishText");
                    actionsJson.put("text", replies.userText);

                    actionsArray.put(actionsJson);
                    clickJson.put("actions", actionsArray);

                    // Metadata is attached only together with actions, and skipped when the option
                    // has none.
                    JSONArray metadataArray = replies.metadata;
                    if (metadataArray != null)
                        clickJson.put("metadata", metadataArray);
                }
                welcomeMessageJson.put("click", clickJson);

                welcomeMessagesArray.put(welcomeMessageJson);
            }

            JSONObject shortcutMessageJson = new JSONObject();
            shortcutMessageJson.put("type", "quickReplies");
            shortcutMessageJson.put("itemsPerRow", itemsPerRow);
            shortcutMessageJson.put("replies", welcomeMessagesArray);

            JSONObject payloadJson = new JSONObject();
            payloadJson.put("quick_replies_key", shortcutMessageJson);
            // The timestamp is read from the clock at call time, so two calls give different
            // payloads.
            payloadJson.put("timestamp_key", System.currentTimeMillis());
            payloadJson.put("originator_id_key", "originatorId");
            payloadJson.put("sequence_key", -4);
            payloadJson.put("show_key", true);

            // The JSON text is handed with VERSION_1 to Preconditions.encodeVersioned, and its
            // result is returned as is.
            return Preconditions.encodeVersioned(PayloadVersion.VERSION_1, payloadJson.toString());

        } catch (JSONException e) {
            LPLog.INSTANCE.e("LPWelcomeMessage", ErrorCode.ERR_00000042, "Error when parsing json for welcome message quick replies", e);
        }

        // Reached only after a JSONException has been logged; callers get an empty string instead
        // of an exception.
        return "";
    }

    /**
     * Adds a list of welcome message options to the messages quick replies
     *
     * @param quickRepliesList list of welcome replies
     * @throws Exception if the list has more than 24 elements, or an option label is longer than
     *                   25 characters or blank.
     */
    public final void addQuickReplies(List<MessageOption> quickRepliesList) throws Exception {

        // Only the incoming list's size is checked here; the running total is capped by the loop
        // below.
        if (quickRepliesList.size() > 24){
            String message = "Maximum number of quick replies is 24";
            LPLog.INSTANCE.e("LPWelcomeMessage", ErrorCode.ERR_0000003F, message);
            throw new Exception(message);
        }

        for (MessageOption option : quickRepliesList) {
            // A null label throws NullPointerException here, and options accepted before a failing
            // one stay in quickReplies.
            if (option.label.length() > 25) {
                String message = "Maximum number of characters is 25";
                LPLog.INSTANCE.e("LPWelcomeMessage", ErrorCode.ERR_00000040, message);
                throw new Exception(message);
            }

            // trim() makes a label made only of spaces count as empty.
            if (option.label.trim().length() < 1) {
                String message = "Minimum number of characters is 1";
                LPLog.INSTANCE.e("LPWelcomeMessage", ErrorCode.ERR_00000041, message);
                throw new Exception(message);
            }

            // With 20 options already held and 10 valid ones passed, four are appended and the
            // method returns once the list holds 24.
            quickReplies.add(option);

            // Stop adding once the maximum number of quick replies is reached
            if (quickReplies.size() == 24)
                return;
        }
    }

    // -------------------------------------------------------------------------
    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reader must use the same order: text, itemsPerRow, list, then the messageType code.
        dest.writeString(text);
        dest.writeInt(itemsPerRow);
        dest.writeList(quickReplies);
        dest.writeInt(EnumCodes.ordinalOf(messageType));
    }

    /**
     * Leaves text and quickReplies null and both ints zero.
     */
    public LPWelcomeMessage() {}

    public static final Creator CREATOR = new ParcelableCreator(7);
}
