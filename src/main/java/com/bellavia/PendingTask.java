/*
 * Holds a string payload with a unique id and a creation date; the one-argument constructor fills
 * in a random UUID and the current time.
 */
package com.bellavia;

import java.util.Date;
import java.util.UUID;

public final class PendingTask {
    public final String uniqueIdentifier;
    public final String data;

    public final Date timeStamp;

    public PendingTask(String data) {
        this(UUID.randomUUID().toString(), new Date(), data);
    }

    public PendingTask(String uuId, Date date, String data) {
        this.uniqueIdentifier = uuId;
        this.timeStamp = date;
        this.data = data;
    }

    @Override
    public final String toString() {
        // Prints the id, timestamp and data under the label DataEntity.
        return "DataEntity{" +
                "uniqueIdentifier='" + uniqueIdentifier + '\'' +
                ", timeStamp=" + timeStamp +
                ", data=" + data +
                '}';
    }
}
