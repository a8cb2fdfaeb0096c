package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event

// Sent when the wallet information needs to be updated
class UpdateWalletEvent:Event
