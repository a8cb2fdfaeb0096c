/*
 * Value holder for the text-selection handle and background colors, each stored as a packed long.
 * equals compares both colors through PackedColor.areEqual. hashCode combines the raw long hashes.
 * toString prints both colors, the background through PackedColor.toColorString.
 */
package com.bellavia;

import kotlin.ULong;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        if (PackedColor.areEqual(this.selectionHandleColor, selectionColors.selectionHandleColor) && PackedColor.areEqual(this.selectionBackgroundColor, selectionColors.selectionBackgroundColor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int initMarker = PackedColor.initMarker;
        ULong.Companion companion = ULong.Companion;
        // 31 times the handle color's hash plus the background color's hash, the same order in
        // which equals compares them.
        return Long.hashCode(this.selectionBackgroundColor) + (Long.hashCode(this.selectionHandleColor) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionColors(selectionHandleColor=");
        // The helper gets the handle color and the label for the next field; the background color
        // then follows through PackedColor.toColorString, and the closing parenthesis ends the
        // string.
        ReflectionAndParcelHelpers.appendNullableLong(this.selectionHandleColor, ", selectionBackgroundColor=", sb);
        sb.append((Object) PackedColor.toColorString(this.selectionBackgroundColor));
        sb.append(')');
        return sb.toString();
    }
}
