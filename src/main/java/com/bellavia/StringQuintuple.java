package com.bellavia;

import java.util.Objects;

/**
 * Value holder for five strings; any of them may be null.
 */
public final class StringQuintuple {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public StringQuintuple(String str, String str2, String str3, String str4, String str5) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringQuintuple)) {
            return false;
        }
        StringQuintuple that = (StringQuintuple) o;
        // Objects.equals makes two null fields count as equal.
        return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second) && Objects.equals(this.third, that.third) && Objects.equals(this.fourth, that.fourth) && Objects.equals(this.fifth, that.fifth);
    }

    @Override
    public final int hashCode() {
        String str = this.first;
        // 527 is 17 * 31, so this follows the usual seed-17, multiplier-31 scheme; a null field
        // adds 0.
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.second;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.third;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.fourth;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.fifth;
        // The last field is added without a final * 31, so all-null fields hash to 527 * 31^4.
        return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }
}
