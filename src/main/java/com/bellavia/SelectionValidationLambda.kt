/*
 * Runs one AuthViewModel suspend task, chosen by variant. Variant 0 collects the saved-state flow
 * and restarts its handler for each new value, and variant 1 rechecks authentication. Variant 2
 * validates two Boolean choices and sets a please-make-a-selection message when one is missing.
 * When both choices are set, it launches the saves and awaits each in turn before rechecking
 * authentication. Any other variant, including 3, which variant 2 launches, marks the pager state
 * busy, fetches the profile, stores it on success and clears busy before returning the result.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import androidx.lifecycle.viewModelScope

class SelectionValidationLambda(
    private val variant: Int,
    private val owner: AuthViewModel
) {

    suspend fun run(): Any? {
        when (variant) {
            0 -> {
                val source = owner.savedState.observe(Unit)
                source.collectLatest(SuspendCaseLambda(owner, null, 17) as suspend (Any?) -> Unit)
            }
            1 -> {
                owner.checkAuthentication()
            }
            2 -> {
                val dialogSlot = owner.dialogState
                val navigationSlot = owner.resultState
                val secondarySlot = owner.errorState
                val primarySlot = owner.secondaryState
                // Both messages are cleared first, so a passing check leaves no stale message.
                dialogSlot.assign(null)
                navigationSlot.assign(null)
                // When neither choice is made, both slots get the message and nothing is saved.
                if (primarySlot.value == null && secondarySlot.value == null) {
                    dialogSlot.set(null, R.string.please_make_a_selection)
                    navigationSlot.set(null, R.string.please_make_a_selection)
                    return Unit
                }
                // A missing primary choice blocks only when the pager value is "US"; null or any
                // other value falls through.
                if (primarySlot.value == null) {
                    val countryCode = owner.pagerUiState.getValue() as String?
                    if (countryCode != null) {
                        if (countryCode == "US") {
                            dialogSlot.set(null, R.string.please_make_a_selection)
                            return Unit
                        }
                    }
                }
                // A missing secondary choice always blocks, with the message only on the
                // navigation slot.
                if (secondarySlot.value == null) {
                    navigationSlot.set(null, R.string.please_make_a_selection)
                    return Unit
                }
                // This value is non-null here; its save is awaited before the primary choice is
                // acted on.
                val launchFirst = secondarySlot.value as Boolean?
                if (launchFirst != null) {
                    val job = CoroutineLauncher.launchAsync(
                        owner.viewModelScope,
                        null,
                        SelectionSaveLambda(owner, launchFirst, null),
                        3
                    )
                    job.await()
                }
                val secondSelection = primarySlot.value as Boolean?
                if (secondSelection != null) {
                    // true launches this class as variant 3, which fetches the profile; false
                    // launches the unsubscribe lambda.
                    val innerJob = if (secondSelection) {
                        CoroutineLauncher.launchAsync(
                            owner.viewModelScope,
                            null,
                            SelectionValidationLambda(3, owner),
                            3
                        )
                    } else {
                        CoroutineLauncher.launchAsync(
                            owner.viewModelScope,
                            null,
                            UnsubscribeSuspendLambda(owner, null),
                            3
                        )
                    }
                    innerJob.await()
                }
                owner.checkAuthentication()
            }
            else -> {
                // The pager state is marked busy for the length of the profile call and cleared on
                // every path.
                val historyCell = owner.pagerState
                historyCell.setValue(
                    (historyCell.getValue() as PagerState).withBusy(true)
                )
                val profileId = owner.sessionStore
                val consentList = listOf(EmailConsentType)
                val profileDeferred = profileId.execute(consentList)
                if (profileDeferred is ApiSuccess<*>) {
                    // On success the profile is copied into the pager state.
                    val skipTypes = profileDeferred.value as Profile
                    historyCell.setValue(
                        (historyCell.getValue() as PagerState).copy(false, skipTypes, 11)
                    )
                }
                // Only errors other than UnknownError reset the owner's loading flag.
                if (profileDeferred is ApiError && (profileDeferred.value !is UnknownError)) {
                    owner.setLoading(false)
                }
                historyCell.setValue(
                    (historyCell.getValue() as PagerState).withBusy(false)
                )
                return profileDeferred
            }
        }
        return Unit
    }
}
