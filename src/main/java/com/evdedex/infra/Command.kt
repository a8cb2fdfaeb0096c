package com.evdedex.infra

/** A unit of the SDK's work, run with [execute]. */
interface Command {
    fun execute()
}
