/*
 * Storage contract for Split definitions: lookup by name, the full map, a filter query string, a
 * flags spec, the till value, and applying a SplitChange on a given ExecutorService.
 */
package com.bellavia;

import io.split.android.client.dtos.Split;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public interface SplitStorage extends StorageBase {
    void updateFilterQueryString(String queryString);

    void updateWithoutChecks(Split split);

    String getFilterQueryString();

    HashMap getAll();

    long getTill();

    void updateFlagsSpec(String flagsSpec);

    Split get(String name);

    String getFlagsSpec();

    boolean update(SplitChange change, ExecutorService executorService);
}
