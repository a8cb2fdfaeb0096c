/*
 * Gives typed access to the find-restaurant screen. The constructor stores seventeen views: the
 * search field and list, the restaurant, delivery-address and potential-delivery cards, the search
 * and tabs bottom sheets, the two floating buttons and the overlay. mViewModel holds the bound
 * address view model but has no getter or setter here, so only a subclass or same-package code
 * reaches it. Inflating and binding go through DataBindingUtil with the layout id fixed here.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleSearchEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.ui.view.DeliveryAddressDetailCard;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageButton;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.PotentialDeliveryCard;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.ui.view.RestaurantDetailCard;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_find_restaurant (views and variables its binding OrderSearchBinding uses). */
public abstract class BaseSearchBinding extends ViewDataBinding {
    public final ChipotleButton btnSearch;
    public final ImageButton btnAction;
    public final FloatingActionButton fabPrimary;
    public final FloatingActionButton fabSecondary;
    /**
     * This is a constraint Group, so its visibility applies to every view it references, and one
     * change shows or hides the whole empty-search set.
     */
    public final Group groupSearchEmpty;
    public final RecyclerView rvSearchList;
    public final TextView tvTitle;
    public final ChipotleMotionLayout layoutMotion;
    public final DeliveryAddressDetailCard viewDeliveryAddressDetail;
    public final ConstraintLayout viewPermissionContainer;
    public final PotentialDeliveryCard viewPotentialDeliveryCard;
    public final RestaurantDetailCard viewRestaurantDetail;
    public final ConstraintLayout viewSearchBottomSheet;
    public final View viewOverlay;
    public final ConstraintLayout viewSearchContainer;
    public final ChipotleSearchEditText etSearch;
    public final ConstraintLayout viewTabsBottomSheet;
    protected AddressViewModel mViewModel;

    protected BaseSearchBinding(Object bindingComponent, View root, ChipotleButton btnSearch, ImageButton btnAction, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, Group groupSearchEmpty, RecyclerView rvSearchList, TextView tvTitle, ChipotleMotionLayout layoutMotion, DeliveryAddressDetailCard viewDeliveryAddressDetail, ConstraintLayout viewPermissionContainer, PotentialDeliveryCard viewPotentialDeliveryCard, RestaurantDetailCard viewRestaurantDetail, ConstraintLayout viewSearchBottomSheet, View viewOverlay, ConstraintLayout viewSearchContainer, ChipotleSearchEditText etSearch, ConstraintLayout viewTabsBottomSheet) {
        // Five observable local fields, indices 0 to 4, can be watched by the generated subclass.
        // A change in any of them marks the binding dirty and schedules a rebind.
        super(bindingComponent, root, 5);
        this.btnSearch = btnSearch;
        this.btnAction = btnAction;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.groupSearchEmpty = groupSearchEmpty;
        this.rvSearchList = rvSearchList;
        this.tvTitle = tvTitle;
        this.layoutMotion = layoutMotion;
        this.viewDeliveryAddressDetail = viewDeliveryAddressDetail;
        this.viewPermissionContainer = viewPermissionContainer;
        this.viewPotentialDeliveryCard = viewPotentialDeliveryCard;
        this.viewRestaurantDetail = viewRestaurantDetail;
        this.viewSearchBottomSheet = viewSearchBottomSheet;
        this.viewOverlay = viewOverlay;
        this.viewSearchContainer = viewSearchContainer;
        this.etSearch = etSearch;
        this.viewTabsBottomSheet = viewTabsBottomSheet;
    }

    public static BaseSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find_restaurant, root, attachToRoot);
    }

    public static BaseSearchBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no layout params, so the caller that
        // adds the view supplies its size.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find_restaurant, null, false);
    }

    /**
     * Builds the binding for a view already inflated from this layout, for example by a plain
     * LayoutInflater.
     */
    public static BaseSearchBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
