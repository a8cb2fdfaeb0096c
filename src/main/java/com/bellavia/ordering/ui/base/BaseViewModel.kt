/*
 * Gives each screen's view model a shared set of one-way outputs that the UI collects: event
 * channels for snack bars, dialogs, loading, navigation, intents, shares, refreshes and
 * dismissals, plus shared flows for actions and results. The helper methods build a SnackBarEvent
 * or DialogState, wrap ids or text in StringResourceHolder, and push it into the matching channel.
 * As a DefaultLifecycleObserver, it lets subclasses override lifecycle callbacks.
 */
package com.bellavia.ordering.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bellavia.ActionMessage
import com.bellavia.BirthdayDialogAction
import kotlin.Pair as BundlePair
import com.bellavia.AppCountry
import com.bellavia.ResourceProvider2
import androidx.lifecycle.DefaultLifecycleObserver
import com.bellavia.DialogState
import com.bellavia.EventChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.navigation.NavController
import com.bellavia.SnackBarEvent
import androidx.lifecycle.ViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.model.StringResourceHolder

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, so any
   * popBackStack or navigate call must come after the host sets it.
   */
  lateinit var navController: NavController

  val snackBarEvents = EventChannel<SnackBarEvent>()
  val dialogEvents = EventChannel<DialogState>()
  val loadingEvents = EventChannel<Any>()
  val navigationEvents = EventChannel<Boolean>()
  val intentEvents = EventChannel<Intent>()
  val shareEvents = EventChannel<Bundle>()
  val refreshEvents = EventChannel<Any>()
  val dismissEvents = EventChannel<Unit>()

  /**
   * With no replay and one extra slot, an emission made while nothing collects is dropped. A
   * second tryEmit made before a collector takes the first returns false, and that value is lost.
   */
  val actionChannel: MutableSharedFlow<ActionMessage> = MutableSharedFlow(extraBufferCapacity = 1)
  private val resultChannel: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)

  val actionFlow = actionChannel.asSharedFlow()
  val resultFlow = resultChannel.asSharedFlow()

  /** Hands a result (a Bundle) to the screen that opened this one, through [resultFlow]. */
  fun sendResult(result: Any) {
    // The Boolean from tryEmit is ignored, so a result that does not fit the buffer is gone
    // without notice.
    resultChannel.tryEmit(result)
  }

  fun openUrl(url: String) {
    intentEvents.send(
      Intent(
        Intent.ACTION_VIEW, Uri.parse(url)
      )
    )
  }

  /**
   * Emits into the given view model's actionChannel, not this one's, and always passes null as the
   * second ActionMessage argument.
   */
  fun sendAction(homeViewModel: BaseViewModel, message: String) {
    homeViewModel.actionChannel.tryEmit(ActionMessage(message, null))
  }

  fun showDetailedSnackBar(
    title: Any? = null, message: Any? = null, drawableId: Int? = null, buttonText: Any? = null
  ) {
    // A message that is already a StringResourceHolder passes through as it is, while a resource
    // id or text is wrapped. A null title, message or buttonText leaves that field null.
    snackBarEvents.send(
      SnackBarEvent(
        type = SnackBarType.DETAILED,
        title = title?.let { StringResourceHolder(id = it) },
        message = if (message is StringResourceHolder) message else message?.let { StringResourceHolder(id = it) },
        buttonText = buttonText?.let { StringResourceHolder(id = it) },
        drawableId = drawableId
      )
    )
  }

  fun showMultiLineSnackBar(
    title: Any,
    message: Any,
    messageArgs: List<String>? = null,
    wrap: Boolean = false
  ) {
    snackBarEvents.send(
      SnackBarEvent(
        type = SnackBarType.MULTIPLE_LINE,
        title = StringResourceHolder(id = title),
        message = StringResourceHolder(id = message, args = messageArgs),
        wrap = wrap
      )
    )
  }

  fun showSnackBar(title: Any, messageArgs: List<Any?>? = null) {
    snackBarEvents.send(
      SnackBarEvent(
        type = SnackBarType.STANDARD,
        title = StringResourceHolder(id = title, args = messageArgs)
      )
    )
  }

  fun showGenericError(wrap: Boolean) {
    showMultiLineSnackBar(
      title = R.string.error_generic_title,
      message = R.string.error_generic_message,
      wrap = wrap
    )
  }

  /**
   * All three links share the same value for the country and carry index 0, 1 or 2 to tell their
   * actions apart.
   */
  fun showInvalidBirthdayDialog(country: AppCountry) {
    val birthdayDate = ResourceProvider2.forCountry(country)
    dialogEvents.send(
      DialogState(
        title = StringResourceHolder(id = R.string.sign_up_invalid_birthday_dialog_title),
        message = StringResourceHolder(id = R.string.sign_up_invalid_birthday_dialog_message),
        disclaimer = StringResourceHolder(id = R.string.sign_up_invalid_birthday_dialog_disclaimer_merssage),
        links = listOf(
          BundlePair("privacy", BirthdayDialogAction(this, birthdayDate, 0)),
          BundlePair("rewards_terms", BirthdayDialogAction(this, birthdayDate, 1)),
          BundlePair("terms", BirthdayDialogAction(this, birthdayDate, 2))
        ),
        positiveButton = StringResourceHolder(id = R.string.close)
      )
    )
  }
}
