/*
 * Order event carrying an id and a card position, with equality, hashing and text built over both
 * fields.
 */
package com.bellavia;

public final class ExtraClick extends OrderEvent {
    public final long id;
    public final int cardPosition;

    public ExtraClick(final long id, final int cardPosition) {
        this.id = id;
        this.cardPosition = cardPosition;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtraClick)) {
            return false;
        }
        final ExtraClick extraClick = (ExtraClick) o;
        return this.id == extraClick.id && this.cardPosition == extraClick.cardPosition;
    }

    @Override
    public final int hashCode() {
        // For id 2 and cardPosition 3 the hash is 3 + 2 * 31 = 65; objects that are equal always
        // hash alike.
        return Integer.hashCode(this.cardPosition) + Long.hashCode(this.id) * 31;
    }

    @Override
    public final String toString() {
        return "ExtraClick(id=" + this.id + ", cardPosition=" + this.cardPosition + ")";
    }
}
