/*
 * Lists the conversation actions, each tied to the camelCase string that getActionType returns.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationAction {
    AmeliaConversationAttributes("ameliaConversationAttributes"),
    AmeliaBpn("ameliaBpn"),
    ResetConversation("resetConversation"),
    EndConversation("endConversation"),
    AmeliaSay("ameliaSay");

    /**
     * The entries list is built once from values() when the enum loads and is shared by every
     * getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String actionType;

    private ConversationAction(String actionType) {
        this.actionType = actionType;
    }

    public static EnumEntries<ConversationAction> getEntries() {
        return $ENTRIES;
    }

    public final String getActionType() {
        return this.actionType;
    }
}
