/*
 * Keeps the menu tabs screen in step with a MenuController and a MenuItemDetailViewModel. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and call notifyChange;
 * executeBindings, run later by the binding framework, takes and clears the flags under the lock,
 * re-reads only the LiveData whose bits are set, re-registers observers on slots 0 to 7 and pushes
 * flags, a drawable, progress and text into the views. Clicks from the five ClickListener
 * instances come back through onClick, where the source id picks the action.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ProgressView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Binds the menu tabs layout to a MenuController and a MenuItemDetailViewModel. Each bit of mDirtyFlags
 * marks one input as changed: 1 categories, 2 error, 4 logged-in state, 8 availability, 16 items,
 * 32 group order state, 64 selection, 128 loading, 256 controller, 512 view model, 1024 full
 * rebind. The bits from 2048 up record which branch a value took.
 */
public final class MenuTabsFragmentBinding extends FragmentMenuBinding implements ClickHandler2 {
    /**
     * Views that have ids but no binding expression, each mapped to the slot that mapBindings
     * fills for it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, every bit set, so all inputs count as dirty until the constructor's
     * invalidateAll sets it to the full-rebind bit alone.
     */
    public long mDirtyFlags = -1L;
    /**
     * The ids 1 to 5 given to these listeners in the constructor are the values onClick switches
     * on.
     */
    public final ClickListener mboundView2;
    public final ClickListener mboundView3;
    public final ClickListener mboundView4;
    public final ClickListener mboundView5;
    public final ClickListener mboundView6;

    static {
        sViewsWithIds.put(com.bellavia.ordering.R.id.guide_content_section_start, 11);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_snackbar_anchor, 12);
        sViewsWithIds.put(com.bellavia.ordering.R.id.rv_menu, 13);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_separator, 14);
    }

    public MenuTabsFragmentBinding(View root) {
        // mapBindings walks the root's view tree into a 15-slot array; the four views listed in
        // sViewsWithIds land at 11 to 14.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private MenuTabsFragmentBinding(View root, Object[] bindings) {
        // Each slot must hold a view of the type it is cast to, or construction throws
        // ClassCastException.
        super(null, root, (ChipotleButtonV2) bindings[5], (ChipotleButtonV2) bindings[9],
                (ChipotleButtonV2) bindings[1], (ChipotleButtonV2) bindings[2], (ChipotleButtonV2) bindings[8],
                (ConstraintLayout) bindings[0], (Group) bindings[4], (Group) bindings[3],
                (ProgressView) bindings[10], (RecyclerView) bindings[13], (TextView) bindings[6],
                (TextView) bindings[7], (View) bindings[14], (View) bindings[12]);
        // Clears the tag each bound view carried for mapBindings.
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.buttonFour.setTag(null);
        this.buttonFive.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.buttonSix.setTag(null);
        this.progressView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Field names do not follow the ids: mboundView5 has id 1, mboundView6 id 2, mboundView3
        // id 3, mboundView2 id 4 and mboundView4 id 5.
        this.mboundView2 = new ClickListener(this, 4);
        this.mboundView3 = new ClickListener(this, 3);
        this.mboundView4 = new ClickListener(this, 5);
        this.mboundView5 = new ClickListener(this, 1);
        this.mboundView6 = new ClickListener(this, 2);
        // A full rebind makes the first executeBindings push every value and attach the click
        // listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock keeps the check from racing a writer that is ORing in a bit.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: bit 1024 alone is enough because every input mask tested
            // in executeBindings includes it.
            this.mDirtyFlags = 1024L;
        }
        notifyChange();
    }

    private boolean onChangeViewModelErrorFlow(LiveData viewModelErrorFlow, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves the flags alone. The
        // other change handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelItemsFlow(LiveData viewModelItemsFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration in executeBindings,
        // and slot n sets dirty bit 1 << n; for example slot 5, the group order state, sets 32.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCategoriesFlow((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelErrorFlow((LiveData) object, fieldId);
            case 2:
                return onChangeMenuControllerLoggedInState((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelAvailabilityFlow((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelItemsFlow((LiveData) object, fieldId);
            case 5:
                return onChangeMenuControllerGroupOrderState((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelSelectionFlow((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelLoadingFlow((LiveData) object, fieldId);
            // Slots outside 0 to 7 report no change.
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelectionFlow(LiveData viewModelSelectionFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMenuControllerGroupOrderState(LiveData menuControllerGroupOrderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAvailabilityFlow(LiveData viewModelAvailabilityFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadingFlow(LiveData viewModelLoadingFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMenuControllerLoggedInState(LiveData menuControllerLoggedInState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCategoriesFlow(LiveData viewModelCategoriesFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    // 36 is the controller variable id, 82 the view model variable id
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (36 == variableId) {
            setMenuController((MenuController) variable);
            return true;
        }
        // Any other id is not a variable of this binding, so false tells the caller nothing was
        // set.
        if (82 != variableId) {
            return false;
        }
        // The view model is stored directly, while the controller goes through setMenuController;
        // both paths set their own bit, notify their property id and call notifyChange.
        this.mViewModel = (MenuItemDetailViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(82);
        notifyChange();
        return true;
    }

    @Override
    public final void setMenuController(MenuController menuController) {
        // Only bit 256 is set here; observers move to the new controller's LiveData in the next
        // executeBindings.
        this.menuController = menuController;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(36);
        notifyChange();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the rest of this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both sources are read once into locals, so a setter running meanwhile only affects the
        // next pass.
        MenuController menuController = this.menuController;
        MenuItemDetailViewModel viewModel = this.mViewModel;
        boolean loggedIn;
        boolean loggedOut;
        Drawable groupOrderDrawable;
        // 0x524 covers logged-in state (4), group order state (32), controller (256) and full
        // rebind (1024); a new controller counts because its LiveData must be observed afresh.
        if ((dirtyFlags & 0x524L) != 0L) {
            // 0x504 leaves out the group order bit, so a group order change alone keeps loggedIn
            // and loggedOut false; those values are only written when 0x504 matches, so the false
            // defaults never reach the views.
            if ((dirtyFlags & 0x504L) != 0L) {
                LiveData loggedInState = menuController != null ? menuController.loggedInState : null;
                // Re-registering moves the observer to the current controller's LiveData, or drops
                // it when there is none.
                updateLiveDataRegistration(2, loggedInState);
                // safeUnbox turns null into false, so a missing controller or unset value gives
                // loggedIn false and loggedOut true.
                loggedIn = ViewDataBinding.safeUnbox(loggedInState != null ? (Boolean) loggedInState.getValue() : null);
                loggedOut = !loggedIn;
            } else {
                loggedIn = false;
                loggedOut = false;
            }
            long groupOrderDirty = dirtyFlags & 0x520L;
            if (groupOrderDirty != 0L) {
                LiveData groupOrderState = menuController != null ? menuController.groupOrderState : null;
                updateLiveDataRegistration(5, groupOrderState);
                boolean groupOrderActive = ViewDataBinding.safeUnbox(
                        groupOrderState != null ? (Boolean) groupOrderState.getValue() : null);
                if (groupOrderDirty != 0L) {
                    dirtyFlags |= groupOrderActive ? 4096L : 2048L;
                }
                Context context;
                int drawableRes;
                if (groupOrderActive) {
                    context = this.buttonThree.getContext();
                    drawableRes = com.bellavia.ordering.R.drawable.group_order_active;
                } else {
                    context = this.buttonThree.getContext();
                    drawableRes = com.bellavia.ordering.R.drawable.ic_group_order;
                }
                // Both branches use buttonThree's context; only the resource differs, the active
                // icon when a group order is on and the plain icon otherwise.
                groupOrderDrawable = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
            } else {
                groupOrderDrawable = null;
            }
        } else {
            loggedIn = false;
            loggedOut = false;
            groupOrderDrawable = null;
        }
        boolean ready;
        boolean errorAction;
        StringResourceHolder loadingText;
        LoadStatus status;
        LiveData selectionFlow;
        boolean noRestaurant;
        boolean itemsVisible;
        boolean progress;
        boolean errorRetry;
        StringResourceHolder categoriesText;
        // 0x6db gathers every view model input bit (1, 2, 8, 16, 64, 128) plus 512 and 1024; each
        // check below adds its own bit to 0x600, for example 0x601 for the title.
        if ((dirtyFlags & 0x6dbL) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                // With no view model the holder is null and is passed to ErrorTextBinder as null.
                LiveData categoriesFlow = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(0, categoriesFlow);
                categoriesText = categoriesFlow != null ? (StringResourceHolder) categoriesFlow.getValue() : null;
            } else {
                categoriesText = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData errorFlow = viewModel != null ? viewModel.getRefreshing() : null;
                updateLiveDataRegistration(1, errorFlow);
                // The refreshing flag in slot 1 drives progressView; a null value reads as false.
                progress = ViewDataBinding.safeUnbox(errorFlow != null ? (Boolean) errorFlow.getValue() : null);
            } else {
                progress = false;
            }
            long availabilityDirty = dirtyFlags & 0x648L;
            if (availabilityDirty != 0L) {
                LiveData availabilityFlow = viewModel != null ? viewModel.getShowRestaurantPrompt() : null;
                updateLiveDataRegistration(3, availabilityFlow);
                // The flow says whether no restaurant is selected; a null flow counts as no restaurant.
                noRestaurant = availabilityFlow == null || Boolean.TRUE.equals(availabilityFlow.getValue());
                // Sets 0x4000 when no restaurant is chosen, which triggers the extra load state
                // read below, or 0x2000 otherwise.
                if (availabilityDirty != 0L) {
                    if (noRestaurant) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                noRestaurant = false;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData itemsFlow = viewModel != null ? viewModel.isEmpty() : null;
                updateLiveDataRegistration(4, itemsFlow);
                // The isEmpty value goes to textTwo's boolean attribute; null reads as false.
                itemsVisible = ViewDataBinding.safeUnbox(itemsFlow != null ? (Boolean) itemsFlow.getValue() : null);
            } else {
                itemsVisible = false;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                // The status yields three flags; null or any other status leaves all three false.
                selectionFlow = viewModel != null ? viewModel.getLoadState() : null;
                updateLiveDataRegistration(6, selectionFlow);
                status = selectionFlow != null ? (LoadStatus) selectionFlow.getValue() : null;
                ready = status == LoadStatus.READY;
                errorAction = status == LoadStatus.ERROR_ACTION;
                errorRetry = status == LoadStatus.ERROR_RETRY;
            } else {
                // selectionFlow and status live in outer locals because the no-restaurant step
                // below may reuse them.
                errorRetry = false;
                selectionFlow = null;
                status = null;
                errorAction = false;
                ready = false;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData loadingFlow = viewModel != null ? viewModel.getError() : null;
                updateLiveDataRegistration(7, loadingFlow);
                loadingText = loadingFlow != null ? (StringResourceHolder) loadingFlow.getValue() : null;
            } else {
                loadingText = null;
            }
        } else {
            loadingText = null;
            categoriesText = null;
            errorRetry = false;
            progress = false;
            itemsVisible = false;
            noRestaurant = false;
            selectionFlow = null;
            errorAction = false;
            ready = false;
            status = null;
        }
        // The selection state is also needed when no restaurant is set
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Runs when availability shows no restaurant, even if the load state itself did not
            // change, so ready reflects its current value; without a view model the flow fetched
            // above, if any, is kept.
            if (viewModel != null) {
                selectionFlow = viewModel.getLoadState();
            }
            updateLiveDataRegistration(6, selectionFlow);
            // With a null flow the earlier status is compared; with no view model both are null,
            // so ready is false.
            ready = (selectionFlow != null ? (LoadStatus) selectionFlow.getValue() : status) == LoadStatus.READY;
        }
        long availabilityChanged = dirtyFlags & 0x648L;
        // Computes ready only when availability changed and no restaurant is chosen; otherwise
        // false. Example: no restaurant with status READY gives true, with ERROR_RETRY false.
        boolean buttonOneVisible = availabilityChanged != 0L && noRestaurant ? ready : false;
        if (availabilityChanged != 0L) {
            BindingAdapters2.setBooleanAttribute(this.buttonOne, buttonOneVisible, null);
        }
        // Listeners are attached only on a full rebind, since the listener fields never change
        // after construction.
        if ((dirtyFlags & 0x400L) != 0L) {
            // Click ids by button: buttonOne 3, buttonTwo 5, buttonThree 1, buttonFour 2,
            // buttonFive 4.
            BindingAdapters2.setOnClick(this.buttonOne, this.mboundView3, null);
            BindingAdapters2.setOnClick(this.buttonTwo, this.mboundView4, null);
            BindingAdapters2.setOnClick(this.buttonThree, this.mboundView5, null);
            BindingAdapters2.setOnClick(this.buttonFour, this.mboundView6, null);
            BindingAdapters2.setOnClick(this.buttonFive, this.mboundView2, null);
        }
        // Each status value sets at most one of buttonTwo, buttonFive and buttonSix.
        if ((dirtyFlags & 0x640L) != 0L) {
            BindingAdapters2.setBooleanAttribute(this.buttonTwo, errorAction, null);
            BindingAdapters2.setBooleanAttribute(this.buttonFive, errorRetry, null);
            BindingAdapters2.setBooleanAttribute(this.buttonSix, ready, null);
        }
        if ((dirtyFlags & 0x520L) != 0L) {
            // groupOrderDrawable is null only when this mask is clear, so the drawable set here is
            // always the freshly chosen one.
            this.buttonThree.setDrawableStart(groupOrderDrawable);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // Exactly one of the two buttons is flagged: buttonThree when logged out, buttonFour
            // when logged in.
            BindingAdapters2.setBooleanAttribute(this.buttonThree, loggedOut, null);
            BindingAdapters2.setBooleanAttribute(this.buttonFour, loggedIn, null);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            BindingAdapters2.setBooleanAttribute(this.textTwo, itemsVisible, null);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.progressView.setProgressState(progress);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // titleText and subtitleText take StringResourceHolder values, possibly null, through
            // ErrorTextBinder.
            ErrorTextBinder.setText(this.titleText, categoriesText);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            ErrorTextBinder.setText(this.subtitleText, loadingText);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Each case reads the current controller or view model at click time and does nothing when
        // it is null.
        switch (sourceId) {
            case 1:
                {
                    MenuController menuController = this.menuController;
                    if (menuController != null) {
                        // Reads the order from the controller's current menu tabs state.
                        Order order = menuController.state.getStateFlow().getValue().getOrder();
                        // With no order, or an order that has no group order id, a group order is
                        // created; otherwise the controller navigates from the menu.
                        if (!(order != null && order.getGroupOrderId() != null)) {
                            menuController.createGroupOrder();
                            return;
                        }
                        menuController.navigateFromMenu();
                    }
                    return;
                }
            case 2:
                {
                    // The controller is captured in a local, so the leave callback acts on the
                    // controller present at click time even if another is set before the user
                    // answers.
                    MenuController host = this.menuController;
                    // Shows a leave-or-stay confirmation dialog; leaving runs PayloadAction 13 on
                    // the controller (leaveGroupOrder).
                    if (host != null) {
                        host.getDialogEvents().post(new DialogState(null,
                                new StringResourceHolder(Integer.valueOf(com.bellavia.ordering.R.string.leave_group_order_disclaimer_title),
                                null, null, 30), null,
                                new StringResourceHolder(Integer.valueOf(com.bellavia.ordering.R.string.leave_group_order_discliamer_message),
                                null, null, 30), null, null, null,
                                new StringResourceHolder(Integer.valueOf(com.bellavia.ordering.R.string.leave_group), null,
                                null, 30), null,
                                new StringResourceHolder(Integer.valueOf(com.bellavia.ordering.R.string.stay), null, null,
                                30), null, false, () -> { host.leaveGroupOrder(); return kotlin.Unit.INSTANCE; }, null, 0, 515445));
                    }
                    return;
                }
            case 3:
                {
                    MenuItemDetailViewModel menuViewModel = this.mViewModel;
                    if (menuViewModel != null) {
                        TabNavigation.navigateToPickup(menuViewModel);
                    }
                    return;
                }
            case 4:
                {
                    MenuItemDetailViewModel menuViewModel = this.mViewModel;
                    if (menuViewModel != null) {
                        kotlinx.coroutines.Job refreshJob = menuViewModel.getRefreshJob();
                        // Starts a reload only when no refresh job is active, so repeated taps do
                        // not run two at once (loadMenu sets refreshJob to the new load).
                        if (!(refreshJob != null && refreshJob.isActive())) {
                            menuViewModel.loadMenu();
                        }
                    }
                    return;
                }
            case 5:
                {
                    MenuItemDetailViewModel menuViewModel = this.mViewModel;
                    if (menuViewModel != null) {
                        TabNavigation.navigateToPickup(menuViewModel);
                    }
                    return;
                }
            default:
                // Unknown source ids are ignored.
                return;
        }
    }
}
