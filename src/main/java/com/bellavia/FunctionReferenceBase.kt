/*
 * Abstract Function2 base over FunctionReferenceImpl, built with arity zero and no owner, name or
 * signature.
 */
package com.bellavia

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

abstract class FunctionReferenceBase protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), Function2<Any?, Any?, Any?>
