/*
 * Draws a stroke whose color comes from a keyframe animation and whose optional color filter comes
 * from a value callback. The constructor passes the spec's cap, join, miter limit, opacity, width,
 * color and dash pattern to BaseContent. It then listens to the color animation and adds that
 * animation to the layer. addValueCallback either gives the color animation a value callback or
 * replaces any earlier color-filter animation with a new fixed one. draw applies the current color
 * and filter to the paint before delegating to BaseContent.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class StrokeContent extends BaseContent {
    public final AnimationContext layer;
    public final String name;
    public final boolean hidden;
    public FixedValueAnimation colorFilterAnimation;
    public final ListCursorIterator colorAnimation;

    public StrokeContent(LottieDriver lottieDriver, AnimationContext animationContext, StrokeSpec strokeSpec) {
        super(lottieDriver, animationContext, strokeSpec.cap.toPaintCap(), strokeSpec.join.toPaintJoin(), strokeSpec.miterLimit, strokeSpec.opacity, strokeSpec.width, strokeSpec.color, strokeSpec.dashPattern);
        this.layer = animationContext;
        this.name = strokeSpec.name;
        this.hidden = strokeSpec.hidden;
        // The created animation must be a ListCursorIterator, or the cast on the next line throws.
        KeyframeAnimation createAnimation = strokeSpec.animatable.createAnimation();
        this.colorAnimation = (ListCursorIterator) createAnimation;
        // The color animation is both listened to and added to the layer, in the same way
        // addValueCallback handles the color-filter animation.
        createAnimation.addUpdateListener(this);
        animationContext.addAnimation(createAnimation);
    }

    @Override
    public final void addValueCallback(Attribute attribute, Object obj) {
        super.addValueCallback(attribute, obj);
        PointF pointF = PropertyFactory.POINT;
        // The boxed 2 is compared by reference. Small Integer values are cached, so a caller that
        // passes an autoboxed 2 hands in this same object.
        Integer colorProperty = 2;
        ListCursorIterator listCursorIterator = this.colorAnimation;
        // obj is a property key. The integer 2 routes the callback to the color animation,
        // COLOR_FILTER creates a new filter animation, and any other key is handled only by the
        // superclass.
        if (obj != colorProperty) {
            if (obj != PropertyFactory.COLOR_FILTER) {
                return;
            }
            FixedValueAnimation fixedValueAnimation = this.colorFilterAnimation;
            AnimationContext layer = this.layer;
            // The previous filter animation is removed from the layer first, so only one filter
            // animation stays attached.
            if (fixedValueAnimation != null) {
                layer.removeAnimation(fixedValueAnimation);
            }
            FixedValueAnimation fixedValueAnimation2 = new FixedValueAnimation(attribute, null);
            this.colorFilterAnimation = fixedValueAnimation2;
            fixedValueAnimation2.addUpdateListener(this);
            layer.addAnimation(fixedValueAnimation2);
            return;
        }
        listCursorIterator.setValueCallback(attribute);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle) {
        // A hidden stroke skips both the paint update and the base drawing.
        if (this.hidden) {
            return;
        }
        ListCursorIterator listCursorIterator = this.colorAnimation;
        // The color is read at the current keyframe and interpolated progress on every draw, so it
        // follows the animation.
        int color = listCursorIterator.getColor(listCursorIterator.getCurrentKeyframe(), listCursorIterator.getInterpolatedProgress());
        Paint paint = this.paint;
        paint.setColor(color);
        FixedValueAnimation fixedValueAnimation = this.colorFilterAnimation;
        // With no color-filter callback, the paint's existing filter is left as it is.
        if (fixedValueAnimation != null) {
            paint.setColorFilter((ColorFilter) fixedValueAnimation.getValue());
        }
        // BaseContent draws with this same paint, so the color and filter have to be set before
        // this call.
        super.draw(canvas, matrix, i, shadowStyle);
    }
}
