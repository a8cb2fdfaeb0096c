// Stand-in for firebase-perf's AppStartTrace, which no registry here serves: the app start trace,
// reduced to what the app touches, the count of draw passes seen while starting (M, under the
// short name the decompiled caller uses); nothing is reported.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    /** Draw passes counted so far; the app's draw listener adds one per pass. */
    public int M;
}
