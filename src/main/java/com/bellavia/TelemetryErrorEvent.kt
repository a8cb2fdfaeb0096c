/*
 * Immutable value type for a telemetry error event: a timestamp, service, source and version, four
 * optional context parts, an optional sample rate and feature list, and the error details. The
 * init block copies every constructor argument into its field; equals compares all twelve fields,
 * hashCode mixes them in the same order, and toString prints them all.
 */
package com.bellavia

public class TelemetryErrorEvent(
        dd: TelemetryErrorDd,
        date: Long,
        service: String,
        source: TelemetryErrorSource,
        version: String,
        application: TelemetryErrorApplication?,
        session: TelemetryErrorSession?,
        view: TelemetryErrorView?,
        action: TelemetryErrorAction?,
        effectiveSampleRate: Number?,
        experimentalFeatures: ArrayList<Any?>?,
        telemetry: TelemetryErrorDetails) {
    public val dd: TelemetryErrorDd
    public val date: Long
    public val service: String
    public val source: TelemetryErrorSource
    public val version: String
    /**
     * application, session, view, action and the next two fields may be null.
     */
    public val application: TelemetryErrorApplication?
    public val session: TelemetryErrorSession?
    public val view: TelemetryErrorView?
    public val action: TelemetryErrorAction?
    public val effectiveSampleRate: Number?
    public val experimentalFeatures: List<Any?>?
    public val telemetry: TelemetryErrorDetails

    /**
     * source is compared by identity and every other field with ==, which treats two nulls as
     * equal; experimentalFeatures, an ArrayList kept as a List, compares by contents. The checks
     * stop at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            val isEqual: Boolean
            if (other is TelemetryErrorEvent) {
                if (this.dd != other.dd) {
                    return false
                }

                if (this.date != other.date) {
                    return false
                }

                if (this.service != other.service) {
                    return false
                }

                if (this.source !== other.source) {
                    return false
                }

                if (this.version != other.version) {
                    return false
                }

                if (this.application != other.application) {
                    return false
                }

                if (this.session != other.session) {
                    return false
                }

                if (this.view != other.view) {
                    return false
                }

                if (this.action != other.action) {
                    return false
                }

                if (this.effectiveSampleRate != other.effectiveSampleRate) {
                    return false
                }

                if (this.experimentalFeatures != other.experimentalFeatures) {
                    return false
                }

                if (this.telemetry == other.telemetry) {
                    isEqual = true
                } else {
                    isEqual = false
                }
            } else {
                isEqual = false
            }

            return isEqual
        }
    }

    /**
     * dd, date, service, source and version are folded in first through the helper calls with
     * multiplier 31; each nullable part then adds 0 when null or its hash, and the sum is
     * multiplied by 31 after each. telemetry's hash is added last with no multiply.
     */
    public override fun hashCode(): Int {
        val head: Int = HashHelpers.addString(LongHashHelpers.addLong(this.dd.hashCode() * 31, 31, this.date), 31, this.service)
        val withVersion: Int = HashHelpers.addString((this.source.hashCode() + head) * 31, 31, this.version)
        // Only the id of application, session, view and action feeds the hash, so parts that share
        // ids but differ elsewhere hash the same while equals can still tell them apart.
        var hash: Int = (withVersion + (if (this.application == null) 0 else this.application.id.hashCode())) * 31
        hash = (hash + (if (this.session == null) 0 else this.session.id.hashCode())) * 31
        hash = (hash + (if (this.view == null) 0 else this.view.id.hashCode())) * 31
        hash = (hash + (if (this.action == null) 0 else this.action.id.hashCode())) * 31
        // Example: with every nullable field null, these six steps just multiply the running value
        // by 31 six times.
        hash = (hash + (if (this.effectiveSampleRate == null) 0 else this.effectiveSampleRate.hashCode())) * 31
        hash = (hash + (if (this.experimentalFeatures != null) this.experimentalFeatures.hashCode() else 0)) * 31
        return this.telemetry.hashCode() + hash
    }

    /**
     * Null fields print as the text null, since StringBuilder.append writes null that way.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("TelemetryErrorEvent(dd=")
        builder.append(this.dd)
        builder.append(", date=")
        builder.append(this.date)
        builder.append(", service=")
        builder.append(this.service)
        builder.append(", source=")
        builder.append(this.source)
        builder.append(", version=")
        builder.append(this.version)
        builder.append(", application=")
        builder.append(this.application)
        builder.append(", session=")
        builder.append(this.session)
        builder.append(", view=")
        builder.append(this.view)
        builder.append(", action=")
        builder.append(this.action)
        builder.append(", effectiveSampleRate=")
        builder.append(this.effectiveSampleRate)
        builder.append(", experimentalFeatures=")
        builder.append(this.experimentalFeatures)
        builder.append(", telemetry=")
        builder.append(this.telemetry)
        builder.append(")")
        return builder.toString()
    }

    /**
     * Runs during construction, so all twelve fields are set before any method can run, though
     * this block comes after the methods.
     */
    init {
        this.dd = dd
        this.date = date
        this.service = service
        this.source = source
        this.version = version
        this.application = application
        this.session = session
        this.view = view
        this.action = action
        this.effectiveSampleRate = effectiveSampleRate
        this.experimentalFeatures = experimentalFeatures
        this.telemetry = telemetry
    }
}
