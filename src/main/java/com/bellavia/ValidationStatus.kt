package com.bellavia

/** A text input's validation state (INITIAL, ERROR, SUCCESS) under the name some views and bindings use; it is ValidationStatus2. */
typealias ValidationStatus = ValidationStatus2
