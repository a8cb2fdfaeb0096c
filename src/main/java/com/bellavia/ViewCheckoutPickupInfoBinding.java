/*
 * Data binding for the checkout pickup-info view. Setters and LiveData observers set bits in
 * dirtyFlags, and executeBindings snapshots and clears them, then recomputes and pushes only the
 * view state whose inputs changed. Restaurant state decides which pickup buttons and status views
 * show. The view model's LiveData decide the selected pickup mode, detail image, message text and
 * footer visibility. Bits 0x1 to 0x20 match LiveData slots 0 to 5, 0x40 is the restaurant state,
 * 0x80 the view model and 0x100 a full invalidation. executeBindings adds 0x200 to 0x1000 locally
 * to record footer branches.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.data.network.model.restaurant.Experience;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class ViewCheckoutPickupInfoBinding extends ViewCheckoutPickupInfoBindingBase {
    /**
     * Maps the two guideline ids to view indices 10 and 11. executeBindings never writes to these
     * views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bitmask, read and written only under this object's monitor.
     */
    public long dirtyFlags;

    static {
        ViewCheckoutPickupInfoBinding.sViewsWithIds.put(R.id.guide_start, 10);
        ViewCheckoutPickupInfoBinding.sViewsWithIds.put(R.id.guide_end, 11);
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // 74 and 82 are the property ids the two setters notify for. Any other id is not handled
        // and returns false.
        if (74 == n) {
            this.setRestaurantState((RestaurantState) o);
            return true;
        }
        if (82 == n) {
            this.setViewModel((CheckoutViewModel4) o);
            return true;
        }
        return false;
    }

    @Override
    public final void setRestaurantState(RestaurantState restaurantState) {
        this.restaurantState = restaurantState;
        // Marks 0x40 under the lock, then notifies property 74 and schedules a rebind. Only
        // restaurant-driven visibility is recomputed.
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(CheckoutViewModel4 viewModel) {
        this.viewModel = viewModel;
        // 0x80 is in every view-model mask (0x182, 0x184, 0x188, 0x1b1), so a new view model
        // re-reads and re-registers all its LiveData.
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // View.INVISIBLE
        final Integer invisible = 4;
        long flags;
        // Snapshot and clear under the lock. A change that arrives during binding sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RestaurantState restaurantState = this.restaurantState;
        final CheckoutViewModel4 viewModel = this.viewModel;
        boolean unavailable;
        boolean showAnimation;
        boolean shelfVisible;
        boolean curbsideVisible;
        boolean available;
        boolean chipotlaneVisible;
        boolean walkupWindowVisible;
        boolean showMessage;
        // 0x140 means a new restaurant state or a full invalidation. With a null state every flag
        // is false except available, which becomes true.
        if ((flags & 0x140L) != 0L) {
            Restaurant restaurant;
            if (restaurantState != null) {
                // The placeholder shows while the restaurant refreshes; then one of the two flags.
                unavailable = restaurantState.getRestaurantRefreshing();
                showMessage = restaurantState.getShowOpen();
                restaurant = restaurantState.getRestaurant();
                showAnimation = restaurantState.getShowClosedBanner();
            } else {
                showAnimation = false;
                unavailable = false;
                showMessage = false;
                restaurant = null;
            }
            // available and unavailable are always opposites, so the detail and options views
            // trade places with the placeholder.
            available = !unavailable;
            chipotlaneVisible = RestaurantUtilsKt.hasChipotlane(restaurant);
            walkupWindowVisible = RestaurantUtilsKt.hasWalkup(restaurant);
            Experience experience;
            if (restaurant != null) {
                experience = restaurant.getExperience();
            } else {
                experience = null;
            }
            // A missing restaurant or experience counts as shelf pickup disabled.
            shelfVisible = experience != null ? experience.getPickupInsideEnabled() : false;
            curbsideVisible = RestaurantUtilsKt.hasCurbside(restaurant);
        } else {
            // These defaults are never shown, because the views that use them are written only
            // when 0x140 is set.
            shelfVisible = false;
            curbsideVisible = false;
            showAnimation = false;
            chipotlaneVisible = false;
            walkupWindowVisible = false;
            unavailable = false;
            showMessage = false;
            available = false;
        }
        boolean curbsideSelected;
        boolean chipotlaneSelected;
        boolean walkupWindowSelected;
        StringResourceHolder message;
        boolean footerAllowed;
        boolean shelfSelected;
        Integer detailRes;
        // 0x1bf is every input bit except the restaurant state, so any view-model-side change
        // enters this block.
        if ((flags & 0x1bfL) != 0L) {
            if ((flags & 0x182L) != 0L) {
                LiveData value;
                if (viewModel != null) {
                    value = viewModel.getDetailRes();
                } else {
                    value = null;
                }
                // Registering slot 1 swaps the observed LiveData, even for null. Later changes to
                // it then set 0x2 through onFieldChange.
                this.updateLiveDataRegistration(1, value);
                if (value != null) {
                    detailRes = (Integer) value.getValue();
                } else {
                    detailRes = null;
                }
            } else {
                detailRes = null;
            }
            if ((flags & 0x184L) != 0L) {
                LiveData value;
                if (viewModel != null) {
                    value = viewModel.getPickupLocation();
                } else {
                    value = null;
                }
                this.updateLiveDataRegistration(2, value);
                FulfilmentMode mode;
                if (value != null) {
                    mode = (FulfilmentMode) value.getValue();
                } else {
                    mode = null;
                }
                // At most one flag is true. A null mode, or one outside these four, leaves every
                // button unchecked.
                chipotlaneSelected = mode == FulfilmentMode.CHIPOTLANE_SELECTION;
                walkupWindowSelected = mode == FulfilmentMode.WALKUP_WINDOW_SELECTION;
                shelfSelected = mode == FulfilmentMode.SHELF_SELECTION;
                curbsideSelected = mode == FulfilmentMode.CURBSIDE_SELECTION;
            } else {
                walkupWindowSelected = false;
                curbsideSelected = false;
                chipotlaneSelected = false;
                shelfSelected = false;
            }
            if ((flags & 0x188L) != 0L) {
                LiveData value;
                if (viewModel != null) {
                    value = viewModel.getMessage();
                } else {
                    value = null;
                }
                this.updateLiveDataRegistration(3, value);
                if (value != null) {
                    message = (StringResourceHolder) value.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            // 0x1b1 groups the footer inputs: tip (0x1), submitting (0x10), footer hidden (0x20),
            // plus view model and invalidation.
            final long footerFlags = flags & 0x1b1L;
            if (footerFlags != 0L) {
                LiveData value;
                if (viewModel != null) {
                    value = viewModel.getFooterHidden();
                } else {
                    value = null;
                }
                this.updateLiveDataRegistration(5, value);
                final boolean hidden = ViewDataBinding.safeUnbox(value != null ? (Boolean) value.getValue() : null);
                footerAllowed = !hidden;
                // Records the branch taken. 0x1000 (not hidden) enables reading the tip flow
                // below, and 0x800 (hidden) skips it.
                if (footerFlags != 0L) {
                    if (!hidden) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }
            } else {
                footerAllowed = false;
            }
        } else {
            walkupWindowSelected = false;
            detailRes = null;
            shelfSelected = false;
            chipotlaneSelected = false;
            curbsideSelected = false;
            footerAllowed = false;
            message = null;
        }
        boolean showFooter;
        // The tip flow is read and registered only when the footer is not hidden. Otherwise slot 0
        // keeps its earlier registration and showFooter starts false.
        if ((flags & 0x1000L) != 0L) {
            LiveData value;
            if (viewModel != null) {
                value = viewModel.getTipFlow();
            } else {
                value = null;
            }
            this.updateLiveDataRegistration(0, value);
            showFooter = ViewDataBinding.safeUnbox(value != null ? (Boolean) value.getValue() : null);
        } else {
            showFooter = false;
        }
        final long footerFlags = flags & 0x1b1L;
        if (footerFlags != 0L) {
            // The footer may show only if it is not hidden and the tip flow is true. 0x400 then
            // enables reading the submitting flow, and 0x200 marks the false branch.
            if (!footerAllowed) {
                showFooter = false;
            }
            if (footerFlags != 0L) {
                if (showFooter) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
        } else {
            showFooter = false;
        }
        boolean submitting;
        if ((flags & 0x400L) != 0L) {
            LiveData value;
            if (viewModel != null) {
                value = viewModel.isSubmittingFlow();
            } else {
                value = null;
            }
            this.updateLiveDataRegistration(4, value);
            submitting = ViewDataBinding.safeUnbox(value != null ? (Boolean) value.getValue() : null);
        } else {
            submitting = false;
        }
        final long footerBindingFlags = flags & 0x1b1L;
        // Example: not hidden, tip true and submitting true make footerVisible true. If any one of
        // the three fails, it is false.
        final boolean footerVisible = footerBindingFlags != 0L ? showFooter ? submitting : false : false;
        // Each button's checked state and bold style come from the same flag, so they always
        // agree.
        if ((flags & 0x184L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.chipotlaneButton, chipotlaneSelected);
            BindingAdapters2.setRadioButtonBold(this.chipotlaneButton, chipotlaneSelected);
            CompoundButtonBindingAdapter.setChecked(this.curbsideButton, curbsideSelected);
            BindingAdapters2.setRadioButtonBold(this.curbsideButton, curbsideSelected);
            CompoundButtonBindingAdapter.setChecked(this.shelfButton, shelfSelected);
            BindingAdapters2.setRadioButtonBold(this.shelfButton, shelfSelected);
            CompoundButtonBindingAdapter.setChecked(this.walkupWindowButton, walkupWindowSelected);
            BindingAdapters2.setRadioButtonBold(this.walkupWindowButton, walkupWindowSelected);
        }
        if ((flags & 0x140L) != 0L) {
            // The detail, animation and message views pass View.INVISIBLE as their hidden state,
            // which keeps their layout space. The pickup buttons, placeholder and options pass
            // null.
            BindingAdapters2.setVisibility(this.chipotlaneButton, chipotlaneVisible, null);
            BindingAdapters2.setVisibility(this.curbsideButton, curbsideVisible, null);
            BindingAdapters2.setVisibility(this.shelfButton, shelfVisible, null);
            BindingAdapters2.setVisibility(this.walkupWindowButton, walkupWindowVisible, null);
            BindingAdapters2.setVisibility(this.detailView, available, invisible);
            BindingAdapters2.setVisibility(this.unavailableView, unavailable, null);
            BindingAdapters2.setVisibility(this.animationView, showAnimation, invisible);
            BindingAdapters2.setVisibility(this.messageView, showMessage, invisible);
            BindingAdapters2.setVisibility(this.optionsView, available, null);
        }
        if ((flags & 0x182L) != 0L) {
            // detailRes is null when there is no view model or no value yet, and it reaches the
            // adapter as null.
            ImageResourceAdapters.setImageResourceIfPresent(this.detailView, detailRes);
        }
        if ((flags & 0x188L) != 0L) {
            ErrorTextBinder.setResourceText(this.messageView, message);
        }
        // Uses the mask taken after the branch bits were added. Bits 0x200 to 0x1000 lie outside
        // 0x1b1, so the result is unchanged.
        if (footerBindingFlags != 0L) {
            BindingAdapters2.setVisibility(this.footerView, footerVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit from a setter, invalidateAll or a LiveData change means a rebind is due.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x100 alone is in every mask, so every view is
            // recomputed and other bits add nothing.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration and fieldId the changed field id.
        // Only 0 (the whole value changed) is accepted. Slots map to bits as 0→0x1, 1→0x2, 2→0x4,
        // 3→0x8, 4→0x10, 5→0x20.
        switch (localFieldId) {
            case 5: {
                final LiveData value = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            case 4: {
                final LiveData value = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            case 3: {
                final LiveData value = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 2: {
                final LiveData value = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final LiveData value = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final LiveData value = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            // Unknown slots report no change and leave the flags untouched.
            default:
                return false;
        }
    }

    public ViewCheckoutPickupInfoBinding(final DataBindingComponent bindingComponent, final View view,
            final RadioButton firstButton, final RadioButton secondButton, final RadioButton thirdButton,
            final RadioButton fourthButton, final ImageView imageView, final LottieAnimationView lottieView,
            final RadioGroup radioGroup, final TextView firstText, final TextView secondText,
            final ConstraintLayout layout) {
        // Hands every view to the base class, which holds the button, image, animation and text
        // fields used above.
        super(bindingComponent, view, firstButton, secondButton, thirdButton, fourthButton, imageView, lottieView,
                radioGroup, firstText, secondText, layout);
    }
}
