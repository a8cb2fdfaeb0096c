/*
 * Extends rg9 so that each g or h call, after the base call, also manages the two jobs kept in
 * options; while options is null only the base behaviour runs.
 */
package com.bellavia

class AllergyCallback(i: Int) : rg9(i) {
    var options: MessagingOptions? = null

    /**
     * Passes null to a on any pending job and clears it. It then starts runJob only when none
     * exists, so repeated calls start one runner.
     */
    override fun g() {
        super.g()
        val options = this.options
        if (options != null) {
            val job: pv7? = options.job as f7e?
            job?.a(null)
            options.job = null
            if ((options.runJob as f7e?) == null) {
                options.runJob = um1.N(options.scopeHandle as jl3, null, null, RunnerLambda(options, null, 6), 3)
            }
        }
    }

    override fun h() {
        super.h()
        val options = this.options
        if (options != null) {
            if ((options.job as f7e?) != null) {
                // h requires job to be empty first; it stores the newly launched cancel job in
                // options.job.
                throw IllegalStateException("Cancel call cannot happen without a maybeRun")
            }
            val scope = options.scopeHandle as jl3
            val dispatcher = nq4.a
            options.job = um1.N(scope, n59.a.f, null, CancelLambda(options, null, 11), 2)
        }
    }

    // Resumes without doing any work
    suspend fun release() {
    }

}
