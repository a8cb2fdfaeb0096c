/*
 * An immutable summary of the previous run's crash state: how many launches in a row crashed,
 * whether the run crashed, and whether it crashed during launch. toString prints all three.
 */
package com.bellavia;

public final class LastRunInfo {
    public final int consecutiveLaunchCrashes;
    public final boolean crashed;
    public final boolean crashedDuringLaunch;

    public LastRunInfo(int consecutiveLaunchCrashes, boolean crashed, boolean crashedDuringLaunch) {
        this.consecutiveLaunchCrashes = consecutiveLaunchCrashes;
        this.crashed = crashed;
        this.crashedDuringLaunch = crashedDuringLaunch;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LastRunInfo(consecutiveLaunchCrashes=");
        sb.append(this.consecutiveLaunchCrashes);
        sb.append(", crashed=");
        sb.append(this.crashed);
        sb.append(", crashedDuringLaunch=");
        // HelperKt.appendBoolChar receives the builder, the last flag and ')' to finish the text.
        return HelperKt.appendBoolChar(sb, this.crashedDuringLaunch, ')');
    }
}
