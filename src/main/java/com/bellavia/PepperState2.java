/*
 * Enum of two states, each with a string value plus optional icon, question and action resources.
 * ENABLED carries an icon and two string resources, while DISABLED carries null for all three, so
 * callers of getIcon, getQuestion and getAction must handle null.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PepperState2 {
    /**
     * The question is the third constructor argument and the action the fourth, matching the
     * constructor's parameter order.
     */
    ENABLED("active", new ImageResourceHolder(R.drawable.ic_chat_bubble), new StringResourceHolder(Integer.valueOf(R.string.pepper_need_help), null, null, 30), new StringResourceHolder(Integer.valueOf(R.string.pepper_chat_with_pepper), null, null, 30)),
    DISABLED("disabled", null, null, null);

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final StringResourceHolder action;
    private final ImageResourceHolder icon;
    private final StringResourceHolder question;
    private final String value;

    private PepperState2(String value, ImageResourceHolder icon, StringResourceHolder question, StringResourceHolder action) {
        this.value = value;
        this.icon = icon;
        this.question = question;
        this.action = action;
    }

    public static EnumEntries<PepperState2> getEntries() {
        return ENTRIES;
    }

    public final StringResourceHolder getAction() {
        return this.action;
    }

    public final ImageResourceHolder getIcon() {
        return this.icon;
    }

    public final StringResourceHolder getQuestion() {
        return this.question;
    }

    public final String getValue() {
        return this.value;
    }
}
