package com.bellavia;

public final class AddPceItemAction extends SectionObject {
    public static final AddPceItemAction INSTANCE = new AddPceItemAction();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AddPceItemAction;
    }

    public int hashCode() {
        // The hash is fixed because equals treats every AddPceItemAction as equal.
        return 1440609096;
    }

    public String toString() {
        return "AddPceItem";
    }
}
