// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves: a proposition (decided
// content) for a surface. The Edge network that answers with propositions can't be reached here,
// so none is ever made but from a response's data; the type is what Messaging's callbacks carry.
package com.adobe.marketing.mobile.messaging;

import java.util.Map;

public class Proposition {
    private final String uniqueId;
    private final String scope;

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
        return new Proposition((String) data.get("id"), (String) data.get("scope"));
    }

    public String getScope() {
        return scope;
    }
}
