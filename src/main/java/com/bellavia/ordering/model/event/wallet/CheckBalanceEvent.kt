/*
 * Event with no data; WalletBus.checkBalanceClick posts a new instance on each call.
 */
package com.bellavia.ordering.model.event.wallet

import com.bellavia.ordering.model.event.Event

class CheckBalanceEvent : Event
