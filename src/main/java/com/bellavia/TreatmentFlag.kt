package com.bellavia

class TreatmentFlag(source: OffDefaultSource, val setting: ExperimentAssignment) : FeatureOverride {
    /**
     * Only the exact string "on" yields ON; any other value, including a different case, yields
     * OFF.
     */
    override val status: Treatment
        get() = if (this.setting.treatment == "on") OnOffTreatment.ON else OnOffTreatment.OFF

    /**
     * Same mapping as status, so this is true exactly when the treatment string equals "on".
     */
    override val isEnabled: Boolean
        get() {
            val treatment = if (this.setting.treatment == "on") OnOffTreatment.ON else OnOffTreatment.OFF
            return treatment == OnOffTreatment.ON
        }
}
