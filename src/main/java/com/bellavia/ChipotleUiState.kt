package com.bellavia

/**
 * An event from an extra's screen (the ready-to-activate sheet, an activated extra): the view
 * model's handleEvent reads which one it is.
 */
abstract class ChipotleUiState

/** The sheet's info button was tapped. */
object InfoButtonClick : ChipotleUiState()

/** The sheet's dialog was shown. */
object DialogShown : ChipotleUiState()
