/*
 * Binds a gift-card row made of a card view, a constraint layout, an action button and an included
 * content layout with its own binding. Setting the card, listener or position variable marks a
 * dirty bit and requests a rebind. executeBindings then passes the card to the included binding
 * and, on a full invalidation, attaches the click callback to the button. Clicks go to onClick,
 * which reports the card and the clicked view's id to the listener.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

public final class RowCardGiftCardBinding extends GiftCardRowBinding implements ClickHandler2 {
   public static final IncludedLayouts sIncludes;
   /**
    * Dirty bits are 1 for card, 2 for listener, 4 for position and 8 for full invalidation. They
    * are read and cleared under this object's lock.
    */
   public long mDirtyFlags;
   public final RowCardContentGiftCardBinding mIncludedBinding;
   public final ClickListener mCallback;

   static {
      // Four bound slots; slot 1, the constraint layout, includes the content layout, whose
      // binding lands in slot 3.
      IncludedLayouts includes = new IncludedLayouts(4);
      sIncludes = includes;
      includes.setIncludes(1, new String[]{"row_card_content_gift_card"}, new int[]{3}, new int[]{R.layout.row_card_content_gift_card});
   }

   public RowCardGiftCardBinding(View root) {
      // mapBindings fills slots 0 to 3 with the card view, constraint layout, action button and
      // included binding, matching the casts in the next constructor.
      this(root, mapBindings(null, root, 4, sIncludes, null));
   }

   private RowCardGiftCardBinding(View root, Object[] bindings) {
      super(null, root, (ChipotleButton) bindings[2], (CardView) bindings[0]);
      // All bits are set until invalidateAll below resets the flags to 8.
      this.mDirtyFlags = -1L;
      this.mActionButton.setTag(null);
      ((ConstraintLayout) bindings[1]).setTag(null);
      RowCardContentGiftCardBinding included = (RowCardContentGiftCardBinding) bindings[3];
      this.mIncludedBinding = included;
      if (included != null) {
         setContainedBinding(included);
      }

      this.mCardView.setTag(null);
      setRootTag(root);
      // onClick does not read its sourceId, so the 1 passed here doesn't change what the listener
      // receives.
      this.mCallback = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable ids 40, 2 and 52 set card, listener and position; any other id returns false to
      // signal that the variable was not handled.
      if (40 == variableId) {
         this.mCard = (Card) variable;
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         notifyPropertyChanged(40);
         this.requestRebind();
         return true;
      } else if (2 == variableId) {
         this.mListener = (AddressItemListener) variable;
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }

         notifyPropertyChanged(2);
         this.requestRebind();
         return true;
      } else if (52 == variableId) {
         this.mPosition = (Integer) variable;
         synchronized (this) {
            this.mDirtyFlags |= 4L;
         }

         notifyPropertyChanged(52);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onClick(View view, int sourceId) {
      Card card = this.mCard;
      AddressItemListener listener = this.mListener;
      Integer position = this.mPosition;
      // Does nothing until a listener is set. After that, position must be non-null, or getClass
      // throws; only the card and the view id reach the listener.
      if (listener != null && view != null) {
         int id = view.getId();
         position.getClass();
         listener.onItemClick(card, id);
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Card card = this.mCard;
      // Each mask combines a variable's bit with 8, so a full invalidation rebinds every variable;
      // for example, flags of 8 make all three masks nonzero.
      long cardChanged = 9L & dirtyFlags;
      long listenerChanged = 10L & dirtyFlags;
      long positionChanged = dirtyFlags & 12L;
      // The click callback is attached only on a full invalidation, because mCallback is final and
      // never changes.
      if ((8L & dirtyFlags) != 0L) {
         BindingAdapters2.bindClickListener(this.mActionButton, this.mCallback, null);
      }

      // Listener and position changes only null-check the included binding; neither value is
      // passed to it.
      if (listenerChanged != 0L) {
         this.mIncludedBinding.getClass();
      }

      if (cardChanged != 0L) {
         this.mIncludedBinding.setCard(card);
      }

      if (positionChanged != 0L) {
         this.mIncludedBinding.getClass();
      }

      // Runs the included binding's own pending work after the card has been set on it.
      executeBindingsOn(this.mIncludedBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Bindings are pending if this binding or the included one has dirty bits.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.mIncludedBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 8L;
      }

      // The child is invalidated too, so both bind in full on the next pass.
      this.mIncludedBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so field changes never trigger a rebind.
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.mIncludedBinding.setLifecycleOwner(owner);
   }
}
