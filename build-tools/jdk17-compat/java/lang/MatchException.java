package java.lang;

/*
 * Test host only, not part of the app: Java 21's java.lang.MatchException (thrown by a pattern
 * switch that matched nothing), which the Places SDK 6.x (the only versions served) references
 * and the Java 17 that runs Robolectric lacks (Places.createClient threw NoClassDefFoundError).
 * Compiled with --patch-module java.base=build-tools/jdk17-compat into target/jdk17-compat and
 * added to the test JVM with --patch-module java.base=target/jdk17-compat.
 */
public final class MatchException extends RuntimeException {
    private static final long serialVersionUID = 0L;

    public MatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
