/*
 * Value object describing a process by name, pid, importance and whether it is the default
 * process. Equality, hashing and the text form all use these four fields.
 */
package com.bellavia;

public final class ProcessDetails extends AbstractProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(final String processName, final int pid, final int importance, final boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractProcessDetails) {
            final AbstractProcessDetails details = (AbstractProcessDetails) o;
            // Fields are compared in the order name, pid, importance, default flag, and the first
            // mismatch returns false. processName must be non-null or this call throws.
            if (this.processName.equals(((ProcessDetails) details).processName)) {
                final ProcessDetails processDetails = (ProcessDetails) details;
                final ProcessDetails processDetails2 = processDetails;
                final int pid = this.pid;
                if (pid == processDetails2.pid) {
                    final int importance = this.importance;
                    if (importance == processDetails2.importance) {
                        if (this.defaultProcess == processDetails.defaultProcess) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the name's hash XOR 0xF4243, which equals 1000003. Each further field is
        // mixed in by multiplying by 1000003 and XORing. The boolean adds 1231 for true and 1237
        // for false, as Boolean.hashCode does.
        return (((this.processName.hashCode() ^ 0xF4243) * 1000003 ^ this.pid) * 1000003 ^ this.importance) * 1000003 ^ (this.defaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ProcessDetails{processName=");
        sb.append(this.processName);
        sb.append(", pid=");
        sb.append(this.pid);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", defaultProcess=");
        // Yields text such as ProcessDetails{processName=main, pid=42, importance=100,
        // defaultProcess=true}, with the helper appending the boolean and closing brace.
        return ViewUtils2.appendBooleanAndGet(sb, this.defaultProcess, "}");
    }
}
