/*
 * Binds a participant's bag screen to a view model: a loading indicator, empty or filled bag
 * views, a meal-added message, header text and three click targets. Setters and LiveData changes
 * OR bits into dirtyFlags and request a rebind; executeBindings takes and clears those bits under
 * the object's lock and recomputes only the views whose masks they touch. Bits 1 to 16 track the
 * five LiveData fields, 32 the event handler, 64 the view model and 128 a full refresh. Clicks
 * return through onClick with a callback id and reach whichever handler or view model is set at
 * click time.
 */
package com.bellavia;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ProgressView;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentParticipantBagBinding extends ParticipantBagBinding implements ClickHandler2 {
    /**
     * Tells mapBindings which of its 23 slots each of these view ids fills, here slots 13 to 22.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 128 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1L;
    /**
     * Each listener carries its id back to onClick; executeBindings attaches callbackTwo to the
     * button in slot 6, callbackOne to the button in slot 1 and callbackThree to actionText.
     */
    public final ClickListener callbackThree;
    public final ClickListener callbackOne;
    public final ClickListener callbackTwo;

    static {
        viewIdIndex.put(com.bellavia.ordering.R.id.guide_toolbar, 13);
        viewIdIndex.put(com.bellavia.ordering.R.id.group_order_header_barrier, 14);
        viewIdIndex.put(com.bellavia.ordering.R.id.view_separator_top, 15);
        viewIdIndex.put(com.bellavia.ordering.R.id.view_empty_bag_mehcado, 16);
        viewIdIndex.put(com.bellavia.ordering.R.id.tv_bag_empty_title, 17);
        viewIdIndex.put(com.bellavia.ordering.R.id.tv_bag_empty_subtitle, 18);
        viewIdIndex.put(com.bellavia.ordering.R.id.view_add_to_bag_gradient, 19);
        viewIdIndex.put(com.bellavia.ordering.R.id.nsv_participant_container, 20);
        viewIdIndex.put(com.bellavia.ordering.R.id.gradient_bag, 21);
        viewIdIndex.put(com.bellavia.ordering.R.id.card_participant, 22);
    }

    public FragmentParticipantBagBinding(View view) {
        // mapBindings walks the view tree once and returns the found views by slot; the private
        // constructor then casts each slot to its view type.
        this(view, ViewDataBinding.mapBindings(null, view, 23, null, viewIdIndex));
    }

    private FragmentParticipantBagBinding(View view, Object[] os) {
        // Slot indexes must line up with the super constructor's parameter order; a view of the
        // wrong type fails here with a ClassCastException.
        super(null, view, (ChipotleButton) os[6], (ChipotleButtonV2) os[1], (TextView) os[7], (View) os[21],
                (Group) os[12], (Group) os[2], (ImageView) os[11], (NestedScrollView) os[3], (ProgressView) os[8],
                (RecyclerView) os[5], (TextView) os[4], (TextView) os[10], (TextView) os[9], (View) os[19],
                (ChipotleMotionLayout) os[0], (View) os[15]);
        // Clears the tags mapBindings used to locate these views; setRootTag then tags the root so
        // the binding can be found from its view.
        this.chipotleButton.setTag(null);
        this.chipotleButtonV2.setTag(null);
        this.actionText.setTag(null);
        this.bagContentGroup.setTag(null);
        this.emptyBagGroup.setTag(null);
        this.mealAddedImage.setTag(null);
        this.bagScrollView.setTag(null);
        this.progressView.setTag(null);
        this.itemsList.setTag(null);
        this.headerText.setTag(null);
        this.mealMessageText.setTag(null);
        this.mealMessageHeaderText.setTag(null);
        this.motionLayout.setTag(null);
        this.setRootTag(view);
        // Listeners are created before invalidateAll so that the first binding pass, which sees
        // bit 128, can attach them.
        this.callbackThree = new ClickListener(this, 3);
        this.callbackOne = new ClickListener(this, 1);
        this.callbackTwo = new ClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Variable id 41 goes through setEventHandler and 82 stores the view model under bit 64,
        // which every LiveData-driven mask includes; any other id returns false to say the
        // variable is not handled here.
        if (41 == n) {
            this.setEventHandler((HomeCartViewModel) object);
            return true;
        }
        if (82 != n) {
            return false;
        }
        this.viewModel = (ParticipantOrderClosureViewModel) object;
        // Locked because executeBindings reads and clears the flags under the same lock.
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
        return true;
    }

    @Override
    public final void onClick(View view, int n) {
        // Ids 1 and 2 both reset the home hub, and 3 (the "Order status" link) checks the order's
        // status through the view model. A click while the target is null is ignored.
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    return;
                }
                ParticipantOrderClosureViewModel participantOrderClosureViewModel = this.viewModel;
                if (participantOrderClosureViewModel != null) {
                    // The call runs as a coroutine in the view model's own scope, so it is tied to
                    // that view model's lifetime rather than the view's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(participantOrderClosureViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> participantOrderClosureViewModel.handleSubmitFailure(continuation));
                    return;
                }
                return;
            }
            HomeCartViewModel homeCartViewModel = this.eventHandler;
            if (homeCartViewModel != null) {
                homeCartViewModel.resetHomeHub();
                return;
            }
            return;
        }
        HomeCartViewModel homeCartViewModel = this.eventHandler;
        if (homeCartViewModel != null) {
            homeCartViewModel.resetHomeHub();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving mid-binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ParticipantOrderClosureViewModel participantOrderClosureViewModel = this.viewModel;
        boolean loading;
        boolean mealAdded;
        int gravity;
        boolean bagEmpty;
        LiveData nameValue;
        StringResourceHolder nameHolder;
        String participantName;
        boolean hasItems;
        String messageHeader;
        boolean bagNotEmpty;
        String header;
        if ((dirtyFlags & 223L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                LiveData loadingValue = participantOrderClosureViewModel != null ? participantOrderClosureViewModel.isLoading() : null;
                // Registering at local field id 0 keeps observing whichever LiveData the current
                // view model returns; its changes come back through onFieldChange as bit 1, and
                // the other fields follow the same pattern with ids 1 to 4.
                this.updateLiveDataRegistration(0, loadingValue);
                // safeUnbox turns a missing LiveData or a null value into false, so the loading
                // indicator is off until a value arrives.
                loading = ViewDataBinding.safeUnbox(loadingValue != null ? (Boolean) loadingValue.getValue() : null);
            } else {
                loading = false;
            }
            // 202 covers bits 2, 8, 64 and 128, because the meal message depends on both the
            // meal-added flag and the participant name.
            long mealAddedDirty = dirtyFlags & 202L;
            if (mealAddedDirty != 0L) {
                LiveData mealAddedValue = participantOrderClosureViewModel != null ? participantOrderClosureViewModel.isMealAdded() : null;
                this.updateLiveDataRegistration(1, mealAddedValue);
                mealAdded = ViewDataBinding.safeUnbox(mealAddedValue != null ? (Boolean) mealAddedValue.getValue() : null);
                if (mealAddedDirty != 0L) {
                    // 512 selects the post-add message, which needs the participant name, and 256
                    // the pre-add one.
                    if (mealAdded) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 194L) != 0L) {
                    dirtyFlags |= mealAdded ? 10240L : 5120L;
                }
                if ((dirtyFlags & 194L) != 0L) {
                    // The message is start-aligned once a meal is added and centered before.
                    gravity = mealAdded ? android.view.Gravity.START : android.view.Gravity.CENTER_HORIZONTAL;
                    Resources resources = this.mealMessageHeaderText.getResources();
                    // The header switches between post-add and pre-add strings on the same flag
                    // that sets gravity.
                    int messageHeaderId = mealAdded ? com.bellavia.ordering.R.string.participant_bag_post_add_meal_message_header : com.bellavia.ordering.R.string.participant_bag_pre_add_meal_message_header;
                    messageHeader = resources.getString(messageHeaderId);
                } else {
                    messageHeader = null;
                    gravity = 0;
                }
            } else {
                messageHeader = null;
                mealAdded = false;
                gravity = 0;
            }
            if ((dirtyFlags & 196L) != 0L) {
                LiveData bagEmptyValue = participantOrderClosureViewModel != null ? participantOrderClosureViewModel.isBagEmpty() : null;
                this.updateLiveDataRegistration(2, bagEmptyValue);
                bagEmpty = ViewDataBinding.safeUnbox(bagEmptyValue != null ? (Boolean) bagEmptyValue.getValue() : null);
                bagNotEmpty = !bagEmpty;
            } else {
                bagEmpty = false;
                bagNotEmpty = false;
            }
            if ((dirtyFlags & 200L) != 0L) {
                nameValue = participantOrderClosureViewModel != null ? participantOrderClosureViewModel.getParticipantName() : null;
                this.updateLiveDataRegistration(3, nameValue);
                nameHolder = nameValue != null ? (StringResourceHolder) nameValue.getValue() : null;
                // A null holder leaves participantName null, and that null is still passed as the
                // header's format argument.
                participantName = nameHolder != null ? nameHolder.resolveFormatted(getRoot().getContext()) : null;
                header = this.headerText.getResources().getString(com.bellavia.ordering.R.string.participant_bag_header, participantName);
            } else {
                header = null;
                nameValue = null;
                nameHolder = null;
                participantName = null;
            }
            if ((dirtyFlags & 208L) != 0L) {
                LiveData itemsValue = participantOrderClosureViewModel != null ? participantOrderClosureViewModel.getParticipantItems() : null;
                this.updateLiveDataRegistration(4, itemsValue);
                List items = itemsValue != null ? (List) itemsValue.getValue() : null;
                // A null list counts as having items, since !false is true and the list stays
                // visible; only a non-null empty list hides it.
                hasItems = !(items != null ? items.isEmpty() : false);
            } else {
                hasItems = false;
            }
        } else {
            // With no bit from mask 223 set, every value takes its default and no view is touched
            // below, since each update is guarded by one of the same masks.
            bagNotEmpty = false;
            messageHeader = null;
            loading = false;
            mealAdded = false;
            gravity = 0;
            hasItems = false;
            bagEmpty = false;
            header = null;
            nameValue = null;
            nameHolder = null;
            participantName = null;
        }
        String message;
        // Set only when mealAdded was true this pass; the name is read again because bit 512 can
        // be set while bit 8 was not, which leaves nameValue and nameHolder null from above.
        if ((dirtyFlags & 512L) != 0L) {
            if (participantOrderClosureViewModel != null) {
                nameValue = participantOrderClosureViewModel.getParticipantName();
            }
            this.updateLiveDataRegistration(3, nameValue);
            if (nameValue != null) {
                nameHolder = (StringResourceHolder) nameValue.getValue();
            }
            // If the holder is still null, the earlier participantName, possibly null, becomes the
            // format argument.
            String resolvedName = nameHolder != null ? nameHolder.resolveFormatted(getRoot().getContext()) : participantName;
            message = this.mealMessageText.getResources()
                    .getString(com.bellavia.ordering.R.string.participant_bag_post_add_meal_message, resolvedName);
        } else {
            message = null;
        }
        // When mealAdded is false the pre-add message, which takes no name, is used; when true the
        // post-add message built above is kept; with none of these bits set the message stays null
        // and is not applied.
        long mealMessageDirty = dirtyFlags & 202L;
        if (mealMessageDirty != 0L) {
            if (!mealAdded) {
                message = this.mealMessageText.getResources()
                        .getString(com.bellavia.ordering.R.string.participant_bag_pre_add_meal_message);
            }
        } else {
            message = null;
        }
        // Bit 128 comes only from invalidateAll, so listeners are attached on the first pass and
        // after a full invalidation, not on every change.
        if ((dirtyFlags & 128L) != 0L) {
            BindingAdapters2.bindOnClick(this.chipotleButton, this.callbackTwo, null);
            BindingAdapters2.bindOnClick(this.chipotleButtonV2, this.callbackOne, null);
            BindingAdapters2.bindOnClick(this.actionText, this.callbackThree, null);
        }
        // bagNotEmpty is the inverse of bagEmpty, so the content group and scroll view show
        // exactly when the empty-bag group hides; a null bagEmpty value shows the content.
        if ((dirtyFlags & 196L) != 0L) {
            BindingAdapters2.bindVisible(this.bagContentGroup, bagNotEmpty, null);
            BindingAdapters2.bindVisible(this.emptyBagGroup, bagEmpty, null);
            BindingAdapters2.bindVisible(this.bagScrollView, bagNotEmpty, null);
        }
        if ((dirtyFlags & 194L) != 0L) {
            BindingAdapters2.bindVisible(this.mealAddedImage, mealAdded, null);
            this.mealMessageText.setGravity(gravity);
            this.mealMessageHeaderText.setGravity(gravity);
            this.mealMessageHeaderText.setText(messageHeader);
        }
        if ((dirtyFlags & 193L) != 0L) {
            // Progress state and visibility both follow loading, so a null loading value passes
            // false to both.
            this.progressView.setProgressState(loading);
            BindingAdapters2.bindVisible(this.progressView, loading, null);
        }
        if ((dirtyFlags & 208L) != 0L) {
            BindingAdapters2.bindVisible(this.itemsList, hasItems, null);
        }
        if ((dirtyFlags & 200L) != 0L) {
            this.headerText.setText(header);
        }
        // Reuses the mask saved earlier, so the text is set only when the meal flag or name
        // changed or on a full refresh.
        if (mealMessageDirty != 0L) {
            this.mealMessageText.setText(message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any remaining bit, including 32 from setEventHandler, counts as pending work.
        synchronized (this) {
            long l = this.dirtyFlags;
            if (l != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing still refreshes everything, because 128 is in every
            // mask checked in executeBindings.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps field ids 0–4 to dirty bits 1–16 and returns true so a rebind follows. Any other
        // id, or a non-zero fieldId, is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        LiveData liveValue = (LiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        // OR-ing keeps bits from other fields that are still waiting for the next
                        // executeBindings to clear them.
                        synchronized (this) {
                            this.dirtyFlags |= 16L;
                            return true;
                        }
                    }
                    LiveData liveValue = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                    }
                }
                LiveData liveValue = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
            LiveData liveValue = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        LiveData liveValue = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void setEventHandler(HomeCartViewModel homeCartViewModel) {
        // The handler is read by onClick when a click arrives; bit 32 is in no mask in
        // executeBindings, so this rebind updates no view.
        this.eventHandler = homeCartViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(41);
        this.requestRebind();
    }
}
