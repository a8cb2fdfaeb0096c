package com.bellavia

/**
 * Taps on the home guest card's buttons (HomeGuestCard): create an account, or log in.
 */
interface HomeGuestCardListener {
    fun onTapCreateAccount()

    fun onTapLogin()
}
