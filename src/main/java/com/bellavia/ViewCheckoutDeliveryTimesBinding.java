/*
 * Abstract base for the delivery-times layout, holding its eight views and five variables. Four
 * variables have abstract setters that the subclass implements, along with any rebind scheduling.
 * The alias setters setTimesViewModel, setTimesState and setDeliveryAvailable forward to those
 * abstract setters, so either name ends in the same subclass code. The time options value is only
 * stored, and nothing here requests a rebind for it. The super call reserves no observed fields.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Binding of view_checkout_delivery_times (included in the delivery checkout): the base of the
 * binding the mapper creates for it (FragmentDeliveryEstimatesBinding), with its views and
 * variables. The including binding hands the view model, the delivery times state and whether
 * delivery is available under its own setter names; they set the same variables.
 */
public abstract class ViewCheckoutDeliveryTimesBinding extends ViewDataBinding {
    public final ChipotleButton switchButton;
    public final ImageView estimateIcon;
    public final LottieAnimationView loadingAnimation;
    public final TextView switchMessageText;
    public final TextView estimateText;
    public final TextView estimateCaptionText;
    public final ConstraintLayout estimateContainer;
    public final View separatorView;
    /**
     * Protected so the subclass setters can assign these fields; the alias getters read them
     * directly.
     */
    protected BaseCheckoutViewModel viewModel;
    protected DeliveryTimesState deliveryEstimate;
    /**
     * Has neither an alias nor a getter here; only setReadyState in the subclass writes it.
     */
    protected PickupSwitchState readyState;
    /**
     * Backs the delivery-available alias: setDeliveryAvailable writes it through
     * setIsAuthenticated, and getDeliveryAvailable reads it.
     */
    protected Boolean isAuthenticated;
    protected Object timeOptions;

    protected ViewCheckoutDeliveryTimesBinding(Object bindingComponent, View root, ChipotleButton switchButton,
            ImageView estimateIcon, LottieAnimationView loadingAnimation, TextView switchMessageText,
            TextView estimateText, TextView estimateCaptionText, ConstraintLayout estimateContainer, View separatorView) {
        // No observed slots at this level.
        super(bindingComponent, root, 0);
        this.switchButton = switchButton;
        this.estimateIcon = estimateIcon;
        this.loadingAnimation = loadingAnimation;
        this.switchMessageText = switchMessageText;
        this.estimateText = estimateText;
        this.estimateCaptionText = estimateCaptionText;
        this.estimateContainer = estimateContainer;
        this.separatorView = separatorView;
    }

    public abstract void setViewModel(BaseCheckoutViewModel viewModel);

    public abstract void setDeliveryEstimate(DeliveryTimesState deliveryEstimate);

    public abstract void setReadyState(PickupSwitchState readyState);

    public abstract void setIsAuthenticated(Boolean isAuthenticated);

    public static ViewCheckoutDeliveryTimesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_times, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryTimesBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_times, null, false);
    }

    public static ViewCheckoutDeliveryTimesBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setTimesViewModel(BaseCheckoutViewModel timesViewModel) {
        // Forwards, so any rebind comes from the subclass's setViewModel.
        setViewModel(timesViewModel);
    }

    public BaseCheckoutViewModel getTimesViewModel() {
        // Reads the field directly, so the result is whatever the subclass's setViewModel last
        // stored.
        return viewModel;
    }

    public void setTimesState(DeliveryTimesState timesState) {
        // Same pattern: the subclass's setDeliveryEstimate does the storing.
        setDeliveryEstimate(timesState);
    }

    public DeliveryTimesState getTimesState() {
        return deliveryEstimate;
    }

    public void setTimeOptions(Object timeOptions) {
        // Plain assignment with no rebind request, so views do not refresh from this call alone.
        this.timeOptions = timeOptions;
    }

    public Object getTimeOptions() {
        return timeOptions;
    }

    public void setDeliveryAvailable(boolean deliveryAvailable) {
        // The primitive is boxed to a Boolean here, so this path can never pass null.
        setIsAuthenticated(deliveryAvailable);
    }

    public boolean getDeliveryAvailable() {
        // Null-safe. Before anything is set the field is null, and this returns false instead of
        // failing on unboxing; TRUE gives true.
        return isAuthenticated != null && isAuthenticated;
    }
}
