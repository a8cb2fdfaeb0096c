/*
 * Collects custom serializers, deserializers, key serializers and key deserializers per class,
 * creating each kind's table on its first add. apply installs each non-null table into a
 * JSerializer in that fixed order, replacing data.i or data.k with newly built objects. Entries
 * added after an apply call are not installed by that call.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TypeRegistrationModule
        extends Action3
    implements Serializable
{
    public final String _name;

    public final fyf _version;

    public ClassKeyedRegistry serializers = null;

    public KeyedLookupTable deserializers = null;

    public ClassKeyedRegistry keySerializers = null;

    public fwd keyDeserializers = null;

    /**
     * Always true, because every construction path passes through the two-argument constructor.
     */
    public final boolean hasVersion;


    /**
     * Uses fyf.g as the version when none is given.
     */
    public TypeRegistrationModule(String n) {
        this(n, fyf.g);
    }

    public TypeRegistrationModule(String n, fyf v)
    {
        super(0);
        _name = n;
        _version = v;
        hasVersion = true;
    }

    public final void addSerializer(Class type,
                              a28 ser)
    {
        // A null argument throws IllegalArgumentException before any table is created, so a failed
        // call leaves the module unchanged.
        checkNotNull(ser, "serializer");
        if (serializers == null) {
            serializers = new ClassKeyedRegistry();
        }
        serializers.register(type, ser);
    }

    public final void addDeserializer(Class type, ix7 deser)
    {
        checkNotNull(deser, "deserializer");
        if (deserializers == null) {
            deserializers = new KeyedLookupTable();
        }
        KeyedLookupTable table = deserializers;
        // Entries are stored under an rf2 built from the class, in a HashMap created on first use.
        rf2 key = new rf2(type);
        if (table.a == null) {
            table.a = new HashMap<>();
        }
        table.a.put(key, deser);
        // Only a registration for Enum.class itself sets the table's b flag; other classes leave
        // the flag unchanged.
        if (type == Enum.class) {
            table.b = true;
        }
    }

    public final void addKeyDeserializer(Class type, x68 deser)
    {
        checkNotNull(deser, "key deserializer");
        if (keyDeserializers == null) {
            keyDeserializers = new fwd();
        }
        fwd table = keyDeserializers;
        if (table.a == null) {
            table.a = new HashMap<>();
        }
        table.a.put(new rf2(type), deser);
    }

    public final static int SERIALIZATION_DEFAULT = 0;

    static {
        new AtomicInteger(1);
    }

    @Override
    public void apply(CallbackOne callback)
    {
        JSerializer data = (JSerializer) callback.b;
        ClassKeyedRegistry serializers = this.serializers;
        if (serializers != null) {
            ke1 existing = (ke1) data.i;
            hkd config = existing.e;
            // Serializers merge into the first hkd array (config.a), and key serializers below
            // merge into the second (config.b); the third array is carried over as it is.
            jkd[] added = (jkd[]) mp2.q(serializers, config.a);
            hkd updated = new hkd(added, config.b, config.c);
            // data.i is cast to qg1, so it must hold a qg1 whenever serializers or key serializers
            // are present, or this throws ClassCastException.
            ke1 factory = (qg1) existing;
            data.i = factory.e != updated ? new qg1(updated) : factory;
        }
        KeyedLookupTable deserializers = this.deserializers;
        if (deserializers != null) {
            ee1 factory = data.k.U;
            ck4 config = factory.r;
            dk4[] added = (dk4[]) mp2.q(deserializers, (dk4[]) config.a);
            ig1 updated = factory.b0(new ck4(added, (y68[]) config.b, (r43[]) config.c, (bjg[]) config.d, (gu7[]) config.e));
            j74 previous = data.k;
            // Each install wraps the previous j74 in a new one, so when both deserializers and key
            // deserializers are present, data.k ends up two layers deeper.
            data.k = new j74(previous, updated);
        }

        ClassKeyedRegistry keySerializers = this.keySerializers;
        if (keySerializers != null) {
            ke1 existing = (ke1) data.i;
            hkd config = existing.e;
            jkd[] added = (jkd[]) mp2.q(keySerializers, config.b);
            hkd updated = new hkd(config.a, added, config.c);
            ke1 factory = (qg1) existing;
            data.i = factory.e != updated ? new qg1(updated) : factory;
        }
        fwd keyDeserializers = this.keyDeserializers;
        if (keyDeserializers != null) {
            ee1 factory = data.k.U;
            ck4 config = factory.r;
            // Key deserializers fill only the second ck4 array; the other four arrays are carried
            // over.
            y68[] added = (y68[]) mp2.q(keyDeserializers, (y68[]) config.b);
            ig1 updated = factory.b0(new ck4((dk4[]) config.a, added, (r43[]) config.c, (bjg[]) config.d, (gu7[]) config.e));
            j74 previous = data.k;
            data.k = new j74(previous, updated);
        }
    }

    /**
     * The message names the argument, for example "Cannot pass `null` as key deserializer".
     */
    public static void checkNotNull(Object o, String desc) {
        if (o == null) {
            throw new IllegalArgumentException("Cannot pass `null` as "+desc);
        }
    }
}
