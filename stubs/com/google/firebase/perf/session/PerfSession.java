// Stand-in for firebase-perf's PerfSession, which no registry here serves: a performance session's
// id, whether gauges and events are collected in it, and when it was created; it reports nothing.
package com.google.firebase.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.util.Timer;

public class PerfSession implements Parcelable {
    private final String sessionId;
    private final Timer creationTime;
    private final boolean isGaugeAndEventCollectionEnabled;

    /** Reads what writeToParcel wrote: the id, the collection flag, then the creation time. */
    public PerfSession(Parcel in) {
        this.sessionId = in.readString();
        this.isGaugeAndEventCollectionEnabled = in.readByte() != 0;
        this.creationTime = new Timer(in.readLong(), in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeByte((byte) (isGaugeAndEventCollectionEnabled ? 1 : 0));
        creationTime.writeToParcel(dest, flags);
    }
}
