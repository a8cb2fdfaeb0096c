package com.bellavia

/**
 * A success whose data does not meet the predicate becomes a failure ("Predicate not met for
 * filter.", as Quota and BrandRepository answer an empty provider list); a failure passes through.
 */
fun <T> ApiResult<T>.validate(predicate: (T) -> Boolean): ApiResult<T> =
    if (this is ApiSuccess && !predicate(data)) Failure(ValidationErrorBody("Predicate not met for filter.", -1)) else this
