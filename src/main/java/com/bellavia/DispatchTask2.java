/*
 * Runs one of three actions, chosen by kind, against a worker. Kind 0 refreshes an item feed, kind
 * 1 reloads an item repository, and any other value brings a profile's stored contact preference
 * in line with its state. The target is cast to the class that matches kind, so a mismatched pair
 * fails with ClassCastException only when execute runs.
 */
package com.bellavia;

import java.util.Iterator;

public final class DispatchTask2 implements VoidAction {
    public final int kind;
    public final DataStoreAwareWorker target;

    public DispatchTask2(DataStoreAwareWorker dataStoreAwareWorker, int i) {
        this.kind = i;
        this.target = dataStoreAwareWorker;
    }

    @Override
    public void execute() {
        switch (this.kind) {
            case 0:
                ((ItemFeedDelegate) this.target).refresh();
                return;
            case 1:
                ((ItemRepository2) this.target).reload();
                return;
            default:
                ProfileViewModel2 profileViewModel2 = (ProfileViewModel2) this.target;
                // The contact flag comes from the current state, and a null flag counts as false.
                Boolean b = ((SdkRegistryLock) profileViewModel2.stateHolder.value).getState().contactEnabled;
                if (b == null) {
                    b = false;
                }
                boolean booleanValue = b.booleanValue();
                // Find the contact preference item and bring its stored value in line with the current state
                Iterator it = profileViewModel2.preferenceItems.iterator();
                PayloadRepository payloadRepository;
                while (true) {
                    if (!it.hasNext()) {
                        // When no CONTACT item exists nothing is written, but updateItems and
                        // notifyChanged below still run.
                        payloadRepository = null;
                        break;
                    }
                    PayloadRepository payloadRepository2 = (PayloadRepository) it.next();
                    if (payloadRepository2.type == PreferenceType.CONTACT) {
                        payloadRepository = payloadRepository2;
                        break;
                    }
                }
                if (payloadRepository != null) {
                    String str = payloadRepository.key;
                    PreferenceStore store = payloadRepository.store;
                    boolean b2 = store.getBoolean(str, payloadRepository.defaultValue);
                    // The store is written only when the stored value differs from the state.
                    if (b2 != booleanValue) {
                        store.putBoolean(str, booleanValue);
                    }
                }
                profileViewModel2.updateItems();
                profileViewModel2.notifyChanged();
                return;
        }
    }
}
