/*
 * Declares the binding type for the menu tab control layout: it holds the root constraint layout,
 * a background view and four tab items that a subclass passes in, plus the menu mode and pager
 * position variables. The static inflate and bind methods go through DataBindingUtil with that
 * layout's id, so what they return is the concrete binding registered for that layout, typed as
 * this base.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.MenuTabItem;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_menu_tab_control (views and variables its binding ViewMenuTabControlBinding uses). */
public abstract class ViewDataBindingBase4 extends ViewDataBinding {
    public final ConstraintLayout menuTabControl;
    public final View menuBackground;
    public final MenuTabItem secondTab;
    public final MenuTabItem firstTab;
    public final MenuTabItem thirdTab;
    public final MenuTabItem fourthTab;
    /**
     * No setter is declared here, so both variables stay null until a subclass assigns them, and
     * each getter returns whatever was last assigned.
     */
    protected MenuMode menuMode;
    protected Integer pagerPosition;

    protected ViewDataBindingBase4(Object bindingComponent, View root, ConstraintLayout menuTabControl, View menuBackground, MenuTabItem secondTab, MenuTabItem firstTab, MenuTabItem thirdTab, MenuTabItem fourthTab) {
        // The 0 is the local field count given to ViewDataBinding, meaning this binding keeps no
        // observable fields of its own.
        super(bindingComponent, root, 0);
        this.menuTabControl = menuTabControl;
        this.menuBackground = menuBackground;
        this.secondTab = secondTab;
        this.firstTab = firstTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    public MenuMode getMenuMode() {
        return menuMode;
    }

    public Integer getPagerPosition() {
        return pagerPosition;
    }

    public static ViewDataBindingBase4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_menu_tab_control, root, attachToRoot);
    }

    public static ViewDataBindingBase4 inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere, and the
        // caller must add the returned binding's root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_menu_tab_control, null, false);
    }

    public static ViewDataBindingBase4 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
