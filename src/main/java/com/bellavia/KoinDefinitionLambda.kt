/*
 * Implements many small two-argument callbacks in one class, picking the body by the constructor's
 * kind value. Kinds 0, 1 and 4 flatten style or model objects into lists of saved parts. Kinds 2,
 * 3, 5 and 8 return one wrapped value. Kinds 6 and 7 push window insets into a view's margins or
 * padding. Kinds 9 and 10 build serializers, and every other kind goes to
 * NetworkClientDefinitions.
 */
package com.bellavia

import androidx.compose.foundation.ScrollState as ScrollState2
import androidx.compose.runtime.saveable.SaverScope
import android.view.View
import android.view.ViewGroup
import com.fullstory.FS
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.core.scope.Scope
import com.bellavia.NetworkInjection as AppConfig
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import com.bellavia.KoinQualifiers as Campus
import okhttp3.Cache as DiskCache
import com.bellavia.ReflectionAndParcelHelpers.addInterceptorAndQueue
import com.bellavia.ReflectionAndParcelHelpers.createServiceClient
import com.bellavia.EmptyBodyInterceptor as AnalyticsTracker

/**
 * Shared two-argument lambda body: [kind] selects which saver, insets listener
 * or dependency definition runs.
 */
class KoinDefinitionLambda(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts obj and obj2 to the types it expects, so a kind paired with the wrong
     * arguments fails with ClassCastException rather than returning null.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (kind) {
            0 -> {
                val definitionContext = obj as DefinitionContext
                val linkStyles = obj2 as LinkStyles
                val saver = styleSaver
                // The four styles are saved with the same styleSaver and kept in first-to-fourth
                // order, so the restoring side must read positions 0 to 3 in that order.
                return listOfValues(
                    arrayOf<Any?>(
                        save(linkStyles.first, saver, definitionContext),
                        save(linkStyles.second, saver, definitionContext),
                        save(linkStyles.third, saver, definitionContext),
                        save(linkStyles.fourth, saver, definitionContext)
                    )
                )
            }

            1 -> {
                val definitionContext = obj as DefinitionContext
                val modelPair = obj2 as ModelPair
                // The first element is stored as is, while the second is wrapped in IdWrapper so
                // that idResolver saves it within the same context.
                return listOfValues(
                    arrayOf<Any?>(
                        modelPair.first,
                        save(IdWrapper(modelPair.second), ColorResolver.idResolver, definitionContext)
                    )
                )
            }

            // Kinds 2, 3 and 5 only cast the context to check its type and return the single field
            // of the wrapper.
            2 -> {
                obj as DefinitionContext
                val idWrapper = obj2 as IdWrapper
                return idWrapper.value
            }

            3 -> {
                obj as DefinitionContext
                val valueBox = obj2 as ValueBox
                return valueBox.value
            }

            4 -> {
                val definitionContext = obj as DefinitionContext
                val textMotion = obj2 as TextMotion
                // The list order is the saved animated flag at index 0, then the raw value at
                // index 1.
                return listOfValues(
                    arrayOf<Any?>(
                        save(IntWrapper2(textMotion.animated), ColorResolver.intResolver, definitionContext),
                        textMotion.value
                    )
                )
            }

            5 -> {
                obj as DefinitionContext
                val intWrapper = obj2 as IntWrapper2
                return intWrapper.value
            }

            6 -> {
                val view = obj as View
                val windowInsets = obj2 as SystemWindowInsets
                // The top margin comes from computeTopInset for the TOP edge, the bottom margin
                // from the bottom of the fetched insets. The layout params must be
                // MarginLayoutParams or the cast throws, and setLayoutParams applies the changed
                // margins.
                val systemBarsInsets = windowInsets.impl.getInsets(519)
                val leadingInset: Int = ViewInsetsUtils.computeTopInset(windowInsets, systemBarsInsets, InsetEdge.TOP)
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = leadingInset
                marginLayoutParams.bottomMargin = systemBarsInsets.bottom
                view.setLayoutParams(marginLayoutParams)
                return SystemWindowInsets.CONSUMED
            }

            7 -> {
                val view = obj as View
                val windowInsets = obj2 as SystemWindowInsets
                val systemBarsInsets = windowInsets.impl.getInsets(519)
                val leadingInset: Int = ViewInsetsUtils.computeTopInset(windowInsets, systemBarsInsets, InsetEdge.TOP)
                // Only the top padding changes; left, right and bottom keep their current values.
                view.setPadding(view.getPaddingLeft(), leadingInset, view.getPaddingRight(), view.getPaddingBottom())
                return SystemWindowInsets.CONSUMED
            }

            8 -> {
                // Returns the current scroll value of the state.
                obj as SaverScope
                val scrollState = obj2 as ScrollState2
                return scrollState.value
            }

            9 -> {
                val obj2 = obj2 as List<*>
                // The !! throws NullPointerException if no serializers can be found for the type
                // arguments.
                val invoke2 = typeArgumentSerializers(SerializerDefaults.listSerializer, obj2, true)!!
                return buildSerializer(obj as KClass<*>, invoke2, AlertAction(obj2, 9))
            }

            10 -> {
                val obj2 = obj2 as List<*>
                val invoke2 = typeArgumentSerializers(SerializerDefaults.listSerializer, obj2, true)!!
                val buildSerializer = buildSerializer(obj as KClass<*>, invoke2, AlertAction(obj2, 10))
                // Kind 10 matches kind 9 except that a non-null serializer goes through
                // unwrapIfReady; a null result stays null.
                return if (buildSerializer != null) unwrapIfReady(buildSerializer) else null
            }

            // Kinds 11 to 28, and any other value including negatives, build a fresh
            // NetworkClientDefinitions with the same kind, so both branches act the same.
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> return NetworkClientDefinitions(kind).invoke(obj, obj2)
            else -> return NetworkClientDefinitions(kind).invoke(obj, obj2)
        }
    }
}
