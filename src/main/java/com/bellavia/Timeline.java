/*
 * Abstract timeline of windows, each covering a contiguous range of periods from
 * `firstPeriodIndex` to `lastPeriodIndex`. Subclasses supply the counts and fill caller-supplied
 * `Window2` and `Period` objects through `getWindow` and `getPeriod`. The concrete methods step
 * between windows by a mode (0 stops at the end, 1 repeats the same window, 2 wraps around) and
 * map a window position to a period uid and offset. Equality and hashing walk every window, every
 * period and the mode-0 window order.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import android.util.Pair;

import java.util.Objects;

public abstract class Timeline {
    /**
     * The boolean is not used here: a non-empty timeline starts at window 0, and an empty one
     * returns -1.
     */
    public int getFirstWindowIndex(boolean z) {
        if (isEmpty()) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns `windowCount` - 1, or -1 when empty. For example, 3 windows give 2.
     */
    public int getLastWindowIndex(boolean z) {
        if (isEmpty()) {
            return -1;
        }
        return getWindowCount() - 1;
    }

    /**
     * Moves to the next period in the same window, or from a window's last period to the first
     * period of the next window under mode `i2`. Returns -1 when there is no next window. For
     * example, with periods 4 to 6 in a window, i = 5 gives 6, while i = 6 defers to
     * `getNextWindowIndex`. The given `period` and `window` are overwritten.
     */
    public final int getNextPeriodIndex(int i, Period period, Window2 window, int i2, boolean z) {
        int i3 = getPeriod(i, period, false).windowIndex;
        if (getWindow(i3, window, 0L).lastPeriodIndex != i) {
            return i + 1;
        }
        int nextWindowIndex = getNextWindowIndex(i3, i2, z);
        if (nextWindowIndex == -1) {
            return -1;
        }
        return getWindow(nextWindowIndex, window, 0L).firstPeriodIndex;
    }

    /**
     * Mode 0 returns -1 after the last window, mode 1 stays on i and mode 2 wraps from the last
     * window to the first. Any other mode throws `IllegalStateException`. For example, with 3
     * windows and i = 2, mode 0 gives -1 and mode 2 gives 0.
     */
    public int getNextWindowIndex(int i, int i2, boolean z) {
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    if (i == getLastWindowIndex(z)) {
                        return getFirstWindowIndex(z);
                    }
                    return i + 1;
                }
                throw new IllegalStateException();
            }
            return i;
        } else if (i == getLastWindowIndex(z)) {
            return -1;
        } else {
            return i + 1;
        }
    }

    /**
     * Finds the period in window i that contains position j and returns that period's uid with the
     * offset into it; it returns null only when no position can be resolved.
     */
    public final Pair getPeriodPositionUs(
            Window2 window2,
            Period period,
            int i,
            long j,
            long j2) {
        int i2;
        // Throws `IndexOutOfBoundsException` unless 0 <= i < `getWindowCount()`.
        Preconditions.checkElementIndex(i, getWindowCount());
        getWindow(i, window2, j2);
        // When j equals this sentinel, the window's `defaultPositionUs` is used instead; if that
        // is the same sentinel, null is returned.
        if (j == -9_223_372_036_854_775_807L) {
            j = window2.defaultPositionUs;
            if (j == -9_223_372_036_854_775_807L) {
                return null;
            }
        }
        int i3 = window2.firstPeriodIndex;
        getPeriod(i3, period, false);
        // Advances while the next period starts at or before j, and stops at the window's last
        // period or on an exact start match. For example, periods starting at 0, 100 and 200 with
        // j = 150 stop on the second period.
        while (true) {
            i2 = i3;
            if (i2 >= window2.lastPeriodIndex) {
                break;
            } else if (period.positionInWindowUs == j) {
                break;
            } else {
                i3 = i2 + 1;
                if (getPeriod(i3, period, false).positionInWindowUs > j) {
                    break;
                }
            }
        }
        // Fetched again with its uid, because the loop may have left `period` holding the
        // following period and fetched it without a uid.
        getPeriod(i2, period, true);
        long j3 = j - period.positionInWindowUs;
        long j4 = period.durationUs;
        // A known duration caps the offset at `durationUs` - 1, and the result is floored at 0.
        // For example, j = 150 in a period starting at 100 gives offset 50.
        if (j4 != -9_223_372_036_854_775_807L) {
            j3 = Math.min(j3, j4 - 1);
        }
        return Pair.create(Objects.requireNonNull(period.uid), Math.max(0L, j3));
    }

    /**
     * Same modes as `getNextWindowIndex` but stepping backwards, with false passed as the flag.
     * For example, with 3 windows, mode 2 at window 0 returns 2.
     */
    public int getPreviousWindowIndex(int i, int i2) {
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    if (i == getFirstWindowIndex(false)) {
                        return getLastWindowIndex(false);
                    }
                    return i - 1;
                }
                throw new IllegalStateException();
            }
            return i;
        } else if (i == getFirstWindowIndex(false)) {
            return -1;
        } else {
            return i - 1;
        }
    }

    /**
     * Fills `window2` for window i, passing 0 as the long argument.
     */
    public final void populateWindow(int i, Window2 window2) {
        getWindow(i, window2, 0L);
    }

    public static final EmptyTimeline EMPTY = new EmptyTimeline();

    static {
        ArrayBinarySearch.checkFlag(0);
        ArrayBinarySearch.checkFlag(1);
        ArrayBinarySearch.checkFlag(2);
    }

    public abstract int getIndexOfPeriod(Object obj);

    public abstract Period getPeriod(int i, Period period, boolean z);

    /**
     * Looks up the index for the uid, then fetches that period with its uid; the result depends on
     * `getIndexOfPeriod` returning a valid index.
     */
    public Period getPeriodByUid(Object obj, Period period) {
        return getPeriod(getIndexOfPeriod(obj), period, true);
    }

    /**
     * Calls `getPeriodPositionUs` with 0 as the last argument but throws `NullPointerException`
     * instead of returning null.
     */
    public final Pair getPeriodPosition(Window2 window2, Period period, int i, long j) {
        return Objects.requireNonNull(getPeriodPositionUs(window2, period, i, j, 0L));
    }

    public abstract Object getUidOfPeriod(int i);

    public abstract Window2 getWindow(int i, Window2 window2, long j);

    public abstract int getPeriodCount();

    public abstract int getWindowCount();

    /**
     * Emptiness depends only on the window count, not the period count.
     */
    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * Two timelines are equal when their counts, each window and each period match pairwise, and
     * their first index, last index and mode-0 successors match with flag true. New holder objects
     * are used so no caller's instances are touched.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Timeline) {
            Timeline timeline = (Timeline) obj;
            if (timeline.getWindowCount() != getWindowCount() || timeline.getPeriodCount() != getPeriodCount()) {
                return false;
            }
            Window2 window2 = new Window2();
            Period period = new Period();
            Window2 window22 = new Window2();
            Period period2 = new Period();
            for (int i2 = 0; i2 < getWindowCount(); i2++) {
                if (!getWindow(i2, window2, 0L).equals(timeline.getWindow(i2, window22, 0L))) {
                    return false;
                }
            }
            for (int i3 = 0; i3 < getPeriodCount(); i3++) {
                if (!getPeriod(i3, period, true).equals(timeline.getPeriod(i3, period2, true))) {
                    return false;
                }
            }
            int firstWindowIndex = getFirstWindowIndex(true);
            if (firstWindowIndex != timeline.getFirstWindowIndex(true)) {
                return false;
            }
            int lastWindowIndex = getLastWindowIndex(true);
            if (lastWindowIndex != timeline.getLastWindowIndex(true)) {
                return false;
            }
            // Walks mode-0 successors from first to last and requires both timelines to return the
            // same next index at each step.
            while (firstWindowIndex != lastWindowIndex) {
                int nextWindowIndex = getNextWindowIndex(firstWindowIndex, 0, true);
                if (nextWindowIndex != timeline.getNextWindowIndex(firstWindowIndex, 0, true)) {
                    return false;
                }
                firstWindowIndex = nextWindowIndex;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 217 + `windowCount`, where 217 = 7 * 31. It then mixes in each window, the
        // period count, each period and each index in mode-0 order with factor 31, covering the
        // same data `equals` compares.
        Window2 window2 = new Window2();
        Period period = new Period();
        int result = getWindowCount() + 217;
        for (int i = 0; i < getWindowCount(); i++) {
            result = result * 31 + getWindow(i, window2, 0L).hashCode();
        }
        result = getPeriodCount() + result * 31;
        for (int i = 0; i < getPeriodCount(); i++) {
            result = result * 31 + getPeriod(i, period, true).hashCode();
        }
        // Ends when `getNextWindowIndex` returns -1 after the last window. An empty timeline skips
        // the loop because its first index is -1.
        for (int windowIndex = getFirstWindowIndex(true); windowIndex != -1; windowIndex = getNextWindowIndex(windowIndex, 0, true)) {
            result = result * 31 + windowIndex;
        }
        return result;
    }
}
