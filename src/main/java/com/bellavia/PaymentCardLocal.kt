package com.bellavia

/**
 * The payment cards' local side that the payment repository (PaymentCardsLoader) is built with;
 * Koin hands it in (DefinitionAndInsetsLambda 13). Its callers call no member of it yet.
 */
class PaymentCardLocal
