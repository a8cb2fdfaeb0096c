/*
 * Stand-in for io.realm.Realm (io.realm:realm-android-library), whose native library cannot load
 * on a desktop JVM. Not part of the app. A Realm here is an open handle on an in-memory
 * RealmStore: reads (where) give managed objects built from the rows, writes (insertOrUpdate,
 * delete) need a write transaction, and copyFromRealm gives detached copies. Objects handed out
 * are built afresh from the rows, so a change made to one is stored only by writing it again.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    /** The code run by executeTransaction inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    /** Must be called before a configuration is built; sets the default configuration to "default.realm". */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    /** Deletes the Realm file of the configuration; not allowed while an instance of it is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.close();
    }

    public boolean isClosed() {
        return closed;
    }

    // ---- transactions ------------------------------------------------------------------------

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.name);
        }
        store.lock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        store.commit();
        inTransaction = false;
        store.lock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        inTransaction = false;
        store.lock.unlock();
    }

    /** Runs the transaction's code in a write transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        if (inTransaction) {
            commitTransaction();
        }
    }

    // ---- writes ------------------------------------------------------------------------------

    /** Stores the object and all it links to; an object with a stored primary key replaces that row. */
    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.write(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        IdentityHashMap<Object, RealmStore.Row> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            store.write(object, done);
        }
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.delete(new ArrayList<>(store.table(clazz).rows));
    }

    void deleteObjects(Collection<?> objects) {
        checkInTransaction();
        List<RealmStore.Row> rows = new ArrayList<>();
        for (Object o : objects) {
            RealmStore.Row row = o instanceof RealmObject ? ((RealmObject) o).realmRow : null;
            if (row == null || ((RealmObject) o).realm.store != store || row.deleted) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            rows.add(row);
        }
        store.delete(rows);
    }

    // ---- reads -------------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** A detached copy of a managed object and of everything it links to. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        store.lock.lock();
        try {
            return (E) store.read(rowOf(object), object.getClass(), new IdentityHashMap<>(), null);
        } finally {
            store.lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        if (objects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<RealmStore.Row, Object> done = new IdentityHashMap<>();
        store.lock.lock();
        try {
            for (E object : objects) {
                copies.add((E) store.read(rowOf(object), object.getClass(), done, null));
            }
        } finally {
            store.lock.unlock();
        }
        return copies;
    }

    // ---- for the other classes of the stand-in ------------------------------------------------

    RealmStore store() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private RealmStore.Row rowOf(Object object) {
        RealmStore.Row row = object instanceof RealmObject ? ((RealmObject) object).realmRow : null;
        if (row == null || ((RealmObject) object).realm == null
                || ((RealmObject) object).realm.store != store || row.deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return row;
    }
}
