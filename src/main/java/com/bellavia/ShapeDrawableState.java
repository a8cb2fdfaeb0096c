/*
 * Holds the shared drawing settings for a shape drawable as a Drawable.ConstantState. These cover
 * the shape model, state list, colors, tint, padding, scale, alpha, elevation, shadow offsets and
 * paint style. One constructor starts from a shape with defaults and the other copies another
 * state. newDrawable builds a BaseDrawable over this state.
 */
package com.bellavia;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public int alpha;
    public float cornerRadius;
    public float elevation;
    public float elevationOffset;
    public ElevationOverlay elevationOverlayProvider;
    public ColorStateList fillColor;
    public Rect padding;
    public ShapeAppearance shapeAppearanceModel;
    public Paint.Style paintStyle;
    public float scaleX;
    public float scaleY;
    public MaterialShapeStateList stateList;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public int shadowDx;
    public int shadowDy;
    public ColorStateList rippleColor;

    /**
     * Defaults are set first and then overwritten from the source, so every field is copied.
     * Colors, the shape model and the state list share references with the source. Padding gets
     * its own Rect, so edits to one copy's Rect leave the other's alone, and a null source padding
     * stays null.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.elevationOffset = 0.0f;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearanceModel = shapeDrawableState.shapeAppearanceModel;
        this.stateList = shapeDrawableState.stateList;
        this.elevationOverlayProvider = shapeDrawableState.elevationOverlayProvider;
        this.cornerRadius = shapeDrawableState.cornerRadius;
        this.fillColor = shapeDrawableState.fillColor;
        this.strokeColor = shapeDrawableState.strokeColor;
        this.tintMode = shapeDrawableState.tintMode;
        this.rippleColor = shapeDrawableState.rippleColor;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.shadowDy = shapeDrawableState.shadowDy;
        this.scaleY = shapeDrawableState.scaleY;
        this.elevation = shapeDrawableState.elevation;
        this.elevationOffset = shapeDrawableState.elevationOffset;
        this.shadowDx = shapeDrawableState.shadowDx;
        this.paintStyle = shapeDrawableState.paintStyle;
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration bits, so this state is not tied to any configuration change.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        // The new drawable wraps this same state object. Both dirty flags start set, so its shape
        // and stroke shape are marked as needing an update.
        BaseDrawable baseDrawable = new BaseDrawable(this);
        baseDrawable.shapeDirty = true;
        baseDrawable.strokeShapeDirty = true;
        return baseDrawable;
    }

    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.fillColor = null;
        this.strokeColor = null;
        this.rippleColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.elevation = 0.0f;
        this.elevationOffset = 0.0f;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // Starts from defaults: no colors, padding, state list or overlay provider, SRC_IN tint,
        // full alpha 255, unit scale, zero elevation and shadow, and FILL_AND_STROKE paint.
        this.shapeAppearanceModel = shapeAppearance;
        this.elevationOverlayProvider = null;
    }
}
