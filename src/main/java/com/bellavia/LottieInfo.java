/*
 * Pairs an animation's raw resource id with its name. Equality and hash use both fields, and
 * toString labels the id as animation.
 */
package com.bellavia;

public final class LottieInfo {
    public final int animationRes;
    public final String animationName;

    public LottieInfo(int animationRes, String animationName) {
        this.animationRes = animationRes;
        this.animationName = animationName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LottieInfo) {
                LottieInfo other = (LottieInfo) o;
                return this.animationRes == other.animationRes && this.animationName.equals(other.animationName);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the id's hash plus the name's hash. Here and in equals,
        // animationName must be non-null.
        return (Integer.hashCode(this.animationRes) * 31) + this.animationName.hashCode();
    }

    @Override
    public final String toString() {
        return "LottieInfo(animation=" + this.animationRes + ", name=" + this.animationName + ")";
    }
}
