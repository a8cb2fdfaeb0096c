/*
 * An Action that clears stored data when a privacy feature is disabled, for one of two owner types
 * selected by kind. Kind 0 treats the owner as an ItemFeedDelegate: if tags are disabled, it
 * removes the stored tags and the pending audience updates, each under its own lock, and then
 * always dispatches an update. Any other kind treats the owner as a PushTask: if analytics is
 * disabled, it queues a DeferredEndIconTask on the task's executor and removes the associated
 * identifiers under the identifier lock.
 */
package com.bellavia;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class UpdateRunnable
implements Action {
    public final int kind;
    public final DataStoreAwareWorker owner;
    public final PreferenceStore preferences;

    public UpdateRunnable(DataStoreAwareWorker owner, PreferenceStore preferences, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        // kind must match the owner's runtime class, because a mismatch fails the cast with a
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                ItemFeedDelegate itemFeedDelegate = (ItemFeedDelegate) this.owner;
                PreferenceStore preferences = this.preferences;
                if (!itemFeedDelegate.privacyManager.isEnabled(PrivacyFeature.TAGS)) {
                    ReentrantLock tagLock = itemFeedDelegate.tagLock;
                    // Each lock is released in finally, so a failing remove cannot leave it held,
                    // and the two stores are cleared one after the other without holding both
                    // locks at once.
                    tagLock.lock();
                    try {
                        preferences.remove("com.urbanairship.push.TAGS");
                        Unit unit = Unit.INSTANCE;
                    }
                    finally {
                        tagLock.unlock();
                    }
                    PendingUpdateStore pendingUpdates = itemFeedDelegate.pendingUpdates;
                    ReentrantLock lock = pendingUpdates.lock;
                    lock.lock();
                    try {
                        pendingUpdates.store.remove("com.urbanairship.channel.PENDING_AUDIENCE_UPDATES");
                    }
                    finally {
                        lock.unlock();
                    }
                }
                // Runs whether or not the tag data was cleared.
                itemFeedDelegate.dispatchUpdate();
                break;
            }
            default: {
                PushTask pushTask = (PushTask) this.owner;
                PreferenceStore preferences = this.preferences;
                if (!pushTask.privacyManager.isEnabled(PrivacyFeature.ANALYTICS)) {
                    // The task is handed to the executor rather than run here, and the identifier
                    // removal below does not wait for it.
                    pushTask.executor.execute(new DeferredEndIconTask(pushTask, 2));
                    synchronized (pushTask.identifierLock) {
                        preferences.remove("com.urbanairship.analytics.ASSOCIATED_IDENTIFIERS");
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return;
            }
        }
    }
}
