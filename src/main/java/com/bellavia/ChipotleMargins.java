/*
 * Value class for seven margin sizes in Dp, with equality, hashing and text form written out by
 * hand. equals compares field by field with Dp.isEqual. hashCode mixes the raw float hashes in
 * declaration order, and toString prints each value with Dp.toDpString. The fields are final, so
 * an instance does not change after construction.
 */
package com.bellavia;

public final class ChipotleMargins {

    public final float tiny;

    public final float small;

    public final float medium;

    public final float standard;

    public final float large;

    public final float extraLarge;

    public final float huge;

    public ChipotleMargins(float tiny, float small, float medium, float standard, float large, float extraLarge, float huge) {
        this.tiny = tiny;
        this.small = small;
        this.medium = medium;
        this.standard = standard;
        this.large = large;
        this.extraLarge = extraLarge;
        this.huge = huge;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the other object must be a
        // ChipotleMargins with all seven fields equal; null or any other type gives false.
        if (this != obj) {
            if (obj instanceof ChipotleMargins) {
                ChipotleMargins chipotleMargins = (ChipotleMargins) obj;
                if (Dp.isEqual(this.tiny, chipotleMargins.tiny) &&
                        Dp.isEqual(this.small, chipotleMargins.small) &&
                        Dp.isEqual(this.medium, chipotleMargins.medium) &&
                        Dp.isEqual(this.standard, chipotleMargins.standard) &&
                        Dp.isEqual(this.large, chipotleMargins.large) &&
                        Dp.isEqual(this.extraLarge, chipotleMargins.extraLarge) &&
                        Dp.isEqual(this.huge, chipotleMargins.huge)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from tiny's hash times 31 and folds small through extraLarge in with
        // HelperKt.combineFloatHash, passing the running result and 31. It then adds huge's hash
        // with no further multiply, so field order changes the result.
        int result = Float.hashCode(this.tiny) * 31;
        result = HelperKt.combineFloatHash(this.small, result, 31);
        result = HelperKt.combineFloatHash(this.medium, result, 31);
        result = HelperKt.combineFloatHash(this.standard, result, 31);
        result = HelperKt.combineFloatHash(this.large, result, 31);
        result = HelperKt.combineFloatHash(this.extraLarge, result, 31);
        result += Float.hashCode(this.huge);
        return result;
    }

    @Override
    public final String toString() {
        String tinyStr = Dp.toDpString(this.tiny);
        String smallStr = Dp.toDpString(this.small);
        String mediumStr = Dp.toDpString(this.medium);
        String standardStr = Dp.toDpString(this.standard);
        String largeStr = Dp.toDpString(this.large);
        String extraLargeStr = Dp.toDpString(this.extraLarge);
        String hugeStr = Dp.toDpString(this.huge);
        // Output looks like ChipotleMargins(tiny=..., small=..., ..., huge=...), with each value
        // in Dp.toDpString form.
        StringBuilder sb = new StringBuilder("ChipotleMargins(tiny=");
        sb.append(tinyStr);
        sb.append(", small=");
        sb.append(smallStr);
        sb.append(", medium=");
        sb.append(mediumStr);
        sb.append(", standard=");
        sb.append(standardStr);
        sb.append(", large=");
        sb.append(largeStr);
        sb.append(", extraLarge=");
        sb.append(extraLargeStr);
        sb.append(", huge=");
        sb.append(hugeStr);
        sb.append(")");
        return sb.toString();
    }
}
