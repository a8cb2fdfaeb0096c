package com.bellavia

/** Failure that lists the required fields that were missing. */
class MissingFieldsException(
    @JvmField val missingFields: List<String>,
    message: String?,
    cause: MissingFieldsException?,
) : DataException(message, cause)
