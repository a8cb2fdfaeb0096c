/*
 * Editing command that marks the text between two offsets as the composing region of an
 * EditingBuffer. Instances compare equal, hash and print by start and end.
 */
package com.bellavia;

public final class SetComposingRegionCommand implements ResultCallback6 {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Clears any existing composition first. Each offset is then passed with 0 and the text length
     * to kotlin.ranges.a.U, and the region is set from the smaller result to the larger. If the
     * two results are 5 and 0, setComposition receives 0 and 5. Equal results leave no composition
     * at all, even when one existed before.
     */
    @Override
    public final void onResult(EditingBuffer editingBuffer) {
        boolean hasComposition = editingBuffer.compositionStart != -1;
        ItemReuseCache text = (ItemReuseCache) editingBuffer.buffer;
        if (hasComposition) {
            editingBuffer.compositionStart = -1;
            editingBuffer.compositionEnd = -1;
        }
        int clampedStart = kotlin.ranges.a.U(this.start, 0, text.length());
        int clampedEnd = kotlin.ranges.a.U(this.end, 0, text.length());
        if (clampedStart != clampedEnd) {
            if (clampedStart < clampedEnd) {
                editingBuffer.setComposition(clampedStart, clampedEnd);
            } else {
                editingBuffer.setComposition(clampedEnd, clampedStart);
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Start 2 and end 3 give 65.
        return (this.start * 31) + this.end;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetComposingRegionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return FloatUtil.appendIntChar(sb, this.end, ')');
    }
}
