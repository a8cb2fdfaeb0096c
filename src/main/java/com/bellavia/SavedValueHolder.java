/*
 * Pairs a fixed value with a timeline taken from its owner.
 */
package com.bellavia;

public final class SavedValueHolder implements ValueSource {

    public final Object value;

    public Timeline timeline;

    public SavedValueHolder(Object obj, TimelineOwner owner) {
        this.value = obj;
        // The owner's timeline is read once here, so later changes to owner.timeline are not seen
        // by this holder.
        this.timeline = owner.timeline;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Timeline getTimeline() {
        return this.timeline;
    }
}
