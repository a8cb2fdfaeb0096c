/*
 * Builds a themed alert dialog whose window background is a surface-coloured shape drawable, inset
 * from the window edges. The constructor first wraps the activity in a dialog theme. It then reads
 * four inset sizes and the fill colour from the material alert dialog attributes, and rounds the
 * corners from the dialog corner radius. create() then puts that drawable, with its insets, on the
 * built dialog's window. The setter overrides only narrow the returned type so that calls can be
 * chained.
 */
package com.bellavia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.bellavia.ordering.R;

public final class AlertDialogBuilder extends AlertDialogBuilder2 {
    public final Rect insets;
    public final BaseDrawable background;

    public AlertDialogBuilder(FragmentActivity context) {
        // The superclass receives the wrapped context from resolveContext, so getContext() below
        // returns that themed context, and every attribute in this constructor is resolved against
        // it.
        super(resolveContext(context), R.style.AlertDialogTheme);
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int i = R.attr.alertDialogStyle;
        int i2 = R.style.MaterialAlertDialog_MaterialComponents;
        int[] emptyAttrs = new int[0];
        FlowUtils.validateTheme(context2, null, i, i2);
        int[] attrs = StyleableAttrs.materialAlertDialog;
        FlowUtils.validateAttributes(context2, null, attrs, i, i2, emptyAttrs);
        // Attribute indices 0 to 3 hold the bottom, end, start and top insets. Each falls back to
        // the matching inset dimension resource when the style leaves it unset.
        TypedArray insetAttributes = context2.obtainStyledAttributes(null, attrs, i, i2);
        int insetStart = insetAttributes.getDimensionPixelSize(
            2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start)
        );
        int insetTop = insetAttributes.getDimensionPixelSize(
            3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top)
        );
        int insetEnd = insetAttributes.getDimensionPixelSize(
            1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end)
        );
        int insetBottom = insetAttributes.getDimensionPixelSize(
            0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom)
        );
        // The array must not be read after recycle(), so all four insets are read first.
        insetAttributes.recycle();
        int layoutDirection = context2.getResources().getConfiguration().getLayoutDirection();
        // In right-to-left layouts the start and end insets swap sides
        int left = layoutDirection == 1 ? insetEnd : insetStart;
        int right = layoutDirection != 1 ? insetEnd : insetStart;
        // Example: start 24 px and end 16 px in a right-to-left layout give left 16 and right 24.
        this.insets = new Rect(
            left,
            insetTop,
            right,
            insetBottom
        );
        TypedValue surfaceValue = ComposeRouteContent.resolveAttributeOrThrow(
            context2, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName()
        );
        int resourceId = surfaceValue.resourceId;
        // A non-zero resourceId means the attribute points to a colour resource, which is looked
        // up; otherwise data already holds the colour value.
        int color = resourceId != 0 ? context2.getColor(resourceId) : surfaceValue.data;
        // A second TypedArray is needed because the first was recycled. Index 4, if set, overrides
        // the surface colour.
        TypedArray colorAttributes = context2.obtainStyledAttributes(null, attrs, i, i2);
        color = colorAttributes.getColor(4, color);
        colorAttributes.recycle();
        BaseDrawable drawable = new BaseDrawable(context2, null, i, i2);
        drawable.initializeElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(color));
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
        // The dimension is computed before the type check, but it is used only when the value
        // really is a dimension.
        float cornerRadius = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
        // A missing or negative radius keeps the drawable's styled shape; otherwise all four
        // corners get the same fixed radius.
        if (typedValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0.0F) {
            ShapeModelBuilder builder = drawable.drawableState.shapeAppearanceModel.toBuilder();
            builder.topLeftCorner = new FixedPixelRadius(cornerRadius);
            builder.topRightCorner = new FixedPixelRadius(cornerRadius);
            builder.bottomRightCorner = new FixedPixelRadius(cornerRadius);
            builder.bottomLeftCorner = new FixedPixelRadius(cornerRadius);
            drawable.setShapeAppearanceModel(builder.build());
        }
        this.background = drawable;
    }

    /**
     * Wraps the activity with the alert dialog style. If materialAlertDialogTheme resolves to a
     * non-zero resource id, a second wrapper applies that overlay on top. A null lookup counts as
     * 0, which leaves the single wrap.
     */
    private static Context resolveContext(FragmentActivity context) {
        int themeOverlayResourceId;
        TypedValue themeValue = ComposeRouteContent.resolveAttribute(context, R.attr.materialAlertDialogTheme);
        Context themedContext = ThemeOverlayUtils.wrapContext(
            context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents
        );
        if (themeValue == null) {
            themeOverlayResourceId = 0;
        } else {
            themeOverlayResourceId = themeValue.data;
        }
        if (themeOverlayResourceId != 0) {
            return new ThemedContextWrapper(themedContext, themeOverlayResourceId);
        }
        return themedContext;
    }

    public final AlertDialogBuilder setCustomView(View view) {
        return (AlertDialogBuilder) super.setView(view);
    }

    @Override
    public final ThemedAlertDialog create() {
        ThemedAlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        BaseDrawable baseDrawable = this.background;
        if (baseDrawable != null) {
            // The drawable takes the decor view's elevation so that its elevation overlay matches
            // the window.
            baseDrawable.setElevation(decorView.getElevation());
        }
        Rect insets = this.insets;
        // The InsetDrawable draws the background only inside the insets, and the touch listener
        // gets the same Rect so both work with the same margins.
        window.setBackgroundDrawable(new InsetDrawable(baseDrawable, insets.left, insets.top, insets.right, insets.bottom));
        decorView.setOnTouchListener(new DialogInsetTouchListener(dialog, insets));
        return dialog;
    }

    @Override // com.bellavia.AlertDialogBuilder2
    public final AlertDialogBuilder2 setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    @Override // com.bellavia.AlertDialogBuilder2
    public final AlertDialogBuilder2 setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (AlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override // com.bellavia.AlertDialogBuilder2
    public final AlertDialogBuilder2 setTitle(CharSequence charSequence) {
        return (AlertDialogBuilder) super.setTitle(charSequence);
    }

    @Override // com.bellavia.AlertDialogBuilder2
    public final AlertDialogBuilder2 setView(View view) {
        return (AlertDialogBuilder) super.setView(view);
    }
}
