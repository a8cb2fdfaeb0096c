/*
 * Immutable value holding five independent loading flags, with data-class style copy, equality,
 * hashing and text form. copy builds a new instance, taking each flag either from its argument or
 * from the source object. equals and hashCode both cover all five flags, so equal states hash
 * alike.
 */
package com.bellavia;

public final class ButtonsState implements AchievementState {
    public final boolean loadingOne;
    public final boolean loadingTwo;
    public final boolean loadingThree;
    public final boolean loadingFour;
    public final boolean loadingFive;

    public ButtonsState(boolean loadingOne, boolean loadingTwo, boolean loadingThree, boolean loadingFour, boolean loadingFive) {
        this.loadingOne = loadingOne;
        this.loadingTwo = loadingTwo;
        this.loadingThree = loadingThree;
        this.loadingFour = loadingFour;
        this.loadingFive = loadingFive;
    }

    /**
     * Each set bit in changed keeps the source object's value instead of the argument. With
     * changed = 29 (bits 1, 4, 8 and 16), only loadingTwo comes from its argument; with changed =
     * 0, all five arguments are used.
     */
    public static ButtonsState copy(ButtonsState buttonsState, boolean loadingOne, boolean loadingTwo, boolean loadingThree, boolean loadingFour, boolean loadingFive, int changed) {
        if ((changed & 1) != 0) {
            loadingOne = buttonsState.loadingOne;
        }
        if ((changed & 2) != 0) {
            loadingTwo = buttonsState.loadingTwo;
        }
        if ((changed & 4) != 0) {
            loadingThree = buttonsState.loadingThree;
        }
        if ((changed & 8) != 0) {
            loadingFour = buttonsState.loadingFour;
        }
        if ((changed & 16) != 0) {
            loadingFive = buttonsState.loadingFive;
        }
        buttonsState.getClass();
        return new ButtonsState(loadingOne, loadingTwo, loadingThree, loadingFour, loadingFive);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonsState)) {
            return false;
        }
        ButtonsState buttonsState = (ButtonsState) other;
        // Flags are compared in declaration order, and the first mismatch returns false.
        if (this.loadingOne != buttonsState.loadingOne) {
            return false;
        }
        if (this.loadingTwo != buttonsState.loadingTwo) {
            return false;
        }
        if (this.loadingThree != buttonsState.loadingThree) {
            return false;
        }
        if (this.loadingFour != buttonsState.loadingFour) {
            return false;
        }
        return this.loadingFive == buttonsState.loadingFive;
    }

    @Override
    public final int hashCode() {
        // Chains HashUtils.combine over the first four flags, seeding with loadingOne's hash times
        // 31 and passing 31 at each step, then adds loadingFive's hash unmultiplied. Reordering
        // these calls changes every hash value.
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.loadingOne) * 31, 31, this.loadingTwo), 31, this.loadingThree), 31, this.loadingFour);
        return Boolean.hashCode(this.loadingFive) + hash;
    }

    @Override
    public final String toString() {
        // Produces text such as ButtonsState(loadingOne=true, loadingTwo=false, ...), with one
        // name=value pair per flag.
        StringBuilder builder = new StringBuilder("ButtonsState(loadingOne=").append(this.loadingOne).append(", loadingTwo=").append(this.loadingTwo).append(", loadingThree=");
        builder.append(this.loadingThree).append(", loadingFour=").append(this.loadingFour).append(", loadingFive=");
        return builder.append(this.loadingFive).append(")").toString();
    }
}
