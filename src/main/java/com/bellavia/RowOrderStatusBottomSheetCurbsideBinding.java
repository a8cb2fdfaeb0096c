/*
 * Abstract binding base for the curbside row of the order-status bottom sheet, the widest of these
 * rows. A concrete subclass passes twelve views, including two constraint groups, a vehicle image,
 * an animation view and an AskPepperView, and binds the state, listener, position and sheet mode.
 * Callers get it through the static inflate or bind methods, which let DataBindingUtil pick the
 * subclass registered for this layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.AskPepperView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_order_status_bottom_sheet_curbside (views and variables its binding RowOrderStatusCurbsideBinding uses). */
public abstract class RowOrderStatusBottomSheetCurbsideBinding extends ViewDataBinding {
    public final ChipotleButton btnAction;
    /**
     * Setting a constraint group's visibility applies it to every view the group references, so
     * one call each can switch the complete and incomplete view sets.
     */
    public final Group groupComplete;
    public final Group groupIncomplete;
    public final ImageView ivVehicle;
    public final LottieAnimationView lottieView;
    public final TextView tvDescription;
    public final TextView tvVehicle;
    public final TextView tvVehicleColor;
    public final AskPepperView askPepperView;
    public final View viewGrabber;
    public final View viewSeparator;
    public final View viewShadow;
    protected CurbsideState state;
    protected AddressItemListener listener;
    protected Integer position;
    /**
     * None of the four variables has an accessor here; subclass and package code set and read
     * them.
     */
    protected BottomSheetMode sheetMode;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     * Swapping two of the same type, such as the three TextViews, compiles but binds the wrong
     * view.
     */
    protected RowOrderStatusBottomSheetCurbsideBinding(Object bindingComponent, View root, ChipotleButton btnAction, Group groupComplete, Group groupIncomplete, ImageView ivVehicle, LottieAnimationView lottieView, TextView tvDescription, TextView tvVehicle, TextView tvVehicleColor, AskPepperView askPepperView, View viewGrabber, View viewSeparator, View viewShadow) {
        super(bindingComponent, root, 0);
        this.btnAction = btnAction;
        this.groupComplete = groupComplete;
        this.groupIncomplete = groupIncomplete;
        this.ivVehicle = ivVehicle;
        this.lottieView = lottieView;
        this.tvDescription = tvDescription;
        this.tvVehicle = tvVehicle;
        this.tvVehicleColor = tvVehicleColor;
        this.askPepperView = askPepperView;
        this.viewGrabber = viewGrabber;
        this.viewSeparator = viewSeparator;
        this.viewShadow = viewShadow;
    }

    public static RowOrderStatusBottomSheetCurbsideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_curbside, root, attachToRoot);
    }

    public static RowOrderStatusBottomSheetCurbsideBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_curbside, null, false);
    }

    public static RowOrderStatusBottomSheetCurbsideBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
