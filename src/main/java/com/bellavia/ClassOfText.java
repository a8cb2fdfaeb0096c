/*
 * Stateless span style with one shared instance; every ClassOfText compares equal, so the constant
 * hash code keeps equals and hashCode consistent.
 */
package com.bellavia;

public final class ClassOfText extends BaseSpanStyle {
    public static final ClassOfText instance = new ClassOfText();

    @Override
    public final String toString() {
        return "ClassOfText";
    }

    @Override
    public final boolean equals(Object other) {
        return !(other != this && !(other instanceof ClassOfText));
    }

    @Override
    public final int hashCode() {
        return -417229829;
    }
}
