// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves: a proposition (decided
// content) for a surface. The Edge network that answers with propositions can't be reached here,
// so none is ever made but from a response's data; the type is what Messaging's callbacks carry.
package com.adobe.marketing.mobile.messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Proposition {
    private final String uniqueId;
    private final String scope;
    private final List<PropositionItem> items = new ArrayList<>();

    private Proposition(String uniqueId, String scope) {
        this.uniqueId = uniqueId;
        this.scope = scope;
    }

    // A proposition as a response event carries it, by its "id" and "scope"; a map without an id
    // or a scope makes none.
    public static Proposition fromEventData(Map<String, Object> data) {
        if (data == null || !(data.get("id") instanceof String) || !(data.get("scope") instanceof String)) {
            return null;
        }
        Proposition proposition = new Proposition((String) data.get("id"), (String) data.get("scope"));
        // Its "items": each map with an "id" makes an item (its "schema" and its "data"'s "content").
        if (data.get("items") instanceof List) {
            for (Object item : (List<?>) data.get("items")) {
                if (item instanceof Map && ((Map<?, ?>) item).get("id") instanceof String) {
                    Map<?, ?> itemMap = (Map<?, ?>) item;
                    Object itemData = itemMap.get("data");
                    proposition.items.add(new PropositionItem((String) itemMap.get("id"),
                            SchemaType.fromString(String.valueOf(itemMap.get("schema"))),
                            itemData instanceof Map ? ((Map<?, ?>) itemData).get("content") : null));
                }
            }
        }
        return proposition;
    }

    public List<PropositionItem> getItems() {
        return items;
    }

    public String getScope() {
        return scope;
    }
}
