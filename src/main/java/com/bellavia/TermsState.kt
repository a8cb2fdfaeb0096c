package com.bellavia

/** The extras terms and conditions screen's state: its title and the terms' text. */
data class TermsState(val title: String, val termsAndConditions: String)
