package com.bellavia;

public final class IconSizes {
    public final float size;

    /**
     * Every instance has size 32, so all instances describe the same size.
     */
    public IconSizes() {
        this.size = 32;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof IconSizes)) {
            return false;
        }
        return Dp.valuesEqual(this.size, ((IconSizes)other).size);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("ChipotleIconSizes(small=", Dp.toDpString(this.size), ")");
    }
}
