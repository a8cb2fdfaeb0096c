/*
 * Data binding for a card row. It stores the card, address listener and address ID variables,
 * records pending work as bits in dirtyFlags, and on a rebind only attaches the button's click
 * handler. Clicks return through onClick, which passes the current address ID and card to the
 * listener when one is set.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class RowCardPaypalBinding extends RowCardPaypalBindingBase implements ClickHandler2 {
      /**
       * Extra view IDs mapped to their slots in the array mapBindings returns: slot 2 is read as
       * the guideline and slot 3 as the message view.
       */
      public static final SparseIntArray VIEW_IDS = new SparseIntArray();
      /**
       * Bits are 1 card, 2 listener, 4 address ID and 8 full rebind; the initial -1 sets every bit
       * until invalidateAll replaces it.
       */
      public long dirtyFlags = -1L;
      public final ClickListener clickListener;

   static {
        VIEW_IDS.put(R.id.guideline_horizontal_middle, 2);
        VIEW_IDS.put(R.id.tv_card_message, 3);
    }

   public RowCardPaypalBinding(View view) {
       // 4 is the length of the bound-views array, covering slots 0 to 3.
       this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_IDS));
   }

   private RowCardPaypalBinding(View view, Object[] views) {
        super(null, view, (ChipotleButton) views[1], (CardView) views[0]);
        ChipotleButton button = (ChipotleButton) views[1];
        Guideline guideline = (Guideline) views[2];
        TextView message = (TextView) views[3];
        // Tags are reset to null once mapBindings has read the views.
        this.button.setTag(null);
        this.cardView.setTag(null);
        setRootTag(view);
        // One ClickListener with source ID 1 is reused for every bind.
        this.clickListener = new ClickListener(this, 1);
        // Leaves only the full-rebind bit set and schedules the first bind.
        invalidateAll();
    }


    @Override
    public final boolean setVariable(int variableId, Object value) {
        // ID 40 is the card, 2 the listener and 52 the address ID. Each sets its own dirty bit
        // under the lock, then notifies and requests a rebind; an unknown ID returns false, and a
        // value of the wrong type throws ClassCastException.
        if (40 == variableId) {
            this.card = (Card) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }


        if (2 == variableId) {
            this.addressListener = (AddressItemListener) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        if (52 == variableId) {
            this.addressId = (Integer) value;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        }
        return false;
    }


   @Override
   public final void onClick(View view, int sourceId) {
        // Fields are read at click time, so the latest card and ID are sent. With no listener the
        // click is ignored, and a null ID or card is passed on as is.
        Card card = this.card;
        AddressItemListener listener = this.addressListener;
        Integer addressId = this.addressId;
        if (listener != null) {
            listener.onItemClick(addressId, card);
        }

    }


    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change made during this bind marks a
            // new pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

         // Only bit 8, set by invalidateAll, attaches the click listener; the other bits bind
         // nothing here because onClick reads the fields itself.
         if ((flags & 8L) != 0L) {
             BindingAdapters2.setOnClick(this.button, this.clickListener, null);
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
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
         return false;
     }
}
