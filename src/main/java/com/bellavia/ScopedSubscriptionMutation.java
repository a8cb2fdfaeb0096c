/*
 * An immutable subscribe or unsubscribe action on one list for one channel scope, with a timestamp
 * string. applyTo replays the action onto a map from list id to a set of scopes. The class also
 * converts the action to JSON, to a string, and compares by all four fields.
 */
package com.bellavia;

import com.urbanairship.json.JsonExtensionsKt;
import com.urbanairship.json.JsonValue;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

public final class ScopedSubscriptionMutation
implements JsonConvertible {
    public final String action;
    public final String listId;
    public final ChannelType scope;
    public final String timestamp;

    public ScopedSubscriptionMutation(String action, String listId, ChannelType scope, String timestamp) {
        this.action = action;
        this.listId = listId;
        this.scope = scope;
        this.timestamp = timestamp;
    }

    /**
     * Keys are list ids and values are sets of scopes. Actions other than "subscribe" and
     * "unsubscribe" change no set, but can still leave the key absent.
     */
    public final void applyTo(Map map) {
        String key = this.listId;
        Set scopes = (Set) map.get(key);
        if (scopes == null) {
            // A missing key gets a new insertion-ordered set, so even an unsubscribe first adds an
            // entry, which the empty check below then removes again.
            scopes = new LinkedHashSet();
            map.put(key, scopes);
        }
        if (this.action.equals("subscribe")) {
            scopes.add(this.scope);
        } else if (this.action.equals("unsubscribe")) {
            scopes.remove(this.scope);
        }
        // Keeps the map free of empty sets for this key. For example, unsubscribing the only scope
        // of a list deletes the list id entirely.
        if (scopes.isEmpty()) {
            map.remove(key);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so subclass instances never compare equal.
        if (other != null && ScopedSubscriptionMutation.class.equals(other.getClass())) {
            ScopedSubscriptionMutation mutation = (ScopedSubscriptionMutation) other;
            if (Objects.equals(this.action, mutation.action) && Objects.equals(this.listId, mutation.listId) && Objects.equals(this.scope, mutation.scope) && Objects.equals(this.timestamp, mutation.timestamp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal mutations give equal hashes
        // despite the different argument order.
        return Objects.hash(this.action, this.listId, this.timestamp, this.scope);
    }

    @Override
    public final JsonValue toJsonValue() {
        // The JSON keys are action, list_id, scope and timestamp, holding the listId field under
        // list_id.
        Pair[] pairArray = new Pair[]{new Pair<String, String>("action", this.action), new Pair<String, String>("list_id", this.listId), new Pair<String, ChannelType>("scope", this.scope), new Pair<String, String>("timestamp", this.timestamp)};
        return JsonValue.b.H(JsonExtensionsKt.jsonMapOf(pairArray));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = StringUtils.builderOf("ScopedSubscriptionListMutation{action='", this.action, "', listId='", this.listId, "', scope=");
        stringBuilder.append(this.scope);
        stringBuilder.append(", timestamp='");
        stringBuilder.append(this.timestamp);
        stringBuilder.append("'}");
        return stringBuilder.toString();
    }
}
