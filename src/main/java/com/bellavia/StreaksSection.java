package com.bellavia;

/**
 * A stateless singleton section; equality is by type and the hash is a constant.
 */
public final class StreaksSection extends SectionObject {

    public static final StreaksSection INSTANCE;

    static {
        StreaksSection instance = new StreaksSection();
        INSTANCE = instance;
    }

    @Override
    public boolean equals(Object obj) {
        // Any instance of this class is equal, not only INSTANCE.
        if (this != obj) {
            return obj instanceof StreaksSection ? true : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1217782464;
    }

    @Override
    public String toString() {
        return "StreaksSection";
    }
}
