/*
 * Push message kinds, each with a fixed number from 0 to 3 that getNumber returns for proto
 * encoding.
 */
package com.bellavia;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum PushMessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    
    private final int number_;

    private PushMessageType(int number) {
        this.number_ = number;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }
}
