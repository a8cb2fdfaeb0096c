/*
 * An immutable value holding five strings, any of which may be null. Two instances are equal when
 * all five fields are pairwise equal, and the hash uses the same fields so it agrees with equals.
 */
package com.bellavia;

import java.util.Objects;

public final class StringQuintuple {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public StringQuintuple(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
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
        // Objects.equals treats two nulls as equal, so null fields can be compared without
        // throwing.
        return Objects.equals(this.first, that.first) && Objects.equals(this.second, that.second) && Objects.equals(this.third, that.third) && Objects.equals(this.fourth, that.fourth) && Objects.equals(this.fifth, that.fifth);
    }

    @Override
    public final int hashCode() {
        String first = this.first;
        // The hash starts at 527 (17 × 31), adds each field's hash and multiplies by 31 before the
        // next field, with null counting as 0. With all five fields null it gives 527·31⁴ =
        // 486695567.
        int hashCode = (527 + (first != null ? first.hashCode() : 0)) * 31;
        String second = this.second;
        int hashCode2 = (hashCode + (second != null ? second.hashCode() : 0)) * 31;
        String third = this.third;
        int hashCode3 = (hashCode2 + (third != null ? third.hashCode() : 0)) * 31;
        String fourth = this.fourth;
        int hashCode4 = (hashCode3 + (fourth != null ? fourth.hashCode() : 0)) * 31;
        String fifth = this.fifth;
        return hashCode4 + (fifth != null ? fifth.hashCode() : 0);
    }
}
