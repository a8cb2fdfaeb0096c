package com.bellavia

/**
 * A result the main view model hands its activity through its event queue (MinVersionObserver's
 * eventQueue, collected as uiEvents); MainActivity.renderUiEvent draws only the success and the
 * failure kinds.
 */
abstract class UiResultEvent<out T>

/**
 * A success, with the data it carries (none for a plain check that passed).
 */
class UiEventSuccess(val data: Any? = null) : UiResultEvent<Any?>()

/**
 * A failure, with the message to show and the reason it failed; either may be missing.
 */
class UiEventFailure(val errorMessage: String?, val reason: Any?) : UiResultEvent<Nothing>()
