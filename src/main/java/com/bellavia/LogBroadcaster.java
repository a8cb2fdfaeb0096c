/*
 * Printer that forwards each message to every printer in a static set shared across the process,
 * alongside a static enabled flag that starts false.
 */
package com.bellavia;

import android.util.Printer;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LogBroadcaster implements Printer {
    public static final LogBroadcaster INSTANCE = new LogBroadcaster();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Copy-on-write set: adding or removing printers during println leaves the running iteration
     * unaffected, since it walks a snapshot.
     */
    public static final CopyOnWriteArraySet<Printer> printers = new CopyOnWriteArraySet<>();

    // Forwards each line to every registered printer.
    @Override
    public void println(String message) {
        Iterator<Printer> it = printers.iterator();
        while (it.hasNext()) {
            it.next().println(message);
        }
    }
}
