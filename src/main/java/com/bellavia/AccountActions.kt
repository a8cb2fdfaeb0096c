package com.bellavia

/**
 * The row item listener under the name some rows and their view models use; it is
 * AddressItemListener (the rows bind it as the same variable and call the same three calls).
 */
typealias AccountActions = AddressItemListener
