/*
 * Reacts to the death of a remote binder by failing every call still waiting on it and then
 * resetting the client's connection. It reads the client's logger, service name, pending-call list
 * and lock, so it works only through the RemoteServiceClient it is given.
 */
package com.bellavia;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final RemoteServiceClient holder;

    public BinderDeathRecipient(RemoteServiceClient holder) {
        this.holder = holder;
    }

    @Override
    public final void binderDied() {
        RemoteServiceClient holder = this.holder;
        holder.logger.log("reportBinderDeath", new Object[0]);
        if (holder.deathListener.get() != null) {
            throw new ClassCastException();
        }
        holder.logger.log("%s : Binder has died.", new Object[]{holder.serviceName});
        // Each waiting call gets its own RemoteException that names the service, so callers see
        // why their task failed.
        Iterator it = holder.pendingCalls.iterator();
        while (it.hasNext()) {
            PendingCall call = (PendingCall) it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(holder.serviceName);
            sb.append(" : Binder has died.");
            RemoteException remoteException = new RemoteException(sb.toString());
            TaskCompletionSource taskCompletionSource = call.completionSource;
            // Calls with no completion source have no task to fail and are skipped.
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(remoteException);
            }
        }
        // The list is cleared only after every call has been failed, so no waiting call is dropped
        // without an error.
        holder.pendingCalls.clear();
        // The reset runs while holding the client's lock so it cannot overlap other code that uses
        // the connection under that lock.
        synchronized (holder.lock) {
            holder.resetConnection();
        }
    }
}
