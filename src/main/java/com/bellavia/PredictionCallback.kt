/*
 * Packs many unrelated callbacks into one object: the integer kind picks which branch of invoke
 * runs, and the two captured values supply that branch's inputs, cast to the types the branch
 * expects. Each branch also casts the single argument passed to invoke to its own input type, so a
 * mismatched kind and capture pairing surfaces only as a ClassCastException at call time. The
 * branches cover annotation and type-qualifier checks, lazy class and member lookup, key handling
 * for text selection and focus, cancellation of calls and tasks, and mapping autocomplete
 * predictions into a coroutine result. The HTTP callback methods ignore kind and resume the
 * continuation held in the second capture with either the response or the failure.
 */
package com.bellavia

import android.os.CancellationSignal

import com.bellavia.data.network.model.geocode.Place
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import java.io.IOException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.Found
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.NotFound
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

import okhttp3.Response

/**
 * Function and HTTP callback whose behaviour is selected by [kind], working on the two captured values.
 */
class PredictionCallback(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any?, HttpCallback {

    /** Type refinement callback (kind 11). */
    constructor(
        typeConstructor: TypeConstructor,
        arguments: List<*>,
        attributes: TypeAttributes,
        nullable: Boolean
    ) : this(11, typeConstructor, arguments)

    /**
     * Dispatches on kind; any value other than 0 through 17 falls into the last branch, which
     * treats the argument as a stop cause. The return type varies by branch: a Boolean, a nullable
     * descriptor, a list, Unit or null.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Returns true as soon as the annotation descriptor passes either of the first two
            // checks. Otherwise it qualifies only if the type is non-null, passes the
            // KotlinBuiltIns.G test, and the annotation resolves to a target whose listed values
            // include "TYPE".
            0 -> {
                val parts = firstCapture as JavaSignatureParts
                val typeAndQualifiers = secondCapture as TypeWithQualifiers
                val type = typeAndQualifiers.type
                val context = parts.context
                val descriptor = value as AnnotationDescriptor
                if (descriptor is PossiblyExternalAnnotationDescriptor && descriptor.b()) {
                    true
                } else if (descriptor is LazyJavaAnnotationDescriptor
                    && (descriptor.h || parts.applicabilityType == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS)
                ) {
                    true
                } else if (type != null && KotlinBuiltIns.G(type as KotlinType)) {
                    val resolver = parts.qualifierResolver()
                    // A null target short-circuits to false, so the target list is only read for a
                    // resolved target.
                    val target = resolver.c(descriptor, StandardNames.FqNames.u)
                    target != null && resolver.a(target, false).any { it == "TYPE" }
                } else {
                    false
                }
            }
            // Looks up qualifiers for one position. A non-null entry from the enhancement info
            // takes precedence; otherwise the captured array is used, and JavaTypeQualifiers.f is
            // the fallback for an out-of-range index. For example, with info null and two
            // qualifiers, index 1 gives qualifiers[1], while index 2 or -1 gives the fallback.
            1 -> {
                val info = firstCapture as TypeEnhancementInfo?
                val qualifiers = secondCapture as Array<JavaTypeQualifiers>
                val index = (value as Number).toInt()
                info?.a?.get(index)
                    ?: if (index >= 0 && index < qualifiers.size) qualifiers[index] else JavaTypeQualifiers.f
            }
            // Expands one type into a TypeWithQualifiers for each of its type arguments, pairing
            // parameters with arguments by position. Because zip stops at the shorter sequence,
            // three parameters and two arguments produce two entries. The result stays null when
            // the type is null, when its constructor is null, or when the first condition rejects
            // it.
            2 -> {
                val parts = firstCapture as AbstractSignatureParts
                val context = secondCapture as TypeSystemContext
                val item = value as TypeWithQualifiers
                val defaultQualifiers = item.defaultQualifiers
                val type = item.type
                var result: Any? = null
                // The type must be non-null. Beyond that, it is skipped only when parts.h() is
                // true and context.r(type) is also true.
                if ((!parts.h() || type == null || !context.r(type)) && type != null) {
                    val constructor = context.T(type)
                    if (constructor != null) {
                        val parameters: Iterable<*> = context.l0(constructor)
                        val arguments: Iterable<*> = context.v(type)
                        result = parameters.zip(arguments) { parameter, argument ->
                            val argumentType = context.s0(argument as TypeArgumentMarker)
                            // An argument whose type comes back null keeps the item's default
                            // qualifiers unchanged and carries a null type.
                            if (argumentType == null) {
                                TypeWithQualifiers(null, defaultQualifiers, parameter as TypeParameterMarker)
                            } else {
                                // Otherwise the default qualifiers are combined with the
                                // qualifiers computed for the argument type.
                                val qualifiers = parts.b().b(defaultQualifiers, parts.c(argumentType))
                                TypeWithQualifiers(argumentType, qualifiers, parameter as TypeParameterMarker)
                            }
                        }
                    }
                }
                result
            }
            // Sets the state to false only when the source reports disabled, and never sets it to
            // true. The branch returns false whether or not the state changed.
            3 -> {
                val state = secondCapture as ObservableState<*>
                if (!(firstCapture as EnabledSource).isEnabled()) {
                    state.setValue(false)
                }
                false
            }
            // An index outside the captured list throws IndexOutOfBoundsException rather than
            // yielding null.
            4 -> {
                val index = (value as Number).toInt()
                (firstCapture as ItemMapper).invoke((secondCapture as List<*>)[index])
            }
            // The catch covers any Throwable, errors included, so this branch returns Unit no
            // matter how cancel ends.
            5 -> {
                try {
                    (firstCapture as RealHttpCall).cancel()
                } catch (e: Throwable) {
                    // Failures while cancelling are ignored.
                }
                Unit
            }
            // Returns true only when the selection was actually cleared, which marks the event as
            // consumed. Any other key, event type or mode returns false and leaves the selection
            // untouched.
            6 -> {
                val keyEvent = (value as ComposeKeyEvent).nativeKeyEvent
                // Back key released while selecting clears the selection.
                if ((firstCapture as TextSelectionState).mode() == TextInteractionMode.Selection
                    && keyEvent.keyCode == 4 && KeyEventTypes.typeOf(keyEvent) == 1
                ) {
                    (secondCapture as SelectionHolder).setSelection(null)
                    true
                } else {
                    false
                }
            }
            // The cancellation signal is optional and is skipped when null. The task is cancelled
            // in either case, after the signal.
            7 -> {
                (firstCapture as CancellationSignal?)?.cancel()
                (secondCapture as CancellableTask).cancel(null)
                Unit
            }
            // Builds a synthetic class descriptor for an enum entry found by name, or returns null
            // for an unknown name. The entry's annotations are wrapped in a DescriptorLambda of
            // kind 1 that captures both the class descriptor and the proto entry.
            8 -> {
                val enumEntries = firstCapture as EnumEntryDescriptors
                val classDescriptor = secondCapture as DeserializedClassDescriptor
                val deserializationContext = classDescriptor.t
                val name = value as Name
                val entry = enumEntries.entriesByName[name] as ProtoBuf.EnumEntry?
                if (entry != null) {
                    EnumEntrySyntheticClassDescriptor.I0(
                        deserializationContext.a.a, classDescriptor, name, enumEntries.memberNames,
                        DeserializedAnnotations(deserializationContext.a.a, DescriptorLambda(1, classDescriptor, entry)),
                        SourceElement.I
                    )
                } else {
                    null
                }
            }
            // Converts each autocomplete prediction into a Place that carries the query string
            // from the second capture, then resumes the waiting coroutine with a SuccessResult
            // holding the list. An empty response resumes it with an empty list.
            9 -> {
                val predictions = (value as FindAutocompletePredictionsResponse).autocompletePredictions
                val query = secondCapture as String
                val places = predictions.map { prediction ->
                    Place(
                        prediction.placeId,
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString(),
                        prediction.getFullText(null).toString(),
                        query
                    )
                }
                (firstCapture as Continuation<Any?>).resume(SuccessResult(places))
                Unit
            }
            10 -> {
                val request = value as TaskRequest
                // Reading and incrementing the counter under the shared lock keeps ids unique
                // across threads. If nextId is 7, this call gets 7 and leaves 8 behind; without
                // the lock, two concurrent calls could both read 7.
                val id = synchronized(TaskCounter.lock) {
                    val current = TaskCounter.nextId
                    TaskCounter.nextId = current + 1
                    current
                }
                ScheduledTask(id, request, firstCapture as (Any?) -> Any?, secondCapture as (Any?) -> Any?)
            }
            // The secondary constructor creates this kind and keeps only the type constructor and
            // the arguments. Its attributes and nullable parameters are not stored anywhere.
            11 -> {
                val refiner = value as KotlinTypeRefiner
                KotlinTypeFactory.c(firstCapture as TypeConstructor, refiner, secondCapture as List<*>)
                null
            }
            // Removes a pending continuation from the waiter list while holding the list's own
            // lock, so the removal cannot interleave with other code that takes that lock.
            // Removing a continuation that is not in the list leaves the list unchanged.
            12 -> {
                val registry = firstCapture as WaiterList
                val lock = registry.lock
                val continuation = secondCapture as PendingContinuation<*>
                synchronized(lock) {
                    (registry.waiters as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            // Resolves a nested class name through three tiers, and the first match wins. A name
            // in the set from r is looked up through the Java class finder, a name in the set from
            // s is produced by the generator at context.a.x, and any other name is checked against
            // the map from t for a field that becomes an enum entry synthetic descriptor.
            13 -> {
                val scope = firstCapture as LazyJavaClassMemberScope
                val context = secondCapture as LazyJavaResolverContext
                val name = value as Name
                val ownerDescriptor = scope.n
                if ((scope.r.invoke() as Set<*>).contains(name)) {
                    val classFinder = context.a.b
                    // The !! makes a missing class id fail with a NullPointerException instead of
                    // producing null.
                    val classId = DescriptorUtilsKt.f(ownerDescriptor)!!
                    val nestedId = classId.d(name)
                    val found = classFinder.a(JavaClassFinder.Request(nestedId, scope.o, 2))
                    if (found != null) {
                        val descriptor = LazyJavaClassDescriptor(context, ownerDescriptor, found, null)
                        context.a.s.a(descriptor)
                        descriptor
                    } else {
                        null
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val generated = buildList<ClassDescriptor> {
                        context.a.x.a(ownerDescriptor, name, this, context)
                    }
                    // With zero generated classes there is no match, and a single class is
                    // returned directly. Two or more classes are an error; for example, a
                    // generator that adds the same name twice throws, and the message lists the
                    // classes.
                    when (generated.size) {
                        0 -> null
                        1 -> generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = (scope.t.invoke() as Map<*, *>)[name] as JavaField?
                    if (field != null) {
                        val components = context.a
                        val memberNames = components.a.c(MemberScopeLambda(scope, 2))
                        EnumEntrySyntheticClassDescriptor.I0(
                            components.a, scope.n, name, memberNames,
                            LazyJavaAnnotationsKt.a(context, field), components.j.a(field)
                        )
                    } else {
                        null
                    }
                }
            }
            // When the captured function already has the requested name, it is the only result.
            // Otherwise the results of scope.N and scope.O for that name are concatenated, with
            // N's results first.
            14 -> {
                val function = firstCapture as SimpleFunctionDescriptor
                val scope = secondCapture as LazyJavaClassMemberScope
                val name = value as Name
                if (function.name == name) listOf(function) else scope.N(name) + scope.O(name)
            }
            // Finds the class for a package-level request. It first looks for a Kotlin binary
            // class, using the request's Java class when one is given and the computed class id
            // otherwise. It falls back to a lazy Java class descriptor only when no Kotlin
            // descriptor is found.
            15 -> {
                val scope = firstCapture as LazyJavaPackageScope
                val context = secondCapture as LazyJavaResolverContext
                val components = context.a
                val request = value as PackageClassRequest
                val ownerDescriptor = scope.o
                val classId = ClassId(ownerDescriptor.e, request.name)
                var javaClass = request.javaClass
                val kotlinClassResult = if (javaClass != null) {
                    components.c.b(javaClass, scope.w())
                } else {
                    components.c.a(classId, scope.w())
                }
                val kotlinClass = kotlinClassResult?.a
                val resolvedId = if (kotlinClass != null) ReflectClassUtilKt.a(kotlinClass.a) else null
                // Returns null immediately when the resolved id passes either check, and the Java
                // fallback below is never tried.
                if (resolvedId != null && (resolvedId.g() || resolvedId.c)) {
                    return null
                }
                // Three outcomes are possible. No Kotlin class gives NotFound. A header of kind
                // CLASS is deserialized and gives Found only when both the class data and the
                // descriptor are non-null. Any other header kind gives SyntheticClass.
                val lookupResult = when {
                    kotlinClass == null -> NotFound.a
                    kotlinClass.b.a == KotlinClassHeader.Kind.CLASS -> {
                        val resolver = scope.b.a.d
                        val classData = resolver.f(kotlinClass)
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            resolver.c().t.a(ReflectClassUtilKt.a(kotlinClass.a), classData)
                        }
                        if (descriptor != null) Found(descriptor) else NotFound.a
                    }
                    else -> SyntheticClass.a
                }
                // SyntheticClass yields null without any Java fallback, so only NotFound reaches
                // the Java lookup.
                when (lookupResult) {
                    is Found -> lookupResult.a
                    is SyntheticClass -> null
                    is NotFound -> {
                        // When the request carried no Java class, one is looked up by class id,
                        // and the result may still be null.
                        if (javaClass == null) {
                            javaClass = components.b.a(JavaClassFinder.Request(classId, null, 4))
                        }
                        if (LightClassOriginKind.BINARY == null) {
                            throw IllegalStateException(
                                "Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: " +
                                    javaClass + "\nClassId: " + classId + "\nfindKotlinClass(JavaClass) = " +
                                    components.c.b(javaClass!!, scope.w())?.a +
                                    "\nfindKotlinClass(ClassId) = " +
                                    KotlinClassFinderKt.a(components.c, classId, scope.w()) + '\n'
                            )
                        }
                        val fqName = javaClass?.e()
                        // The Java class becomes a descriptor only if it is non-null, has a name,
                        // that name's a.c() is false, and its b() equals the owner's e. In every
                        // other case the branch returns null.
                        if (javaClass != null && fqName != null && !fqName.a.c() && fqName.b() == ownerDescriptor.e) {
                            val descriptor = LazyJavaClassDescriptor(context, ownerDescriptor, javaClass, null)
                            components.s.a(descriptor)
                            descriptor
                        } else {
                            null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Forwards the captured descriptor and the argument to the strategy's c method,
            // captured descriptor first.
            16 -> {
                val second = value as CallableMemberDescriptor
                (firstCapture as NonReportingOverrideStrategy).c(secondCapture as CallableMemberDescriptor, second)
                Unit
            }
            // Every condition must hold before any key is matched: the device supports the
            // required source, the device is not virtual unless the event has the other listed
            // source, the event type matches, and the source differs from the excluded one. The
            // branch returns true when a focus move reports success or when the center key is
            // handled, even if no keyboard controller exists.
            17 -> {
                val keyEvent = (value as ComposeKeyEvent).nativeKeyEvent
                val focusController = firstCapture as FocusController
                val device = keyEvent.device
                var handled = false
                // D-pad key presses move focus; the center key shows the keyboard.
                if (device != null && device.supportsSource(513)
                    && (!device.isVirtual || keyEvent.source == 33554433)
                    && KeyEventTypes.typeOf(keyEvent) == 2 && keyEvent.source != 257
                ) {
                    // Only the first matching key is acted on. Each moveFocus call passes a
                    // direction code, and its result becomes the return value.
                    handled = when {
                        KeyMatcher.matches(19, keyEvent) -> (focusController as DefaultFocusController).moveFocus(5, true)
                        KeyMatcher.matches(20, keyEvent) -> (focusController as DefaultFocusController).moveFocus(6, true)
                        KeyMatcher.matches(21, keyEvent) -> (focusController as DefaultFocusController).moveFocus(3, true)
                        KeyMatcher.matches(22, keyEvent) -> (focusController as DefaultFocusController).moveFocus(4, true)
                        KeyMatcher.matches(23, keyEvent) -> {
                            val keyboardController = (secondCapture as TextSelectionState).keyboardController
                            if (keyboardController != null) {
                                (keyboardController as DefaultKeyboardController).show()
                            }
                            true
                        }
                        else -> false
                    }
                }
                handled
            }
            else -> {
                // Acts as the fallback for every other kind. A WorkerStopException records its
                // reason once, and the future is always cancelled without interruption, including
                // when the cause is null or of another type.
                val cause = value as Throwable?
                if (cause is WorkerStopException) {
                    val worker = firstCapture as StoppableWorker
                    // -256 marks a worker that has not been stopped yet.
                    if (worker.stopReason.compareAndSet(-256, cause.reason)) {
                        worker.onStopped()
                    }
                }
                (secondCapture as WorkFuture).cancel(false)
                Unit
            }
        }
    }

    /**
     * For a call that was not cancelled, the IOException resumes the continuation exceptionally,
     * so it is thrown at the suspension point. A failure on a cancelled call does not resume the
     * continuation here.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        if (!(call as RealHttpCall).canceled) {
            (secondCapture as PendingContinuation<Response>).resumeWithException(e)
        }
    }

    /**
     * Unlike onFailure, this method has no cancelled check, so every response resumes the
     * continuation.
     */
    override fun onResponse(call: HttpCall, response: Response) {
        (secondCapture as PendingContinuation<Response>).resume(response)
    }
}
