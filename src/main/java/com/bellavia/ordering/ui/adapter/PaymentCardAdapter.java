/*
 * Supplies a RecyclerView with payment options: saved cards, a gift card, pay-at-pickup rows and
 * an action row for adding cards. paymentCards is indexed by adapter position. getItemViewType
 * classifies each position from the card's flags, onCreateViewHolder inflates a holder per type,
 * and onBindViewHolder fills it, passing types it does not handle to WalletAdapter. swapItems and
 * addItem keep a parallel WalletCardItem list in WalletAdapter aligned with paymentCards. The gift
 * card balance and order total are set from outside and read at bind time, and holder clicks reach
 * private handlers that record analytics and post to WalletBus.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.wallet.WalletBus;
import com.bellavia.ordering.model.event.wallet.WalletCardItem;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.CreditCardUtil;
import com.bellavia.ordering.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Anything not handled here, including view types 5 and 2, is created and bound by WalletAdapter.
 */
public class PaymentCardAdapter extends WalletAdapter {

    /**
     * At these counts onBindViewHolder disables the matching add button and switches its text to
     * the maximum message.
     */
    private static final int MAX_GIFT_CARDS = 1;
    private static final int MAX_CREDIT_CARDS = 2;
    /**
     * Compared case-sensitively with a card's holder name to spot a Google Pay entry.
     */
    public static final String CARD_GOOGLE_PAY_NAME = "google";
    /**
     * Holder name marking the placeholder card that is shown as the action row; matched ignoring
     * case.
     */
    public static final String CARD_ACTION_NAME = "action";

    /**
     * When true, the action row hides the credit and gift card add buttons, while the one-time
     * button stays under its own rule.
     */
    private boolean isGuestUser;
    private Context context;
    /**
     * Kept by reference as passed in. swapItems and addItem change it in place, and its indices
     * are adapter positions.
     */
    private List<WalletCard> paymentCards;
    /**
     * Read only when a gift card row is bound; setting it does not redraw anything.
     */
    private double orderTotal;

    /**
     * View types for rows built in this class. The literals 2, 5 and 7 used elsewhere here are the
     * credit card, Google Pay and gift card types.
     */
    public static final int ITEM_TYPE_ACTION_CARD = 1003;
    public static final int ITEM_TYPE_PAY_AT_PICKUP_WITH_OFFER = 1004;
    public static final int ITEM_TYPE_PAY_AT_PICKUP = 1005;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * A single balance used for every gift card; setGiftCardBalance also writes it into each gift
     * card's own field.
     */
    private double giftCardBalance;

    /**
     * The injection at the end fills analyticsManager, which the add-card click handlers use. The
     * application context must be a BaseApplication or the cast fails.
     */
    public PaymentCardAdapter(Context context, List<WalletCard> paymentCards, boolean isGuestUser) {
        super(context, 3);
        this.context = context;
        this.paymentCards = paymentCards;
        this.isGuestUser = isGuestUser;
        ((BaseApplication) context.getApplicationContext())
                .getManagerComponent()
                .inject(this);
    }
    public interface PaymentCardAdapterListener {

    }

    /**
     * Types 5, 2 and any unknown value fall through to WalletAdapter. The action row and gift card
     * holders get this adapter so their clicks can reach its private handlers, while the plain
     * pay-at-pickup holder needs no bound fields.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ITEM_TYPE_ACTION_CARD) {
            View checkoutActionCard = inflater.inflate(R.layout.item_checkout_action_card, parent, false);
            viewHolder = new ActionCardViewHolder(checkoutActionCard, this);
        } else if (viewType == ITEM_TYPE_PAY_AT_PICKUP) {
            View payAtPickupCard = inflater.inflate(R.layout.item_pay_at_pickup_card, parent, false);
            viewHolder = new PayAtPickupCardViewHolder(payAtPickupCard);
        } else if (viewType == ITEM_TYPE_PAY_AT_PICKUP_WITH_OFFER) {
            View payAtPickupCard = inflater.inflate(R.layout.item_pay_at_pickup_with_reward_card, parent, false);
            viewHolder = new PayAtPickupWithRewardCardViewHolder(payAtPickupCard);
        } else if (viewType == 7) {
            // gift card
            View checkoutGiftCard = inflater.inflate(R.layout.item_wallet_checkout_gift_card, parent, false);
            viewHolder = new CheckoutGiftCardViewHolder(checkoutGiftCard, this);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the view type, so a holder that
        // WalletAdapter created goes back to it at the end.
        if (holder instanceof CheckoutGiftCardViewHolder) {
            WalletCard walletCard = (WalletCard) getItem(position);
            if (walletCard != null) {
                CheckoutGiftCardViewHolder checkoutGiftCardViewHolder = (CheckoutGiftCardViewHolder) holder;
                checkoutGiftCardViewHolder.cardNumber.setText(CreditCardUtil.getFormattedGiftCardNumber(walletCard.realmGet$accountNumber()));
                // Shows the adapter-wide balance, not a value read from this card.
                checkoutGiftCardViewHolder.walletBalance.setText(String.format(context.getString(R.string.menu_item_price), giftCardBalance));
                updateCardTypeIcon(checkoutGiftCardViewHolder.cardContainerImg, walletCard.realmGet$paymentMethod());
                // Strict comparisons pick one of three looks. With a balance of 25.00 and a total
                // of 18.50 the first branch applies: white text and no remove button. A balance of
                // -1 shows the unavailable label. A balance of 10.00, exactly 18.50, or 0 lands in
                // the last branch, with the red remove button and the expired-card background.
                if (giftCardBalance > orderTotal) {
                    checkoutGiftCardViewHolder.walletBalance.setVisibility(View.VISIBLE);
                    checkoutGiftCardViewHolder.balanceUnavailable.setVisibility(View.GONE);
                    checkoutGiftCardViewHolder.walletBalance.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    checkoutGiftCardViewHolder.removeCard.setVisibility(View.GONE);
                    checkoutGiftCardViewHolder.cardNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    updateCardTypeContainer(checkoutGiftCardViewHolder.cardContainer, walletCard.realmGet$paymentMethod());
                } else if (giftCardBalance < 0) {
                    checkoutGiftCardViewHolder.walletBalance.setVisibility(View.GONE);
                    checkoutGiftCardViewHolder.balanceUnavailable.setVisibility(View.VISIBLE);
                    checkoutGiftCardViewHolder.removeCard.setVisibility(View.GONE);
                    checkoutGiftCardViewHolder.cardNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    updateCardTypeContainer(checkoutGiftCardViewHolder.cardContainer, walletCard.realmGet$paymentMethod());
                } else {
                    checkoutGiftCardViewHolder.walletBalance.setVisibility(View.VISIBLE);
                    checkoutGiftCardViewHolder.balanceUnavailable.setVisibility(View.GONE);
                    checkoutGiftCardViewHolder.removeCard.setVisibility(View.VISIBLE);
                    checkoutGiftCardViewHolder.walletBalance.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown));
                    checkoutGiftCardViewHolder.removeCard.setTextColor(ContextCompat.getColor(context, R.color.dark_red));
                    checkoutGiftCardViewHolder.removeCard.setTextAppearance(context, R.style.ButtonRedCompact);
                    checkoutGiftCardViewHolder.removeCard.setBackground(context.getDrawable(R.drawable.button_red_pill_bg));
                    checkoutGiftCardViewHolder.cardNumber.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown));
                    checkoutGiftCardViewHolder.cardContainer.setBackground(context.getDrawable(R.drawable.background_expired_card));
                }
            }
        } else if (holder instanceof ActionCardViewHolder) {
            int creditCardCount = 0, giftCardCount = 0;
            final ActionCardViewHolder actionViewHolder = (ActionCardViewHolder) holder;
            // The guest branch hides the two buttons but leaves their enabled state and text as
            // they were.
            if (isGuestUser) {
                actionViewHolder.actionCreditCard.setVisibility(View.GONE);
                actionViewHolder.actionGiftCard.setVisibility(View.GONE);
            } else {
                // 2 = credit card, 7 = gift card
                for (int i = 0; i < paymentCards.size(); i++) {
                    if (getItemViewType(i) == 2 && !paymentCards.get(i).realmGet$isOneTimePayment()) {
                        creditCardCount++;
                    } else if (getItemViewType(i) == 7) {
                        giftCardCount++;
                    }
                }
                actionViewHolder.actionCreditCard.setVisibility(View.VISIBLE);
                actionViewHolder.actionGiftCard.setVisibility(View.VISIBLE);
                if (creditCardCount >= MAX_CREDIT_CARDS) {
                    actionViewHolder.actionCreditCard.setEnabled(false);
                    actionViewHolder.actionCreditCard.setText(R.string.checkout_action_max_credit_card);
                } else {
                    actionViewHolder.actionCreditCard.setEnabled(true);
                    actionViewHolder.actionCreditCard.setText(R.string.checkout_action_add_credit_card);
                }
                if (giftCardCount >= MAX_GIFT_CARDS) {
                    actionViewHolder.actionGiftCard.setEnabled(false);
                    actionViewHolder.actionGiftCard.setText(R.string.checkout_action_max_gift_card);
                } else {
                    actionViewHolder.actionGiftCard.setEnabled(true);
                    actionViewHolder.actionGiftCard.setText(R.string.checkout_action_add_gift_card);
                }
            }
            // The one-time button is disabled whenever any card in the list is a one-time payment,
            // and this applies to guests too.
            if (hasOneTimePaymentCard()) {
                actionViewHolder.actionOneTimeCard.setEnabled(false);
            } else {
                actionViewHolder.actionOneTimeCard.setEnabled(true);
            }
        } else if (holder instanceof PayAtPickupWithRewardCardViewHolder) {
            ((PayAtPickupWithRewardCardViewHolder) holder).payAtPickUpPrice.setText(context.getString(R.string.pay_at_pickup_price, getItem(position).realmGet$pickUpOrderPrice()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Order matters here. A gift card reports 7 even if its holder name is "google". A
     * pay-at-pickup card splits into 1004 or 1005 by its reward flag. Anything else, including an
     * out-of-range position, reports 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGiftCard(position)) {
            return 7;
        } else if (isGooglePay(position)) {
            return 5;
        } else if (isActionCard(position)) {
            return ITEM_TYPE_ACTION_CARD;
        } else if (isPayAtStoreCard(position)) {
            if (hasRewardApplied(position)) {
                return ITEM_TYPE_PAY_AT_PICKUP_WITH_OFFER;
            } else {
                return ITEM_TYPE_PAY_AT_PICKUP;
            }
        }
        // credit card
        return 2;
    }

    /**
     * Both lists are refilled in step and the new items are pushed to WalletAdapter. The current
     * gift card balance is then written into the new gift cards before one full refresh.
     */
    public void swapItems(List<WalletCard> paymentCards) {
        this.paymentCards.clear();
        this.paymentCards.addAll(paymentCards);
        getWalletCardItems().clear();
        getWalletCardItems().addAll(getWalletCardItemsList(paymentCards));
        super.setWallet(getWalletCardItems());
        updateWalletCardWithGiftCardBalance();
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 in both lists so that each index still points to the same card in both.
     * The shared gift card balance is not written into the new card.
     */
    public void addItem(WalletCard walletCard) {
        paymentCards.add(0, walletCard);
        getWalletCardItems().add(0, getWalletCardItem(walletCard));
        super.setWallet(getWalletCardItems());
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside the list, for example -1 or size.
     */
    public WalletCard getItem(int position) {
        if (position >= 0 && position < paymentCards.size()) {
            return paymentCards.get(position);
        }
        return null;
    }

    /**
     * Changes data only, so rows show the new balance on their next bind.
     */
    public void setGiftCardBalance(double giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
        updateWalletCardWithGiftCardBalance();
    }

    public double getGiftCardBalance() {
        return giftCardBalance;
    }

    /**
     * Takes effect on the next bind of a gift card row.
     */
    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    /**
     * False for an empty list.
     */
    public boolean hasPayAtPickupCard() {
        for (WalletCard walletCard : paymentCards) {
            if (walletCard.realmGet$isPayAtPickup()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because setGiftCardBalance copies the shared balance into every gift card, this finds a card
     * only while that balance is above zero. It returns null otherwise, or when the list is null.
     */
    public WalletCard getGiftCardIfExists() {
        if (paymentCards != null) {
            for (WalletCard walletCard : paymentCards) {
                if (walletCard.realmGet$isGiftCard() && walletCard.realmGet$giftCardBalance() > 0) {
                    return walletCard;
                }
            }
        }
        return null;
    }

    /**
     * The bounds checks come first, so an invalid position yields false instead of throwing.
     */
    public boolean isGooglePay(int position) {
        return !paymentCards.isEmpty() && position >= 0 && position < paymentCards.size() &&
                paymentCards.get(position).realmGet$cardHolderName().equals(CARD_GOOGLE_PAY_NAME);
    }

    private boolean isGiftCard(int position) {
        return !paymentCards.isEmpty() && position >= 0 && position < paymentCards.size() &&
                paymentCards.get(position).realmGet$isGiftCard();
    }

    /**
     * Matches the holder name ignoring case, unlike isGooglePay.
     */
    private boolean isActionCard(int position) {
        return CollectionUtils.length(paymentCards) > position
                && CARD_ACTION_NAME.equalsIgnoreCase(paymentCards.get(position).realmGet$cardHolderName());
    }

    private boolean isPayAtStoreCard(int position) {
        return CollectionUtils.length(paymentCards) > position && paymentCards.get(position).realmGet$isPayAtPickup();
    }

    private boolean hasRewardApplied(int position) {
        return CollectionUtils.length(paymentCards) > position && paymentCards.get(position).realmGet$hasRewardApplied();
    }

    /**
     * Writes the shared balance into the stored balance field of every gift card.
     */
    private void updateWalletCardWithGiftCardBalance() {
        if (paymentCards != null) {
            for (WalletCard walletCard : paymentCards) {
                if (walletCard.realmGet$isGiftCard()) {
                    walletCard.realmSet$giftCardBalance(giftCardBalance);
                }
            }
        }
    }

    /**
     * The three add handlers each record their analytics event and then post to WalletBus. They
     * differ only in the arguments passed: UNKNOWN and false for a credit card, GIFT_CARD and
     * false for a gift card, UNKNOWN and true for a one-time payment.
     */
    private void addCreditCard() {
        analyticsManager.record(AnalyticsManager.Event.PAY_ADD_CREDIT_CARD_CLICK);
        WalletBus.Companion.addWalletCardClicked(CreditCardUtil.CardType.UNKNOWN,false);
    }

    private void addGiftCard() {
        analyticsManager.record(AnalyticsManager.Event.PAY_ADD_GIFT_CARD_CLICK);
        WalletBus.Companion.addWalletCardClicked(CreditCardUtil.CardType.GIFT_CARD,false);
    }

    private void addOneTimePayment() {
        analyticsManager.record(AnalyticsManager.Event.PAY_ONE_TIME_CLICK);
        WalletBus.Companion.addWalletCardClicked(CreditCardUtil.CardType.UNKNOWN,true);
    }

    /**
     * The index comes from getAdapterPosition, which can be NO_POSITION (-1) while a layout is
     * pending; the click is then ignored.
     */
    private void removeGiftCard(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Posts the card at that position together with 7, the gift card view type used throughout
        // this adapter.
        WalletBus.Companion.walletCardRemoveClicked(paymentCards.get(position), 7);
    }

    /**
     * Views shared by card rows; subclasses bind their own fields on top of these.
     */
    static class BaseCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.walletCardNumber)
        TextView cardNumber;
        @BindView(R.id.removeCard)
        TextView removeCard;
        @BindView(R.id.cardContainer)
        FrameLayout cardContainer;
        @BindView(R.id.cardContainerImg)
        ImageView cardContainerImg;

        BaseCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class CheckoutGiftCardViewHolder extends BaseCardViewHolder {

        /**
         * Kept so the remove click can reach the adapter's private removeGiftCard.
         */
        private PaymentCardAdapter adapter;

        @BindView(R.id.balanceUnavailable)
        TextView balanceUnavailable;
        @BindView(R.id.walletBalance)
        TextView walletBalance;

        CheckoutGiftCardViewHolder(View itemView, PaymentCardAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.removeCard)
        void removeGiftCard() {
            // The position is read at click time, so the card posted is the one now shown in this
            // row even after the list has changed.
            adapter.removeGiftCard(getAdapterPosition());
        }
    }

    /**
     * Row for a pay-at-pickup card that has a reward applied; only its price label is filled in.
     */
    static class PayAtPickupWithRewardCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pay_at_pickup_price)
        TextView payAtPickUpPrice;

        public PayAtPickupWithRewardCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a pay-at-pickup card without a reward: a fixed layout with nothing to bind.
     */
    static class PayAtPickupCardViewHolder extends RecyclerView.ViewHolder {

        public PayAtPickupCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each click method forwards to a private adapter handler, which this nested class can call
     * directly.
     */
    static class ActionCardViewHolder extends RecyclerView.ViewHolder {

        private PaymentCardAdapter adapter;
        @BindView(R.id.checkout_action_credit_card)
        TextView actionCreditCard;
        @BindView(R.id.checkout_action_gift_card)
        TextView actionGiftCard;
        @BindView(R.id.checkout_action_one_time_payment)
        TextView actionOneTimeCard;

        ActionCardViewHolder(View itemView, PaymentCardAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.checkout_action_credit_card)
        void addCreditCard() {
            adapter.addCreditCard();
        }

        @OnClick(R.id.checkout_action_gift_card)
        void addGiftCard() {
            adapter.addGiftCard();
        }

        @OnClick(R.id.checkout_action_one_time_payment)
        void addOneTimePayment() {
            adapter.addOneTimePayment();
        }
    }

    /**
     * False when the list is null or empty.
     */
    private boolean hasOneTimePaymentCard() {
        if (paymentCards != null) {
            for (WalletCard walletCard : paymentCards) {
                if (walletCard.realmGet$isOneTimePayment()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps each non-null card to a WalletCardItem type. A non-gift card with a payment method gets
     * 2, a holder named "google" gets 5, and anything else gets 0. A gift card named "google"
     * therefore gets 5, and any other gift card gets 0. Null cards are skipped, so this list can
     * be shorter than paymentCards.
     */
    private List<WalletCardItem> getWalletCardItemsList(List<WalletCard> walletCards) {
        List<WalletCardItem> walletCardItems = new ArrayList<>();
        for (WalletCard walletCard : walletCards) {
            if (walletCard != null) {
                if (!walletCard.realmGet$isGiftCard() && !StringUtils.isEmpty(walletCard.realmGet$paymentMethod())) {
                    walletCardItems.add(new WalletCardItem(2, null, walletCard));
                } else if (walletCard.realmGet$cardHolderName().equals(CARD_GOOGLE_PAY_NAME)) {
                    walletCardItems.add(new WalletCardItem(5, null, walletCard));
                } else {
                    walletCardItems.add(new WalletCardItem(0, null, walletCard));
                }
            }
        }
        return walletCardItems;
    }

    /**
     * Unlike getWalletCardItemsList, a gift card gets type 7 here and no card gets 5. A null card
     * yields null.
     */
    private WalletCardItem getWalletCardItem(WalletCard walletCard) {
        if (walletCard != null) {
            if (!walletCard.realmGet$isGiftCard() && !StringUtils.isEmpty(walletCard.realmGet$paymentMethod())) {
                return new WalletCardItem(2, null, walletCard);
            } else if (walletCard.realmGet$isGiftCard()) {
                return new WalletCardItem(7, null, walletCard);
            }
            return new WalletCardItem(0, null, walletCard);
        }
        return null;
    }

}
