/*
 * Treats the assignment as ON only when its treatment string equals exactly "on". Any other value
 * gives OFF, and isEnabled is true only for ON.
 */
package com.bellavia

internal class TreatmentFlag(source: OffDefaultSource, val setting: ExperimentAssignment) : FeatureOverride {
    override fun getStatus(): Treatment =
        if (this.setting.treatment == "on") OnOffTreatment.ON else OnOffTreatment.OFF

    override fun isEnabled(): Boolean {
            val treatment = if (this.setting.treatment == "on") OnOffTreatment.ON else OnOffTreatment.OFF
            return treatment == OnOffTreatment.ON
        }
}
