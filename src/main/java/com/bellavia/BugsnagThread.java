/*
 * Holds one thread's details for an error report and writes them as a JSON-style object through a
 * StreamWriter. The constructor takes its own list of the stack trace's frames. toStream then
 * writes id, name, type description, state and a stacktrace array of those frames, and adds the
 * errorReportingThread key only when that flag is set.
 */
package com.bellavia;

import com.bugsnag.android.ErrorType;

import java.io.IOException;
import java.util.ArrayList;

public final class BugsnagThread implements StreamWritable {

    public final String threadId;
    public final String name;
    public final ErrorType type;
    public final boolean errorReportingThread;
    public final String state;
    public final ArrayList stackFrames;

    public BugsnagThread(String threadId, String name, ErrorType type, boolean errorReportingThread, String state, Stacktrace stacktrace) {
        this.threadId = threadId;
        this.name = name;
        this.type = type;
        this.errorReportingThread = errorReportingThread;
        this.state = state;
        // A new ArrayList, so later changes to the Stacktrace's own list do not change the frames
        // written here.
        this.stackFrames = new ArrayList(stacktrace.frames);
    }

    @Override
    public final void toStream(StreamWriter writer) throws IOException {
        writer.beginObject();
        writer.name("id");
        writer.value(this.threadId);
        writer.name("name");
        writer.value(this.name);
        writer.name("type");
        writer.value(this.type.getDesc$bugsnag_android_core_release());
        writer.name("state");
        writer.value(this.state);
        writer.name("stacktrace");
        writer.beginArray();

        for (Stackframe frame : (ArrayList<Stackframe>) this.stackFrames) {
            writer.value(frame);
        }

        writer.endArray();
        // When the flag is false the key is left out entirely rather than written as false.
        if (this.errorReportingThread) {
            writer.name("errorReportingThread");
            writer.value(true);
        }

        writer.endObject();
    }
}
