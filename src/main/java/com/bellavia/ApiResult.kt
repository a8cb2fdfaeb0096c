package com.bellavia

/**
 * The outcome of a call: ApiSuccess with its data, or Failure with its cause.
 */
sealed class ApiResult<out T> : BaseResource()
