// Stand-in for the Adobe Experience Platform Messaging extension (com.adobe.marketing.mobile:messaging),
// which no registry here serves: one item of a proposition. track() sends the interaction to Edge as
// a proposition interaction event (dispatched through the MobileCore stand-in, where no extension
// handles it).
package com.adobe.marketing.mobile.messaging;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.MobileCore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropositionItem {
    private final String itemId;
    private final SchemaType schema;
    private final Object content;

    public PropositionItem(String itemId) {
        this(itemId, null, null);
    }

    public PropositionItem(String itemId, SchemaType schema, Object content) {
        this.itemId = itemId;
        this.schema = schema;
        this.content = content;
    }

    public SchemaType getSchema() {
        return schema;
    }

    // A JSON content item's content when it is an array: its objects; else null.
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getJsonContentArrayList() {
        if (schema != SchemaType.JSON_CONTENT || !(content instanceof List)) {
            return null;
        }
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (Object element : (List<Object>) content) {
            if (element instanceof Map) {
                list.add((Map<String, Object>) element);
            }
        }
        return list;
    }

    public String getItemId() {
        return itemId;
    }

    public void track(String interaction, MessagingEdgeEventType eventType, List<String> tokens) {
        if (eventType == null) {
            return;
        }
        Map<String, Object> item = new HashMap<>();
        item.put("id", itemId);
        if (tokens != null && !tokens.isEmpty()) {
            Map<String, Object> characteristics = new HashMap<>();
            characteristics.put("tokens", tokens);
            item.put("characteristics", characteristics);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("eventType", eventType.getPropositionEventType());
        if (interaction != null) {
            data.put("interaction", interaction);
        }
        data.put("item", item);
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("trackpropositions", true);
        eventData.put("propositioninteraction", data);
        MobileCore.dispatchEvent(new Event.Builder("Messaging Track Propositions", "com.adobe.eventType.messaging",
                "com.adobe.eventSource.requestContent").setEventData(eventData).build());
    }
}
