/*
 * Data binding for the feedback reminder screen. It links four LiveData values of
 * FeedbackConfirmationViewModel to the views: notification switch state, animation resource,
 * rating type and reminder visibility. It also wires two click listeners and a switch listener
 * back to the model. One long, dirtyFlags, records what is stale. setVariable, invalidateAll and
 * LiveData change callbacks in onFieldChange set bits, and executeBindings snapshots and clears
 * them, then re-reads and applies only the groups whose bits are set.
 */
package com.bellavia;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import android.widget.CompoundButton;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.FeedbackRatingType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel;

/**
 * Binding for the feedback reminder screen: a done button, a notification switch, a rate-app link
 * and an animation driven by FeedbackConfirmationViewModel.
 */
public final class FeedbackReminderBinding extends FeedbackBindingBase implements ClickHandler2 {

    /**
     * Maps tv_title and tv_feedback_reminder to slots 7 and 8. They carry no expressions, but
     * mapBindings must still fill their slots in the 9-entry array.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Bit layout: 0x1 notificationsEnabled, 0x2 animationRes, 0x4 ratingType, 0x8 reminderVisible
     * (the LiveData registered under local ids 0 to 3), 0x10 view-model swap, 0x20 listeners/full
     * refresh.
     */
    public long dirtyFlags;
    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    /**
     * Drops the button argument and forwards only the checked state, tagged with id 3, to
     * onCheckedChanged.
     */
    public final CompoundButton.OnCheckedChangeListener switchChangeListener;

    static {
        viewIndexes.put(R.id.tv_title, 7);
        viewIndexes.put(R.id.tv_feedback_reminder, 8);
    }

    public FeedbackReminderBinding(final View view) {
        // 9 is the number of binding slots (indexes 0 to 8) that mapBindings fills from the view
        // tree.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, FeedbackReminderBinding.viewIndexes));
    }

    private FeedbackReminderBinding(final View view, Object[] bindings) {
        // Slot indexes decide which view each field gets: 0 is the scroll root, 1 the animation, 4
        // the done button, 6 the switch, and 2, 3 and 5 the three text views.
        super(null, view, (ChipotleButton) bindings[4], (NestedScrollView) bindings[0], (SwitchMaterial) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (LottieAnimationView) bindings[1]);
        final TextView textView = (TextView) bindings[8];
        final TextView textView2 = (TextView) bindings[7];
        this.dirtyFlags = -1L;
        // Clears the view tags that mapBindings used to locate these views.
        this.doneButton.setTag((Object)null);
        this.scrollView.setTag((Object)null);
        this.notificationSwitch.setTag((Object)null);
        this.feedbackMessageView.setTag((Object)null);
        this.reminderView.setTag((Object)null);
        this.rateAppView.setTag((Object)null);
        this.animationView.setTag((Object)null);
        this.setRootTag(view);
        // This lambda does not use its button argument; the checked state passed to
        // onCheckedChanged is all the model receives.
        this.switchChangeListener = (button, checked) -> onCheckedChanged(3, checked);
        // Listener ids 1 and 2 are the values onClick switches on: 1 for the done button, 2 for
        // the rate-app link.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Replaces the -1 set above with 0x20. Every mask in executeBindings includes 0x20, so the
        // first pass reads and applies everything.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (82 == n) {
            this.viewModel = (FeedbackConfirmationViewModel)o;
            synchronized (this) {
                // 0x10 is part of masks 0x31, 0x32, 0x34 and 0x38, so a new model makes every
                // LiveData be fetched and re-registered on the next pass.
                this.dirtyFlags |= 0x10L;
            }
            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final View view, final int n) {
        // Routing by listener id: 1 pops the back stack, 2 posts an ACTION_VIEW intent to the
        // model's intent events. Any other id, or a null model, does nothing.
        if (n != 1) {
            if (n == 2) {
                final BaseViewModel dialogViewModel = this.viewModel;
                if (dialogViewModel != null) {
                    dialogViewModel.getIntentEvents().post(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.ordering")));
                    return;
                }
            }
        }
        else {
            final BaseViewModel dialogViewModel = this.viewModel;
            if (dialogViewModel != null) {
                dialogViewModel.getNavController().popBackStack();
            }
        }
    }

    /**
     * The id n is not used; only the checked state reaches the model, and nothing happens while no
     * model is set.
     */
    public final void onCheckedChanged(final int n, final boolean b) {
        final FeedbackConfirmationViewModel feedbackRatingViewModel = this.viewModel;
        if (feedbackRatingViewModel != null) {
            // Enabling the reminder while notifications are off shows a dialog first; the
            // preference and state are still updated with the new value (the view model's
            // onReminderChanged).
            feedbackRatingViewModel.onReminderChanged(b);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the same lock means a change that arrives while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FeedbackConfirmationViewModel h = this.viewModel;
        boolean notificationsEnabled;
        Integer animationRes;
        boolean highlySatisfied;
        boolean reminderVisible;
        boolean notHighlySatisfied;
        // Mask 63 covers the four LiveData bits, the model bit and the listener bit.
        if ((63L & dirtyFlags) != 0L) {
            // 0x31 is bit 0 plus the model and full-refresh bits. Registering under local id 0
            // makes a later change of this LiveData call onFieldChange with n = 0.
            if ((dirtyFlags & 0x31L) != 0x0L) {
                LiveData notificationsEnabledValue;
                if (h != null) {
                    notificationsEnabledValue = h.getNotificationsEnabled();
                }
                else {
                    notificationsEnabledValue = null;
                }
                this.updateLiveDataRegistration(0, notificationsEnabledValue);
                // A null LiveData or a null value unboxes to false, so the switch shows unchecked.
                notificationsEnabled = ViewDataBinding.safeUnbox(notificationsEnabledValue != null ? (Boolean) notificationsEnabledValue.getValue() : null);
            }
            else {
                notificationsEnabled = false;
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                LiveData animationResValue;
                if (h != null) {
                    animationResValue = h.getAnimationRes();
                }
                else {
                    animationResValue = null;
                }
                this.updateLiveDataRegistration(1, animationResValue);
                if (animationResValue != null) {
                    animationRes = (Integer) animationResValue.getValue();
                }
                else {
                    animationRes = null;
                }
            }
            else {
                animationRes = null;
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                LiveData ratingTypeValue;
                if (h != null) {
                    ratingTypeValue = h.getRatingType();
                }
                else {
                    ratingTypeValue = null;
                }
                this.updateLiveDataRegistration(2, ratingTypeValue);
                FeedbackRatingType ratingType;
                if (ratingTypeValue != null) {
                    ratingType = (FeedbackRatingType) ratingTypeValue.getValue();
                }
                else {
                    ratingType = null;
                }
                FeedbackRatingType highlySatisfiedType = FeedbackRatingType.HIGHLY_SATISFIED;
                // A null rating counts as not highly satisfied. Then the feedback message shows
                // and the rate-app link is hidden.
                notHighlySatisfied = ratingType != highlySatisfiedType;
                highlySatisfied = ratingType == highlySatisfiedType;
            }
            else {
                highlySatisfied = false;
                notHighlySatisfied = false;
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {
                LiveData reminderVisibleValue;
                if (h != null) {
                    reminderVisibleValue = h.getReminderVisible();
                }
                else {
                    reminderVisibleValue = null;
                }
                this.updateLiveDataRegistration(3, reminderVisibleValue);
                reminderVisible = ViewDataBinding.safeUnbox(reminderVisibleValue != null ? (Boolean) reminderVisibleValue.getValue() : null);
            }
            else {
                reminderVisible = false;
            }
        }
        else {
            animationRes = null;
            reminderVisible = false;
            notificationsEnabled = false;
            highlySatisfied = false;
            notHighlySatisfied = false;
        }
        // The listeners read this.viewModel only when an event fires, so they are attached once,
        // on the full-refresh bit, and need no rebinding when the model changes.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            BindingAdapters2.setOnClick(this.doneButton, this.firstClickListener, null);
            CompoundButtonBindingAdapter.setListeners(this.notificationSwitch, this.switchChangeListener, null);
            BindingAdapters2.setOnClick(this.rateAppView, this.secondClickListener, null);
        }
        // Each apply step uses the same mask as the read step above. A value left at its default
        // because its bits were clear is never pushed to a view.
        if ((dirtyFlags & 0x31L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, notificationsEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            BindingAdapters2.setVisible(this.feedbackMessageView, notHighlySatisfied, null);
            BindingAdapters2.setVisible(this.rateAppView, highlySatisfied, null);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            BindingAdapters2.setVisible(this.reminderView, reminderVisible, null);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            BindingAdapters2.setAnimationRes(this.animationView, animationRes, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x20 alone already satisfies every mask, so any pending bits it
            // drops are covered.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field id n maps to dirty bit 1 << n. For example, a rating change arrives as n =
        // 2, sets 0x4, and the next pass runs the 0x34 block. Only field id 0 marks the binding
        // dirty; any other field id returns false, meaning no rebind.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final LiveData observableField = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                break;
            }
            case 2: {
                final LiveData observableField2 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                final LiveData observableField3 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                break;
            }
            case 0: {
                final LiveData observableField4 = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
}
