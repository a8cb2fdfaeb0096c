/*
 * Renders a wallet as a RecyclerView list of headers, credit cards, gift cards, an add-card row, a
 * Google Pay row and two kinds of error row. setWallet replaces the item list and triggers a full
 * rebind. getItemViewType reads each item's itemType, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder styles the row by its holder class and attaches click listeners.
 * Taps do not act locally; they are forwarded to WalletBus. The item list and a single gift card
 * balance are shared by every row, so updateGiftCardBalance restyles all gift card rows at once.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.event.wallet.WalletBus
import com.bellavia.ordering.model.event.wallet.WalletCardItem
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.util.CreditCardUtil
import kotlin.annotation.AnnotationRetention

/**
 * type takes a WalletAdapterType value and is fixed per adapter. Only two behaviours read it:
 * add-card rows become gift-card adds for TYPE_PAYMENT_METHOD_GIFT_CARDS, and valid cards lose
 * their remove button for TYPE_CHECKOUT.
 */
open class WalletAdapter(private val context: Context, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * A negative value means no balance is known. With the initial -1.0, gift card rows hide the
   * balance and keep the scan button enabled.
   */
  private var giftCardBalance = -1.0
  /**
   * setWallet replaces this reference wholesale. The list starts empty, so the adapter shows no
   * rows until it is set.
   */
  protected var walletCardItems: List<WalletCardItem> = ArrayList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    // ITEM_TYPE_CHECKOUT_GIFT_CARD (7), -1 and any unknown value have no branch here, so they fall
    // through to the exception below.
    when (viewType) {
      WalletItemType.ITEM_TYPE_HEADER -> {
        val header: View = inflater.inflate(R.layout.item_wallet_header, parent, false)
        return HeaderViewHolder(header)
      }

      WalletItemType.ITEM_TYPE_CREDIT_CARD -> {
        val creditCard: View = inflater.inflate(R.layout.item_wallet_credit_card, parent, false)
        return CreditCardViewHolder(creditCard)
      }

      WalletItemType.ITEM_TYPE_GIFT_CARD -> {
        val giftCard: View = inflater.inflate(R.layout.item_wallet_gift_card, parent, false)
        return GiftCardViewHolder(giftCard)
      }

      WalletItemType.ITEM_TYPE_ADD_CARD -> {
        val addCard: View = inflater.inflate(R.layout.item_wallet_add_card, parent, false)
        // isAddGiftCard is true only when this adapter was built with
        // TYPE_PAYMENT_METHOD_GIFT_CARDS.
        return AddCardViewHolder(addCard, type == WalletAdapterType.TYPE_PAYMENT_METHOD_GIFT_CARDS)
      }

      WalletItemType.ITEM_TYPE_USE_GOOGLE_PAY -> {
        val useGooglePay: View = inflater.inflate(R.layout.item_wallet_use_google_pay, parent, false)
        // onBindViewHolder has no branch for this holder, so the row shows its inflated layout
        // unchanged and has no click handler here.
        return UseGooglePayViewHolder(useGooglePay)
      }

      WalletItemType.ITEM_TYPE_GIFT_CARD_ERROR -> {
        val giftCardError: View = inflater.inflate(R.layout.item_wallet_gift_card_error, parent, false)
        return GiftCardErrorViewHolder(giftCardError)
      }

      WalletItemType.ITEM_TYPE_WALLET_SERVICE_ERROR -> {
        val walletUnavailable: View = inflater.inflate(R.layout.item_wallet_unavailable, parent, false)
        return WalletUnavailableViewHolder(walletUnavailable)
      }

      else -> {
      }
    }
    // Reached only from the empty else branch; every known type returns earlier.
    throw IllegalArgumentException("Invalid view type")
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Dispatch is by holder class, so each holder class must match the viewType it was inflated
    // for in onCreateViewHolder.
    if (holder is HeaderViewHolder) {
      holder.header.setText(walletCardItems[position].title)
    } else if (holder is CreditCardViewHolder) {
      val paymentCard = walletCardItems[position].wallet
      // When wallet is null nothing is rebound, so a recycled holder keeps the text and colours
      // from its previous position.
      if (paymentCard != null) {
        updateCardTypeIcon(holder.cardContainerImg, paymentCard.paymentMethod)
        // Both branches set the same colour, background and visibility properties, so a recycled
        // holder cannot carry over the expired or valid styling of another card.
        if (isWalletCardExpired(paymentCard)) {
          holder.removeCard.visibility = View.VISIBLE
          holder.removeCard.isClickable = true
          holder.removeCard.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
          holder.removeCard.setTextAppearance(context, R.style.ButtonRedCompact)
          holder.removeCard.background = context.getDrawable(R.drawable.button_red_pill_bg)
          holder.expired.visibility = View.VISIBLE
          holder.expired.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
          holder.cardContainer.background = context.getDrawable(R.drawable.background_expired_card)
          holder.expOrBalance.setTextColor(ContextCompat.getColor(context, R.color.dark_red))
          holder.name.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown))
          holder.cardNumber.setTextColor(ContextCompat.getColor(context, R.color.greyish_brown))
        } else {
          // Only valid cards are hidden at checkout; an expired card takes the branch above and
          // keeps a visible, clickable remove button in every adapter type.
          if (type == WalletAdapterType.TYPE_CHECKOUT) {
            holder.removeCard.visibility = View.INVISIBLE
            holder.removeCard.isClickable = false
          }
          holder.expired.visibility = View.GONE
          // Valid cards get a brand background, while expired cards use the fixed expired
          // background set above.
          updateCardTypeContainer(holder.cardContainer, paymentCard.paymentMethod)
          holder.removeCard.setTextAppearance(context, R.style.ButtonWhiteCompact)
          holder.removeCard.background = context.getDrawable(R.drawable.button_white_pill_bg)
          holder.expOrBalance.setTextColor(ContextCompat.getColor(context, android.R.color.white))
          holder.name.setTextColor(ContextCompat.getColor(context, android.R.color.white))
          holder.cardNumber.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        holder.cardNumber.setText(CreditCardUtil.getFormattedCreditCardNumber(paymentCard.accountNumber))
        // The expiry line is always written, for expired and valid cards alike; the expired state
        // is shown only through colours and the expired label.
        holder.expOrBalance.text = String.format(context.getString(R.string.exp_format), paymentCard.expirationMonth, paymentCard.expirationYear)
        val cardHolderName = paymentCard.cardHolderName
        holder.name.text = if (cardHolderName.isNullOrEmpty()) "" else cardHolderName
        // clickType 1 marks a credit card removal and 2 (below) a gift card removal, so WalletBus
        // listeners can tell the two apart.
        bindCardItemViewClick(holder, 1)
      }
    } else if (holder is GiftCardViewHolder) {
      val paymentCard = walletCardItems[position].wallet
      if (paymentCard != null) {
        holder.cardNumber.setText(CreditCardUtil.getFormattedGiftCardNumber(paymentCard.accountNumber))
        holder.scanInRestaurant.visibility = View.VISIBLE
        updateCardTypeIcon(holder.cardContainerImg, paymentCard.paymentMethod)
        updateCardTypeContainer(holder.cardContainer, paymentCard.paymentMethod)
        // The shared balance picks one of three styles. For example, 12.5 shows the price and an
        // enabled scan button; 0.0 shows the price and a disabled, red recharge button; -1.0 hides
        // the price.
        if (giftCardBalance > 0) {
          holder.walletBalance.visibility = View.VISIBLE
          holder.walletBalance.text = String.format(context.getString(R.string.menu_item_price), giftCardBalance)
          holder.scanInRestaurant.setText(R.string.scan_in_restaurant)
          holder.scanInRestaurant.isAllCaps = true
          holder.scanInRestaurant.isEnabled = true
          holder.scanInRestaurant.background = ContextCompat.getDrawable(context, R.drawable.button_bottom_with_brown_corner_radius)
        } else if (giftCardBalance == 0.0) {
          holder.walletBalance.visibility = View.VISIBLE
          holder.walletBalance.text = String.format(context.getString(R.string.menu_item_price), giftCardBalance)
          // Disabled, so the scan listener bound below does not fire while the balance is zero.
          holder.scanInRestaurant.isEnabled = false
          holder.scanInRestaurant.isAllCaps = false
          holder.scanInRestaurant.setText(R.string.recharge_gift_card)
          holder.scanInRestaurant.background = ContextCompat.getDrawable(context, R.drawable.button_bottom_with_red_corner_radius)
        } else {
          holder.walletBalance.visibility = View.GONE
          holder.scanInRestaurant.setText(R.string.scan_in_restaurant)
          holder.scanInRestaurant.isAllCaps = true
          holder.scanInRestaurant.isEnabled = true
          holder.scanInRestaurant.background = ContextCompat.getDrawable(context, R.drawable.button_bottom_with_brown_corner_radius)
        }
        bindCardItemViewClick(holder, 2)
        bindGiftCardScanClick(holder)
      }
    } else if (holder is AddCardViewHolder) {
      // The add-card label comes from the item's title, the same field header rows use.
      holder.addCard.text = walletCardItems[position].title

      bindAddCardItemViewClick(holder)
    } else if (holder is GiftCardErrorViewHolder) {
      bindCheckBalanceItemViewClick(holder)
    } else if (holder is WalletUnavailableViewHolder) {
      // Forced visible on every bind because the try-again listener hides it; a later rebind
      // brings the error back.
      holder.errorContainer.visibility = View.VISIBLE
      holder.tryAgain.visibility = View.VISIBLE

      bindTryCheckWalletCards(holder)
    }
  }

  override fun getItemCount(): Int {
    // Equivalent to walletCardItems.size; the empty case already yields 0.
    return if (walletCardItems.isNotEmpty()) walletCardItems.size else 0
  }

  override fun getItemViewType(position: Int): Int {
    // -1 is returned only for an empty list. With a count of 0, RecyclerView has no positions to
    // ask about, so this branch should not be reached there.
    return if (walletCardItems.isNotEmpty()) {
      getItem(position).itemType
    } else {
      -1
    }
  }

  private fun getItem(position: Int): WalletCardItem {
    return walletCardItems[position]
  }

  /**
   * notifyDataSetChanged rebinds every row, with no item-level change animations.
   */
  fun setWallet(walletItems: List<WalletCardItem>) {
    walletCardItems = walletItems
    notifyDataSetChanged()
  }

  /**
   * One value for the whole adapter; every gift card row shows the same balance after the rebind.
   */
  fun updateGiftCardBalance(giftCardBalance: Double) {
    this.giftCardBalance = giftCardBalance
    notifyDataSetChanged()
  }

  /**
   * The position is read when the tap happens, not captured at bind time, so the removed card is
   * the one currently at that row. NO_POSITION, seen while the row is being removed or laid out,
   * drops the tap.
   */
  private fun bindCardItemViewClick(holder: CardViewHolder, clickType: Int) {
    holder.removeCard.setOnClickListener { _: View ->
      val position = holder.adapterPosition
      if (position == RecyclerView.NO_POSITION) return@setOnClickListener
      val card = walletCardItems[position].wallet
      if (card != null)
        WalletBus.walletCardRemoveClicked(card, clickType)
    }
  }

  /**
   * Uses the same click-time position lookup as bindCardItemViewClick, so the scanned card matches
   * the row's current item.
   */
  private fun bindGiftCardScanClick(viewHolder: GiftCardViewHolder) {
    viewHolder.scanInRestaurant.setOnClickListener { _: View ->
      val position = viewHolder.adapterPosition
      if (position == RecyclerView.NO_POSITION) return@setOnClickListener
      val card = walletCardItems[position].wallet
      if (card != null)
        WalletBus.scanGiftCardClicked(card)
    }
  }

  /**
   * The requested card type comes from isAddGiftCard, which was fixed when the holder was created:
   * GIFT_CARD for gift card adapters, UNKNOWN otherwise.
   */
  private fun bindAddCardItemViewClick(viewHolder: AddCardViewHolder) {
    viewHolder.ctaContainer.setOnClickListener { _: View ->
      WalletBus.addWalletCardClicked(
        if (viewHolder.isAddGiftCard) CreditCardUtil.CardType.GIFT_CARD
        else CreditCardUtil.CardType.UNKNOWN, false)
    }
  }

  private fun bindCheckBalanceItemViewClick(viewHolder: GiftCardErrorViewHolder) {
    viewHolder.checkBalance.setOnClickListener {
      WalletBus.checkBalanceClick()
    }
  }

  /**
   * The error container is hidden before the refresh is requested, so the error row disappears
   * until a later bind makes it visible again.
   */
  private fun bindTryCheckWalletCards(viewHolder: WalletUnavailableViewHolder) {
    viewHolder.tryAgain.setOnClickListener {
      viewHolder.errorContainer.visibility = View.GONE
      WalletBus.updateWallet()
    }
  }

  /**
   * The payment method string is mapped through CreditCardUtil.CardType.getCardType. Any type
   * without its own branch here gets the default background.
   */
  fun updateCardTypeContainer(cardType: FrameLayout, paymentMethod: String) {
    when (CreditCardUtil.CardType.getCardType(paymentMethod)) {
      CreditCardUtil.CardType.VISA -> cardType.background = context.getDrawable(R.drawable.background_visa_card)
      CreditCardUtil.CardType.MASTER_CARD -> cardType.background = context.getDrawable(R.drawable.background_mastercard)
      CreditCardUtil.CardType.AMEX -> cardType.background = context.getDrawable(R.drawable.background_amex_card)
      CreditCardUtil.CardType.DISCOVER -> cardType.background = context.getDrawable(R.drawable.background_discover_card)
      CreditCardUtil.CardType.GIFT_CARD -> cardType.background = context.getDrawable(R.drawable.img_gift_card_background)
      else -> {
        cardType.background = context.getDrawable(R.drawable.background_default_card)
      }
    }
  }

  /**
   * Uses the same mapping as updateCardTypeContainer but sets the brand icon; unmatched types get
   * the default card icon.
   */
  fun updateCardTypeIcon(cardIcon: ImageView, paymentMethod: String) {
    when (CreditCardUtil.CardType.getCardType(paymentMethod)) {
      CreditCardUtil.CardType.VISA -> cardIcon.setImageDrawable(context.getDrawable(R.drawable.img_visa))
      CreditCardUtil.CardType.MASTER_CARD -> cardIcon.setImageDrawable(context.getDrawable(R.drawable.img_mastercard))
      CreditCardUtil.CardType.AMEX -> cardIcon.setImageDrawable(context.getDrawable(R.drawable.img_amex))
      CreditCardUtil.CardType.DISCOVER -> cardIcon.setImageDrawable(context.getDrawable(R.drawable.img_discover))
      CreditCardUtil.CardType.GIFT_CARD -> cardIcon.setImageDrawable(context.getDrawable(R.drawable.ic_gift_card))
      else -> {
        cardIcon.setImageDrawable(context.getDrawable(R.drawable.img_card_default))
      }
    }
  }

  /**
   * A card counts as expired only when both month and year are present and the joined text fails
   * isDateValid. For example, month "03" and year "25" are checked as "03/25". A missing or empty
   * month or year means the card is never treated as expired.
   */
  private fun isWalletCardExpired(walletCard: WalletCard): Boolean {
    return (!walletCard.expirationMonth.isNullOrEmpty() && !walletCard.expirationYear.isNullOrEmpty() &&
      !CreditCardUtil.isDateValid("${walletCard.expirationMonth}/${walletCard.expirationYear}"))
  }

  /**
   * Both the credit card and gift card layouts must contain these four ids, because
   * bindCardItemViewClick and the icon and background helpers work through this base type.
   */
  open class CardViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cardNumber: TextView = itemView.findViewById(R.id.walletCardNumber)
    var removeCard: TextView = itemView.findViewById(R.id.removeCard)
    var cardContainer: FrameLayout = itemView.findViewById(R.id.cardContainer)
    var cardContainerImg: ImageView = itemView.findViewById(R.id.cardContainerImg)
  }

  /**
   * In this adapter expOrBalance only ever shows the expiry date.
   */
  class CreditCardViewHolder constructor(itemView: View) : CardViewHolder(itemView) {
    var name: TextView = itemView.findViewById(R.id.walletName)
    var expOrBalance: TextView = itemView.findViewById(R.id.walletExpBalance)
    var expired: TextView = itemView.findViewById(R.id.expired)
  }

  class GiftCardViewHolder constructor(itemView: View) : CardViewHolder(itemView) {
    var walletBalance: TextView = itemView.findViewById(R.id.walletBalance)
    var scanInRestaurant: Button = itemView.findViewById(R.id.scanInRestaurant)
  }

  /**
   * isAddGiftCard is fixed when the holder is created, and holders are never shared between
   * adapters, so it follows the adapter's type.
   */
  class AddCardViewHolder constructor(itemView: View, var isAddGiftCard: Boolean) :
    RecyclerView.ViewHolder(itemView) {
    var ctaContainer: View = itemView.findViewById<LinearLayout>(R.id.addCardCTAContainer)
    var addCard: TextView = itemView.findViewById(R.id.addCard)
  }

  /**
   * Holds no view references.
   */
  class UseGooglePayViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

  class HeaderViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var header: TextView = itemView.findViewById(R.id.title)
  }

  class WalletUnavailableViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tryAgain: View = itemView.findViewById(R.id.tryAgain)
    /**
     * Looked up as LinearLayout but stored as View, since only its visibility is changed.
     */
    var errorContainer: View = itemView.findViewById<LinearLayout>(R.id.errorContainer)
  }

  class GiftCardErrorViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var checkBalance: TextView = itemView.findViewById(R.id.checkBalanceOnline)
  }

  /**
   * Values for the adapter's type argument. TYPE_PAYMENT_METHOD_CARDS has no branch of its own and
   * behaves as the default.
   */
  object WalletAdapterType {
    const val TYPE_PAYMENT_METHOD_CARDS = 1
    const val TYPE_PAYMENT_METHOD_GIFT_CARDS = 2
    const val TYPE_CHECKOUT = 3

    /**
     * With SOURCE retention the annotation only guides lint checks and is not kept in the compiled
     * classes.
     */
    @IntDef(TYPE_PAYMENT_METHOD_CARDS, TYPE_PAYMENT_METHOD_GIFT_CARDS, TYPE_CHECKOUT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
  }

  /**
   * Values that WalletCardItem.itemType must hold. ITEM_TYPE_CHECKOUT_GIFT_CARD is declared but
   * has no layout in onCreateViewHolder, so it throws there.
   */
  object WalletItemType {
    const val ITEM_TYPE_HEADER = 1
    const val ITEM_TYPE_CREDIT_CARD = 2
    const val ITEM_TYPE_GIFT_CARD = 3
    const val ITEM_TYPE_ADD_CARD = 4
    const val ITEM_TYPE_USE_GOOGLE_PAY = 5
    const val ITEM_TYPE_GIFT_CARD_ERROR = 6
    const val ITEM_TYPE_CHECKOUT_GIFT_CARD = 7
    const val ITEM_TYPE_WALLET_SERVICE_ERROR = 8

    @IntDef(ITEM_TYPE_HEADER, ITEM_TYPE_CREDIT_CARD, ITEM_TYPE_GIFT_CARD, ITEM_TYPE_ADD_CARD, ITEM_TYPE_USE_GOOGLE_PAY,
      ITEM_TYPE_GIFT_CARD_ERROR, ITEM_TYPE_CHECKOUT_GIFT_CARD, ITEM_TYPE_WALLET_SERVICE_ERROR
    )
    /**
     * As with WalletAdapterType.Type, this exists only for lint and source checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
  }
}
