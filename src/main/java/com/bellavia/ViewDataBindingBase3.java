/*
 * Abstract base for the participant welcome layout, holding five text views, an action button and
 * a decoration view. It has two variables: a group order state with only a getter here, and a view
 * model with a getter and an abstract setter. The super call reserves two observed slots for the
 * subclass. Instances come from inflate or bind, which return the binding mapped to this layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_participant_welcome (views and variables its binding ViewJoinGroupOrderBinding uses). */
public abstract class ViewDataBindingBase3 extends ViewDataBinding {
    /**
     * Final view references passed by the subclass constructor.
     */
    public final TextView actionText;
    public final ChipotleButton actionButton;
    public final TextView leaveGroupText;
    public final TextView messageText;
    public final TextView welcomeHeaderText;
    public final TextView welcomeMessageText;
    public final View messageDecoration;
    /**
     * No setter is declared here, so the subclass is the only writer shown.
     */
    protected MenuFilterViewModel groupOrderState;
    protected HomeNavViewModel viewModel;

    protected ViewDataBindingBase3(Object bindingComponent, View root, TextView actionText, ChipotleButton actionButton, TextView leaveGroupText, TextView messageText, TextView welcomeHeaderText, TextView welcomeMessageText, View messageDecoration) {
        // Two observed slots, handled by the subclass.
        super(bindingComponent, root, 2);
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.leaveGroupText = leaveGroupText;
        this.messageText = messageText;
        this.welcomeHeaderText = welcomeHeaderText;
        this.welcomeMessageText = welcomeMessageText;
        this.messageDecoration = messageDecoration;
    }

    public MenuFilterViewModel getGroupOrderState() {
        return groupOrderState;
    }

    /**
     * Returns whatever the subclass's setViewModel stored, or null before that.
     */
    public HomeNavViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract; storing the value and any rebind scheduling happen in the subclass.
     */
    public abstract void setViewModel(HomeNavViewModel viewModel);

    public static ViewDataBindingBase3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the mapped subclass typed as this base.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_welcome, root, attachToRoot);
    }

    public static ViewDataBindingBase3 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_welcome, null, false);
    }

    public static ViewDataBindingBase3 bind(View view) {
        // Expects a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
