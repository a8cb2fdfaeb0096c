// Stand-in for firebase-perf's Counter, which no registry here serves: a named count of a trace,
// parcelled as its name and its count; nothing is reported.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class Counter implements Parcelable {
    private final String name;
    private final AtomicLong count;

    /** The form the app's ModelParcelCreator(16) calls: the name, then the count. */
    public Counter(Parcel in) {
        this.name = in.readString();
        this.count = new AtomicLong(in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(count.get());
    }
}
