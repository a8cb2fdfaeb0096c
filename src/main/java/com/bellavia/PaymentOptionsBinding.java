/*
 * Binds a payment-options card row with three buttons (credit card, gift card, one-time payment)
 * to a Card model, an item position and an AddressItemListener. setVariable stores each value,
 * sets its dirty bit and requests a rebind. executeBindings then takes a snapshot of the bits and
 * updates button text, enabled state and visibility from the Card. Each button's ClickListener
 * calls back into onClick with its own id. onClick forwards the bound card and the clicked view's
 * id to the listener.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;

public final class PaymentOptionsBinding extends RowCardAddPaymentBinding implements ClickHandler2 {

    /**
     * Maps the three guideline view ids to slots 4 to 6 of the seven-slot view array; slot 0 is
     * taken as the CardView and slots 1 to 3 as the buttons.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    public final ClickListener creditCardListener;
    public final ClickListener giftCardListener;
    public final ClickListener oneTimeListener;
    /**
     * Dirty bits: 0x1 card, 0x2 position, 0x4 listener, 0x8 full rebind; reads and writes are
     * guarded by synchronizing on this binding.
     */
    public long dirtyFlags;

    public PaymentOptionsBinding(final View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_ID_TO_INDEX));
    }

    private PaymentOptionsBinding(final View root, Object[] views) {



        super(null, root, (ChipotleButtonV2) views[1], (ChipotleButtonV2) views[2], (ChipotleButtonV2) views[3], (CardView) views[0]);
        Guideline guideMarginEnd = (Guideline) views[6];
        Guideline guideMarginStart = (Guideline) views[5];
        Guideline guideMarginTop = (Guideline) views[4];

        // Starting at -1 marks every bit, but the later invalidateAll call overwrites this with
        // exactly 0x8.
        this.dirtyFlags = -1L;
        ((ChipotleButtonV2) this.creditCardButton).setTag(null);
        ((ChipotleButtonV2) this.giftCardButton).setTag(null);
        ((ChipotleButtonV2) this.oneTimeButton).setTag(null);
        ((CardView) this.cardView).setTag(null);
        setRootTag(root);

        // The second argument is the id that onClick receives: 1 credit card, 2 gift card, 3
        // one-time payment.
        this.oneTimeListener = new ClickListener(this, 3);
        this.creditCardListener = new ClickListener(this, 1);
        this.giftCardListener = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so pending 0x1/0x2/0x4 bits are dropped; that is
            // harmless because 0x8 alone makes executeBindings re-read boundCard and reattach
            // listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int inId, final Object object, final int fieldId) {
        // No observable fields are tracked, so changes inside the Card itself never trigger a
        // rebind; only setVariable does.
        return false;
    }

    @Override
    public final boolean setVariable(final int id, final Object value) {
        // Each recognised id stores its value, marks its own dirty bit, notifies observers and
        // schedules a rebind; any other id returns false so the caller knows it was not handled.
        if (40 == id) {
            boundCard = ((Card) value);
            synchronized (PaymentOptionsBinding.this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        } else if (52 == id) {
            itemPosition = ((Integer) value);
            synchronized (PaymentOptionsBinding.this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            notifyPropertyChanged(52);
            requestRebind();
            return true;
        } else if (2 == id) {
            addressItemListener = ((AddressItemListener) value);
            synchronized (PaymentOptionsBinding.this) {
                dirtyFlags = dirtyFlags | 0x4L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final View view, final int id) {
        // All three ids run the same steps, so the listener tells the buttons apart only by the
        // view id passed to onItemClick.
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    final Card card = (Card) boundCard;
                    final AddressItemListener item = addressItemListener;
                    final Integer position = itemPosition;
                    // Nothing happens if no listener or no view is present; the card may still be
                    // null and is passed on as is.
                    if (item != null) {
                        if (view != null) {
                            final int id2 = view.getId();
                            // This dereferences itemPosition, so a click before a position is set
                            // throws NullPointerException.
                            position.getClass();
                            item.onItemClick(card, id2);
                        }
                    }
                }
            } else {
                final Card card = (Card) boundCard;
                final AddressItemListener item = addressItemListener;
                final Integer position = itemPosition;
                if (item != null) {
                    if (view != null) {
                        final int id2 = view.getId();
                        position.getClass();
                        item.onItemClick(card, id2);
                    }
                }
            }
        } else {
            final Card card = (Card) boundCard;
            final AddressItemListener item = addressItemListener;
            final Integer position = itemPosition;
            if (item != null) {
                if (view != null) {
                    final int id2 = view.getId();
                    position.getClass();
                    item.onItemClick(card, id2);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {

        long flags;
        synchronized (this) {
            // Taking the flags and clearing them under the lock means a setVariable call made
            // during binding sets fresh bits and causes another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        final Card card = (Card) boundCard;

        boolean canAddGiftCard = false;
        boolean canAddOneTimePayment;
        boolean shouldDisplayAddOneTimePayment;

        String addGiftCard;
        String addCreditCard;
        String addOneTimePayment;

        boolean creditCardDisabled;
        boolean displayCreditCard;
        boolean displayGiftCard;

        // Bit 0x1 is the card, 0x8 a full rebind
        if ((flags & 0x9) != 0) {

            boolean canAddCreditCard;
            boolean shouldDisplayAddCreditCard;
            boolean shouldDisplayAddGiftCard;
            boolean isAuthenticated;

            // With no card every capability and display flag stays false, so all three buttons end
            // up hidden.
            if (card != null) {
                canAddGiftCard = card.getCanAddGiftCard();
                canAddCreditCard = card.getCanAddCreditCard();
                shouldDisplayAddCreditCard = card.getShouldDisplayAddCreditCard();
                canAddOneTimePayment = card.getCanAddOneTimePayment();
                shouldDisplayAddOneTimePayment = card.getShouldDisplayAddOneTimePayment();
                shouldDisplayAddGiftCard = card.getShouldDisplayAddGiftCard();
                isAuthenticated = card.isAuthenticated();
            } else {
                isAuthenticated = false;
                canAddCreditCard = false;
                shouldDisplayAddCreditCard = false;
                canAddOneTimePayment = false;
                shouldDisplayAddOneTimePayment = false;
                shouldDisplayAddGiftCard = false;
            }

            if ((flags & 0x9) != 0) {
                if (canAddGiftCard) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
            if ((flags & 0x9) != 0) {
                if (canAddCreditCard) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            if ((flags & 0x9) != 0) {
                if (canAddOneTimePayment) {
                    flags |= 0x200L;
                } else {
                    flags |= 0x100L;
                }
            }

            // Each label comes from the button's own resources and switches to the limit string
            // when the action is not allowed.
            if (canAddGiftCard) {
                addGiftCard = ((ChipotleButtonV2) giftCardButton).getResources().getString(R.string.add_gift_card);
            } else {
                addGiftCard = ((ChipotleButtonV2) giftCardButton).getResources().getString(R.string.add_gift_card_limit);
            }

            if (canAddCreditCard) {
                addCreditCard = ((ChipotleButtonV2) creditCardButton).getResources().getString(R.string.add_credit_card);
            } else {
                addCreditCard = ((ChipotleButtonV2) creditCardButton).getResources().getString(R.string.add_credit_card_limit);
            }

            creditCardDisabled = !canAddCreditCard;

            if (canAddOneTimePayment) {
                addOneTimePayment = ((ChipotleButtonV2) oneTimeButton).getResources().getString(R.string.add_one_time_payment);
            } else {
                addOneTimePayment = ((ChipotleButtonV2) oneTimeButton).getResources().getString(R.string.add_one_time_payment_limit);
            }

            // Credit and gift buttons also need an authenticated card; for example isAuthenticated
            // true, shouldDisplayAddCreditCard true and canAddCreditCard false gives a visible,
            // disabled credit button labelled with add_credit_card_limit.
            displayCreditCard = isAuthenticated & shouldDisplayAddCreditCard;
            displayGiftCard = isAuthenticated & shouldDisplayAddGiftCard;
        } else {
            addGiftCard = null;
            addCreditCard = null;
            addOneTimePayment = null;
            displayCreditCard = false;
            creditCardDisabled = false;
            displayGiftCard = false;
            canAddOneTimePayment = false;
            shouldDisplayAddOneTimePayment = false;
        }

        if ((flags & 0x9) != 0) {
            ((ChipotleButtonV2) creditCardButton).setDisabled(creditCardDisabled);
            ((ChipotleButtonV2) creditCardButton).setText(addCreditCard);
            BindingAdapters2.setVisibleOrGone((ChipotleButtonV2) creditCardButton, displayCreditCard, null);

            ((ChipotleButtonV2) giftCardButton).setEnabled(canAddGiftCard);
            ((ChipotleButtonV2) giftCardButton).setText(addGiftCard);
            BindingAdapters2.setVisibleOrGone((ChipotleButtonV2) giftCardButton, displayGiftCard, null);

            ((ChipotleButtonV2) oneTimeButton).setEnabled(canAddOneTimePayment);
            ((ChipotleButtonV2) oneTimeButton).setText(addOneTimePayment);
            // The one-time button's visibility ignores authentication and depends only on
            // shouldDisplayAddOneTimePayment.
            BindingAdapters2.setVisibleOrGone((ChipotleButtonV2) oneTimeButton, shouldDisplayAddOneTimePayment, null);
        }

        // Listeners are final fields that never change, so they are attached only on a full
        // rebind.
        if ((flags & 0x8) != 0) {
            BindingAdapters2.setOnClick((ChipotleButtonV2) creditCardButton, this.creditCardListener, null);
            BindingAdapters2.setOnClick((ChipotleButtonV2) giftCardButton, this.giftCardListener, null);
            BindingAdapters2.setOnClick((ChipotleButtonV2) oneTimeButton, this.oneTimeListener, null);
        }
    }

    static {
        final SparseIntArray array = new SparseIntArray();
        VIEW_ID_TO_INDEX = array;
        array.put(R.id.guide_margin_top, 4);
        array.put(R.id.guide_margin_start, 5);
        array.put(R.id.guide_margin_end, 6);
    }
}
