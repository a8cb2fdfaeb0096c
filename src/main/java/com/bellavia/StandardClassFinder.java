/*
 * Stateless singleton finder that looks up the class descriptor for StandardClassIds.B in the
 * given module, searching across its dependencies.
 */
package com.bellavia;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds;
import kotlin.reflect.jvm.internal.impl.resolve.StdlibClassFinder;

public final class StandardClassFinder implements StdlibClassFinder {
    public static final StandardClassFinder INSTANCE = new StandardClassFinder();

    @Override
    public final ClassDescriptor a(ModuleDescriptor moduleDescriptor) {
        StandardClassIds.INSTANCE.getClass();
        // The result comes straight from findClassAcrossModuleDependencies, which returns null
        // when no such class is found.
        return FindClassInModuleKt.findClassAcrossModuleDependencies(moduleDescriptor, StandardClassIds.B);
    }
}
