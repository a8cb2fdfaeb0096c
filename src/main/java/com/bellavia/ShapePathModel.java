/*
 * Immutable description of a named shape path at an index, holding its shape data and a hidden
 * flag. create turns it into a ShapePathContent tied to the given driver and animation context.
 * toString prints ShapePath{name=..., index=...}.
 */
package com.bellavia;

public final class ShapePathModel implements ContentModifier {
    public final String name;
    public final int index;
    public final ListIteratorFactory shapeData;
    public final boolean hidden;

    @Override // com.bellavia.ContentModifier
    public final Content3 create(LottieDriver lottieDriver, ComposeStateHolder composeStateHolder, AnimationContext animationContext) {
        // The ComposeStateHolder argument is not used; the new content receives this model itself.
        return new ShapePathContent(lottieDriver, animationContext, this);
    }

    public ShapePathModel(String name, int index, ListIteratorFactory shapeData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        return HelperKt.appendIntChar(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
