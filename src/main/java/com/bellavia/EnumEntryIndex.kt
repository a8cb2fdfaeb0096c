/*
 * Builds an index of a deserialized class descriptor's enum entries keyed by a name computed from
 * each entry, plus a cache and a lazy value built on the descriptor's storage.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class EnumEntryIndex(val classDescriptor: DeserializedClassDescriptor) {
    /**
     * associateBy keeps the last entry when two entries produce the same name.
     */
    val enumEntriesByName = (classDescriptor.f.M).associateBy { entry: ProtoBuf.EnumEntry -> NameResolverUtilKt.b(classDescriptor.t.b, entry.d) }
    val entryCache = classDescriptor.t.a.a
        .e(PredictionCallback(8, this, classDescriptor))
    val entriesLazy = StorageLazyValue(classDescriptor.t.a.a, CommitmentViewModelProducer(this, 27))
}
