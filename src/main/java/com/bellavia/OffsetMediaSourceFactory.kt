/*
 * Turns a TransformRequest into a SplitChangeSet. It runs sourceFactory.convert, then records the
 * converted value, sessionOwner as the mode, and two numbers derived from the converted lead and
 * trail seconds and from offsetMicros. Equality and hashing cover all three fields.
 */
package com.bellavia

public class OffsetMediaSourceFactory(sourceFactory: SampleConverter,sessionOwner: RepeatMode,offsetMicros: Long) : AnimationSpec2 {
    val offsetMicros: Long
    val sessionOwner: RepeatMode
    val sourceFactory: SampleConverter

    init{
        this.sourceFactory = sourceFactory
        this.sessionOwner = sessionOwner
        this.offsetMicros = offsetMicros
    }

    override fun transform(request: TransformRequest): TransformResult{
        val converted = this.sourceFactory.convert(request)
        val result = SplitChangeSet()
        result.converted = converted
        result.mode = this.sessionOwner
        // Lead plus trail, times 1000000; for example, lead 2 and trail 3 give 5000000.
        result.durationNanos = (converted.getLeadSeconds() + converted.getTrailSeconds()) * 1000000L
        result.offsetNanos = offsetMicros * 1000000L
        return result
    }

    override public operator fun equals(other: Any?): Boolean {
        // sessionOwner is compared by reference, while sourceFactory and offsetMicros are compared
        // by value.
        if(other is OffsetMediaSourceFactory&&other.sourceFactory==this.sourceFactory&&other.sessionOwner===this.sessionOwner&&other.offsetMicros==this.offsetMicros){
            return true
        }
        return false
    }

    override public fun hashCode(): Int = this.sourceFactory.hashCode().times(31).plus(this.sessionOwner.hashCode()).times(31).plus(this.offsetMicros.hashCode())
}
