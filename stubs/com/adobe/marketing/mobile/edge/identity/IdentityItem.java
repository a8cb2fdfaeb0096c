// Stand-in for the Adobe Experience Platform Identity for Edge Network extension
// (com.adobe.marketing.mobile:edgeidentity), which no registry here serves: one identity (its id,
// authentication state and whether it is the primary one).
package com.adobe.marketing.mobile.edge.identity;

import java.util.HashMap;
import java.util.Map;

public final class IdentityItem {
    private final String id;
    private final AuthenticatedState authenticatedState;
    private final boolean primary;

    public IdentityItem(String id, AuthenticatedState authenticatedState, boolean primary) {
        this.id = id;
        this.authenticatedState = authenticatedState == null ? AuthenticatedState.AMBIGUOUS : authenticatedState;
        this.primary = primary;
    }

    public IdentityItem(String id) {
        this(id, AuthenticatedState.AMBIGUOUS, false);
    }

    public String getId() {
        return id;
    }

    public AuthenticatedState getAuthenticatedState() {
        return authenticatedState;
    }

    public boolean isPrimary() {
        return primary;
    }

    Map<String, Object> toObjectMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("authenticatedState", authenticatedState.getName());
        map.put("primary", primary);
        return map;
    }
}
