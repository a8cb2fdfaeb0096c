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
        if (this != obj) {
            if (obj instanceof ChipotleMargins) {
                ChipotleMargins chipotleMargins = (ChipotleMargins) obj;
                if (DpUnits.isEqual(this.tiny, chipotleMargins.tiny) &&
                        DpUnits.isEqual(this.small, chipotleMargins.small) &&
                        DpUnits.isEqual(this.medium, chipotleMargins.medium) &&
                        DpUnits.isEqual(this.standard, chipotleMargins.standard) &&
                        DpUnits.isEqual(this.large, chipotleMargins.large) &&
                        DpUnits.isEqual(this.extraLarge, chipotleMargins.extraLarge) &&
                        DpUnits.isEqual(this.huge, chipotleMargins.huge)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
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
        String tinyStr = DpUnits.toDpString(this.tiny);
        String smallStr = DpUnits.toDpString(this.small);
        String mediumStr = DpUnits.toDpString(this.medium);
        String standardStr = DpUnits.toDpString(this.standard);
        String largeStr = DpUnits.toDpString(this.large);
        String extraLargeStr = DpUnits.toDpString(this.extraLarge);
        String hugeStr = DpUnits.toDpString(this.huge);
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
