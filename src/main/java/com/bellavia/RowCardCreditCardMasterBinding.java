package com.bellavia;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

public final class RowCardCreditCardMasterBinding extends tuc implements ClickHandler2 {
    public static final sob includes;
    public long dirtyFlags;
    public final RowCardContentBinding cardContentBinding;
    public final ClickListener clickListener;

    static {
        sob includedLayouts = new sob(4);
        includes = includedLayouts;
        includedLayouts.O(1, new int[]{3}, new int[]{R.layout.row_card_content}, new String[]{"row_card_content"});
    }

    @Override
    public final void onClick(View view, int i) {
        Card card = E;
        AccountActions accountActions = D;
        Integer position = C;
        if (accountActions != null && view != null) {
            position.intValue();
            accountActions.c(card, view.getId());
        }
    }

    public RowCardCreditCardMasterBinding(View view) {
        this(view, s2g.t0(view, 4, includes, null));
    }

    // Receives the views bound from the layout so they can be handed to the superclass.
    private RowCardCreditCardMasterBinding(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[2], (CardView) bindings[0]);
        this.dirtyFlags = -1L;
        this.A.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        RowCardContentBinding rowCardContentBinding = (RowCardContentBinding) bindings[3];
        this.cardContentBinding = rowCardContentBinding;
        if (rowCardContentBinding != null) {
            rowCardContentBinding.r = this;
        }
        this.B.setTag(null);
        A0(view);
        this.clickListener = new ClickListener(this, 1);
        q0();
    }

    @Override
    public final boolean o0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardContentBinding.o0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void q0() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.cardContentBinding.q0();
        w0();
    }

    @Override
    public final boolean u0(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean C0(int i, Object obj) {
        if (40 == i) {
            this.E = (Card) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            a0(40);
            w0();
            return true;
        } else if (2 == i) {
            this.D = (AccountActions) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            a0(2);
            w0();
            return true;
        } else if (52 != i) {
            return false;
        } else {
            this.C = (Integer) obj;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            a0(52);
            w0();
            return true;
        }
    }

    @Override
    public final void k0() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Card card = this.E;
        // Bits: 1 card, 2 actions, 4 position, 8 initial binding.
        long cardChanged = flags & 9;
        long actionsChanged = flags & 10;
        long positionChanged = flags & 12;
        if ((flags & 8) != 0) {
            BindingAdapters2.q0(this.A, this.clickListener, null);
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
        this.cardContentBinding.l0();
    }

    @Override
    public final void z0(jl8 lifecycleOwner) {
        super.z0(lifecycleOwner);
        this.cardContentBinding.z0(lifecycleOwner);
    }
}
