// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: a proposition (its id, offers, decision scope and scope details, and
// the Target activity and placement). Each offer keeps a soft reference back to its proposition.
package com.adobe.marketing.mobile.optimize;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class OptimizeProposition {
    private final String id;
    private final List<Offer> offers;
    private final String scope;
    private final Map<String, Object> scopeDetails;
    private final Map<String, Object> activity;
    private final Map<String, Object> placement;

    public OptimizeProposition(String id, List<Offer> offers, String scope, Map<String, Object> scopeDetails) {
        this(id, offers, scope, scopeDetails, null, null);
    }

    public OptimizeProposition(String id, List<Offer> offers, String scope, Map<String, Object> scopeDetails,
                               Map<String, Object> activity, Map<String, Object> placement) {
        this.id = id;
        this.offers = offers == null ? Collections.<Offer>emptyList() : new ArrayList<>(offers);
        this.scope = scope;
        this.scopeDetails = scopeDetails;
        this.activity = activity;
        this.placement = placement;
        for (Offer offer : this.offers) {
            if (offer != null && offer.propositionReference == null) {
                offer.propositionReference = new SoftReference<>(this);
            }
        }
    }

    // A proposition as a response event carries it: "id" and "scope" (both needed, else none is
    // made), "scopeDetails", "activity", "placement" and its "items", each an offer by its "id".
    @SuppressWarnings("unchecked")
    public static OptimizeProposition fromEventData(Map<String, Object> data) {
        if (data == null || !(data.get("id") instanceof String) || !(data.get("scope") instanceof String)
                || ((String) data.get("id")).isEmpty() || ((String) data.get("scope")).isEmpty()) {
            return null;
        }
        List<Offer> offers = new ArrayList<>();
        Object items = data.get("items");
        if (items instanceof List) {
            for (Object item : (List<Object>) items) {
                if (item instanceof Map && ((Map<String, Object>) item).get("id") instanceof String) {
                    offers.add(new Offer((String) ((Map<String, Object>) item).get("id")));
                }
            }
        }
        return new OptimizeProposition((String) data.get("id"), offers, (String) data.get("scope"),
                mapOrNull(data.get("scopeDetails")), mapOrNull(data.get("activity")), mapOrNull(data.get("placement")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapOrNull(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public String getId() {
        return id;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public String getScope() {
        return scope;
    }

    public Map<String, Object> getScopeDetails() {
        return scopeDetails;
    }

    public Map<String, Object> getActivity() {
        return activity;
    }

    public Map<String, Object> getPlacement() {
        return placement;
    }
}
