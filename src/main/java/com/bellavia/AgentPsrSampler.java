/*
 * Sets each span's sampling priority from a rate sampler chosen by the span's env tag and service
 * name. The default sampler held in ruleSet is replaced only when the per-environment map has an
 * entry for that service. A kept span gets priority 1 and a dropped one 0, both tagged
 * "_dd.agent_psr" with the sampler's rate.
 */
package com.bellavia;

import java.util.HashMap;
import java.util.Map;

public final class AgentPsrSampler implements EventFilter, SamplingHook {
    public volatile TypedHolder ruleSet;

    @Override
    public final void applySampling(SpanRecord retainedSpan) {
        TraceSpan event = (TraceSpan) retainedSpan;
        String key = event.context.serviceName;
        event.getClass();
        Object env = event.getTag("env");
        String environment = (String) (env == null ? "" : env);
        TypedHolder holder = this.ruleSet;
        SpanSampler rule = (RateSampler) holder.holder;
        // Per-environment rules override the default sampler
        Map map = (Map) ((HashMap) holder.state).get(environment);
        if (map != null) {
            // Inside an environment's map, rules are keyed by service name, and a miss keeps the
            // default sampler.
            SpanSampler envRule = (SpanSampler) map.get(key);
            if (envRule != null) {
                rule = envRule;
            }
        }
        RateSampler sampler = (RateSampler) rule;
        if (sampler.shouldKeep(retainedSpan)) {
            event.setPriority(1, "_dd.agent_psr", sampler.rate, 1);
        } else {
            event.setPriority(0, "_dd.agent_psr", sampler.rate, 1);
        }
    }

    @Override
    public final boolean accepts(SpanRecord retainedSpan) {
        // The filter admits every span, so sampling runs on all of them.
        return true;
    }

    public AgentPsrSampler() {
        this.ruleSet = new TypedHolder(1.0);
    }

    public AgentPsrSampler(int i) {
    }
}
