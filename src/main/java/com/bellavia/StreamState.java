/*
 * Mutable holder of the objects for one stream. The constructor creates only the lock map, a
 * registry with a fresh empty HashMap, a retry limit of 4 and a ProtocolUtils built with 5. Every
 * other field starts as null.
 */
package com.bellavia;

import java.util.HashMap;
import java.util.List;

public final class StreamState {
    public final ArrayMap lock;
    public MediaLoader bandwidth;
    public CueHandler cueHandler;
    public CueProvider cueSet;
    public SessionState4 loader;
    public final int maxRetries;
    public final HashRegistry registry;
    public PlaybackController2 playlist;
    public SessionHolder3 primarySession;
    public List listeners;
    public BarcodeGenerator renderer;
    public SessionHolder3 secondarySession;
    public SessionHolder3 pendingSession;
    public TaggedWrapper drmSession;
    public final ProtocolUtils buffer;

    public StreamState() {
        this.lock = new ArrayMap(0);
        HashRegistry hashRegistry = new HashRegistry();
        hashRegistry.entries = new HashMap<>();
        this.registry = hashRegistry;
        this.maxRetries = 4;
        this.buffer = new ProtocolUtils(5);
    }
}
