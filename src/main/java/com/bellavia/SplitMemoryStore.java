/*
 * Keeps Split feature-flag definitions in memory, keyed by name, together with counts per
 * lowercased traffic type and a map from key to sets of split names. Changes are mirrored to a
 * Room database reached by casting the storage source to SeonConfig. load fills these maps once
 * from the database cache, guarded by the ready flag. updateSplits applies a change set to the
 * maps and then persists it, handing large change sets to an executor when one is given. getSplit
 * parses splits that still carry raw JSON and caches the parsed form.
 */
package com.bellavia;

import io.split.android.client.dtos.Split;
import io.split.android.client.storage.db.GeneralInfoEntity;
import io.split.android.client.storage.db.SplitDao;
import io.split.android.client.storage.db.SplitRoomDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SplitMemoryStore implements SplitStorage {
    /**
     * Splits by name; an entry may still hold raw JSON until getSplit parses and replaces it.
     */
    public final ConcurrentHashMap splits;
    /**
     * Key to set of split names; load fills it with HashSet copies, and updateSplits changes it
     * through indexSplit and unindexSplit.
     */
    public final ConcurrentHashMap splitNamesByKey;
    public final SplitStorageSource storage;
    /**
     * Number of in-memory splits for each lowercased traffic type name.
     */
    public final ConcurrentHashMap trafficTypeCounts;
    /**
     * Change number taken from the last applied change set or the loaded cache; clear sets it to
     * -1.
     */
    public long till;
    /**
     * Set once load has run, so later load calls do nothing.
     */
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public String flagsSpec;
    public String filterQueryString;

    public SplitMemoryStore(SplitStorageSource storageSource) {
        Objects.requireNonNull(storageSource);
        this.storage = storageSource;
        this.splits = new ConcurrentHashMap();
        this.trafficTypeCounts = new ConcurrentHashMap();
        this.splitNamesByKey = new ConcurrentHashMap();
    }

    @Override
    public void deleteSplit(String name) {
        // Stores the given string as the flagsSpec general info row and in the flagsSpec field,
        // which getDatabaseName returns; no split is removed here.
        SeonConfig seonConfig = (SeonConfig) this.storage;
        SplitRoomDatabase splitRoomDatabase = (SplitRoomDatabase) seonConfig.database;
        splitRoomDatabase.generalInfoDao().update(new GeneralInfoEntity("flagsSpec", name));
        flagsSpec = name;
    }

    @Override
    public void clear() {
        splits.clear();
        till = -1;
        SeonConfig seonConfig = (SeonConfig) storage;
        SplitRoomDatabase splitRoomDatabase = (SplitRoomDatabase) seonConfig.database;
        // The database work runs inside one Room transaction, so it commits or rolls back as a
        // unit.
        splitRoomDatabase.runInTransaction(new TaskRunner(seonConfig, 7));
        splitNamesByKey.clear();
        trafficTypeCounts.clear();
    }

    @Override
    public void saveSplit(Split split) {
        // The in-memory map is updated before the database insert, so getSplit sees the split even
        // if persisting fails.
        splits.put(split.name, split);
        SeonConfig seonConfig = (SeonConfig) this.storage;
        Objects.requireNonNull(seonConfig);
        ArrayList arrayList = new ArrayList();
        arrayList.add(split);
        SplitDao splitDao = ((SplitRoomDatabase) seonConfig.database).splitDao();

        SdkRegistryLock lock = (SdkRegistryLock) seonConfig.registryLock;
        Logger5 logger5 = (Logger5) lock.config;
        List entities = new ArrayList();
        int size = arrayList.size();
        int chunkSize = logger5.chunkSize;

        // A list longer than chunkSize is split and transformed in parallel; a shorter one goes
        // through SdkRegistryLock.sortSplits directly.
        if (size > chunkSize) {
            List chunks = Mutable.partition(size / chunkSize, arrayList);
            ArrayList tasks = new ArrayList(chunks.size());
            for (List chunk : (List<List>) chunks) {
                tasks.add(new SwitchingCallable(new ListTransformTask(lock, chunk), 4));
            }

            ArrayList results;
            try {
                // invokeAll waits at most 60 seconds and cancels tasks still running then; get on
                // a cancelled future throws CancellationException, which the catch below handles.
                List futures = ((ExecutorService) logger5.executor).invokeAll(tasks, 60, TimeUnit.SECONDS);
                results = new ArrayList();

                for (Future future : (List<Future>) futures) {
                    results.add(future.get());
                }
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                // On interruption, task failure or cancellation, a warning is logged and the
                // results are replaced with an empty list, so entities stays empty.
                Logger5.logWarning(e.getLocalizedMessage());
                results = new ArrayList();
            }

            Iterator resultIterator = results.iterator();
            while (resultIterator.hasNext()) {
                entities.addAll((List) resultIterator.next());
            }
        } else {
            entities = SdkRegistryLock.sortSplits(arrayList, (SplitComparator) lock.comparator);
        }

        splitDao.insert(entities);
        ConcurrentHashMap concurrentHashMap = splitNamesByKey;
        Iterator keysIterator = ((Map) concurrentHashMap).keySet().iterator();

        // Removes the saved split's name from every key's name set in splitNamesByKey.
        while (keysIterator.hasNext()) {
            String next = (String) keysIterator.next();
            Set set = (Set) concurrentHashMap.get(next);
            if (set != null) {
                set.remove(split.name);
            }
        }
    }

    @Override
    public String getStorageKey() {
        return filterQueryString;
    }

    @Override
    public HashMap getAll() {
        HashMap map = new HashMap();
        Iterator keyIterator = ((Map) splits).keySet().iterator();

        // Goes through getSplit, so a split that still holds JSON is parsed and cached as a side
        // effect; one whose JSON fails to parse maps to null.
        while (keyIterator.hasNext()) {
            String s = (String) keyIterator.next();
            map.put(s, getSplit(s));
        }

        return map;
    }

    @Override
    public long getTill() {
        return till;
    }

    @Override
    public void removeSplits(String filterQueryString) {
        // Stores the argument as the splitsFilterQueryString general info row and in the field
        // that getStorageKey returns; no split is removed.
        SeonConfig seonConfig = (SeonConfig) storage;
        SplitRoomDatabase splitRoomDatabase = (SplitRoomDatabase) seonConfig.database;
        splitRoomDatabase.generalInfoDao().update(new GeneralInfoEntity("splitsFilterQueryString", filterQueryString));
        this.filterQueryString = filterQueryString;
    }

    @Override
    public Split getSplit(String name) {
        Split split = (Split) splits.get(name);
        if (split != null) {
            String json = split.json;
            // A split without raw JSON is already parsed and is returned as it is.
            if (json == null) {
                return split;
            }

            try {
                split = (Split) EventSerializer.DEFAULT.fromJson(Split.class, json);
            } catch (DeserializationException e) {
                // On a parse failure the unparsed entry stays in the map, so a later call tries
                // again.
                return null;
            }

            // JSON is cleared so that the next lookup takes the fast path above.
            split.json = null;
            splits.put(name, split);
            split = (Split) splits.get(name);
        }

        return split;
    }

    @Override
    public String getDatabaseName() {
        return flagsSpec;
    }

    @Override
    public boolean updateSplits(SplitChangeSet changeSet, ExecutorService upgradeExecutor) {
        ArrayList added = (ArrayList) changeSet.added;
        ArrayList removed = (ArrayList) changeSet.removed;
        // Any added split counts as a change; a removal counts only if that name was in memory.
        boolean hasChanges = !added.isEmpty();

        for (Split split : (ArrayList<Split>) added) {
            // The previous version is looked up so its traffic type count can be decremented
            // before the new one is counted.
            Split pre = getSplit(split.name);
            if (pre != null && pre.trafficTypeName != null) {
                BreakIteratorUtils.decrementTrafficType(pre.trafficTypeName, trafficTypeCounts);
            }

            if (split.trafficTypeName != null) {
                // Counts are keyed by the lowercased name, so User and USER share one count.
                String trafficType = split.trafficTypeName.toLowerCase();
                Map map = trafficTypeCounts;
                Integer curr = (Integer) map.get(trafficType);
                // A missing count starts at 0, so the first split of type User sets user to 1.
                map.put(trafficType, (curr != null ? (Integer) curr : 0) + 1);
            }

            splits.put(split.name, split);
            BreakIteratorUtils.indexSplit(split, splitNamesByKey);
        }

        for (Split split : (ArrayList<Split>) removed) {
            if (splits.remove(split.name) != null) {
                // Uses the traffic type of the split in the change set, not the one stored in
                // memory.
                BreakIteratorUtils.decrementTrafficType(split.trafficTypeName, trafficTypeCounts);
                BreakIteratorUtils.unindexSplit(split, splitNamesByKey);
                hasChanges = true;
            }
        }

        // till is updated before persisting, on both paths.
        till = changeSet.till;
        // With more than 50 additions or removals and an executor given, persistence runs as a
        // BackgroundTask and the method returns without waiting; otherwise applyChanges writes
        // synchronously with the live counts and index.
        if (added.size() > 50 || removed.size() > 50) {
            if (upgradeExecutor != null) {
                upgradeExecutor.submit(new BackgroundTask(6, this, changeSet));
                return hasChanges;
            }
        }

        ((SeonConfig) storage).applyChanges(changeSet, trafficTypeCounts, splitNamesByKey);
        return hasChanges;
    }

    @Override
    public synchronized void load() {
        if (!ready.get()) {
            try {
                long startTime = System.currentTimeMillis();
                CacheFlushTask cacheState = ((SeonConfig) storage).loadCache();

                List splitList = (List) cacheState.impressionsDao;
                // A null split list from the cache is treated as no splits.
                if (splitList == null) {
                    splitList = new ArrayList();
                }

                // The cache object's fields carry the stored values: lastFlushTime gives till,
                // executor the filter query string, and cache the flags spec.
                this.till = cacheState.lastFlushTime;
                this.filterQueryString = (String) cacheState.executor;
                this.flagsSpec = (String) cacheState.cache;
                this.trafficTypeCounts.putAll((Map) cacheState.flushPending);
                Map splitNamesMap = (Map) cacheState.flushCallback;
                Iterator splitIterator = splitNamesMap.entrySet().iterator();

                while (splitIterator.hasNext()) {
                    Map.Entry namesByTrafficType = (Map.Entry) splitIterator.next();
                    // Each name collection is copied into a new HashSet, so later index edits do
                    // not touch the cache's collections.
                    this.splitNamesByKey.put((String) namesByTrafficType.getKey(), new HashSet((Collection) namesByTrafficType.getValue()));
                }

                Iterator splitIt = splitList.iterator();

                while (splitIt.hasNext()) {
                    Split newSplit = (Split) splitIt.next();
                    this.splits.put(newSplit.name, newSplit);
                }
            } finally {
                ready.compareAndSet(false, true);
            }
        }
    }
}
