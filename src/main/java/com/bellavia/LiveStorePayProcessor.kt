package com.bellavia

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class LiveStorePayProcessor(
    paymentLogger: LiveStorePayLogger,
    paymentDataSource: PaymentDataSource,
    paymentStepHandler: PaymentStepHandler,
    paymentCheckoutListener: LiveStorePayCheckoutListener,
    paymentEvents: PaymentEvents,
    errorReporter: ErrorReporter,
    livePayTrack: LivePayTrack
)
