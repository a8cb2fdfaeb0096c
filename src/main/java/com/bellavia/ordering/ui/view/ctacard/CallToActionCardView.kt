/*
 * Switches one inflated card layout among several states: a signed-in prompt with no order, a
 * reorder card for a past order, and pickup or delivery status cards showing a time. Each show
 * method sets visibility and text on child views looked up by id, so whichever state call ran last
 * decides what is on screen. Pickup and delivery paths first fill the time and subheading and then
 * run setAuthorizedOrderCta to hide everything else and reveal the pickup section. Clicks on the
 * card and on the sign-up and login targets go to an optional listener, which is dropped when the
 * view leaves the window. menu and metadata must be assigned before showAuthorizedWithOrderCta,
 * because meal text is built from them.
 */
package com.bellavia.ordering.ui.view.ctacard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.OrderMeal
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.MenuDisplayUtils
import com.bellavia.ordering.util.OrderUtil
import com.bellavia.ordering.util.PCMUtil
import com.bellavia.ordering.util.UpsellUtil
import com.bellavia.ordering.util.ViewUtility

class CallToActionCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Every click handler calls this through a safe call, so with no listener set a click does
     * nothing; it is read at click time, so it may be assigned after construction.
     */
    var listener: OnActionListener? = null
    /**
     * Starts as an empty Menu and is read only when showAuthorizedWithOrderCta builds entree and
     * meal text, so callers should replace it before that call.
     */
    var menu = Menu()
    var metadata = MetaData()

    init {
        // Inflating with attachToRoot true puts the layout's children under this view, which every
        // later findViewById depends on; it must run before onCLickListener looks up its targets.
        LayoutInflater.from(context).inflate(R.layout.partial_cta_card, this, true)
        onCLickListener()
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so the view stops holding the host; if the view is attached again,
        // clicks are ignored until a new listener is set.
        listener = null
        super.onDetachedFromWindow()
    }

    /**
     * Changes only the inner cardParent and does not call super, so this LinearLayout's own
     * clickable flag never changes through this setter.
     */
    override fun setClickable(clickable: Boolean) {
        findViewById<RelativeLayout>(R.id.cardParent).isClickable = clickable
    }

    /**
     * Hides the three pickup views that setAuthorizedOrderCta makes visible; call it before
     * switching from a pickup or delivery state to a state that does not hide them itself.
     */
    fun resetPickupOrderInfo() {
        findViewById<View>(R.id.ctaPickUpOrderHeading).visibility = View.GONE
        findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).visibility = View.GONE
        findViewById<TextView>(R.id.ctaCardpickupOrderDetails).visibility = View.GONE
    }

    /**
     * Signed-in user with no order: the auth heading, subheading and order-now view are shown and
     * the card is made unclickable; the pickup views are not touched here, so use
     * resetPickupOrderInfo when leaving a pickup state.
     */
    fun showAuthorizedNoOrderCta() {
        with(findViewById<RelativeLayout>(R.id.cardParent)) {
            isClickable = false
        }
        with(findViewById<TextView>(R.id.ctaReorderFavHeading)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaHeading)) {
            text = resources.getString(R.string.cta_card_heading_auth)
        }
        with(findViewById<TextView>(R.id.ctaSubheading)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaSubheading)) {
            text = resources.getString(R.string.cta_card_subheading_auth)
        }
        with(findViewById<TextView>(R.id.ctaMealNames)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaEntrees)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaSidesDrinks)) {
            visibility = GONE
        }
        with(findViewById<View>(R.id.ctaMealSpacer)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaCardOrderNow)) {
            visibility = View.VISIBLE
        }
        with(findViewById<FrameLayout>(R.id.ctaActionContainer)) {
            visibility = GONE
        }
        with(findViewById<LinearLayout>(R.id.ctaAuthContainer)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaViewAllOrders)) {
            visibility = GONE
        }
        with(findViewById<ImageView>(R.id.ctaReadyBadge)) {
            visibility = GONE
        }
    }

    /**
     * time must hold at least two space-separated tokens: "11:45 AM" gives "11:45" and "AM".
     * dropLastWhile strips trailing empty tokens, so "11:45 AM " still works, but a string with no
     * space throws on index 1.
     */
    fun showPickupOrderCta(time: String) {
        with(findViewById<TextView>(R.id.orderPickupTime)) {
            text = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        with(findViewById<TextView>(R.id.orderPickupTimeMeridiem)) {
            text = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        }
        with(findViewById<TextView>(R.id.timeSubheading)) {
            setText(R.string.pickup_time)
        }

        with(findViewById<TextView>(R.id.ctaPickUpOrderSubHeading)) {
            setText(R.string.the_best_part_of_your_day)
        }

        // Runs after the time and subheading are set; it changes only visibility, so the text set
        // above stays.
        setAuthorizedOrderCta()
    }

    /**
     * Same time split and precondition as showPickupOrderCta; deliveryStatus is matched exactly
     * and case-sensitively.
     */
    fun showDeliveryOrderCta(deliveryStatus: String, time: String) {
        with(findViewById<TextView>(R.id.orderPickupTime)) {
            text = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        with(findViewById<TextView>(R.id.orderPickupTimeMeridiem)) {
            text = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        }

        // PickUp, PickedUp and EnrouteDropoff share the en-route text, and Assigned and Scheduled
        // share the scheduled text; any other status leaves the subheading text from the previous
        // call.
        when (deliveryStatus) {
            "PickUp" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_enroute_delivery)
            }

            "Cancelled" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_canceled)
            }

            "PickedUp" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_enroute_delivery)
            }

            "Assigned" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_scheduled)
            }

            "EnrouteDropoff" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_enroute_delivery)
            }
            "EnroutePickup" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_enroute_pickup)
            }
            "Arrived" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_arriving)
            }

            "Delivered" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_delivered)
            }

            "Scheduled" -> {
                findViewById<TextView>(R.id.ctaPickUpOrderSubHeading).setText(R.string.order_scheduled)
            }
        }

        with(findViewById<TextView>(R.id.timeSubheading)) {
            setText(R.string.delivery_eta)
        }

        setAuthorizedOrderCta()
    }

    /**
     * Reorder card for a past order: makes the card visible and clickable, shows meal lines and
     * hides the order-now and sign-in content.
     */
    fun showAuthorizedWithOrderCta(order: Order) {
        with(findViewById<RelativeLayout>(R.id.cardParent)) {
            isClickable = true
        }
        with(findViewById<RelativeLayout>(R.id.cardParent)) {
            visibility = View.VISIBLE
        }
        // Registers the same card click handler as onCLickListener, so a card left unclickable or
        // hidden by another state works again here.
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<RelativeLayout>(R.id.cardParent), OnClickListener { listener?.onCardClicked() })
        with(findViewById<TextView>(R.id.ctaMealNames)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaEntrees)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaSubheading)) {
            visibility = GONE
        }

        setAuthorizedOrderCtaHeader(order)
        // A null meal list skips both branches and leaves the earlier meal text; exactly one meal
        // takes the single path, while an empty list or two or more meals take the multiple path.
        order.meals?.apply {
            if (size == 1) {
                setMealDetailsWithSingleEntree(first(), metadata, menu)
            } else {
                setMealDetailsWithMultipleEntree(order, menu, metadata)
            }
        }
        with(findViewById<View>(R.id.ctaMealSpacer)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaCardOrderNow)) {
            visibility = GONE
        }
        with(findViewById<FrameLayout>(R.id.ctaActionContainer)) {
            visibility = View.VISIBLE
        }
        with(findViewById<LinearLayout>(R.id.ctaAuthContainer)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaViewAllOrders)) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides and disables only the inner card; this view's own visibility is unchanged, and only
     * showAuthorizedWithOrderCta makes cardParent visible again.
     */
    fun hide() {
        findViewById<RelativeLayout>(R.id.cardParent).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.cardParent).isClickable = false
    }

    /**
     * A null array gives -1, and a negative id from OrderUtil is treated the same way, so the
     * badge and both spacers are hidden; a non-negative id is set as the badge image and all three
     * are shown.
     */
    fun showReadyTimeBadge(readyTimes: Array<String>?) {
        val resId = if (readyTimes != null) {
            OrderUtil.getReadableReadyTime(readyTimes)
        } else {
            -1
        }

        if (resId >= 0) {
            findViewById<ImageView>(R.id.ctaReadyBadge).setImageResource(resId)
            findViewById<View>(R.id.sputSpacerFront).visibility = VISIBLE
            findViewById<ImageView>(R.id.ctaReadyBadge).visibility = VISIBLE
            findViewById<View>(R.id.sputSpacerBack).visibility = VISIBLE
        } else {
            findViewById<View>(R.id.sputSpacerFront).visibility = View.GONE
            findViewById<ImageView>(R.id.ctaReadyBadge).visibility = View.GONE
            findViewById<View>(R.id.sputSpacerBack).visibility = View.GONE
        }
    }

    /**
     * Same effect as the hiding branch of showReadyTimeBadge.
     */
    fun hideReadyTimeBadge() {
        findViewById<View>(R.id.sputSpacerFront).visibility = GONE
        findViewById<ImageView>(R.id.ctaReadyBadge).visibility = GONE
        findViewById<View>(R.id.sputSpacerBack).visibility = GONE
    }

    /**
     * Wires the three click targets once at construction; each handler reads listener when
     * clicked.
     */
    private fun onCLickListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById(R.id.ctaCardSignup), OnClickListener { listener?.onSignUpClicked() })
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById(R.id.ctaCardLogin), OnClickListener { listener?.onLoginClicked() })
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById(R.id.cardParent), OnClickListener { listener?.onCardClicked() })
    }

    /**
     * The metadata and menu parameters shadow the properties of the same names. An upsell meal
     * shows only its sides and drinks line; otherwise the name line comes from the preconfigured
     * name for a PCM meal or is built from menu.
     */
    private fun setMealDetailsWithSingleEntree(meal: OrderMeal, metadata: MetaData, menu: Menu) {
        if (UpsellUtil.isUpsellMeal(meal)) {
            findViewById<TextView>(R.id.ctaMealNames).visibility = GONE
            findViewById<TextView>(R.id.ctaEntrees).visibility = GONE
            ViewUtility.setTextAndVisibility(MenuDisplayUtils.buildSidesAndDrinksFromMeal(context, meal),
                findViewById(R.id.ctaSidesDrinks))
        } else {
            when {
                PCMUtil.isPCM(meal) -> ViewUtility.setTextAndVisibility(meal.getPreconfiguredMealName(), findViewById(R.id.ctaMealNames))
                else -> ViewUtility.setTextAndVisibility(MenuDisplayUtils.buildEntreeName(context, menu, meal), findViewById(R.id.ctaMealNames))
            }

            when {
                // A sides-and-drinks meal has no entree line, so that view is hidden and only the
                // sides text is shown.
                MenuDisplayUtils.isSidesAndDrinks(meal) -> {
                    findViewById<TextView>(R.id.ctaEntrees).visibility = GONE
                    ViewUtility.setTextAndVisibility(MenuDisplayUtils.buildSidesAndDrinksFromMeal(context, meal, false, true),
                        findViewById(R.id.ctaSidesDrinks))
                }
                else -> {
                    ViewUtility.setTextAndVisibility(MenuDisplayUtils.buildSubItems(context, menu, metadata, meal, false),
                        findViewById(R.id.ctaEntrees))
                    ViewUtility.setTextAndVisibility(MenuDisplayUtils.buildSidesAndDrinksFromMeal(context, meal, false, true),
                        findViewById(R.id.ctaSidesDrinks))
                }
            }
        }
    }

    /**
     * Here menuData is the Menu and menu is the MetaData. Upsell meals are removed first, so the
     * grouped name, entree text and sides text count only the remaining meals.
     */
    private fun setMealDetailsWithMultipleEntree(order: Order, menuData: Menu, menu: MetaData) {
        val singleOrder = MenuDisplayUtils.removeAllUpsellMealsFromOrder(order)
        val mealsName = MenuDisplayUtils.groupMealName(context, singleOrder.meals)
        ViewUtility.setTextAndVisibility(context.getString(R.string.meals_for, mealsName), findViewById(R.id.ctaMealNames))
        val entreeDetails = MenuDisplayUtils.buildEntreeNameFromOrder(context, singleOrder, menuData, menu)
        val sidesAndDrinksDetails = MenuDisplayUtils.buildSidesAndDrinksFromOrder(context, singleOrder)
        // The "with" prefix is added only when setTextAndVisibility returns true for the entree
        // text and sides text exists. Otherwise the sides text, which may be empty, is passed
        // unchanged.
        if (ViewUtility.setTextAndVisibility(entreeDetails, findViewById(R.id.ctaEntrees)) && !sidesAndDrinksDetails.isNullOrEmpty()) {
            ViewUtility.setTextAndVisibility(context.getString(R.string.with) + " " + sidesAndDrinksDetails, findViewById(R.id.ctaSidesDrinks))
        } else {
            ViewUtility.setTextAndVisibility(sidesAndDrinksDetails, findViewById(R.id.ctaSidesDrinks))
        }
    }

    /**
     * Shows the heading container, label and heading, then fills them: a favorite order gets the
     * favorite label and its saved name, and any other order gets the last-order label and its
     * formatted date.
     */
    private fun setAuthorizedOrderCtaHeader(order: Order) {

        with(findViewById<LinearLayout>(R.id.ctaReorderFavHeadingContainer)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaReorderFavHeading)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaHeading)) {
            visibility = View.VISIBLE
        }

        if (order.isFavorite) {
            with(findViewById<TextView>(R.id.ctaReorderFavHeading)) {
                text = resources.getString(R.string.reorder_your_favorite)
            }
            with(findViewById<TextView>(R.id.ctaHeading)) {
                text = order.favoriteName
            }
        } else {
            with(findViewById<TextView>(R.id.ctaReorderFavHeading)) {
                text = resources.getString(R.string.reorder_your_last)
            }
            with(findViewById<TextView>(R.id.ctaHeading)) {
                // The heading is the order's local date and time formatted by DateUtil rather than
                // a name.
                text = DateUtil.getOrderDateInReadableFormat(context, order.orderDateTimeLocal)
            }

        }
    }

    /**
     * Shared by the pickup and delivery paths: it makes the card unclickable, hides the reorder,
     * sign-in, order-now and badge views, and shows the pickup heading, subheading and details.
     */
    private fun setAuthorizedOrderCta() {

        with(findViewById<RelativeLayout>(R.id.cardParent)) {
            isClickable = false
        }

        with(findViewById<TextView>(R.id.ctaReorderFavHeading)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaHeading)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaSubheading)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaMealNames)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaEntrees)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaSidesDrinks)) {
            visibility = GONE
        }
        with(findViewById<View>(R.id.ctaMealSpacer)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaCardOrderNow)) {
            visibility = GONE
        }
        with(findViewById<FrameLayout>(R.id.ctaActionContainer)) {
            visibility = GONE
        }
        with(findViewById<LinearLayout>(R.id.ctaAuthContainer)) {
            visibility = GONE
        }
        with(findViewById<TextView>(R.id.ctaViewAllOrders)) {
            visibility = GONE
        }
        with(findViewById<ImageView>(R.id.ctaReadyBadge)) {
            visibility = GONE
        }
        with(findViewById<View>(R.id.ctaPickUpOrderHeading)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaPickUpOrderSubHeading)) {
            visibility = View.VISIBLE
        }
        with(findViewById<TextView>(R.id.ctaCardpickupOrderDetails)) {
            visibility = View.VISIBLE
        }

    }

    /**
     * One callback for each click target: the sign-up and login views and the card itself, wired
     * in onCLickListener and again for the card in showAuthorizedWithOrderCta.
     */
    interface OnActionListener {
        fun onSignUpClicked()
        fun onLoginClicked()
        fun onCardClicked()
    }
}
