/*
 * Draws a gradient stroke whose shader is linear or radial according to the model's gradient type,
 * driven by three keyframe animations for the start point, end point and color stops. The
 * constructor registers each animation with the animation context and listens to it. draw keys a
 * per-type shader cache by the animations' quantized progress and builds a new shader only on a
 * miss. A GRADIENT_COLOR value callback substitutes its own colors for the animated stops through
 * applyDynamicColors, which each newly built shader passes through.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class RadialOrLinearGradientContent extends BaseContent {
    /**
     * The linear and radial caches are kept separate, although both use the same hash.
     */
    public final GradientCache linearGradientCache;
    public final GradientCache radialGradientCache;
    public final RectF boundsRect;
    public final String name;
    public final GradientType type;
    public final boolean hidden;
    public final int cacheSteps;
    public final ItemIterator colorAnimation;
    public final ItemIterator startPointAnimation;
    public final ItemIterator endPointAnimation;
    /**
     * Null until a GRADIENT_COLOR value callback is added; while it is set, its values override
     * the animated colors.
     */
    public FixedValueAnimation colorCallbackAnimation;

    public RadialOrLinearGradientContent(LottieDriver lottieDriver, AnimationContext animationContext, GradientStrokeModel stroke) {
        super(lottieDriver, animationContext, stroke.capType.toPaintCap(), stroke.joinType.toPaintJoin(), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.linearGradientCache = new GradientCache(null);
        this.radialGradientCache = new GradientCache(null);
        this.boundsRect = new RectF();
        this.name = stroke.name;
        this.type = stroke.gradientType;
        this.hidden = stroke.hidden;
        // Number of progress steps per animation used for cache keys. The cast truncates, so a
        // duration of 1000 gives 31 and any duration under 32 gives 0.
        this.cacheSteps = (int) (lottieDriver.composition.getDuration() / 32.0f);
        KeyframeAnimation colorKeyframes = stroke.colors.createAnimation();
        this.colorAnimation = (ItemIterator) colorKeyframes;
        colorKeyframes.addUpdateListener(this);
        animationContext.addAnimation(colorKeyframes);
        KeyframeAnimation startKeyframes = stroke.startPoint.createAnimation();
        this.startPointAnimation = (ItemIterator) startKeyframes;
        startKeyframes.addUpdateListener(this);
        animationContext.addAnimation(startKeyframes);
        KeyframeAnimation endKeyframes = stroke.endPoint.createAnimation();
        this.endPointAnimation = (ItemIterator) endKeyframes;
        endKeyframes.addUpdateListener(this);
        animationContext.addAnimation(endKeyframes);
    }

    @Override
    public final void addValueCallback(Attribute attribute, Object obj) {
        super.addValueCallback(attribute, obj);
        // After the superclass has handled the callback, only GRADIENT_COLOR is acted on here.
        if (obj != PropertyKeys.GRADIENT_COLOR) {
            return;
        }
        FixedValueAnimation fixedValueAnimation = this.colorCallbackAnimation;
        AnimationContext animationContext = this.animationContext;
        // Removing the previous override first keeps only one override animation registered with
        // the context.
        if (fixedValueAnimation != null) {
            animationContext.removeAnimation(fixedValueAnimation);
        }
        FixedValueAnimation fixedValueAnimation2 = new FixedValueAnimation(attribute, (Object) null);
        this.colorCallbackAnimation = fixedValueAnimation2;
        fixedValueAnimation2.addUpdateListener(this);
        animationContext.addAnimation(fixedValueAnimation2);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, ShadowStyle shadowStyle) {
        // A hidden stroke draws nothing and leaves the paint's shader untouched.
        if (!this.hidden) {
            getBounds(this.boundsRect, matrix, false);
            GradientType gradientType = GradientType.LINEAR;
            ItemIterator itemIterator = this.colorAnimation;
            ItemIterator itemIterator2 = this.endPointAnimation;
            ItemIterator itemIterator3 = this.startPointAnimation;
            Shader shader = null;
            // Any type other than LINEAR takes the radial branch.
            if (this.type == gradientType) {
                int hash = getGradientHash();
                GradientCache gradientCache = this.linearGradientCache;
                shader = (LinearGradient) gradientCache.get(hash);
                // On a cache miss, the current start, end and stops values build the shader. It is
                // then stored under the same key, so later frames at the same quantized progress
                // reuse it.
                if (shader == null) {
                    PointF pointF = (PointF) itemIterator3.getValue();
                    PointF pointF2 = (PointF) itemIterator2.getValue();
                    GradientStops gradientStops = (GradientStops) itemIterator.getValue();
                    int[] colors = applyDynamicColors(gradientStops.colors);
                    float[] fArr = gradientStops.positions;
                    shader = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, colors, fArr, Shader.TileMode.CLAMP);
                    gradientCache.put(hash, shader);
                }
            } else {
                int hash2 = getGradientHash();
                GradientCache gradientCache2 = this.radialGradientCache;
                shader = (RadialGradient) gradientCache2.get(hash2);
                if (shader == null) {
                    PointF pointF3 = (PointF) itemIterator3.getValue();
                    PointF pointF4 = (PointF) itemIterator2.getValue();
                    GradientStops gradientStops2 = (GradientStops) itemIterator.getValue();
                    int[] colors2 = applyDynamicColors(gradientStops2.colors);
                    float[] fArr2 = gradientStops2.positions;
                    float f3 = pointF3.x;
                    float f4 = pointF3.y;
                    // The radius is the start-to-end distance: start (0,0) and end (3,4) give 5.
                    // A radius of 0 is raised to the smallest positive float, since RadialGradient rejects 0.
                    shader = new RadialGradient(f3, f4, Math.max((float) Math.hypot((double) (pointF4.x - f3), (double) (pointF4.y - f4)), Float.MIN_VALUE), colors2, fArr2, Shader.TileMode.CLAMP);
                    gradientCache2.put(hash2, shader);
                }
            }
            // The chosen shader is set on the shared paint before delegating to the base draw.
            this.paint.setShader(shader);
            super.draw(canvas, matrix, i, shadowStyle);
        }
    }

    // Cache key built from the quantized progress of the start, end and color animations
    public final int getGradientHash() {
        float f = this.startPointAnimation.progress;
        int i = this.cacheSteps;
        int round = Math.round(f * ((float) i));
        int round2 = Math.round(this.endPointAnimation.progress * ((float) i));
        int round3 = Math.round(this.colorAnimation.progress * ((float) i));
        // Each nonzero step count multiplies in 31 times itself, and zero counts are skipped so
        // they don't zero the product. With cacheSteps 31, start progress 0.5 (16 steps), end 0
        // and color 1.0 (31 steps), the key is 17·31·16 = 8432, then 8432·31·31 = 8103152. With
        // cacheSteps 0, every frame gets key 17.
        int i2 = 17;
        if (round != 0) {
            i2 = 17 * 31 * round;
        }
        if (round2 != 0) {
            i2 = i2 * 31 * round2;
        }
        return round3 != 0 ? i2 * 31 * round3 : i2;
    }

    /**
     * With no override, the input array is returned unchanged. When the override has the same
     * length, its values are written into the given array, which is the animated stops' own colors
     * array. Otherwise, a new array sized to the override is filled and returned.
     */
    public final int[] applyDynamicColors(int[] colors) {
        FixedValueAnimation fixedValueAnimation = this.colorCallbackAnimation;
        if (fixedValueAnimation != null) {
            Integer[] numArr = (Integer[]) fixedValueAnimation.getValue();
            if (colors.length == ((int) numArr.length)) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = (int) numArr[i];
                }
            } else {
                colors = new int[(int) numArr.length];
                for (int i2 = 0; i2 < (int) numArr.length; i2++) {
                    colors[i2] = (int) numArr[i2];
                }
            }
        }
        return colors;
    }
}
