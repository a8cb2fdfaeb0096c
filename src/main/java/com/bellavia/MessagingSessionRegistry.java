/*
 * Caches messaging sessions in one static map keyed by presentation id. A session whose id matches
 * the incoming message item is reused; otherwise a new one is constructed and registered.
 * findByKey reads the same map directly by key.
 */
package com.bellavia;

import com.adobe.marketing.mobile.messaging.MessagingExtension;

import java.util.HashMap;
import java.util.Iterator;

public final class MessagingSessionRegistry {
    public static final HashMap registry = new HashMap<>();

    public static MessagingSession getOrCreate(MessagingExtension messagingExtension, MessageItem messageItem, HashMap map, MessageContext messageContext) throws MessageCreationException {
        MessagingSession session = null;
        if (messageItem != null) {
            // Linear scan over every stored session, comparing session id with item id; a null
            // item skips the scan, so each call with null creates and registers a new session.
            Iterator iterator = registry.values().iterator();
            while (iterator.hasNext()) {
                MessagingSession candidate = (MessagingSession) iterator.next();
                if (candidate.id.equals(messageItem.id)) {
                    session = candidate;
                    break;
                }
            }
        }
        return session != null ? session : createInternal(messagingExtension, messageItem, map, messageContext);
    }

    public static MessagingSession findByKey(String str) {
        // Null or blank keys return null without touching the map.
        if (ObjectParsingUtils.isBlankOrNull(str)) {
            return null;
        }
        return (MessagingSession) registry.get(str);
    }

    // Creates a new session and registers it under its presentation id.
    private static MessagingSession createInternal(MessagingExtension messagingExtension, MessageItem messageItem, HashMap map, MessageContext messageContext) throws MessageCreationException {
        MessagingSession session = new MessagingSession(messagingExtension, messageItem, map, messageContext);
        // Registration happens only after the constructor returns, so a MessageCreationException
        // leaves the map unchanged; a new session whose presentation id is already present
        // replaces the earlier entry.
        registry.put(((Presentation) session.presentable.getPresentation()).id, session);
        return session;
    }
}
