/*
 * Value holder for one execution record made of threads, exception, app exit info, signal and
 * binaries, with toString, equals and hashCode covering all five final fields.
 */
package com.bellavia;

import java.util.List;

public final class Execution extends AbstractExecution {
    public final List threads;
    public final AbstractExceptionInfo exception;
    public final AppExitInfo appExitInfo;
    public final SignalRecord signal;
    public final List binaries;

    public Execution(
            List threads,
            ExceptionInfo exception,
            AppExitInfo appExitInfo,
            SignalRecord signal,
            List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof AbstractExecution) {
                AbstractExecution that = (AbstractExecution) o;
                // threads, exception and appExitInfo are compared null-safely: two nulls are
                // equal, and a null never equals a non-null value.
                if (this.threads == null ? ((Execution) that).threads == null : this.threads.equals(((Execution) that).threads)) {
                    if (this.exception == null ? ((Execution) that).exception == null : this.exception.equals(((Execution) that).exception)) {
                        if (this.appExitInfo == null ? ((Execution) that).appExitInfo == null : this.appExitInfo.equals(((Execution) that).appExitInfo)) {
                            Execution ex = (Execution) that;
                            // Unlike the first three fields, signal and binaries are dereferenced
                            // without a null check, here and in hashCode.
                            if (this.signal.equals(ex.signal) && this.binaries.equals(ex.binaries)) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003
        // before the next field, so field order changes the result and products beyond int range
        // wrap around. For example, with threads null, h1 is 1000003 ^ 0 = 1000003, and 1000003 *
        // 1000003 then wraps before the exception hash is mixed in.
        int h1 = 1000003;
        h1 ^= (this.threads == null ? 0 : this.threads.hashCode());
        h1 *= 1000003;
        h1 ^= (this.exception == null ? 0 : this.exception.hashCode());
        h1 *= 1000003;
        h1 ^= (this.appExitInfo == null ? 0 : this.appExitInfo.hashCode());
        h1 *= 1000003;
        h1 ^= this.signal.hashCode();
        h1 *= 1000003;
        h1 ^= this.binaries.hashCode();
        return h1;
    }
}
