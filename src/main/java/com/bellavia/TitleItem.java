/*
 * Toolbar item that stands for the title, shared through one instance; all instances compare equal
 * and share a constant hash code.
 */
package com.bellavia;

public final class TitleItem extends ToolbarItem {
    @Override
    public String toString() {
        return "Title";
    }

    @Override
    public int hashCode() {
        return -1290684105;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TitleItem;
    }

    public static final TitleItem instance = new TitleItem();
}
