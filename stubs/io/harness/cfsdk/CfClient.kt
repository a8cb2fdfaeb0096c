// Stand-in for the Harness feature-flag SDK's client (no registry serves the Android SDK): the
// process-wide client the app's flag module reads (ServiceKoinDefinitions mode 2). Called members only.
package io.harness.cfsdk

class CfClient private constructor() {
    companion object {
        /** The one client of the process. */
        @JvmStatic
        val instance: CfClient = CfClient()
    }
}
