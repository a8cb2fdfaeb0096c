/*
 * Holds min, max and average build-time figures plus an optional metric maximum, and writes them
 * into a JsonBuilder under snake_case keys.
 */
package com.bellavia

data class FlutterBuildTime(
    val min: Number,
    val max: Number,
    val average: Number,
    val metricMax: Number?,
) {
    // metric_max is only written when present
    fun toMap(): JsonBuilder {
        val json = JsonBuilder()
        json.putNumber(min, "min")
        json.putNumber(max, "max")
        json.putNumber(average, "average")
        metricMax?.let { json.putNumber(it, "metric_max") }
        return json
    }
}
