package com.bellavia

/**
 * Base of the Adobe Assurance network models (data.network.model.adobeassurance); it adds no
 * members of its own.
 */
abstract class Model
