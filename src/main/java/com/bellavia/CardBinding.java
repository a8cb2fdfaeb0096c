/*
 * Data binding for a card layout with no bound expressions. It accepts the card, listener and
 * position variables but keeps none of them, and executeBindings only clears the dirty flags.
 * sViewsWithIds lists the two layout views that receive ids without bindings. invalidateAll sets
 * flag 8 and notifies observers, so hasPendingBindings reports true until the next
 * executeBindings.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class CardBinding extends CardBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline_horizontal_middle, 1);
        sparseIntArray.put(R.id.tv_card_message, 2);
    }

    public CardBinding(DataBindingComponent bindingComponent, View view, CardView cardView) {
        super(bindingComponent, view, cardView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 40, 2 and 52 are accepted, and a value of the wrong type throws ClassCastException.
        // The cast value is then dropped. Any other id returns false.
        if (40 == variableId) {
            Card card = (Card) variable;
            return true;
        } else if (2 == variableId) {
            AddressItemListener accountActions = (AddressItemListener) variable;
            return true;
        } else if (52 != variableId) {
            return false;
        } else {
            Integer integer = (Integer) variable;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        notifyChange();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
