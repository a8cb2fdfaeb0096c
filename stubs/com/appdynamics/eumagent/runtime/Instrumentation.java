// Stand-in for the AppDynamics Android agent's Instrumentation (not served by any registry here):
// start keeps the configuration the app gives it; no agent runs and nothing is reported.
package com.appdynamics.eumagent.runtime;

public final class Instrumentation {
    private static volatile AgentConfiguration configuration;

    private Instrumentation() {
    }

    public static void start(AgentConfiguration agentConfiguration) {
        configuration = agentConfiguration;
    }

    /** The configuration given to start, or null before it. */
    public static AgentConfiguration getConfiguration() {
        return configuration;
    }
}
