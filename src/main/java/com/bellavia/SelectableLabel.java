/*
 * Mutable label with a selected flag, compared and hashed by value on both fields.
 */
package com.bellavia;

public final class SelectableLabel {
    public String label;
    public boolean selected;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Exact class match, so only SelectableLabel instances can be equal.
        if (SelectableLabel.class != other.getClass()) {
            return false;
        }
        final SelectableLabel modifier = (SelectableLabel)other;
        // A null label equals only another null label, consistent with hashCode allowing a null
        // label.
        return (this.label == null ? modifier.label == null : this.label.equals(modifier.label))
                && this.selected == modifier.selected;
    }

    @Override
    public final int hashCode() {
        // Yields (selected ? 2 : 1) * 31 plus the label's hash, so a selected null label hashes to
        // 62 and an unselected one to 31.
        return ((this.selected ? 1 : 0) + 1) * 31 + ((this.label == null) ? 0 : this.label.hashCode());
    }
}
