/*
 * Immutable snapshot of the fields of a ConstraintsBuilder, with value equality over every field.
 * Scalar and list fields are taken as the builder holds them, while extras and tags pass through
 * copyOf. The static block builds one instance from a fresh builder and requests keys 1 to 38 from
 * ArrayBinarySearch and ViewUtils2, discarding every result. hashCode folds the fields in a fixed
 * order with multiply-by-31 steps, so reordering those steps changes every hash.
 */
package com.bellavia;

public class RenderConfig {
    public final int widthPx;
    public final int heightPx;
    public final int paddingStart;
    public final int paddingEnd;
    public final int marginTop;
    public final int marginBottom;
    public final boolean animated;
    public final boolean visible;
    public final ImmutableList titleColor;
    public final ImmutableList subtitleColor;
    public final ImmutableList borderColor;
    public final ImmutableList backgroundColor;
    public final int gravity;
    public final ImmutableList textStyle;
    public final int maxLines;
    public final ImmutableList iconTint;
    public final LayoutOptions layoutParams;
    public final ImmutableList cornerRadius;
    public final boolean clipToBounds;
    public final ImmutableList elevation;
    public final ImmutableMap extras;
    public final Filter listener;

    static {
        // The instance is not kept; this only runs the constructor once against a fresh builder at
        // class load.
        new RenderConfig(new ConstraintsBuilder());
        ArrayBinarySearch.keyFor(1);
        ArrayBinarySearch.keyFor(2);
        ArrayBinarySearch.keyFor(3);
        ArrayBinarySearch.keyFor(4);
        ViewUtils2.keysFor(5, 6, 7, 8, 9);
        ViewUtils2.keysFor(10, 11, 12, 13, 14);
        ViewUtils2.keysFor(15, 16, 17, 18, 19);
        ViewUtils2.keysFor(20, 21, 22, 23, 24);
        ViewUtils2.keysFor(25, 26, 27, 28, 29);
        ViewUtils2.keysFor(30, 31, 32, 33, 34);
        ArrayBinarySearch.keyFor(35);
        ArrayBinarySearch.keyFor(36);
        ArrayBinarySearch.keyFor(37);
        ArrayBinarySearch.keyFor(38);
    }

    public RenderConfig(ConstraintsBuilder constraintsBuilder) {
        this.widthPx = constraintsBuilder.widthPx;
        this.heightPx = constraintsBuilder.heightPx;
        this.paddingStart = constraintsBuilder.paddingStart;
        this.paddingEnd = constraintsBuilder.paddingEnd;
        this.marginTop = constraintsBuilder.marginTop;
        this.marginBottom = constraintsBuilder.marginBottom;
        this.animated = constraintsBuilder.animated;
        this.visible = constraintsBuilder.visible;
        this.titleColor = constraintsBuilder.titleColor;
        this.subtitleColor = constraintsBuilder.subtitleColor;
        this.borderColor = constraintsBuilder.borderColor;
        this.backgroundColor = constraintsBuilder.backgroundColor;
        this.gravity = constraintsBuilder.gravity;
        this.textStyle = constraintsBuilder.textStyle;
        this.maxLines = constraintsBuilder.maxLines;
        this.iconTint = constraintsBuilder.iconTint;
        this.layoutParams = constraintsBuilder.layoutParams;
        this.cornerRadius = constraintsBuilder.cornerRadius;
        this.clipToBounds = constraintsBuilder.clipToBounds;
        this.elevation = constraintsBuilder.elevation;
        // extras goes through ImmutableMap.copyOf instead of being stored as the builder's
        // reference.
        this.extras = ImmutableMap.copyOf(constraintsBuilder.extras);
        // The builder's tags become the listener field, which equals and hashCode compare as a
        // whole.
        this.listener = Filter.copyOf(constraintsBuilder.tags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Requiring the exact same class stops a subclass instance from equaling a
            // RenderConfig even when every field matches.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            RenderConfig other = (RenderConfig) obj;
            // extras is compared with MapUtils.mapsEqual; every other object field uses its own
            // equals.
            return this.widthPx == other.widthPx && this.heightPx == other.heightPx && this.paddingStart == other.paddingStart && this.paddingEnd == other.paddingEnd && this.visible == other.visible && this.marginTop == other.marginTop && this.marginBottom == other.marginBottom && this.animated == other.animated && this.titleColor.equals(other.titleColor) && this.subtitleColor.equals(other.subtitleColor) && this.borderColor.equals(other.borderColor) && this.backgroundColor.equals(other.backgroundColor) && this.gravity == other.gravity && this.textStyle.equals(other.textStyle) && this.maxLines == other.maxLines && this.iconTint.equals(other.iconTint) && this.layoutParams.equals(other.layoutParams) && this.elevation.equals(other.elevation) && this.cornerRadius.equals(other.cornerRadius) && this.clipToBounds == other.clipToBounds && MapUtils.mapsEqual(other.extras, this.extras) && this.listener.equals(other.listener);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running int by 31 or a power of it (961 = 31², 29791 = 31³,
        // 28629151 = 31⁵, 887503681 = 31⁶), wrapping on overflow; with width and height both 0,
        // the first steps give (0 + 31) * 31 + 0 = 961.
        int hash = ((((((((this.widthPx + 31) * 31 + this.heightPx) * 31 + this.paddingStart) * 31 + this.paddingEnd) * 28629151 + (this.visible ? 1 : 0)) * 31 + this.marginTop) * 31 + this.marginBottom) * 31
                + (this.animated ? 1 : 0)) * 31;
        int hash1 = (this.titleColor.hashCode() + hash) * 31;
        int hash2 = (this.subtitleColor.hashCode() + hash1) * 31;
        int hash3 = (this.borderColor.hashCode() + hash2) * 961;
        int hash4 = ((this.backgroundColor.hashCode() + hash3) * 961 + this.gravity) * 31;
        int hash5 = ((this.textStyle.hashCode() + hash4) * 31 + this.maxLines) * 31;
        int hash6 = (this.iconTint.hashCode() + hash5) * 31;
        // layoutParams is compared in equals but takes no part in the hash; leaving out a compared
        // field only adds collisions.
        int hash7 = ((this.cornerRadius.hashCode() + (hash6 + 29791) * 961) * 961 + (this.clipToBounds ? 1 : 0)) * 31;
        int hash8 = (this.elevation.hashCode() + hash7) * 887503681;
        int hash9 = (this.extras.hashCode() + hash8) * 31;
        return this.listener.hashCode() + hash9;
    }
}
