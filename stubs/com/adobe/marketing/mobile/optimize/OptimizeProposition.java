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
