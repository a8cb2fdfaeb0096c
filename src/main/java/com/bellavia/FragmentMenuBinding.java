/*
 * Gives code typed against fragment_top_level_menu field access to its buttons, groups, list,
 * texts and separators, and to two bound variables: a view model, only readable here, and a menu
 * controller, readable here and handed over through the abstract setter. The constructor only
 * stores references; the concrete binding returned by the static factories supplies them and
 * carries out the binding passes.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_top_level_menu (views and variables its binding MenuTabsFragmentBinding uses). */
public abstract class FragmentMenuBinding extends ViewDataBinding {
    public final ChipotleButtonV2 buttonOne;
    public final ChipotleButtonV2 buttonTwo;
    public final ChipotleButtonV2 buttonThree;
    public final ChipotleButtonV2 buttonFour;
    public final ChipotleButtonV2 buttonFive;
    public final ConstraintLayout textOne;
    /**
     * Setting a Group's visibility applies it to every view the group references, so textTwo and
     * buttonSix show or hide their members together.
     */
    public final Group textTwo;
    public final Group buttonSix;
    public final ProgressView progressView;
    public final RecyclerView rvMenu;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View viewSeparator;
    public final View viewSnackbarAnchor;
    /**
     * Null until written; getViewModel returns it unchecked.
     */
    protected MenuItemDetailViewModel mViewModel;
    protected MenuController menuController;

    protected FragmentMenuBinding(Object bindingComponent, View root, ChipotleButtonV2 buttonOne, ChipotleButtonV2 buttonTwo, ChipotleButtonV2 buttonThree, ChipotleButtonV2 buttonFour, ChipotleButtonV2 buttonFive, ConstraintLayout textOne, Group textTwo, Group buttonSix, ProgressView progressView, RecyclerView rvMenu, TextView titleText, TextView subtitleText, View viewSeparator, View viewSnackbarAnchor) {
        // Eight observable fields are watched, passed as localFieldCount.
        super(bindingComponent, root, 8);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.buttonSix = buttonSix;
        this.progressView = progressView;
        this.rvMenu = rvMenu;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewSeparator = viewSeparator;
        this.viewSnackbarAnchor = viewSnackbarAnchor;
    }

    public MenuItemDetailViewModel getViewModel() {
        return mViewModel;
    }

    public MenuController getMenuController() {
        return menuController;
    }

    /**
     * Only declared here, so holders of this base type can hand over a controller; what storing it
     * triggers is up to the concrete binding.
     */
    public abstract void setMenuController(MenuController menuController);

    public static FragmentMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, also becomes the view's
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_top_level_menu, root, attachToRoot);
    }

    public static FragmentMenuBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_top_level_menu, null, false);
    }

    public static FragmentMenuBinding bind(View view) {
        // Returns any binding already on the view; otherwise the view's layout tag decides, and an
        // untagged view throws IllegalArgumentException.
        return DataBindingUtil.bind(view);
    }
}
