package com.bellavia

import kotlinx.serialization.SerializationException

/** Failure that lists the required fields that were missing. */
class MissingFieldsException(
    @JvmField val missingFields: List<String>,
    message: String?,
    cause: MissingFieldsException?,
) : SerializationException(message, cause)
