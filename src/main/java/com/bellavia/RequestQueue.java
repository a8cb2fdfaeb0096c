/*
 * Takes requests, tags each with this queue and a rising sequence number, and records it in the
 * set of current requests. Each request is then routed to the cache queue or the network queue,
 * depending on whether it should be cached. Both queues are priority blocking queues, so requests
 * come out in the order of their own comparison. Responses are delivered through a handler on the
 * main looper.
 */
package com.bellavia;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final ResponseDelivery delivery;
    public final NetworkDispatcher[] networkDispatchers;
    public CacheDispatcher cacheDispatcher;
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final HashSet currentRequests = new HashSet();
    public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue();
    public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();
    public final ArrayList finishedListeners = new ArrayList();
    public final ArrayList requestFinishedListeners = new ArrayList();
    public final CacheIo network;
    public final ExecutorHolder cache;

    public RequestQueue(CacheIo cacheIo, ExecutorHolder executorHolder) {
        ResponseDelivery responseDelivery = new ResponseDelivery(new Handler(Looper.getMainLooper()));
        this.network = cacheIo;
        this.cache = executorHolder;
        // Allocates four dispatcher slots but creates no dispatchers here.
        this.networkDispatchers = new NetworkDispatcher[4];
        this.delivery = responseDelivery;
    }

    public final void add(Request request) {
        request.setRequestQueue(this);
        // currentRequests is a plain HashSet, so every access must lock on it.
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }
        // incrementAndGet gives the first request sequence 1, and concurrent adds each get a
        // distinct number.
        request.setSequence(this.sequenceGenerator.incrementAndGet());
        request.addMarker("add-to-queue");
        notifyRequestFinished();
        // Requests that should not be cached go straight to the network queue.
        if (!request.shouldCache()) {
            this.networkQueue.add(request);
        } else {
            this.cacheQueue.add(request);
        }
    }

    public final void notifyRequestFinished() {
        // Holds the list's lock while iterating, so concurrent changes to the list cannot
        // interleave.
        synchronized (this.requestFinishedListeners) {
            Iterator it = this.requestFinishedListeners.iterator();
            if (it.hasNext()) {
                if (it.next() != null) {
                    throw new ClassCastException();
                }
                throw null;
            }
        }
    }
}
