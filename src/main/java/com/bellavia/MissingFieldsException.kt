package com.bellavia

import kotlinx.serialization.SerializationException as DataException

/** Failure that lists the required fields that were missing. */
class MissingFieldsException(
    @JvmField val missingFields: List<String>,
    message: String?,
    cause: MissingFieldsException?,
) : DataException(message, cause)
