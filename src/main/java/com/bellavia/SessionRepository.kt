package com.bellavia

/**
 * The session repository that ViewModelFactory3 and ViewModelFactory4 hand to
 * ProfileSettingsViewModel, CartRepository3 and CheckoutViewModel3; none of them calls a member of
 * it and no definition builds it. The session updates of MultiBodySuspendLambda's case 2 and
 * ScanFabCollectLambda's case 5 (store, notifySubscribers) are another role under this name.
 */
class SessionRepository
