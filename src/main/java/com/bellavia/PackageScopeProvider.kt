/*
 * Computes on demand one of two values, picked by kind, from the ReflectKotlinClass yielded by
 * kClassImpl.c. Kind 0 returns a member scope: either the one already cached under the class's
 * ClassId, or a new ChainedMemberScope over the member scopes of the class's parts, built against
 * an empty package fragment and stored with putIfAbsent. Any other kind returns a Triple made from
 * the class header's data, or null when that data is absent. When kClassImpl.c yields no class,
 * both branches give their empty result: the empty member scope, or null.
 */
package com.bellavia

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPackageMemberScope

class PackageScopeProvider(
    @JvmField val kClassImpl: kotlin.reflect.jvm.internal.a,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Only kind 0 selects the scope branch; every other value, not just 1, falls to the header
     * branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val cachedOrNull = kClassImpl.c.invoke() as ReflectKotlinClass?
            if (cachedOrNull != null) {
                val moduleData = kClassImpl.a.invoke() as RuntimeModuleData
                val scopeCache = moduleData.b
                val resolver = scopeCache.a
                val cache = scopeCache.c
                val jClass = cachedOrNull.a
                val classId = ReflectClassUtilKt.a(jClass)
                // The cache is keyed by ClassId, so repeated calls for the same class reuse one
                // scope instead of loading its parts again.
                var scope: Any? = cache.get(classId)
                if (scope == null) {
                    val packageFqName = ReflectClassUtilKt.a(jClass).a
                    val header = cachedOrNull.b
                    val headerKind = header.a
                    val multifileKind = KotlinClassHeader.Kind.MULTIFILE_CLASS
                    val partClasses: List<*>
                    // For a multifile class, each name listed in header.c is turned from a JVM
                    // internal name into a top-level ClassId by replacing '/' with '.' and then
                    // looked up. Names the finder cannot resolve are skipped, so the scope covers
                    // only the parts that were found.
                    if (headerKind == multifileKind) {
                        var partNames = header.c
                        var names: Iterable<*>? = null
                        if (headerKind != multifileKind) {
                            partNames = null
                        }
                        if (partNames != null) {
                            names = uy3.j(partNames)
                        }
                        val found = ArrayList<KotlinJvmBinaryClass>()
                        for (partName in names ?: emptyList<String>()) {
                            val jvmName = JvmClassName.c(partName as String)
                            val partFqName = FqName(jvmName.a.replace('/', '.'))
                            val partClassId = ClassId.Companion.b(partFqName)
                            val partClass = KotlinClassFinderKt.a(scopeCache.b, partClassId, resolver.c().c.a())
                            if (partClass != null) {
                                found.add(partClass)
                            }
                        }
                        partClasses = found
                    } else {
                        partClasses = y28.S(cachedOrNull)
                    }
                    val descriptor = EmptyPackageFragmentDescriptor(resolver.c().b, packageFqName)
                    val scopes = ArrayList<DeserializedPackageMemberScope>()
                    // Parts for which resolver.a returns null are left out of the chain.
                    for (part in partClasses) {
                        val partScope = resolver.a(descriptor, part as KotlinJvmBinaryClass)
                        if (partScope != null) {
                            scopes.add(partScope)
                        }
                    }
                    val scopeList = kk2.D1(scopes)
                    val chained = ChainedMemberScope.Companion.a("package $packageFqName ($cachedOrNull)", scopeList)
                    // If another caller stored a scope for this ClassId first, putIfAbsent returns
                    // that one and the new chain is discarded, so later callers share the stored
                    // scope.
                    scope = cache.putIfAbsent(classId, chained) ?: chained
                }
                scope as MemberScope
            } else {
                MemberScope.Empty.b
            }
        }
        else -> {
            val cachedOrNull = kClassImpl.c.invoke() as ReflectKotlinClass?
            if (cachedOrNull != null) {
                val header = cachedOrNull.b
                val localStrings = header.c
                val localProto = header.e
                // Both header.c and header.e must be present; if either is null the result is
                // null, never a partial Triple.
                if (localStrings != null && localProto != null) {
                    val nameResolver = JvmProtoBufUtil.h(localStrings, localProto)
                    // The Triple holds the two halves of the pair from JvmProtoBufUtil.h, followed
                    // by header.b.
                    Triple(nameResolver.first, nameResolver.second, header.b)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
