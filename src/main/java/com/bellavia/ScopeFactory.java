package com.bellavia;

import com.datadog.android.api.context.DatadogContext;
import org.koin.core.scope.Scope;
import java.util.List;

public interface ScopeFactory {
    /**
     * Builds a scope from the given contexts and list.
     */
    Scope create(DatadogContext datadogContext, RequestExecutionContext requestExecutionContext, List list);
}
