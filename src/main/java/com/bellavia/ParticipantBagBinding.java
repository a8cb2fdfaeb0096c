/*
 * Holds the views of the fragment_participant_bag layout and its two variables for data binding,
 * and creates bindings for that layout. The inflate overloads and bind all go through
 * DataBindingUtil, which returns the concrete binding for the layout. That binding passes the
 * views to the protected constructor and implements setEventHandler.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_participant_bag (views and variables its binding FragmentParticipantBagBinding uses). */
public abstract class ParticipantBagBinding extends ViewDataBinding {
    /**
     * Views of the layout, each assigned once in the constructor; being final, a binding never
     * points at a different view later.
     */
    public final ChipotleButton chipotleButton;
    public final ChipotleButtonV2 chipotleButtonV2;
    public final TextView actionText;
    public final View gradientBag;
    public final Group bagContentGroup;
    public final Group emptyBagGroup;
    public final ImageView mealAddedImage;
    public final NestedScrollView bagScrollView;
    public final ProgressView progressView;
    public final RecyclerView itemsList;
    public final TextView headerText;
    public final TextView mealMessageText;
    public final TextView mealMessageHeaderText;
    public final View viewAddToBagGradient;
    public final ChipotleMotionLayout motionLayout;
    public final View viewSeparatorTop;
    /**
     * Layout variables, null until set. The view model has only a getter here, so only a subclass
     * or this package can assign it.
     */
    protected ParticipantOrderClosureViewModel viewModel;
    protected HomeCartViewModel eventHandler;

    protected ParticipantBagBinding(Object bindingComponent, View root, ChipotleButton chipotleButton, ChipotleButtonV2 chipotleButtonV2, TextView actionText, View gradientBag, Group bagContentGroup, Group emptyBagGroup, ImageView mealAddedImage, NestedScrollView bagScrollView, ProgressView progressView, RecyclerView itemsList, TextView headerText, TextView mealMessageText, TextView mealMessageHeaderText, View viewAddToBagGradient, ChipotleMotionLayout motionLayout, View viewSeparatorTop) {
        // The root view and binding component are handed to ViewDataBinding before any view field
        // is set.
        super(bindingComponent, root, 5);
        this.chipotleButton = chipotleButton;
        this.chipotleButtonV2 = chipotleButtonV2;
        this.actionText = actionText;
        this.gradientBag = gradientBag;
        this.bagContentGroup = bagContentGroup;
        this.emptyBagGroup = emptyBagGroup;
        this.mealAddedImage = mealAddedImage;
        this.bagScrollView = bagScrollView;
        this.progressView = progressView;
        this.itemsList = itemsList;
        this.headerText = headerText;
        this.mealMessageText = mealMessageText;
        this.mealMessageHeaderText = mealMessageHeaderText;
        this.viewAddToBagGradient = viewAddToBagGradient;
        this.motionLayout = motionLayout;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public ParticipantOrderClosureViewModel getViewModel() {
        return viewModel;
    }

    public HomeCartViewModel getEventHandler() {
        return eventHandler;
    }

    /**
     * Abstract so the concrete binding of this layout decides how a new handler is stored and
     * applied to the views.
     */
    public abstract void setEventHandler(HomeCartViewModel eventHandler);

    /**
     * Inflates the layout under root. With attachToRoot false, the parent only supplies layout
     * parameters and the view is left detached.
     */
    public static ParticipantBagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_bag, root, attachToRoot);
    }

    /**
     * With no parent, the root element's layout parameters are not applied, so the caller attaches
     * and sizes the view.
     */
    public static ParticipantBagBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_bag, null, false);
    }

    /**
     * The result is cast to this type, so the view must be the root of a fragment_participant_bag
     * layout.
     */
    public static ParticipantBagBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
