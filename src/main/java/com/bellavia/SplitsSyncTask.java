/*
 * Runs one sync pass: missing change numbers are filled from storage, and the fetch is skipped
 * when neither requested number is newer. On success the listener hears SPLITS_UPDATED if either
 * stored number advanced, otherwise SPLITS_FETCHED.
 */
package com.bellavia;

import java.util.Objects;

/**
 * Fetches split definitions when the requested change numbers are newer than the stored ones
 * and reports the resulting event to the listener.
 */
public final class SplitsSyncTask implements Task3 {

    public final SplitStorage storage;
    public final RuleBasedSegmentCache2 changeNumberSource;
    public final SplitsSyncHelper fetcher;
    /**
     * Mutable: execute overwrites a null or 0 with the stored value, so a later execute reuses
     * those resolved numbers.
     */
    public Long sinceChangeNumber;
    public Long untilChangeNumber;
    public final ResultListener2 listener;

    public final TelemetryHelper telemetry = new TelemetryHelper(26);

    public SplitsSyncTask(final SplitsSyncHelper fetcher,
                          final SplitStorage storage,
                          final RuleBasedSegmentStore changeNumberSource,
                          final Long sinceChangeNumber,
                          final Long untilChangeNumber,
                          final ResultListener2 listener) {
        this.storage = Objects.requireNonNull(storage);
        this.changeNumberSource = Objects.requireNonNull(changeNumberSource);
        this.fetcher = Objects.requireNonNull(fetcher);
        this.sinceChangeNumber = sinceChangeNumber;
        this.untilChangeNumber = untilChangeNumber;
        this.listener = Objects.requireNonNull(listener);
    }

    @Override
    public final IncludedLayouts execute() {
        // a missing or zero change number means "use the stored one"
        if (sinceChangeNumber == null || sinceChangeNumber == 0L) {
            sinceChangeNumber = storage.getTill();
        }
        if (untilChangeNumber == null || untilChangeNumber == 0L) {
            untilChangeNumber = changeNumberSource.getChangeNumber();
        }

        // Stored numbers are read after the defaults are filled in, so a defaulted number equals
        // its stored value and counts as not newer.
        final long prevChangeNumber = storage.getTill();
        final long prevUtlChangeNumber = changeNumberSource.getChangeNumber();

        // Both numbers must be not newer for the fetch to be skipped. Example: with 100 and 60
        // stored, a request of 100 and 70 has a newer until number, so the sync runs.
        if (sinceChangeNumber <= prevChangeNumber && untilChangeNumber <= prevUtlChangeNumber) {
            Logger5.log("Received change numbers are previous than stored ones. Avoiding update.");
            return IncludedLayouts.of(TaskType.SPLITS_SYNC);
        }

        final FrameStats frameStats = new FrameStats(sinceChangeNumber, untilChangeNumber);
        final IncludedLayouts result = fetcher.sync(frameStats, false, true, false, 10);

        if (result.status == TaskStatus.SUCCESS) {
            SyncEvent resultStatus = SyncEvent.SPLITS_FETCHED;
            // Storage is read again after the sync to detect an advance; a failed sync notifies no
            // one and its result is simply returned.
            if (prevChangeNumber < storage.getTill() || prevUtlChangeNumber < changeNumberSource.getChangeNumber()) {
                resultStatus = SyncEvent.SPLITS_UPDATED;
            }

            listener.onResult(resultStatus);
        }

        return result;
    }
}
