package com.bellavia

/** A consent the customer gives at sign-up or changes in the subscription settings. */
sealed class ConsentType

/** Text message promotions. */
object SmsConsentType : ConsentType()

/** E-mail promotions. */
object EmailConsentType : ConsentType()

/** The loyalty programme. */
object LoyaltyConsentType : ConsentType()
