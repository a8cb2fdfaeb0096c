/*
 * Manages the drawables and geometry behind a Material card: a background shape, a foreground
 * shape and a lazily built layer of ripple, foreground and checked icon. The constructor reads the
 * card style and theme motion values, and setShapeAppearance gives one shape model to every shape
 * drawable it holds. getMaxInset measures how far the corners intrude. wrapWithInset,
 * updateCheckedLayerInset and updateContentPadding use that inset together with the card's compat
 * padding and overlap settings. updateForeground chooses the foreground by clickability, and
 * setCheckedState fades the checked icon in or out.
 */
package com.bellavia;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.bellavia.ordering.R;
import com.google.android.material.card.MaterialCardView;

public final class MaterialCardViewHelper {
    /**
     * (1 - COS_45) times a radius is how far, along each edge direction, the midpoint of a rounded
     * corner's arc lies inside the corner. A radius of 10 gives about 2.93.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    /**
     * A blank ColorDrawable on SDK 28 and below, null on newer releases. It stands in for a null
     * checked icon.
     */
    public static final ColorDrawable transparentDrawable;
    public int checkedIconGravity;
    public int checkedIconHeight;
    public int checkedIconMargin;
    public int checkedIconSize;
    public final TimeInterpolator checkedInterpolator;
    /**
     * Set when the card's background has been supplied elsewhere; updateBackground then leaves the
     * background alone.
     */
    public boolean checkedFlag;
    public final BaseDrawable backgroundShape;
    public ValueAnimator checkAnimator;
    public final int checkedAnimationDuration;
    /**
     * The icon's fade position, from 0 when unchecked to 1 when checked. setCheckedState starts
     * animations from this value and sets it directly when not animating.
     */
    public float checkedAnimationProgress;
    public Drawable checkedIconDrawable;
    public ColorStateList checkedIconTint;
    public boolean backgroundSet;
    public final int uncheckedAnimationDuration;
    public final BaseDrawable foregroundShape;
    public Drawable foregroundDrawable;
    /**
     * Base content padding. updateContentPadding adds the corner inset to each side of it.
     */
    public final Rect foregroundPadding;
    public ColorStateList rippleColor;
    /**
     * Null until getCheckedLayer builds it. Methods that update this layer skip that work while it
     * is null.
     */
    public LayerDrawable checkedLayer;
    public RippleDrawable rippleDrawable;
    public ShapeAppearance shapeAppearanceModel;
    public ColorStateList strokeColor;
    /**
     * Null until getCheckedLayer creates it, so setShapeAppearance skips it until then.
     */
    public BaseDrawable rippleShapeDrawable;
    public final MaterialCardView card;

    static {
        transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }

    /**
     * Builds the background shape from the card style and applies an optional uniform corner size.
     * It then gives the resulting shape to the foreground and resolves the easing and the checked
     * and unchecked durations from the theme, with 300 as the default for both.
     */
    public MaterialCardViewHelper(MaterialCardView materialCardView, AttributeSet attrs) {
        this.backgroundSet = false;
        this.checkedAnimationProgress = 0.0f;
        this.foregroundPadding = new Rect();
        this.card = materialCardView;
        BaseDrawable materialShapeDrawable = new BaseDrawable(materialCardView.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        this.backgroundShape = materialShapeDrawable;
        materialShapeDrawable.initElevationOverlay(materialCardView.getContext());
        materialShapeDrawable.applyShadowDefaults();
        ShapeAppearanceBuilder builderWithDefaults = materialShapeDrawable.drawableState.shapeModel.toBuilder();
        TypedArray obtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(attrs, Styleables.CARD_VIEW, R.attr.materialCardViewStyle, R.style.CardView);
        int index = 3;
        // When the style sets the attribute at index 3 of CARD_VIEW, that one dimension overrides
        // all four corner sizes.
        if (obtainStyledAttributes.hasValue(index)) {
            float dimension = obtainStyledAttributes.getDimension(index, 0.0f);
            builderWithDefaults.topLeftSize = new FixedPixelRadius(dimension);
            builderWithDefaults.topRightSize = new FixedPixelRadius(dimension);
            builderWithDefaults.bottomRightSize = new FixedPixelRadius(dimension);
            builderWithDefaults.bottomLeftSize = new FixedPixelRadius(dimension);
        }
        // Created before setShapeAppearance so it receives the same model as the background.
        this.foregroundShape = new BaseDrawable();
        setShapeAppearance(builderWithDefaults.build());
        Context context = materialCardView.getContext();
        int i = R.attr.motionEasingLinearInterpolator;
        this.checkedInterpolator = Mutable.resolveInterpolator(context, i, Interpolators.LINEAR);
        Context context2 = materialCardView.getContext();
        int index2 = R.attr.motionDurationShort2;
        int defaultValue2 = 300;
        this.checkedAnimationDuration = Mutable.resolveDuration(context2, index2, defaultValue2);
        this.uncheckedAnimationDuration = Mutable.resolveDuration(materialCardView.getContext(), R.attr.motionDurationShort1, defaultValue2);
        // Recycled only after every read from the typed array is done.
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns how far a corner with the given treatment reaches inward. RoundedCornerTreatment
     * gives (1 - cos 45°) times the radius, so 16 gives about 4.69. ArcStepTransition gives half
     * the radius. Any other treatment, including null, gives 0.
     */
    public static float shapeInset(Encoder encoder, float shapeRadius) {
        if (encoder instanceof RoundedCornerTreatment) {
            return (float) ((1.0 - COS_45) * shapeRadius);
        }
        if (encoder instanceof ArcStepTransition) {
            return shapeRadius / 2.0f;
        }
        return 0.0f;
    }

    // Corner radius overrides, when present, take the place of the shape's own corner sizes.
    public final float getMaxInset() {
        // Pairs each corner's treatment from the shape model with its size and keeps the largest
        // result. Top-left uses getTopLeftCornerSize; the other three use cornerRadii slots 0, 1
        // and 2 when present, otherwise the model size at the current bounds. Example: rounded
        // corners of 8, 8, 16 and 8 (bottom-right 16) give max(2.34, 2.34, 4.69, 2.34) = 4.69.
        return Math.max(Math.max(shapeInset(this.shapeAppearanceModel.topLeftCorner, this.backgroundShape.getTopLeftCornerSize()), shapeInset(this.shapeAppearanceModel.topRightCorner, this.backgroundShape.cornerRadii != null ? this.backgroundShape.cornerRadii[0] : this.backgroundShape.drawableState.shapeModel.topRightSize.getSize(this.backgroundShape.getBoundsRect()))), Math.max(
                shapeInset(this.shapeAppearanceModel.bottomRightCorner, this.backgroundShape.cornerRadii != null ? this.backgroundShape.cornerRadii[1] : this.backgroundShape.drawableState.shapeModel.bottomRightSize.getSize(this.backgroundShape.getBoundsRect())),
                shapeInset(this.shapeAppearanceModel.bottomLeftCorner, this.backgroundShape.cornerRadii != null ? this.backgroundShape.cornerRadii[2] : this.backgroundShape.drawableState.shapeModel.bottomLeftSize.getSize(this.backgroundShape.getBoundsRect()))));
    }

    /**
     * Lazily builds three layers: a ripple masked by a shape drawable of the current model, the
     * foreground shape, and the checked icon. The ripple keeps whatever rippleColor was set on the
     * first call. Layer 2 gets an id so setCheckedIconDrawable can swap the icon and
     * updateCheckedLayerInset can position it.
     */
    public final LayerDrawable getCheckedLayer() {
        if (this.rippleDrawable == null) {
            this.rippleShapeDrawable = new BaseDrawable(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShapeDrawable);
        }
        if (this.checkedLayer == null) {
            Drawable[] layers = new Drawable[3];
            layers[0] = this.rippleDrawable;
            layers[1] = this.foregroundShape;
            layers[2] = this.checkedIconDrawable;
            this.checkedLayer = new LayerDrawable(layers);
            this.checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.checkedLayer;
    }

    /**
     * Wraps a drawable in the space that compat padding reserves. The second and fourth arguments
     * get ceil(maxElevation × 1.5 + corner inset), and the first and third get ceil(maxElevation +
     * corner inset). The corner inset counts only when shouldAddCornerPadding holds. Example:
     * elevation 4 with no corner padding gives 6 and 4. Without compat padding all four are 0.
     */
    public final CardInsetDrawable wrapWithInset(Drawable view) {
        int cardPaddingBottom = 0;
        int cardPaddingLeft = 0;
        if (this.card.getUseCompatPadding()) {
            cardPaddingLeft = (int) Math.ceil(this.card.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxInset() : 0.0f));
            cardPaddingBottom = (int) Math.ceil(this.card.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxInset() : 0.0f));
        }
        return new CardInsetDrawable(view, cardPaddingBottom, cardPaddingLeft, cardPaddingBottom, cardPaddingLeft);
    }

    /**
     * Places the checked icon, layer 2, in a card of width cW and height cH, checkedIconMargin
     * from the edges picked by checkedIconGravity. It does nothing until the layer exists. The
     * far-side inset subtracts the margin, the icon size and that axis's total compat padding.
     */
    public final void updateCheckedLayerInset(int cW, int cH) {
        if (this.checkedLayer != null) {
            MaterialCardView materialCardView = this.card;
            int verticalPadding = 0;
            int horizontalPadding = 0;
            if (materialCardView.getUseCompatPadding()) {
                // The padding is doubled because it is taken once on each side of the axis.
                verticalPadding = (int) Math.ceil((materialCardView.getMaxCardElevation() * 1.5f + (shouldAddCornerPadding() ? getMaxInset() : 0.0f)) * 2.0f);
                horizontalPadding = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxInset() : 0.0f)) * 2.0f);
            }
            int leftInset;
            // 0x800005 is Gravity.END, which pushes the icon to the right edge. Example: cW 200,
            // margin 8, size 24 and no padding give left 168 and right 8.
            if ((this.checkedIconGravity & 0x800005) == 0x800005) {
                leftInset = cW - this.checkedIconMargin - this.checkedIconSize - horizontalPadding;
            } else {
                leftInset = this.checkedIconMargin;
            }
            int bottomInset;
            // 0x50 is Gravity.BOTTOM. Without it the icon sits checkedIconMargin below the top.
            if ((this.checkedIconGravity & 0x50) == 80) {
                bottomInset = this.checkedIconMargin;
            } else {
                bottomInset = cH - this.checkedIconMargin - this.checkedIconSize - verticalPadding;
            }
            int rightInset;
            if ((this.checkedIconGravity & 0x800005) == 0x800005) {
                rightInset = this.checkedIconMargin;
            } else {
                rightInset = cW - this.checkedIconMargin - this.checkedIconSize - horizontalPadding;
            }
            int topInset;
            if ((this.checkedIconGravity & 0x50) == 80) {
                topInset = cH - this.checkedIconMargin - this.checkedIconSize - verticalPadding;
            } else {
                topInset = this.checkedIconMargin;
            }
            // Right-to-left layouts mirror the horizontal insets.
            if (materialCardView.getLayoutDirection() == 1) {
                int temp = leftInset;
                leftInset = rightInset;
                rightInset = temp;
            }
            this.checkedLayer.setLayerInset(2, leftInset, topInset, rightInset, bottomInset);
        }
    }

    /**
     * Fades the checked icon toward the given state. It does nothing while no icon is set.
     */
    public final void setCheckedState(boolean checked, boolean animate) {
        if (this.checkedIconDrawable != null) {
            float alphaVar = checked ? 1.0f : 0.0f;
            // The fraction of the fade still to run, used to scale the duration. Example: checking
            // from progress 0.25 with a 300 ms duration runs for 225 ms.
            float alphaVar2 = checked ? 1.0f - this.checkedAnimationProgress : this.checkedAnimationProgress;
            if (animate) {
                ValueAnimator valueAnimator = this.checkAnimator;
                // Cancels any running fade so two animators never drive the icon at once.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    this.checkAnimator = null;
                }
                this.checkAnimator = ValueAnimator.ofFloat(this.checkedAnimationProgress, alphaVar);
                this.checkAnimator.addUpdateListener(new AnimationUpdateListener(this, 2));
                this.checkAnimator.setInterpolator(this.checkedInterpolator);
                this.checkAnimator.setDuration((long) ((checked ? this.checkedAnimationDuration : this.uncheckedAnimationDuration) * alphaVar2));
                this.checkAnimator.start();
            } else {
                Drawable drawable = this.checkedIconDrawable;
                int i = 255;
                // Without animation, the icon alpha and the stored progress jump straight to the
                // end state.
                if (!checked) {
                    i = 0;
                }
                drawable.setAlpha(i);
                this.checkedAnimationProgress = checked ? 1.0f : 0.0f;
            }
        }
    }

    /**
     * mutate keeps the tint from reaching other users of the same drawable, and the card's current
     * checked state is applied without animation. A null icon becomes transparentDrawable. The
     * layer is updated only if getCheckedLayer has already built it; otherwise the new icon is
     * used when the layer is built.
     */
    public final void setCheckedIconDrawable(Drawable drawable) {
        if (drawable != null) {
            this.checkedIconDrawable = drawable.mutate();
            this.checkedIconDrawable.setTintList(this.checkedIconTint);
            setCheckedState(this.card.checked, false);
        } else {
            this.checkedIconDrawable = transparentDrawable;
        }
        LayerDrawable stateSet2 = this.checkedLayer;
        if (stateSet2 != null) {
            stateSet2.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIconDrawable);
        }
    }

    public final void setShapeAppearance(ShapeAppearance shapeModel) {
        this.shapeAppearanceModel = shapeModel;
        BaseDrawable materialShapeDrawable = this.backgroundShape;
        materialShapeDrawable.setShapeAppearanceModel(shapeModel);
        // useCompatShadow is the inverse of isRoundRect for the new shape.
        materialShapeDrawable.useCompatShadow = !materialShapeDrawable.isRoundRect();
        BaseDrawable materialShapeDrawable2 = this.foregroundShape;
        if (materialShapeDrawable2 != null) {
            materialShapeDrawable2.setShapeAppearanceModel(shapeModel);
        }
        BaseDrawable materialShapeDrawable3 = this.rippleShapeDrawable;
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setShapeAppearanceModel(shapeModel);
        }
    }

    /**
     * True only when the card prevents corner overlap, uses compat padding and has a round-rect
     * background.
     */
    public final boolean shouldAddCornerPadding() {
        MaterialCardView materialCardView = this.card;
        return materialCardView.getPreventCornerOverlap() && this.backgroundShape.isRoundRect() && materialCardView.getUseCompatPadding();
    }

    /**
     * A card that is not clickable still counts as clickable when the top view of its chain of
     * duplicateParentState views is clickable. The walk climbs while each view duplicates its
     * parent's state and has a View parent.
     */
    public final boolean isClickableInHierarchy() {
        MaterialCardView materialCardView = this.card;
        if (materialCardView.isClickable()) {
            return true;
        }
        View view = materialCardView;
        while (view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    /**
     * Uses the checked layer for clickable cards and the bare foreground shape otherwise, and
     * changes the card only when that choice changes. An existing InsetDrawable foreground keeps
     * its insets and only has its inner drawable replaced; any other foreground is replaced with a
     * new inset wrapper.
     */
    public final void updateForeground() {
        Drawable currentDrawable = this.foregroundDrawable;
        Drawable a = this.isClickableInHierarchy() ? this.getCheckedLayer() : this.foregroundShape;
        this.foregroundDrawable = a;
        if (currentDrawable != this.foregroundDrawable) {
            MaterialCardView card = this.card;
            if (card.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) card.getForeground()).setDrawable(this.foregroundDrawable);
            } else {
                card.setForeground(this.wrapWithInset(this.foregroundDrawable));
            }
        }
    }

    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.card;
        // Computes the inset added to every side. It is the max corner inset when overlap
        // prevention meets a shape that is not a round rect, or when corner padding applies. From
        // that it subtracts (1 - cos 45°) of the card radius when overlap prevention and compat
        // padding are both on. Example: a round rect with radius 16 and both flags on gives 4.69 -
        // 4.69 = 0. The int cast truncates toward zero.
        int i = (int) (((materialCardView.getPreventCornerOverlap() && !this.backgroundShape.isRoundRect()) || shouldAddCornerPadding() ? getMaxInset() : 0.0f) - (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()
                ? (float) ((1.0 - COS_45) * materialCardView.getCardViewRadius())
                : 0.0f));
        Rect rect = this.foregroundPadding;
        int paddingLeft = rect.left + i;
        int paddingTop = rect.top + i;
        int paddingRight = rect.right + i;
        int paddingBottom = rect.bottom + i;
        // Writes straight into the card's content padding field.
        Rect rect2 = materialCardView.mContentPadding;
        rect2.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        CardDelegate rj1Var = materialCardView.mCardViewDelegate;
        CardView cardView = (CardView) rj1Var.secondary;
        // The delegate's padding is zero without compat padding. With it, padding is rounded up
        // from the shadow drawable's maximum shadow size and corner radius.
        if (!cardView.getUseCompatPadding()) {
            rj1Var.setCardPadding(0, 0, 0, 0);
        } else {
            ShadowRoundRect shadowDrawable = (ShadowRoundRect) ((Drawable) rj1Var.primary);
            float maxElevation = shadowDrawable.maxShadowSize;
            float radius = shadowDrawable.cornerRadius;
            int paddingHorizontal = (int) Math.ceil(ShadowPaddingMath.calculateHorizontalPadding(maxElevation, radius, cardView.getPreventCornerOverlap()));
            int paddingVertical = (int) Math.ceil(ShadowPaddingMath.calculateVerticalPadding(maxElevation, radius, cardView.getPreventCornerOverlap()));
            rj1Var.setCardPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
    }

    /**
     * Replaces the background only while backgroundSet is false, but rewraps the foreground on
     * every call.
     */
    public final void updateBackground() {
        if (!this.backgroundSet) {
            this.card.setBackgroundInternal(this.wrapWithInset(this.backgroundShape));
        }
        this.card.setForeground(this.wrapWithInset(this.foregroundDrawable));
    }
}
