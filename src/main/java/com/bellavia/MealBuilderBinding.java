/*
 * Abstract data-binding base for a layout made of an app bar, a coordinator and a nested scroll
 * container, three recycler lists, two compose views, and text, image and button views. A subclass
 * passes the inflated views into the constructor. The constructor gives the binding component and
 * root view to ViewDataBinding and stores each view in a final field. Only viewModel can change
 * after construction.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.google.android.material.appbar.AppBarLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class MealBuilderBinding
extends ViewDataBinding {
    /**
     * The view fields are assigned exactly once in the constructor and are never reassigned, so
     * they keep pointing at the views of the layout instance this binding was built from.
     */
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final TextView detailText;
    public final View dividerView;
    public final View footerView;
    public final TextView hintText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ImageButton closeButton;
    /**
     * The bottom-sheet container, a ConstraintLayout, which the rv_meal_details_bottom_sheet list
     * is named after.
     */
    public final ConstraintLayout viewMealDetailsBottomSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView actionText;
    public final ComposeView bottomComposeView;
    public final ChipotleButtonV2 btnAddToBag;
    /**
     * Of the three RecyclerView fields, this is the one fed by the first recycler argument.
     */
    public final RecyclerView rvMealBuilder;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView totalText;
    public final ComposeView topComposeView;
    /**
     * The scroll container is a NestedScrollView, so it can host the nested scrolling children in
     * this layout.
     */
    public final NestedScrollView scrollContainer;
    public final RecyclerView rvMealDetailsBottomSheet;
    public final RecyclerView rvReorderEntree;
    public final TextView tvMenuError;
    /**
     * Left unset by the constructor, so it stays null until code outside this class assigns it;
     * code reading it must allow for null.
     */
    public FillingViewModel viewModel;

    /**
     * Arguments map by position, not by field order. imageButton goes to back and imageButton2 to
     * close. The compose views go top then bottom; the recyclers and the details sheet are named
     * after their layout ids (rv_meal_builder, rv_meal_details_bottom_sheet, rv_reorder_entree).
     * textView through textView8 go to title, subtitle, price, total, label, detail, hint and
     * action. view2 is the divider and view3 the footer. Swapping two arguments of the same type
     * still compiles.
     */
    public MealBuilderBinding(DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, ChipotleButtonV2 chipotleButtonV2, ImageButton imageButton, ImageButton imageButton2, ComposeView composeView, ComposeView composeView2, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view2, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, View view3, TextView tvMenuError) {
        // The third argument tells ViewDataBinding how many observable local fields it should
        // track, here 8.
        super(bindingComponent, view, 8);
        // Assignments follow the argument order; a caller that reorders same-typed arguments
        // silently wires views to the wrong fields.
        this.appBar = appBarLayout;
        this.btnAddToBag = chipotleButtonV2;
        this.backButton = imageButton;
        this.closeButton = imageButton2;
        this.topComposeView = composeView;
        this.bottomComposeView = composeView2;
        this.logoImage = imageView;
        this.iconImage = imageView2;
        this.rvMealBuilder = recyclerView;
        this.rvMealDetailsBottomSheet = recyclerView2;
        this.rvReorderEntree = recyclerView3;
        this.scrollContainer = nestedScrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.totalText = textView4;
        this.labelText = textView5;
        this.detailText = textView6;
        this.hintText = textView7;
        this.actionText = textView8;
        this.dividerView = view2;
        // The coordinator and bottom-sheet arguments come after the divider view and before the
        // footer view in the parameter list.
        this.coordinatorLayout = coordinatorLayout;
        this.viewMealDetailsBottomSheet = constraintLayout;
        this.footerView = view3;
        this.tvMenuError = tvMenuError;
    }
}
