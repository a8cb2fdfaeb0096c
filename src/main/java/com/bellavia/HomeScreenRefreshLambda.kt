/*
 * Launches, in the owner's coroutine scope, a collection of the use case's flow, passing each
 * emission to RefreshCollectAction with collectLatest.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun refreshHomeScreen(owner: HomeScreenRefreshOwner, name: String) {
	owner.coroutineScope.value.launch {
		collectHomeScreenRefresh(owner, name)
	}
}

private suspend fun collectHomeScreenRefresh(owner: HomeScreenRefreshOwner, name: String) {
	val flow = owner.useCase.value.execute(Unit)
	flow.collectLatest(RefreshCollectAction(null, owner, name))
}
