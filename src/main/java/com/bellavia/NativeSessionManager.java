/*
 * Forwards session queries to a session object held in sessionRef, answering with no-session
 * defaults while none is present. The constructor registers a callback on the provider. Opening a
 * session is always deferred until the provider is available.
 */
package com.bellavia;

import android.util.Log;

import com.fullstory.FS;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager {
    public static final PlatformUtils noOpSession;
    public final DeferredProvider provider;
    public final AtomicReference sessionRef;

    static {
        PlatformUtils session = new PlatformUtils(23);
        noOpSession = session;
    }

    public NativeSessionManager(DeferredProvider provider) {
        super();
        this.sessionRef = new AtomicReference(null);
        this.provider = provider;
        // Registered as soon as the manager exists; sessionRef starts as null.
        provider.whenAvailable(new ExtensionProvider(this, 22));
    }

    public final PlatformUtils resolveLog(String str) {
        NativeSessionManager animationSession = (NativeSessionManager) this.sessionRef.get();
        // While no session is set, log lookups return the shared noOpSession rather than null.
        if (animationSession == null) {
            return NativeSessionManager.noOpSession;
        }
        return animationSession.resolveLog(str);
    }

    public final boolean hasSession() {
        NativeSessionManager animationSession = (NativeSessionManager) this.sessionRef.get();
        // Both session checks answer false while no session is set.
        return animationSession != null && animationSession.hasSession();
    }

    public final boolean hasSessionFor(String str) {
        NativeSessionManager animationSession = (NativeSessionManager) this.sessionRef.get();
        return animationSession != null && animationSession.hasSessionFor(str);
    }

    public final void openSession(String s, long time, SessionMetadata metadata) {
        String s1 = StringHelpers.join("Deferring native open session: ", s);
        // Logs at verbose level (priority 2) only when that level is enabled for the tag; the open
        // itself happens later in a DeferredSessionOpen task run once the provider is available.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            FS.log_v("FirebaseCrashlytics", s1, null);
        }
        DeferredSessionOpen task = new DeferredSessionOpen(s, time, metadata);
        this.provider.whenAvailable(task);
    }
}
