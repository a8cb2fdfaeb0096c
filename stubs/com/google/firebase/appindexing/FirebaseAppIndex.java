// Stand-in for firebase-appindexing's FirebaseAppIndex, which no registry here serves: the index is
// kept in memory (readable with getIndexables); update adds or replaces entries by url, removeAll
// empties it; both finish at once with a completed Task.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final Map<Object, Indexable> index = new LinkedHashMap<>();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            Object url = indexable.getProperties().get("url");
            index.put(url != null ? url : indexable, indexable);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        index.clear();
        return Tasks.forResult(null);
    }

    public synchronized List<Indexable> getIndexables() {
        return new ArrayList<>(index.values());
    }
}
