package com.bellavia

import androidx.lifecycle.SavedStateHandle

/** Built by AppModule's definition of this type; its holders call no member of it. */
class PaymentStepHandler(
    savedStateHandle: SavedStateHandle
)
