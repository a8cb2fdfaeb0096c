/*
 * Reads the head of a queue of pending entries, where each entry is two parts joined by '!', and
 * parses that head into a PendingOperation.
 */
package com.bellavia;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingStore {
    /**
     * A shared instance held weakly, so this reference alone does not keep the store alive.
     */
    public static WeakReference instance;
    public AppConfig2 queue;
    public final ScheduledThreadPoolExecutor executor;

    public PendingStore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.executor = scheduledThreadPoolExecutor;
    }

    /**
     * Peeks without removing, holding both this object's lock and the deque's lock. Returns null
     * when the queue is empty, the head is empty, or the head does not split into exactly two
     * parts. For example, "a!b" gives ("a", "b") and "a!b!c" gives null. The -1 limit keeps
     * trailing empty parts, so "a!" gives ("a", "").
     */
    public final synchronized PendingOperation peekSession() {
        String str;
        AppConfig2 appConfig2 = this.queue;
        synchronized (((ArrayDeque) appConfig2.deque)) {
            str = (String) ((ArrayDeque) appConfig2.deque).peek();
        }
        Pattern pattern = PendingOperation.PATTERN;
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("!", -1);
            if (split.length == 2) {
                return new PendingOperation(split[0], split[1]);
            }
        }
        return null;
    }
}
