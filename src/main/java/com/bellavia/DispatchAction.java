/*
 * Action whose kind, fixed at construction, picks the call made on the target: 0 calls l() then
 * m(), 1 passes it to the static d, and any other value calls ensureNamedUserConsistent.
 */
package com.bellavia;

public final class DispatchAction implements Action {
    public final DataStoreAwareWorker target;
    public final int kind;
    public DispatchAction(final DataStoreAwareWorker target,int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void run() {

        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 need a com.urbanairship.push.b target and every other kind a
                // NamedUserManager; a mismatch throws ClassCastException.
                final com.urbanairship.push.b push = (com.urbanairship.push.b) this.target;
                push.l();
                push.m();
                break;
            }
            case 1: {
                final com.urbanairship.push.b push = (com.urbanairship.push.b) this.target;
                com.urbanairship.push.b.d(push);
                break;
            }
            default: {
                ((NamedUserManager) this.target).ensureNamedUserConsistent();
                break;
            }
        }
    }
}
