/*
 * Reuses the shared error view model logic with the account and reward repositories, for any
 * BaseErrorView, adding nothing of its own.
 */
package com.bellavia.ordering.ui.feature.error

import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.RewardRepository

import javax.inject.Inject

class ErrorNotConnectedViewModel @Inject constructor(override val accountRepository: AccountRepository, override val rewardRepository: RewardRepository) : BaseErrorViewModel<BaseErrorView>()
