// Stand-in for firebase-perf's Timer, which no registry here serves: a wall-clock time and a
// high-resolution time (both in microseconds), parcelled in that order; nothing is reported.
package com.google.firebase.perf.util;

import android.os.Parcel;
import android.os.Parcelable;

public class Timer implements Parcelable {
    private final long wallClockMicros;
    private final long highResTime;

    public Timer(long wallClockMicros, long highResTime) {
        this.wallClockMicros = wallClockMicros;
        this.highResTime = highResTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Read back by the app's ParcelableCreator(8): two longs, wall clock first. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallClockMicros);
        dest.writeLong(highResTime);
    }
}
