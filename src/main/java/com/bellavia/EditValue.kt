package com.bellavia

/**
 * A value that a contact edit carries, tagged with its kind: 0 for a pending registration, 1 for
 * an SMS registration (pending or registered), 2 for an attribute's value (string, number, date).
 */
abstract class EditValue(val kind: Int)
