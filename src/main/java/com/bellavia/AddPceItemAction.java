/*
 * Singleton section object whose equals depends only on type, so all instances are equal, with a
 * fixed hash code and toString text AddPceItem.
 */
package com.bellavia;

public final class AddPceItemAction extends SectionObject {
    public static final AddPceItemAction INSTANCE = new AddPceItemAction();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof AddPceItemAction;
    }

    public int hashCode() {
        return 1440609096;
    }

    public String toString() {
        return "AddPceItem";
    }
}
