/*
 * Android data binding for a card row: it wires a button, a card view and an included
 * row_card_content binding, and tracks changed variables in the dirtyFlags bit mask. setVariable
 * stores card (id 40), actions (id 2) or position (id 52), sets that variable's bit and requests a
 * rebind. executeBindings reads and clears the mask under the lock, pushes the card to the content
 * binding and attaches the click listener on a full rebind. Clicks reach onClick through that
 * listener, which forwards the card and the clicked view's id to actions.
 */
package com.bellavia;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

public final class RowCardCreditCardMasterBinding extends RowCardCreditCardBinding implements ClickHandler2 {
    public static final ViewDataBinding.IncludedLayouts includes;
    public long dirtyFlags;
    public final RowCardContentBinding cardContentBinding;
    public final ClickListener clickListener;

    static {
        // Four bound views; the included layout lives in the container at index 1, and its binding
        // goes to index 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"row_card_content"}, new int[]{3}, new int[]{R.layout.row_card_content});
    }

    @Override
    public final void onClick(View view, int sourceId) {
        Card card = this.card;
        AddressItemListener accountActions = this.actions;
        Integer position = this.position;
        // Nothing is forwarded until actions is set.
        if (accountActions != null && view != null) {
            position.intValue();
            accountActions.onItemClick(card, view.getId());
        }
    }

    public RowCardCreditCardMasterBinding(View view) {
        // mapBindings fills a 4-slot array from the view tree using includes; the private
        // constructor reads slots 0 to 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, includes, null));
    }

    // Receives the views bound from the layout so they can be handed to the superclass.
    private RowCardCreditCardMasterBinding(View view, Object[] bindings) {
        // Slot 2 is the button and slot 0 the card view; the superclass exposes them as button and
        // cardView.
        super(null, view, (ChipotleButton) bindings[2], (CardView) bindings[0]);
        // -1 marks every bit dirty until invalidateAll resets the mask to 8 at the end of
        // construction.
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        RowCardContentBinding rowCardContentBinding = (RowCardContentBinding) bindings[3];
        this.cardContentBinding = rowCardContentBinding;
        // Registers the included binding as a child of this one.
        setContainedBinding(rowCardContentBinding);
        this.cardView.setTag(null);
        setRootTag(view);
        // One listener with source id 1, reused across every rebind.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when any own bit is set or the included binding has pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with bit 8 alone, which is enough because the masks 9, 10 and 12
            // all include it, so a full rebind touches everything; the content binding is
            // invalidated as well.
            this.dirtyFlags = 8L;
        }
        this.cardContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 40, 2 and 52 map to bits 1, 2 and 4; any other id returns false to signal that this
        // binding does not hold it.
        if (40 == variableId) {
            this.card = (Card) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        } else if (2 == variableId) {
            this.actions = (AddressItemListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        } else if (52 != variableId) {
            return false;
        } else {
            this.position = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setVariable during the rebind sets a
            // fresh bit for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Card card = this.card;
        // Bits: 1 card, 2 actions, 4 position, 8 initial binding.
        long cardChanged = flags & 9;
        // For example, flags 2 gives actionsChanged 2 and cardChanged 0, so the card is not pushed
        // again, while flags 8 makes all three nonzero.
        long actionsChanged = flags & 10;
        long positionChanged = flags & 12;
        // The listener never changes, so it is attached only on a full rebind.
        if ((flags & 8) != 0) {
            BindingAdapters2.setOnClick(this.button, this.clickListener, null);
        }
        if (actionsChanged != 0) {
            this.cardContentBinding.getClass();
        }
        if (cardChanged != 0) {
            this.cardContentBinding.setCard(card);
        }
        if (positionChanged != 0) {
            this.cardContentBinding.getClass();
        }
        // Runs the included binding's pending work within this pass.
        executeBindingsOn(this.cardContentBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its observations follow this row.
        this.cardContentBinding.setLifecycleOwner(lifecycleOwner);
    }
}
