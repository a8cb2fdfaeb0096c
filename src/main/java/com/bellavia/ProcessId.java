/*
 * Computes the process id once, when the class loads, and keeps it in PID.
 */
package com.bellavia;

public abstract class ProcessId {
    public static final long PID = retrievePid();

    // Reads the process id through a Java 9 helper; 0 when it is unavailable or not numeric.
    private static long retrievePid() {
        String str;
        long j;
        if (PlatformVersions.isJavaVersionAtLeast(9, 0)) {
            try {
                // Any failure to load or create the helper, including a missing class, gives an
                // empty string and so a PID of 0.
                str = StringHelpers.normalize((String) (Object) (PidHolder) ((PidSource) Class.forName("com.datadog.trace.util.JDK9PidSupplier").getDeclaredConstructor(new Class[0]).newInstance(new Object[0])).supplier.handle.pid);
            } catch (Throwable unused) {
                str = "";
            }
        } else {
            str = "";
        }
        // This call sits outside the try, so a null from normalize throws NullPointerException
        // here instead of being parsed.
        str.getClass();
        if (str.isEmpty()) {
            j = 0;
        } else {
            try {
                // For example, "1234" parses to 1234, while "abc" falls to 0.
                j = Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                j = 0;
            }
        }
        return j;
    }
}
