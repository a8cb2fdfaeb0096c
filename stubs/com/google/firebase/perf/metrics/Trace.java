// Stand-in for firebase-perf's Trace, which no registry here serves: a named trace that keeps its
// name and is parcelled as that name; nothing is reported.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

public class Trace implements Parcelable {
    private final String name;

    /** The form the app's ParcelableCreator(10) calls; dataOnly marks a copy that records nothing. */
    public Trace(Parcel in, boolean dataOnly) {
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
