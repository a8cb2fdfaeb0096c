/*
 * Immutable snapshot of device readings: battery level and its rate of change, proximity,
 * orientation, and RAM and disk use. Equality covers all six fields, and a null battery level
 * matches only another null. The hash mixes the fields in declaration order with the multiplier
 * 1000003, so equal snapshots hash alike.
 */
package com.bellavia;

public final class DeviceState extends DeviceData {
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceState(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceState) {
            DeviceData other = (DeviceData) obj;
            Double level = this.batteryLevel;
            // Double.equals compares bit patterns, so NaN matches NaN while 0.0 and -0.0 differ.
            if (level != null ? level.equals(((DeviceState) other).batteryLevel) : ((DeviceState) other).batteryLevel == null) {
                DeviceState deviceState = (DeviceState) other;
                if (this.batteryVelocity == deviceState.batteryVelocity && this.proximityOn == deviceState.proximityOn && this.orientation == deviceState.orientation && this.ramUsed == deviceState.ramUsed && this.diskUsed == deviceState.diskUsed) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Double level = this.batteryLevel;
        // The seed is the level's hash, or 0 when null, xored with 1000003. Each later field is
        // multiplied in by 1000003 and then xored.
        int hash = (level == null ? 0 : level.hashCode()) ^ 1000003;
        int velocity = this.batteryVelocity;
        long ram = this.ramUsed;
        long disk = this.diskUsed;
        // Booleans map to 1231 and 1237 as Boolean.hashCode does, and each long is folded to 32
        // bits by xoring its high and low halves.
        return (((((((((hash * 1000003) ^ velocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation) * 1000003) ^ ((int) (ram ^ (ram >>> 32)))) * 1000003) ^ ((int) ((disk >>> 32) ^ disk));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Device{batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", batteryVelocity=");
        sb.append(this.batteryVelocity);
        sb.append(", proximityOn=");
        sb.append(this.proximityOn);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", ramUsed=");
        sb.append(this.ramUsed);
        sb.append(", diskUsed=");
        // Appends diskUsed and the closing brace, then returns the finished text.
        return ReflectionAndParcelHelpers.appendLongAndString(this.diskUsed, "}", sb);
    }
}
