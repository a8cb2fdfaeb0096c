/*
 * Declares the twenty-five views of the subscriptions layout, among them switches, info icons,
 * compose slots, texts and dividers, and adds a protected SubscriptionViewModel slot. The class
 * itself binds nothing: a subclass assigns the model and applies it to these views. Instances come
 * only through the static inflate or bind methods, which reach the concrete class through
 * DataBindingUtil and this layout id. Every view is a final field set once in the constructor, so
 * the same view objects serve the binding for its whole life.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_subscriptions (views and variables its binding SubscriptionPreferencesBinding uses). */
public abstract class FragmentSubscriptionsBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final ChipotleButton leaveRewardsButton;
    public final ComposeView emailInfoIcon;
    public final ImageView undeliverableNotice;
    public final ImageView offersIcon;
    public final ComposeView personalizedOffersContent;
    public final ComposeView smsInfoIcon;
    public final SwitchMaterial emailSwitch;
    public final SwitchMaterial smsSwitch;
    public final TextView emailText;
    public final TextView emailLabel;
    public final TextView rewardsMessageText;
    public final TextView offersTitle;
    public final TextView phoneNumberText;
    public final TextView smsUnavailableText;
    public final TextView smsHeaderText;
    public final TextView smsDivider;
    public final TextView termsText;
    public final TextView actionDivider;
    public final ComposeView groupOrderDivider;
    public final View emailDivider;
    public final View footerText;
    public final View offersDivider;
    public final View smsRow;
    public final View viewSeparatorTop;
    /**
     * Protected, with no getter here, so only the binding and its subclasses read or write the
     * model; it stays null until one of them sets it.
     */
    protected SubscriptionViewModel viewModel;

    /**
     * The views arrive in the same order the fields are declared, and many share a type, such as
     * the nine TextView parameters, so a positional swap would compile and silently point a field
     * at the wrong view.
     */
    protected FragmentSubscriptionsBinding(Object bindingComponent, View root, ChipotleButton actionButton, ChipotleButton leaveRewardsButton, ComposeView emailInfoIcon, ImageView undeliverableNotice, ImageView offersIcon, ComposeView personalizedOffersContent, ComposeView smsInfoIcon, SwitchMaterial emailSwitch, SwitchMaterial smsSwitch, TextView emailText, TextView emailLabel, TextView rewardsMessageText, TextView offersTitle, TextView phoneNumberText, TextView smsUnavailableText, TextView smsHeaderText, TextView smsDivider, TextView termsText, TextView actionDivider, ComposeView groupOrderDivider, View emailDivider, View footerText, View offersDivider, View smsRow, View viewSeparatorTop) {
        // Sizes the observed-field table at seventeen, the most observable slots the subclass can
        // register listeners on.
        super(bindingComponent, root, 17);
        this.actionButton = actionButton;
        this.leaveRewardsButton = leaveRewardsButton;
        this.emailInfoIcon = emailInfoIcon;
        this.undeliverableNotice = undeliverableNotice;
        this.offersIcon = offersIcon;
        this.personalizedOffersContent = personalizedOffersContent;
        this.smsInfoIcon = smsInfoIcon;
        this.emailSwitch = emailSwitch;
        this.smsSwitch = smsSwitch;
        this.emailText = emailText;
        this.emailLabel = emailLabel;
        this.rewardsMessageText = rewardsMessageText;
        this.offersTitle = offersTitle;
        this.phoneNumberText = phoneNumberText;
        this.smsUnavailableText = smsUnavailableText;
        this.smsHeaderText = smsHeaderText;
        this.smsDivider = smsDivider;
        this.termsText = termsText;
        this.actionDivider = actionDivider;
        this.groupOrderDivider = groupOrderDivider;
        this.emailDivider = emailDivider;
        this.footerText = footerText;
        this.offersDivider = offersDivider;
        this.smsRow = smsRow;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the binding class by the layout id; with attachToRoot false,
        // root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_subscriptions, root, attachToRoot);
    }

    public static FragmentSubscriptionsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_subscriptions, null, false);
    }

    public static FragmentSubscriptionsBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}
