/*
 * Front for a store of rule-based segments. One map is shared with the RuleBasedSegmentCache,
 * which manages it and tracks the change number, while this class reads the map for lookups.
 * update and flush are synchronized on this object, so a reload from the database does not
 * interleave with an update made through it. createRequest turns a stored segment into a
 * ViewModelLazy of excluded keys, excluded segments and parsed conditions.
 */
package com.bellavia;

import io.split.android.client.dtos.Excluded;
import io.split.android.client.dtos.ExcludedSegment;
import io.split.android.client.dtos.RuleBasedSegment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public final class RuleBasedSegmentCache2 implements CartRepository2 {
    public final RuleBasedSegmentCache storage;
    public final ConcurrentHashMap segments;
    public final AutofillHolder helper;

    public RuleBasedSegmentCache2(Marker28 persistentStorage, AutofillHolder helper) {
        ConcurrentHashMap segments = new ConcurrentHashMap();
        this.segments = segments;
        this.helper = helper;
        // The change number starts at -1, which getChangeNumber returns until the storage changes
        // it.
        this.storage = new RuleBasedSegmentCache(persistentStorage, segments, new AtomicLong(-1L));
    }

    @Override
    public final long getChangeNumber() {
        return this.storage.changeNumber.get();
    }

    @Override
    public final synchronized boolean update(HashSet segmentsToAdd, HashSet segmentsToRemove, long changeNumber, ExecutorService executorService) {
        return this.storage.updateSegments(segmentsToAdd, segmentsToRemove, changeNumber, null);
    }

    @Override
    public final void clear() {
        this.storage.clear();
    }

    @Override
    public final boolean hasAll(Set set) {
        // A null set gives false and an empty set gives true. One missing name is enough for
        // false: with a and b stored, {a} gives true and {a, c} gives false.
        if (set == null) {
            return false;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            if (!this.segments.containsKey((String) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ViewModelLazy createRequest(String key, String trafficType) {
        List parsedConditions;
        Set<String> set;
        Set<ExcludedSegment> list;
        RuleBasedSegment rule = (RuleBasedSegment) this.segments.get(key);
        // An unknown key gives null, not an empty request.
        if (rule == null) {
            return null;
        }
        AutofillHolder autofillHolder = this.helper;
        autofillHolder.getClass();
        String name = rule.getName();
        Excluded excluded = rule.getExcluded();
        List conditions = rule.getConditions();
        CoroutineContext2 coroutineContext2 = (CoroutineContext2) autofillHolder.config;
        // For name promo with 120 conditions, the text ends "name=promo due to large number of
        // conditions (120)".
        StringBuilder builder = ViewUtils2.newBuilderOf("Dropping rule based segment name=", name, " due to large number of conditions (");
        builder.append(conditions.size());
        builder.append(")");
        List excludedConditions = coroutineContext2.parseConditions(
                trafficType,
                builder.toString(),
                conditions
        );
        // A null parse result and a null Excluded both fall back to empty values, so the request
        // always gets a conditions list and an Excluded to read from.
        if (excludedConditions == null) {
            parsedConditions = new ArrayList();
        } else {
            parsedConditions = excludedConditions;
        }
        if (excluded == null) {
            excluded = Excluded.createEmpty();
        }
        set = excluded.getKeys();
        list = excluded.getSegments();
        rule.getTrafficTypeName();
        rule.getChangeNumber();
        return new ViewModelLazy(set, list, parsedConditions);
    }

    @Override
    public final synchronized void flush() {
        this.storage.loadFromDatabase();
    }
}
