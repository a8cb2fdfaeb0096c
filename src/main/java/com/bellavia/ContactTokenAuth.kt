/*
 * Carries one contact id as a data class built on BreakIteratorUtils.
 */
package com.bellavia

data class ContactTokenAuth(val contactId: String) : BreakIteratorUtils()
