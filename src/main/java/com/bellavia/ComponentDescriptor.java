/*
 * Describes a component for registration: the keys it is provided under, its dependencies, two
 * integer settings (scope and type), a factory and exported interfaces. The static methods either
 * start a builder or, through of, make a finished descriptor that wraps a fixed instance in an
 * InstanceFactory.
 */
package com.bellavia;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDescriptor {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int scope;
    public final int type;
    public final Transformer factory;
    public final Set exportedInterfaces;

    /**
     * The three sets are stored as unmodifiable views, so later changes to the passed sets would
     * still show through; of passes fresh copies for this reason.
     */
    public ComponentDescriptor(String str, Set set, Set set2, int i, int i2, Transformer factory, Set set3) {
        this.name = str;
        this.interfaces = Collections.unmodifiableSet(set);
        this.dependencies = Collections.unmodifiableSet(set2);
        this.scope = i;
        this.type = i2;
        this.factory = factory;
        this.exportedInterfaces = Collections.unmodifiableSet(set3);
    }

    /**
     * Starts a builder with empty dependency and export sets, scope and type 0, a null name and
     * the given key as its only interface.
     */
    public static ComponentBuilder builder(QualifierKey qualifierKey) {
        QualifierKey[] additional = new QualifierKey[0];
        ComponentBuilder builder = new ComponentBuilder();
        builder.name = null;
        HashSet set = new HashSet<>();
        builder.interfaces = set;
        builder.dependencies = new HashSet<>();
        builder.scope = 0;
        builder.type = 0;
        builder.exportedInterfaces = new HashSet<>();
        set.add(qualifierKey);
        for (QualifierKey key : additional) {
            NullChecks.checkNotNull(key, "Null interface");
        }
        Collections.addAll((HashSet) builder.interfaces, additional);
        return builder;
    }

    public static ComponentBuilder builderFor(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    /**
     * Each extra class is null-checked before it becomes a key, so a null entry fails at
     * NullChecks. The result has a null name, no dependencies, no exports and scope and type 0;
     * for example, of(obj, A.class, B.class) yields keys for A and B.
     */
    public static ComponentDescriptor of(Object value, Class cls, Class... additional) {
        HashSet set = new HashSet<>();
        HashSet set2 = new HashSet<>();
        HashSet set3 = new HashSet<>();
        set.add(QualifierKey.of(cls));
        for (Class extra : additional) {
            NullChecks.checkNotNull(extra, "Null interface");
            set.add(QualifierKey.of(extra));
        }
        InstanceFactory factory = new InstanceFactory(value);
        return new ComponentDescriptor(null, new HashSet<>(set), new HashSet<>(set2), 0, 0, factory, set3);
    }

    @Override
    public final String toString() {
        // The scope value prints unlabeled right after the brace, followed by the labeled type and
        // dependencies.
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.scope + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
