/*
 * Models a proposition made of an id, a scope, three metadata maps and a list of PropositionOffer
 * items, and converts it to and from plain maps. fromMap checks the id and scope, reads the
 * optional maps and builds each offer through PropositionOffer.fromMap. On any missing or
 * malformed input it logs and returns null. The constructor replaces null arguments with empty
 * values and links each offer that lacks a back-reference to this response. toMap writes the
 * fields back out, nesting each offer's content under a data map. equals and hashCode cover all
 * six fields.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ItemListResponse {
    public final String id;
    public final String scope;
    public final Map scopeDetails;
    public final Map activity;
    public final Map placement;
    public final List items;

    public ItemListResponse(String id, List items, String scope, Map scopeDetails, Map activity, Map placement) {
        // Null id and scope become empty strings and null maps become new HashMaps, so these
        // fields are never null after construction.
        this.id = id == null ? "" : id;
        this.scope = scope == null ? "" : scope;
        this.scopeDetails = scopeDetails == null ? new HashMap() : scopeDetails;
        this.activity = activity == null ? new HashMap() : activity;
        this.placement = placement == null ? new HashMap() : placement;
        if (items == null) {
            items = new ArrayList();
        }

        // The caller's list is stored as given, not copied, so later changes to that list show up
        // in this response.
        this.items = items;
        Iterator iterator = this.items.iterator();

        // Every element is cast to PropositionOffer, so a list holding any other type throws
        // ClassCastException here.
        while(iterator.hasNext()) {
            PropositionOffer offer = (PropositionOffer)iterator.next();
            // An offer that already points to a response keeps that link. Only unlinked offers are
            // attached here, through a SoftReference, so the offer holds this response only
            // softly.
            if (offer.propositionReference == null) {
                offer.propositionReference = new SoftReference(this);
            }
        }

    }

    public static ItemListResponse fromMap(Map map) {
        // Null or empty input is rejected before any field is read.
        if (ValueChecks.isNullOrEmptyMap(map)) {
            Log.debug("Optimize", "OptimizeProposition", "Cannot create OptimizeProposition object, provided data Map is empty or null.");
            return null;
        } else {
            try {
                // If the id value is not a String, this cast throws, and the catch below turns
                // that into a warning and a null result.
                String string = (String)map.get("id");
                if (ValueChecks.isNullOrEmptyString(string)) {
                    Log.debug("Optimize", "OptimizeProposition", "Cannot create OptimizeProposition object, provided data does not contain proposition identifier.");
                    return null;
                } else {
                    String string2 = (String)map.get("scope");
                    if (ValueChecks.isNullOrEmptyString(string2)) {
                        Log.debug("Optimize", "OptimizeProposition", "Cannot create OptimizeProposition object, provided data does not contain proposition scope.");
                        return null;
                    } else {
                        // A missing optional map comes back as null here, and the constructor then
                        // replaces it with an empty HashMap.
                        Map mapOrDefault = MapDataReader.getMapOrDefault(Object.class, map, "scopeDetails", null);
                        Map mapOrDefault2 = MapDataReader.getMapOrDefault(Object.class, map, "activity", null);
                        Map mapOrDefault3 = MapDataReader.getMapOrDefault(Object.class, map, "placement", null);
                        List listOfMaps = MapDataReader.getListOfMaps("items", map);
                        ArrayList arrayList = new ArrayList();
                        if (listOfMaps != null) {
                            // Offers that PropositionOffer.fromMap rejects with null are dropped,
                            // so the result can hold fewer items than the input. An absent items
                            // list yields an empty list.
                            for(Map map2 : (List<Map>) listOfMaps) {
                                PropositionOffer offer = PropositionOffer.fromMap(map2);
                                if (offer != null) {
                                    arrayList.add(offer);
                                }
                            }
                        }

                        // Arguments follow the constructor's order: the items list comes second
                        // and the scope third.
                        return new ItemListResponse(string, arrayList, string2, mapOrDefault, mapOrDefault2, mapOrDefault3);
                    }
                }
            } catch (Exception e) {
                Log.warning("Optimize", "OptimizeProposition", "Cannot create OptimizeProposition object, provided data contains invalid fields.");
                return null;
            }
        }
    }

    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.id);
        hashMap.put("scope", this.scope);
        hashMap.put("scopeDetails", this.scopeDetails);
        hashMap.put("activity", this.activity);
        hashMap.put("placement", this.placement);
        ArrayList arrayList = new ArrayList();

        // Each offer becomes a map of its top-level fields plus a nested data map. That data map
        // repeats the id alongside type, content, language and characteristics, and type is stored
        // as the result of its toString.
        for(PropositionOffer offer : (List<PropositionOffer>) this.items) {
            HashMap itemMap = new HashMap();
            itemMap.put("id", offer.id);
            itemMap.put("etag", offer.etag);
            itemMap.put("score", offer.score);
            itemMap.put("schema", offer.schema);
            itemMap.put("meta", offer.meta);
            HashMap dataMap = new HashMap();
            dataMap.put("id", offer.id);
            dataMap.put("type", offer.type.toString());
            dataMap.put("content", offer.content);
            dataMap.put("language", offer.language);
            dataMap.put("characteristics", offer.characteristics);
            itemMap.put("data", dataMap);
            arrayList.add(itemMap);
        }

        hashMap.put("items", arrayList);
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ItemListResponse other = (ItemListResponse)obj;
            // Each field is compared the same way Objects.equals would do it, treating two nulls
            // as equal.
            if (this.id != null) {
                if (!this.id.equals(other.id)) {
                    return false;
                }
            } else if (other.id != null) {
                return false;
            }

            if (this.items != null) {
                if (!this.items.equals(other.items)) {
                    return false;
                }
            } else if (other.items != null) {
                return false;
            }

            if (this.scope != null) {
                if (!this.scope.equals(other.scope)) {
                    return false;
                }
            } else if (other.scope != null) {
                return false;
            }

            if (this.activity != null) {
                if (!this.activity.equals(other.activity)) {
                    return false;
                }
            } else if (other.activity != null) {
                return false;
            }

            if (this.placement != null) {
                if (!this.placement.equals(other.placement)) {
                    return false;
                }
            } else if (other.placement != null) {
                return false;
            }

            if (this.scopeDetails != null) {
                return this.scopeDetails.equals(other.scopeDetails);
            } else {
                return other.scopeDetails == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal responses share a hash code.
        return Objects.hash(this.id, this.items, this.scope, this.scopeDetails, this.activity, this.placement);
    }
}
