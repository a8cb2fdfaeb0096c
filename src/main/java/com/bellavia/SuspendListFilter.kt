package com.bellavia

import com.bellavia.Failure
import com.bellavia.Locator
import com.bellavia.ProfileCheckAction
import com.bellavia.ValidationErrorBody

class SuspendListFilter(
    private val loader: ProfileCheckAction,
    private val checker: Locator,
    private val transformer: LoadRewardOffersSuspend
) : UseCase<List<@JvmSuppressWildcards Any>, Any>() {

    // Fails when the loaded flag is false or the transformed list is empty.
    override suspend fun execute(currentList: List<@JvmSuppressWildcards Any>): Any {
        val enabledResult = loader.execute(Unit)
        // Each stage runs only if the previous one succeeded; a Failure from any stage is passed
        // through unchanged, so later loaders are never called.
        val checkedResult = when (enabledResult) {
            is ApiSuccess<*> ->
                if (!(enabledResult.data as Boolean)) {
                    // A false flag is reported as a validation error, so checker and transformer
                    // are skipped entirely.
                    Failure(ValidationErrorBody("Predicate not met for filter.", -1))
                } else {
                    checker.execute(Unit) as ApiResult<*>
                }
            is Failure -> enabledResult
        }
        val transformedResult = when (checkedResult) {
            is ApiSuccess<*> -> transformer.loadRewardOffers(currentList) as ApiResult<*>
            is Failure -> checkedResult
        }
        // Even a successful transform counts as failure when it yields no items, e.g. an empty
        // input list gives a Failure.
        return if (transformedResult is ApiSuccess<*> && (transformedResult.value as List<*>).isEmpty()) {
            Failure(ValidationErrorBody("Predicate not met for filter.", -1))
        } else {
            transformedResult
        }
    }
}
