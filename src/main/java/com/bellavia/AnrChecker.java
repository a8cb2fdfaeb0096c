/*
 * Runs on a Handler to find this process among the ActivityManager's processes in an error state
 * and, once found, reports it. A missing ActivityManager, a failed lookup, a null list or no entry
 * for this pid all lead to the retry path, which reposts this same instance. The counter is
 * supplied from outside, so its count carries over between runs. When an entry exists, its short
 * message, with "ANR" text replaced by an empty string, goes into the first extra of the logger's
 * event, and the logger is then sent through the reporter.
 */
package com.bellavia;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;

public final class AnrChecker implements Runnable {
    public final Handler handler;
    public final CrashLogger report;
    public final AnrReporter reporter;
    public final AtomicInteger retryCount;
    public final AnrHost host;

    public AnrChecker(AnrHost anrHost, AnrReporter anrReporter, AtomicInteger atomicInteger, Handler handler, CrashLogger crashLogger) {
        this.host = anrHost;
        this.reporter = anrReporter;
        this.retryCount = atomicInteger;
        this.handler = handler;
        this.report = crashLogger;
    }

    @Override
    public final void run() {
        Object obj;
        CrashLogger report = this.report;
        MacroEvent macros = report.event;
        AnrReporter anrReporter = this.reporter;
        Context context = anrReporter.context;
        this.host.getClass();
        try {
            int i2 = Result.b;
            Object systemService = context.getSystemService("activity");
            if (systemService instanceof ActivityManager) {
                obj = (ActivityManager) systemService;
            } else {
                obj = null;
            }
        } catch (Throwable th) {
            int i3 = Result.b;
            obj = ResultKt.createFailure(th);
        }
        // A thrown getSystemService call becomes a Result failure and is mapped to null here, the
        // same as a service of another type.
        ActivityManager activityManager = (ActivityManager) (obj instanceof Result.Failure ? null : obj);
        int myPid = android.os.Process.myPid();
        ActivityManager.ProcessErrorStateInfo errorInfo = null;
        try {
            // Any RuntimeException from the query is swallowed and leaves errorInfo null, so a
            // failed query is retried like an absent entry.
            Iterable processesInErrorState = activityManager != null ? activityManager.getProcessesInErrorState() : null;
            Iterator it = (processesInErrorState == null ? EmptyList.INSTANCE : processesInErrorState).iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((ActivityManager.ProcessErrorStateInfo) next).pid == myPid) {
                    errorInfo = (ActivityManager.ProcessErrorStateInfo) next;
                    break;
                }
            }
        } catch (RuntimeException unused) {
        }
        // Retries every 100 ms, at most 300 times, until this process shows up in the error list
        if (errorInfo == null) {
            // getAndIncrement compares the old value, so counts 0 to 299 repost; once it reaches
            // 300 the checker stops without sending anything.
            if (this.retryCount.getAndIncrement() < 300) {
                this.handler.postDelayed(this, 100L);
            }
            return;
        }
        String str = errorInfo.shortMsg;
        // With no extras the message is not copied, but the report is still sent below.
        if (!macros.extras.isEmpty()) {
            DelegatingStreamBody body = (DelegatingStreamBody) macros.extras.get(0);
            if (StringUtils2.contains(str, "ANR", false)) {
                str = StringUtils2.replace(str, "ANR", "");
            }
            body.payload.message = str;
        }
        // Reached only after an entry for this pid was found.
        anrReporter.send(report, null);
    }
}
