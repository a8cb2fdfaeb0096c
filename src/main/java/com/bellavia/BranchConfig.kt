package com.bellavia

import android.app.Application

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.CurrencyType

import com.bellavia.OrderSubmitEvent
import com.bellavia.data.network.model.menu.Menu

/**
 * Branch-backed Tracker. isEnabled() stays false until onReset() runs; the one-time SDK setup in
 * onReset() is guarded by initialized.
 */
class BranchConfig(
    val application: Application,
    val branchKey: String,
) : Tracker {
    override val settings: AnalyticsProvider = AnalyticsProvider.BRANCH_IO
    var enabled: Boolean = false
    var initialized: Boolean = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * A resume turns tracking off until the next onReset() call sets enabled back to true.
     */
    override fun onResume() {
        enabled = false
    }

    /**
     * The setup below runs at most once per BranchConfig, but enabled is set to true on every
     * call.
     */
    override fun onReset() {
        if (!initialized) {
            // With an empty key all SDK setup is skipped, yet initialized still becomes true, so a
            // later call won't retry it.
            if (branchKey.isNotEmpty()) {
                // Test mode and verbose logging are meant for non-release build types only
                if (listOf("debug", "qa", "integration", "leakcanary", "development").contains("release")) {
                    Branch.enableTestMode()
                    Branch.enableLogging()
                }

                // Branch.getAutoInstance creates the SDK singleton only when none exists yet (an
                // existing instance keeps its settings): it works out test mode (branch.json, the
                // manifest meta-data io.branch.sdk.TestMode), falls back to the manifest key when
                // the key passed is not a valid Branch key, stores the key, registers the
                // application and starts the preinstall attribution.
                Branch.getAutoInstance(application, branchKey)
            }
            initialized = true
        }

        enabled = true
    }

    override fun initialize(analyticsEvent: AnalyticsEvent4) {
        // Only OrderSubmitEvent produces Branch event data; every other event type sends nothing.
        val eventData: BranchEvent? = when (analyticsEvent) {
            is OrderSubmitEvent -> {
                val menu = analyticsEvent.menuMetadata.first as Menu
                val order = analyticsEvent.order
                val itemList = order.meals.map { meal ->
                    val entree = meal.entrees.firstOrNull()
                    val baseItem = menu.entrees.find { it.itemId == entree?.menuItemId }
                    val category = listOf(baseItem?.itemCategory)
                    val itemContents = entree?.contents ?: emptyList()
                    // Fillings are contents priced against the entree's own menu item; everything
                    // else counts as a customization.
                    val (fillings, customizations) = itemContents.partition { content ->
                        baseItem?.contents?.any { it.itemId == content.menuItemId && it.pricingReferenceItemId == entree?.menuItemId } == true
                    }
                    val fillingNames = if (baseItem != null) {
                        val primaryFillingName = baseItem.primaryFillingName?.formatWithUnderscores()
                        val portionNames = if (fillings.isNotEmpty()) {
                            val filling = fillings.firstOrNull()
                            val fillingItem = baseItem.contents.firstOrNull { it.itemId == filling?.menuItemId }
                            // Only the first filling decides the portion. HalfPortion yields two
                            // names, the primary filling and the half item; any other type counts
                            // as normal.
                            when (fillingItem?.itemType) {
                                "ExtraPortion" ->
                                    listOf(primaryFillingName?.let { "$it extra".formatWithDashes() })
                                "HalfPortion" ->
                                    listOf(
                                        primaryFillingName?.let { "$it half".formatWithDashes() },
                                        "${fillingItem?.itemName?.formatWithUnderscores()} half".formatWithDashes()
                                    )

                                else ->
                                    listOf(primaryFillingName?.let { "$it normal".formatWithDashes() })
                            }
                        } else {
                            // With no fillings the primary filling still counts as a normal
                            // portion; a null name is dropped below.
                            listOf(primaryFillingName?.let { "$it normal".formatWithDashes() })
                        }
                        portionNames.filterNotNull()
                    } else {
                        emptyList()
                    }
                    val customizationNames = if (baseItem != null) {
                        // A customization whose id has no match on the base item is named with
                        // "Normal".
                        customizations.mapNotNull { content ->
                            baseItem.contents.find { it.itemId == content.menuItemId }?.let { item ->
                                "${content.menuItemName.orEmpty().formatWithUnderscores()} ${(item.customizations.find { it.id == content.customizationId }?.name ?: "Normal")}".formatWithDashes()
                            }
                        }
                    } else {
                        emptyList()
                    }
                    // Drinks and sides are added whether or not the base item was found.
                    val drinks = meal.drinks.map { it.menuItemName?.formatWithUnderscores() }
                    val sides = meal.sides.map { it.menuItemName?.formatWithUnderscores() }
                    (category + fillingNames + customizationNames + drinks + sides).filterNotNull()
                }

                val properties = BranchUniversalObject().apply {
                    setCanonicalIdentifier(itemList.joinToString(",") { it.joinToString(",") })
                    // Meal boundaries are lost here, because every meal's names are flattened into
                    // one list.
                    addKeyWords(ArrayList(itemList.flatten()))
                }

                val data = BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                // A missing total price is sent as revenue 0.0.
                val revenue = order.orderTotalAmount ?: 0.0
                data.setRevenue(revenue)
                // valueOf needs the market currency code to be a CurrencyType constant name.
                val currency = CurrencyType.valueOf(analyticsEvent.appContext.currentRestaurantCountry.currencyCode)
                data.setCurrency(currency)
                data.addContentItems(properties)
                data
            }

            else -> null
        }

        if (eventData != null) {
            // logEvent queues the event as a standard or a custom one; while tracking is disabled
            // it is dropped, and until the session is initialised (or while the user agent is
            // unknown) the request waits in the queue.
            eventData.logEvent(application)
        }
    }

    override fun track(properties: AnalyticsEvent4) {

    }
}

private fun String.formatWithDashes(): String = InputSanitizer.formatWithDashes(this)

private fun String.formatWithUnderscores(): String = InputSanitizer.formatWithUnderscores(this)
