/*
 * Holds one named value whose kind is chosen by type, and prints it as the prefix, a colon, then
 * the value in the form that type selects.
 */
package com.bellavia;

public final class ColorSpanInfo {
    public String prefix;
    public int type;
    public int intValue;
    public float floatValue;

    /**
     * Pads to exactly eight hex digits: 0xFF00 gives ff00, padded to 00000000ff00, whose last
     * eight are 0000ff00, so the result is #0000ff00. Negative ints already have eight digits.
     */
    public static String toHexColor(int color) {
        String padded = "00000000" + Integer.toHexString(color);
        return "#" + padded.substring(padded.length() - 8);
    }

    @Override
    public final String toString() {
        String appendCharAndString = ReflectionAndParcelHelpers.appendCharAndString(new StringBuilder(), this.prefix, ':');

        switch (this.type) {
            case 900:
                return ReflectionAndParcelHelpers.newBuilderWith(appendCharAndString).append(this.intValue).toString();
            case 902:
                return ReflectionAndParcelHelpers.newBuilderWith(appendCharAndString).append(toHexColor(this.intValue)).toString();
            case 903:
                return ViewUtils2.concat2(appendCharAndString, null);
            case 901:
                return ReflectionAndParcelHelpers.newBuilderWith(appendCharAndString).append(this.floatValue).toString();
            default:
                return ViewUtils2.concat2(appendCharAndString, "????");
        }
    }
}
