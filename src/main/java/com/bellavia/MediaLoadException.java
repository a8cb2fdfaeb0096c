/*
 * Exception for media load I/O failures that keeps an error code in its superclass and a separate
 * errorSubtype. fromIOException picks the code from the type and message of the IOException; the
 * constructors remap code 2000 to 2001 under their own conditions.
 */
package com.bellavia;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class MediaLoadException extends TransportException {
    public final int errorSubtype;

    public MediaLoadException() {
        super(2008);
        this.errorSubtype = 1;
    }

    public MediaLoadException(IOException iOException, int i, int i2) {
        // Code 2000 becomes 2001 only when the subtype is 1: (e, 2000, 1) stores 2001, while (e,
        // 2000, 3) keeps 2000.
        super(iOException, (i == 2000 && i2 == 1) ? 2001 : i);
        this.errorSubtype = i2;
    }

    public static MediaLoadException fromIOException(IOException iOException, int i) {
        String message = iOException.getMessage();
        // The checks run in order: a SocketTimeoutException gives 2002, any other
        // InterruptedIOException 1004, a message matching the cleartext pattern 2007, and anything
        // else, including a null message, 2001. SocketTimeoutException is itself an
        // InterruptedIOException, so it must be tested first.
        int i2 = iOException instanceof SocketTimeoutException ? 2002 : iOException instanceof InterruptedIOException ? 1004 : (message == null || !Channel2.d0(message).matches("cleartext.*not permitted.*")) ? 2001 : 2007;
        if (i2 == 2007) {
            return new IoFailureException(2007, iOException, "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted");
        }
        // The caller's i becomes errorSubtype, while the chosen code becomes the error code.
        return new MediaLoadException(iOException, i2, i);
    }

    public MediaLoadException(int i, IOException iOException, String str) {
        // Here 2000 always becomes 2001, whatever the subtype, and the subtype is fixed at 1.
        super(i == 2000 ? 2001 : i, iOException, str);
        this.errorSubtype = 1;
    }
}
