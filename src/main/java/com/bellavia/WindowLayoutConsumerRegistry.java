/*
 * Tracks window layout listeners per Context: each context gets one MulticastConsumer shared by
 * all the SwitchingConsumer instances registered for it. emitEmptyList registers a consumer,
 * creating the multicast on first use; for an Activity it subscribes the multicast's accept method
 * to the WindowLayoutComponent through the adapter and keeps the registration, otherwise it pushes
 * one empty layout at once. prepare unregisters a consumer and, once its multicast's set is empty,
 * drops the multicast and invokes the stored unsubscribe call. Both methods change the three maps
 * only while holding lock.
 */
package com.bellavia;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

public class WindowLayoutConsumerRegistry extends LayoutInfoBackend {
    public final WindowLayoutComponent component;
    public final TaggedWrapper adapter;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Maps each Context to its MulticastConsumer.
     */
    public final LinkedHashMap consumers = new LinkedHashMap<>();
    /**
     * Maps each SwitchingConsumer back to its Context, so prepare can find the multicast.
     */
    public final LinkedHashMap contexts = new LinkedHashMap<>();
    /**
     * Maps each multicast to the registration used to undo its subscription; only Activity
     * contexts get an entry.
     */
    public final LinkedHashMap bindings = new LinkedHashMap<>();

    public WindowLayoutConsumerRegistry(WindowLayoutComponent windowLayoutComponent, TaggedWrapper taggedWrapper) {
        this.component = windowLayoutComponent;
        this.adapter = taggedWrapper;
    }

    @Override
    public void emitEmptyList(Context context, CallbackExecutor executor, SwitchingConsumer switchingConsumer) {
        try {
            LinkedHashMap linkedHashMap = this.consumers;
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                MulticastConsumer multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
                if (multicastConsumer != null) {
                    // With a multicast already present for this context no new subscription is
                    // made; the consumer is passed to its a and recorded under the context.
                    multicastConsumer.a(switchingConsumer);
                    this.contexts.put(switchingConsumer, context);
                } else {
                    MulticastConsumer newConsumer = new MulticastConsumer(context);
                    linkedHashMap.put(context, newConsumer);
                    this.contexts.put(switchingConsumer, context);
                    newConsumer.a(switchingConsumer);
                    if (context instanceof Activity) {
                        // The registration returned here is what prepare later invokes once the
                        // multicast has no consumers left.
                        ListenerRegistration registration = this.adapter.subscribe(this.component,
                                Reflection.a.b(WindowLayoutInfo.class), (Activity) context,
                                new ConsumerFunctionReference(1, 0, MulticastConsumer.class, newConsumer, "accept",
                                "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V"));
                        this.bindings.put(newConsumer, registration);
                    } else {
                        // Non-activity contexts have no window features to report
                        newConsumer.accept(new WindowLayoutInfo(EmptyList.INSTANCE));
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged after the finally block has
            // released the lock.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void prepare(SwitchingConsumer switchingConsumer) throws IllegalAccessException, InvocationTargetException {
        LinkedHashMap linkedHashMap = this.consumers;
        LinkedHashMap linkedHashMap2 = this.contexts;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = (Context) linkedHashMap2.get(switchingConsumer);
            // An unknown consumer, or one already removed, returns without change, so a repeated
            // call does nothing.
            if (context == null) {
                return;
            }
            MulticastConsumer multicastConsumer = (MulticastConsumer) linkedHashMap.get(context);
            if (multicastConsumer == null) {
                return;
            }
            // The set d is edited under b, nested inside this registry's lock; once it is empty
            // the context's multicast and registration are dropped.
            Set set = multicastConsumer.d;
            ReentrantLock reentrantLock2 = multicastConsumer.b;
            reentrantLock2.lock();
            try {
                set.remove(switchingConsumer);
            } finally {
                reentrantLock2.unlock();
            }
            linkedHashMap2.remove(switchingConsumer);
            if (set.isEmpty()) {
                linkedHashMap.remove(context);
                ListenerRegistration registration = (ListenerRegistration) this.bindings.remove(multicastConsumer);
                if (registration != null) {
                    // The stored method is invoked reflectively on its receiver with its callback;
                    // if it fails, IllegalAccessException or InvocationTargetException propagates
                    // after the maps have already been updated.
                    registration.method.invoke(registration.receiver, registration.callback);
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
