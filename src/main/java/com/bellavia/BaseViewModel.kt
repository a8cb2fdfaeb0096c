/*
 * Gives screens one place to request one-off UI effects: snackbars, dialogs, intents and
 * navigation. Each helper only builds a value and posts it on an EventChannel field or emits it on
 * a shared flow, so nothing appears until the hosting screen collects that channel or flow.
 * Snackbar helpers wrap raw titles and messages in StringResourceHolder so the text is resolved
 * later. buildLimitDialog and buildOrderLimitDialog return their DialogState instead of posting
 * it, which leaves showing it to the caller.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel as ViewModelInstance
import androidx.navigation.NavController as AppNavController
import com.bellavia.EventChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

open class BaseViewModel : ViewModelInstance(), DefaultLifecycleObserver {

    /**
     * Nothing here assigns this, so reading it before another class sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: AppNavController

    val snackBarEvents = EventChannel<Any?>()
    val dialogEvents = EventChannel<Any?>()
    val dismissEvents = EventChannel<Any?>()
    val errorEvents = EventChannel<Any?>()
    val intentEvents = EventChannel<Any?>()
    val loadingEvents = EventChannel<Any?>()
    val analyticsEvents = EventChannel<Any?>()
    val closeEvents = EventChannel<Any?>()
    /** Results the screen hands back to the one that opened it (a Bundle, or a request key and its Bundle). */
    val resultEvents = EventChannel<Any?>()

    /**
     * With replay 0 and one extra buffer slot, tryEmit never suspends. A value emitted while
     * nothing collects is not kept. A value emitted while a slow collector still holds the
     * previous one in the buffer makes tryEmit return false.
     */
    val navigationEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val urlEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /**
     * These are read-only views for screens to collect, so only the view model can emit.
     */
    val navigationFlow = navigationEvents.asSharedFlow()
    val urlFlow = urlEvents.asSharedFlow()

    fun showMessageSnackBar(
        titleRes: Int?,
        messageRes: Int?,
        messageArgs: List<Any>? = null,
        showRetry: Boolean = false
    ) {
        snackBarEvents.post(
            SnackBars.message(
                titleRes,
                messageRes,
                messageArgs,
                showRetry,
                null
            )
        )


    }

    /**
     * shouldShow only sets the retry option; the generic error snackbar is posted whatever its
     * value.
     */
    fun showGenericError(shouldShow: Boolean) {
        showMessageSnackBar(
            titleRes = R.string.error_generic_title,
            messageRes = R.string.error_generic_message,
            showRetry = shouldShow
        )
    }

    fun showStandardSnackBar(
        title: Any,
        messageArgs: List<Any>? = null
    ) {
        // messageArgs go into the title's StringResourceHolder, the three following slots are null
        // and the last flag is false.
        snackBarEvents.post(
            SnackBarData(
                SnackBarType.STANDARD,
                StringResourceHolder(title, messageArgs),
                null,
                null,
                null,
                false
            ))
    }

    fun navigateTo(destination: String) {
        // The Boolean from tryEmit is not used; navigationEvents describes when an emission is not
        // delivered.
        navigationEvents.tryEmit(NavigationRoute(destination))
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intentEvents.post(intent)
    }

    fun showBirthdayDialog(country: AppCountry) {
        // The three links share the country's destinations and differ only by index: privacy 0,
        // rewards_terms 1, terms 2.
        val destinations = ResourceProvider2.destinationsFor(country)
        dialogEvents.post(
            DialogState(
                title = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_title),
                message = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_message),
                disclaimer = StringResourceHolder(R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage),
                links = listOf(Pair("privacy", LinkAction(this@BaseViewModel, destinations, 0)), Pair(
                        "rewards_terms",
                        LinkAction(this@BaseViewModel, destinations, 1)
                    ), Pair("terms", LinkAction(this@BaseViewModel, destinations, 2))),
                positiveButton = StringResourceHolder(R.string.close)
            )
        )
    }

    fun launchView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intentEvents.post(intent)
    }

    fun buildLimitDialog(city: String, country: AppCountry, isBSG: Boolean = true): DialogState {
        return buildOrderLimitDialog(city,country,isBSG, false)
    }

    fun buildOrderLimitDialog(
        city: String,
        supportedAppCountry: AppCountry,
        isBSG: Boolean,
        isBYOC: Boolean
    ) : DialogState {
        val destinatons = ResourceProvider2.destinationsFor(supportedAppCountry)
        // This flag only decides whether the catering disclaimer is set; the catering link with
        // index 3 is added either way.
        val zip = supportedAppCountry.hasCatering()

        // Example: isBYOC false with city "Austin" gives the entree limit title, a message
        // formatted with "Austin", the bag positive button and a close neutral button. isBYOC true
        // gives the duplicate BYOC title and message, an okay button and no neutral button.
        // onDismiss carries isBSG and this view model in both cases.
        return DialogState(
            message = if (isBYOC) StringResourceHolder(R.string.dialog_duplicate_byoc_limit_message) else StringResourceHolder(
                R.string.dialog_order_entree_limit_message,
                listOf(city)
            ),
            title = if (isBYOC) StringResourceHolder(R.string.dialog_duplicate_byoc_limit_title) else StringResourceHolder(R.string.dialog_order_entree_limit_title),
            disclaimer = if (zip) StringResourceHolder(R.string.dialog_order_entree_limit_catering) else null,
            links = listOf(
                Pair("catering", LinkAction(this@BaseViewModel, destinatons, 3)),
            ),
            positiveButton = if (isBYOC) StringResourceHolder(R.string.okay) else StringResourceHolder(R.string.dialog_order_entree_limit_bag),
            neutralButton = if (isBYOC) null else StringResourceHolder(R.string.dialog_order_entree_limit_close),
            onDismiss = DialogCallback(isBSG,this@BaseViewModel )
        )

    }

    fun showSnackBar(
        title: Any? = null,
        message: Any,
        iconResId: Int? = null,
        details: Int? = null
    ) {
            // A null title turns into an empty-string title, while a message that is already a
            // StringResourceHolder is passed on without being wrapped again.
            val snackbarData = SnackBarData(
                SnackBarType.DETAILED,
                if (title != null) {
                    StringResourceHolder(title)
                } else {
                    StringResourceHolder("")
                },
                if (message is StringResourceHolder) {
                    message
                } else {
                    StringResourceHolder(message)
                },
                if (details != null) {
                    // details is a resource id that is wrapped only when given, while iconResId is
                    // passed on unwrapped.
                    StringResourceHolder(details)
                } else {
                    null
                },
                iconResId
            )

            snackBarEvents.post(snackbarData)


    }
}
