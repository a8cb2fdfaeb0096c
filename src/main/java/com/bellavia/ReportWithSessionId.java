/*
 * Immutable pairing of a CrashlyticsReport, its session id and a report File, with value equality
 * and hashing over all three.
 */
package com.bellavia;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

public final class ReportWithSessionId {
    public final CrashlyticsReport report;
    public final String sessionId;
    public final File reportFile;

    public ReportWithSessionId(CrashlyticsReport report, String sessionId, File file) {
        this.report = report;
        // Only the session id is checked here; a null one is rejected with a NullPointerException.
        if (sessionId == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = sessionId;
        this.reportFile = file;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof ReportWithSessionId) && this.report.equals(((ReportWithSessionId) other).report) && this.sessionId.equals(((ReportWithSessionId) other).sessionId) && this.reportFile.equals(((ReportWithSessionId) other).reportFile);
    }

    @Override
    public final int hashCode() {
        // Mixes report, then sessionId, with 1000003, then xors in the file's hash. Both equals
        // and hashCode call methods on report and reportFile, so those must be non-null when the
        // object is compared or hashed.
        return this.reportFile.hashCode() ^ ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
