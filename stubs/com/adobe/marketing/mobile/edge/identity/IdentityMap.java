// Stand-in for the Adobe Experience Platform Identity for Edge Network extension
// (com.adobe.marketing.mobile:edgeidentity), which no registry here serves: identities by namespace,
// and their XDM form, which the SDK's identity update and removal events carry. An item without an
// id, or without a namespace, is not added; the first item of a namespace can be put first.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.services.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IdentityMap {
    private final Map<String, List<IdentityItem>> identityItems = new LinkedHashMap<>();

    public void addItem(IdentityItem item, String namespace) {
        addItem(item, namespace, false);
    }

    public void addItem(IdentityItem item, String namespace, boolean isFirstItem) {
        if (item == null || item.getId() == null || item.getId().isEmpty()) {
            Log.debug("EdgeIdentity", "IdentityMap", "Add item ignored as must contain a non-null/non-empty id.");
            return;
        }
        if (namespace == null || namespace.isEmpty()) {
            Log.debug("EdgeIdentity", "IdentityMap", "Add item ignored as must contain a non-null/non-empty namespace.");
            return;
        }
        List<IdentityItem> items = identityItems.get(namespace);
        if (items == null) {
            items = new ArrayList<>();
            identityItems.put(namespace, items);
        }
        if (isFirstItem) {
            items.add(0, item);
        } else {
            items.add(item);
        }
    }

    public List<IdentityItem> getIdentityItemsForNamespace(String namespace) {
        List<IdentityItem> items = identityItems.get(namespace);
        return items == null ? new ArrayList<IdentityItem>() : new ArrayList<>(items);
    }

    public boolean isEmpty() {
        return identityItems.isEmpty();
    }

    // The XDM form the SDK's events carry: {"identityMap": {namespace: [item, ...]}}; an empty map
    // gives an empty identityMap only when allowed, else an empty map.
    public Map<String, Object> asXdmMap(boolean allowEmpty) {
        if (identityItems.isEmpty() && !allowEmpty) {
            return new HashMap<>();
        }
        Map<String, Object> namespaces = new HashMap<>();
        for (Map.Entry<String, List<IdentityItem>> entry : identityItems.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (IdentityItem item : entry.getValue()) {
                items.add(item.toObjectMap());
            }
            namespaces.put(entry.getKey(), items);
        }
        Map<String, Object> xdm = new HashMap<>();
        xdm.put("identityMap", namespaces);
        return xdm;
    }
}
