/*
 * Binds the join-group-order layout to a HomeNavViewModel that handles dismiss clicks and a group
 * order state whose two LiveData strings give a message and a participant name. Setters and
 * LiveData observers set bits in dirtyFlags and request a rebind; executeBindings takes and clears
 * those bits under the lock and refreshes only the views whose masks match.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class ViewJoinGroupOrderBinding extends ViewDataBindingBase3 implements ClickHandler2 {
    /**
     * Gives the two layout ids without binding fields slots 8 and 9 in the ten-slot array built by
     * mapBindings.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();
    public final ClickListener callback2;
    public final ClickListener callback3;
    public final ClickListener callback1;
    // Bits 1 and 2: observed fields, 4: view model, 8: group order state, 16: full rebind.
    public long dirtyFlags = -1L;

    @Override
    public final void setViewModel(HomeNavViewModel viewModel) {
        // invalidateAll below replaces the 4 bit with 16, so a view model change causes a full
        // rebind; executeBindings reads nothing from the view model, which onClick fetches at
        // click time.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 4L;
        }

        this.notifyPropertyChanged(41);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only ids 41 and 82 are stored; any other id returns false.
        boolean handled = false;
        if (41 == variableId) {
            this.setViewModel((HomeNavViewModel)value);
            handled = true;
        } else if (82 == variableId) {
            this.groupOrderState = (MenuFilterViewModel)value;
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags | 8L;
            }

            this.notifyPropertyChanged(82);
            // Only bit 8 is added here, so the next pass refreshes the texts but not the click
            // listeners, which need bit 16.
            this.requestRebind();
            handled = true;
        }

        return handled;
    }

    @Override
    public final void onClick(View v, int id) {
        BaseViewModel dialog;
        HomeNavViewModel viewModel;
        // Ids 1 and 3 both dismiss through the view model; id 2 opens the leave dialog on the
        // group order state. A null target makes the click do nothing.
        switch(id) {
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissJoinGroupOrder();
                }
                break;
            case 2:
                dialog = this.groupOrderState;
                if (dialog != null) {
                    // The dialog's confirm button runs DialogDismissAction kind 17's launch on the state.
                    LeaveGroupOrderDialog.show((MenuFilterViewModel) dialog);
                }
                break;
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissJoinGroupOrder();
                }
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means changes arriving during binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MenuFilterViewModel state = this.groupOrderState;
        boolean visible = false;
        String message;
        String welcomeMessage;
        String welcomeHeader;
        // 27 is 16|8|2|1, so values are recomputed on a full rebind, a new state or either
        // LiveData change; 25 drops bit 2 and 26 drops bit 1.
        if ((27L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                LiveData<String> field;
                if (state != null) {
                    field = state.events;
                } else {
                    field = null;
                }

                // Slot 0 watches the events LiveData so its changes reach onFieldChange with id 0;
                // a null state unregisters the slot.
                this.updateLiveDataRegistration(0, field);
                if (field != null) {
                    message = (String)field.getValue();
                } else {
                    message = null;
                }

                // After the flip below, visible is true only for a non-empty message: null gives
                // true then false, "" true then false, "Hi" false then true.
                if (message != null) {
                    visible = message.isEmpty();
                } else {
                    visible = true;
                }

                visible ^= true;
            } else {
                message = null;
            }

            if ((dirtyFlags & 26L) != 0L) {
                LiveData<String> field;
                if (state != null) {
                    field = state.uiState;
                } else {
                    field = null;
                }

                this.updateLiveDataRegistration(1, field);
                String name;
                if (field != null) {
                    name = (String)field.getValue();
                } else {
                    name = null;
                }

                welcomeMessage = this.welcomeMessageText.getResources().getString(R.string.participant_welcome_message, name);
                welcomeHeader = this.welcomeHeaderText.getResources().getString(R.string.participant_welcome_message_header, name);
            } else {
                welcomeHeader = null;
                welcomeMessage = null;
            }
        } else {
            welcomeHeader = null;
            message = null;
            welcomeMessage = null;
        }

        // Listeners are attached only on a full rebind; the constructor's invalidateAll sets bit
        // 16 so the first pass attaches them.
        if ((dirtyFlags & 16L) != 0L) {
            BindingAdapters2.setClickListener(this.actionText, this.callback3, null);
            BindingAdapters2.setClickListener(this.actionButton, this.callback1, null);
            BindingAdapters2.setClickListener(this.leaveGroupText, this.callback2, null);
        }

        if ((25L & dirtyFlags) != 0L) {
            this.messageText.setText(message);
            // Message, header and decoration share one visibility, hiding together when the
            // message is null or empty.
            BindingAdapters2.setVisibleOrGone(this.messageText, visible, null);
            BindingAdapters2.setVisibleOrGone(this.welcomeHeaderText, visible, null);
            BindingAdapters2.setVisibleOrGone(this.messageDecoration, visible, null);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.welcomeHeaderText.setText(welcomeHeader);
            this.welcomeMessageText.setText(welcomeMessage);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            // The initial -1 sets every bit, so a new binding reports pending work until its first
            // pass.
            if (this.dirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning drops other pending bits; 16 alone suffices because every mask tested in
            // executeBindings includes it.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        LiveData<String> field;
        // Slot 0 (events) sets bit 1 and slot 1 (uiState) bit 2; only fieldId 0 counts, and
        // anything else returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                field = (LiveData<String>) observable;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags | 2L;

                        return true;
                    }
                }
            }
        } else {
            field = (LiveData<String>) observable;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags | 1L;

                    return true;
                }
            }
        }

        return false;
    }

    public ViewJoinGroupOrderBinding(View root) {
        // Slot 0 is the root, 1 to 7 fill the superclass fields, and 8 and 9 come from VIEW_INDEX.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, VIEW_INDEX));
    }

    private ViewJoinGroupOrderBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[7], (ChipotleButton) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[2]);
        // The tags were needed only by mapBindings to find the views, so they are cleared.
        this.actionText.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.leaveGroupText.setTag(null);
        this.messageText.setTag(null);
        this.welcomeHeaderText.setTag(null);
        this.welcomeMessageText.setTag(null);
        this.messageDecoration.setTag(null);
        this.setRootTag(root);
        // Ids 1 to 3 match the cases in onClick.
        this.callback2 = new ClickListener(this, 2);
        this.callback3 = new ClickListener(this, 3);
        this.callback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        VIEW_INDEX.put(R.id.guide_centre, 8);
        VIEW_INDEX.put(R.id.view_join_group_order, 9);
    }
}
