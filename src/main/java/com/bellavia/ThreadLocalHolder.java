/*
 * Gives each thread its own lazily created object of a kind chosen by type. The kinds are
 * Tink-provided AES ciphers, UTC or GMT date formats, a number format, scratch buffers, a
 * SecureRandom, graphics paths, or the current thread's Compose UI dispatcher. Keeping one per
 * thread avoids sharing objects such as Cipher and SimpleDateFormat, which keep state between
 * calls and are not thread-safe. initialValue runs on a thread's first get, and any type outside 0
 * to 18 gets a float[4].
 */
package com.bellavia;

import android.graphics.Path;
import android.graphics.PathMeasure;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;


public final class ThreadLocalHolder extends ThreadLocal {
    public final int type;

    public ThreadLocalHolder(int type) {
        this.type = type;
    }

    /**
     * obj is not stored; only type decides what initialValue builds.
     */
    public ThreadLocalHolder(Object obj, int type) {
        this.type = type;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                // A missing cipher surfaces from get as an IllegalStateException, not as a checked
                // exception.
                try {
                    return EngineFactory.CIPHER.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 1:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 2:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 3:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 4:
                // The dispatcher's constructor is private to Compose; CurrentThread builds the
                // same context (dispatcher plus its frame clock) for this thread's Looper, and
                // fails with "no Looper on this thread" when there is none.
                return AndroidUiDispatcher.Companion.getCurrentThread();
            case 5:
                // Second-precision UTC timestamps with a literal Z, built in the US locale so that
                // digits and names do not follow the device locale.
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return isoFormat;
            case 6:
                ThreadLocalState state = new ThreadLocalState();
                new ArrayDeque();
                return state;
            case 7:
                // The same as type 5, but with milliseconds.
                SimpleDateFormat isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                isoMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return isoMillisFormat;
            case 8:
                SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Strict parsing rejects out-of-range fields, such as a day of 32, instead of
                // rolling them into the next month.
                httpDateFormat.setLenient(false);
                httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return httpDateFormat;
            case 9:
                return new ScratchObject();
            case 10:
                // Locale.ROOT fixes the decimal point as '.', so 3.14159 prints as 3.14 under any
                // default locale.
                return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            case 11:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 12:
                // A 1024-char scratch buffer; types 14 and 15 get the same.
                return new char[1024];
            case 13:
                Random secureRandom = new SecureRandom();
                // One value is drawn at once, so the generator seeds itself when the thread-local
                // value is created rather than on the caller's first use.
                secureRandom.nextLong();
                return secureRandom;
            case 14:
                return new char[1024];
            case 15:
                return new char[1024];
            case 16:
                return new PathMeasure();
            case 17:
                return new Path();
            case 18:
                return new Path();
            default:
                return new float[4];
        }
    }
}
