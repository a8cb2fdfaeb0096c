/*
 * Keeps an insertion-ordered set of listeners and a dirty flag, beside a lazily initialized shared
 * value.
 */
package com.bellavia;

import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ObserverRegistry {

	public static final Lazy lazyInstance = LazyKt.lazy(RumLogTag.lazyInitializer);

	public final LinkedHashSet listeners = new LinkedHashSet();

	public boolean dirty;


}
