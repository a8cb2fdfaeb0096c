package com.bellavia

/** A map value could not be read as the asked type (missing map or key, null, wrong type). */
class MapValueException(message: String?) : Exception(message)
