package com.bellavia

/**
 * The arm of an on/off experiment flag (TreatmentFlag's status): ON only for the treatment "on",
 * OFF otherwise and by default (OffDefaultSource).
 */
enum class OnOffTreatment : Treatment {
    ON,
    OFF,
}
