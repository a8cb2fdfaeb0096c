/*
 * Immutable value holding a clip flag, a radius and a packed color, which creates indication nodes
 * from an interaction flow; equality and hashing cover all three values.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import kotlin.ULong;

public final class BorderStroke implements IndicationFactory2{
    public final boolean clip;

    public final float radius;

    public final long color;

    public BorderStroke(boolean z, float f, long j) {
        this.clip = z;
        this.radius = f;
        this.color = j;
    }

    @Override // com.bellavia.IndicationFactory2
    public final EmptyCallbacks createNode(Flow flow) {
        // The color reaches the node through an IndicationColorLambda holding this instance,
        // tagged 2, not as the raw long.
        IndicationColorLambda colorProducer = new IndicationColorLambda(this, 2);
        return new IndicationNodeImpl(flow, this.clip, this.radius, colorProducer);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderStroke)) {
            return false;
        }
        BorderStroke borderStroke = (BorderStroke) obj;
        // Radius and color are compared through Dp.valuesEqual and ColorTokens3.isEqual, not with
        // ==.
        return this.clip == borderStroke.clip && Dp.valuesEqual(this.radius, borderStroke.radius) && ColorTokens3.isEqual(this.color, borderStroke.color);
    }

    public final int hashCode() {
        int result = Boolean.hashCode(this.clip) * 31;
        float f = this.radius;
        int i = ColorTokens3.DEFAULT;
        ULong.Companion companion = ULong.b;
        // Starts from the clip hash times 31, folds in the radius through
        // HelperKt.combineFloatHash with multiplier 961 (31 squared), then adds the color hash.
        return Long.hashCode(this.color) + HelperKt.combineFloatHash(f, result, 961);
    }
}
