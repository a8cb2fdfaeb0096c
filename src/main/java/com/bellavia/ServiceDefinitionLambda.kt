/*
 * Gathers the app's two-argument callbacks behind one dispatch on variant. These include Koin
 * factories for feature flag providers and tracing, window inset handlers that move views clear of
 * system bars, Compose preview restart lambdas, and state savers. Each branch casts its receiver
 * and argument to the types it expects, so a wrong pairing fails with ClassCastException. Branches
 * 2, 26 and 27 resolve their dependencies from the Koin scope, so those dependencies must be
 * registered first.
 */
package com.bellavia

import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.compose.runtime.Composer
import com.bellavia.FeatureFlagRouter as FeatureFlagRepository
import com.bellavia.KoinQualifiers as DiQualifiers
import com.bellavia.FeatureSource as FeatureFlagSource

/**
 * Two-argument lambdas merged into one class and selected by [variant]: Koin definitions,
 * window inset listeners, Compose restart lambdas and state savers.
 */
class ServiceDefinitionLambda(val variant: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; only variant selects the behaviour.
     */
    constructor(unused: Int, variant: Int) : this(variant)

    override fun invoke(receiver: Any?, argument: Any?): Any? {
        // Variants 0 to 28 each have a branch, and any other value falls to the else branch.
        return when (variant) {
            0 -> {
                val scope = receiver as KoinScope
                val harnessClient: HarnessClient = scope.get(HarnessClient::class, null, null)
                val appScope: AppScope = scope.get(AppScope::class, DiQualifiers.appScope, null)
                val harnessConfig: HarnessConfig = scope.get(HarnessConfig::class, null, null)
                val targetProvider: HarnessTargetProvider = scope.get(HarnessTargetProvider::class, null, null)
                val defaults: Map<String, Any> = scope.get(Map::class, null, null)
                // Only flags whose source is HARNESS reach this provider; the Adobe branch filters
                // for ADOBE the same way.
                val flags = FeatureFlag.entries.filter { it.source == FeatureFlagSource.HARNESS }
                HarnessFeatureFlagProvider(harnessClient, appScope, harnessConfig, targetProvider, defaults, flags)
            }
            1 -> {
                val scope = receiver as KoinScope
                val appScope: AppScope = scope.get(AppScope::class, DiQualifiers.appScope, null)
                val defaults: Map<String, Any> = scope.get(Map::class, null, null)
                val flags = FeatureFlag.entries.filter { it.source == FeatureFlagSource.ADOBE }
                AdobeFeatureFlagProvider(appScope, defaults, flags)
            }
            2 -> {
                val scope = receiver as KoinScope
                val appScope: AppScope = scope.get(AppScope::class, DiQualifiers.appScope, null)
                // Both providers are resolved from the scope, so the repository shares whatever
                // instances the scope hands out for them.
                val harnessProvider: HarnessFeatureFlagProvider =
                    scope.get(HarnessFeatureFlagProvider::class, null, null)
                val adobeProvider: AdobeFeatureFlagProvider = scope.get(AdobeFeatureFlagProvider::class, null, null)
                val defaults: Map<String, Any> = scope.get(Map::class, null, null)
                val preferences: SharedPreferences = scope.get(SharedPreferences::class, null, null)
                // Unlike the provider branches, the repository gets every flag entry unfiltered.
                val entries = FeatureFlag.entries
                FeatureFlagRepository(appScope, harnessProvider, adobeProvider, defaults, entries, preferences)
            }
            3 -> {
                // Compose restart lambdas ignore the argument and re-run their preview with the
                // receiver as composer.
                BannerComposables.BannerPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            4 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                // Bar insets are read with type mask 519; InsetMath turns them into the top
                // margin.
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                view.layoutParams = params
                // Returning CONSUMED instead of the incoming insets stops this listener from
                // passing them on unchanged.
                CompatInsets.CONSUMED
            }
            5 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                // Unlike variant 4, this branch also sets the bottom margin from the raw bottom
                // inset, without InsetMath.
                params.bottomMargin = bars.bottom
                view.layoutParams = params
                CompatInsets.CONSUMED
            }
            6 -> {
                val binding = receiver as FindRestaurantBinding
                // View.post defers BindingRunnable variant 9 to a later pass of the UI thread's
                // message queue rather than running it inside this call.
                binding.contentView.post(BindingRunnable(binding, 9))
                Unit
            }
            // Same as variant 4: top margin only, then CONSUMED.
            7 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                view.layoutParams = params
                CompatInsets.CONSUMED
            }
            // Same as variant 4: top margin only, then CONSUMED.
            8 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                view.layoutParams = params
                CompatInsets.CONSUMED
            }
            9 -> {
                ButtonComposables.PrimaryButtonPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            10 -> {
                ButtonComposables.SecondaryButtonPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            11 -> {
                FormFieldComposables.TextFieldPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            12 -> {
                FormFieldComposables.PasswordFieldPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            13 -> {
                FormFieldComposables.ErrorFieldPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            14 -> {
                FormFieldComposables.DisabledFieldPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            15 -> {
                ListItemComposables.ListItemPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            // Variant 16 does nothing and returns Unit.
            16 -> Unit
            17 -> {
                SheetComposables.SheetPreview(receiver as Composer, ChangedFlags.update(1))
                Unit
            }
            18 -> {
                val state = argument as ListScrollState
                // Saver: stores scroll index then offset as a two-element list; the receiver is
                // not used.
                ListBuilders.listOfItems(arrayOf(state.scrollPosition.index(), state.scrollPosition.offset()))
            }
            19 -> {
                val saved = (argument as StateHolderRegistry).saveAll()
                // Null is returned instead of an empty result, so nothing is saved when no holder
                // has state.
                if (!saved.isEmpty()) saved else null
            }
            // Pairs receiver and argument unchanged, in that order.
            20 -> Pair(receiver, argument)
            21 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                view.layoutParams = params
                // Same as variant 4 except that it returns the incoming insets rather than
                // CONSUMED.
                insets
            }
            22 -> {
                // This branch casts the argument to WindowInsetsCompat rather than CompatInsets
                // and returns whatever the handler returns.
                NavigationBarInsetsHandler(22).invoke(receiver as View, argument as WindowInsetsCompat)
            }
            23 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = bars.top
                val bottom = bars.bottom
                // Uses padding instead of margins and takes top and bottom straight from the bar
                // insets, keeping the existing left and right padding.
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                CompatInsets.CONSUMED
            }
            // Saver lookup: returns the saveable's current value and ignores the receiver.
            24 -> (argument as SaveableValue).currentValue()
            25 -> {
                val view = receiver as View
                val insets = argument as CompatInsets
                val bars = insets.impl.getInsets(519)
                val top = InsetMath.marginFor(insets, bars, InsetSide.TOP)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                view.layoutParams = params
                CompatInsets.CONSUMED
            }
            26 -> {
                val scope = receiver as KoinScope
                val hosts: List<String> = scope.get(List::class, DiQualifiers.tracedHosts, null)
                // The map's initial capacity comes from MapSizing and is raised to at least 16.
                // For example, if capacityFor returned 4, the map would start at 16.
                val capacity = MapSizing.capacityFor(IterableSizes.sizeOrDefault(hosts, 10))
                val headerTypes = LinkedHashMap<String, Set<TraceHeaderType>>(if (capacity < 16) 16 else capacity)
                for (host in hosts) {
                    // Every traced host gets both Datadog and W3C trace-context headers. A host
                    // listed twice keeps one entry, at its first position in the map.
                    headerTypes[host] = arrayOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT).toSet()
                }
                val tracerFactory = TracerLambda(15)
                val spanCallback = SpanLambda(0, 18)
                val idProvider = SpanIdProvider.instance
                // Wraps SpanIdProvider.provideId as a bound function reference, which
                // SpanIdResolver uses together with spanCallback.
                val provideIdReference = BoundFunctionReference(
                    1, idProvider, SpanIdProvider::class.java, "provideId",
                    "provideId-I7RO_PI(Lcom/datadog/android/trace/api/span/DatadogSpan;)J", 0, 7,
                )
                val idResolver = SpanIdResolver(provideIdReference, spanCallback)
                // The sampling decision is fixed to SAMPLED for this interceptor.
                val sampling = SamplingDecision.SAMPLED
                val traceCallback = TraceContextLambda(15)
                TracingInterceptor(headerTypes, tracerFactory, traceCallback, idResolver, sampling)
            }
            27 -> {
                val scope = receiver as KoinScope
                val hosts: List<String> = scope.get(List::class, DiQualifiers.tracedHosts, null)
                val capacity = MapSizing.capacityFor(IterableSizes.sizeOrDefault(hosts, 10))
                val headerTypes = LinkedHashMap<String, Set<TraceHeaderType>>(if (capacity < 16) 16 else capacity)
                for (host in hosts) {
                    headerTypes[host] = arrayOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT).toSet()
                }
                val tracerFactory = TracerLambda(15)
                val spanCallback = SpanLambda(0, 18)
                val idProvider = SpanIdProvider.instance
                val provideIdReference = BoundFunctionReference(
                    1, idProvider, SpanIdProvider::class.java, "provideId",
                    "provideId-I7RO_PI(Lcom/datadog/android/trace/api/span/DatadogSpan;)J", 0, 7,
                )
                val idResolver = SpanIdResolver(provideIdReference, spanCallback)
                val sampling = SamplingDecision.SAMPLED
                // Built exactly as in variant 26, but the trace context callback is null and the
                // result is an event listener instead of an interceptor.
                TracingEventListener(headerTypes, tracerFactory, null, idResolver, sampling)
            }
            // Variant 28 returns fresh tracing settings, and any other variant returns a new
            // header factory.
            28 -> TracingSettings()
            else -> TracingHeaderFactory()
        }
    }
}
