/*
 * Tracks the current list shown through a ListUpdateCallback and tells registered listeners each
 * time it changes. submitList settles three cases at once: a repeated list, a null list that
 * removes every item, and a first list that is inserted whole. Any other old and new pair goes to
 * a ListDiffTask on the background executor, along with a generation number. Listeners get the
 * previous read-only list and the current one, and then the optional runnable runs.
 */
package com.bellavia;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class AsyncListDiffer {
    public static final DiffCallback2 DEFAULT_CALLBACK = new DiffCallback2();
    public final ExecutorHolder mConfig;
    public final DiffCallback2 mDiffCallback;
    public final CopyOnWriteArrayList mListeners = new CopyOnWriteArrayList();
    public List mList;
    /**
     * Incremented on every submitList call, even for a repeated list, so each call's ListDiffTask
     * carries a higher number than any before it.
     */
    public int mMaxScheduledGeneration;
    public List mReadOnlyList;
    public final ListUpdateCallback mUpdateCallback;

    public AsyncListDiffer(ListUpdateCallback listUpdateCallback, ExecutorHolder executorHolder) {
        List list = Collections.EMPTY_LIST;
        this.mReadOnlyList = list;
        this.mUpdateCallback = listUpdateCallback;
        this.mConfig = executorHolder;
        DiffCallback2 diffCallback2 = DEFAULT_CALLBACK;
        this.mDiffCallback = diffCallback2;
    }

    public final void notifyListeners(List list, Runnable runnable) {
        Iterator it = this.mListeners.iterator();
        while (true) {
            while (it.hasNext()) {
                ((SourceWrapper) ((ListChangeListener) it.next())).source.onCurrentListChanged(list, this.mReadOnlyList);
            }
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
    }

    public final void submitList(List list, Runnable runnable) {
        int i = this.mMaxScheduledGeneration + 1;
        this.mMaxScheduledGeneration = i;
        List list2 = this.mList;
        // This is an identity check, not equals. Submitting null twice also stops here, so the
        // null branch never calls size() on a null list.
        if (list == list2) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        List list3 = this.mReadOnlyList;
        ListUpdateCallback listUpdateCallback = this.mUpdateCallback;
        if (list == null) {
            int size = list2.size();
            this.mList = null;
            this.mReadOnlyList = Collections.EMPTY_LIST;
            listUpdateCallback.onRemoved(0, size);
            notifyListeners(list3, runnable);
        } else if (list2 == null) {
            this.mList = list;
            this.mReadOnlyList = Collections.unmodifiableList(list);
            listUpdateCallback.onInserted(0, list.size());
            notifyListeners(list3, runnable);
        } else {
            ((Executor) this.mConfig.backgroundExecutor).execute(new ListDiffTask(this, list2, list, i, runnable));
        }
    }
}
