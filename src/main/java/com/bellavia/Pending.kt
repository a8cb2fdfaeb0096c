/*
 * Pairs a JobInfo with a Duration delay; equality covers both fields.
 */
package com.bellavia

import kotlin.time.Duration

data class Pending(val jobInfo: JobInfo, val delay: Duration)
