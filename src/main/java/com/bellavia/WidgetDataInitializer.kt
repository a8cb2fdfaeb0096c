/*
 * A no-argument function object whose id, fixed at construction, picks what each invoke returns.
 * The choices are Compose colors, Kotlin reflection built-ins and service-loaded components, small
 * constants such as null, Unit, an empty list or Any's class, and objects resolved from the root
 * scope of the registry behind SerializationUtils.container(). invoke keeps no state between
 * calls, so each call repeats its construction, service lookup or resolve. Ids 16 and 23 throw
 * instead of returning.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import kotlinx.coroutines.CoroutineDispatcher as ConfigStore
import java.util.ServiceLoader
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.km.internal.extensions.MetadataExtensions
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

// --- Lambda and Function Implementations ---
class WidgetDataInitializer(
    private val id: Int
) : () -> Any? {

    /**
     * The owner argument is discarded; only the id is kept.
     */
    constructor(owner: Any?, id: Int) : this(id)

    override fun invoke(): Any? {
        return when (id) {
            0 -> ColorTokens3(1308617531)
            // Takes the first BuiltInsLoader the service loader finds, and raises
            // IllegalStateException through error if there is none.
            1 -> ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull() ?: error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            2 -> ColorTokens3(ColorTokens3.defaultValue)
            3 -> ColorTokens3(ColorTokens3.defaultValue)
            // Creates a new DefaultBuiltIns on every call, whereas id 6 returns the shared
            // Instance.
            4 -> DefaultBuiltIns()
            5 -> emptyList<Any?>()
            6 -> DefaultBuiltIns.Instance
            7 -> null
            // A single-entry map from the deprecation-message annotation name to fixed text.
            8 -> mapOf(JavaAnnotationMapper.DEPRECATED_ANNOTATION_MESSAGE to StringValue("Deprecated in Java"))
            9 -> Any::class.java
            // All discovered MetadataExtensions are returned as a list; finding none is an error
            // rather than an empty list.
            10 -> ServiceLoader.load(MetadataExtensions::class.java, MetadataExtensions::class.java.classLoader).toList().ifEmpty { error("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager") }
            11 -> Unit
            // Ids 12 through 22, except 16, each resolve one type from the registry's root scope,
            // calling resolve again on every invoke.
            12 -> SerializationUtils.container().registry.rootScope.resolve(SubmitOwner::class, null, null)
            13 -> SerializationUtils.container().registry.rootScope.resolve(OnboardingRepository::class, null, null)
            // ConfigStore is an import alias of CoroutineDispatcher, so ids 14 and 21 both resolve
            // the coroutine dispatcher type.
            14 -> SerializationUtils.container().registry.rootScope.resolve(ConfigStore::class, null, null)
            15 -> SerializationUtils.container().registry.rootScope.resolve(FavoritesCartRepository::class, null, null)
            16 -> {
                // Always fails: either the view model is missing or it is handed a null flag.
                if (ArrayUtil.viewModel != null) {
                    // checkNotNullParameter throws for a null value, naming the parameter flag.
                    Intrinsics.checkNotNullParameter(null, "flag")
                    throw NullPointerException()
                }
                // Reached when ArrayUtil.viewModel is null; this throws the uninitialized-property
                // exception for viewModel.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel")
                throw NullPointerException()
            }
            17 -> SerializationUtils.container().registry.rootScope.resolve(EnabledSource::class, null, null)
            18 -> SerializationUtils.container().registry.rootScope.resolve(PreferenceStore::class, null, null)
            19 -> SerializationUtils.container().registry.rootScope.resolve(InjectedDependency::class, null, null)
            20 -> SerializationUtils.container().registry.rootScope.resolve(OrderManager::class, null, null)
            21 -> SerializationUtils.container().registry.rootScope.resolve(ConfigStore::class, null, null)
            22 -> SerializationUtils.container().registry.rootScope.resolve(OrderExistenceChecker::class, null, null)
            // Any id above 23 or below 0 resolves PaymentStepHandler.
            23 -> throw NullPointerException()
            else -> SerializationUtils.container().registry.rootScope.resolve(PaymentStepHandler::class, null, null)
        }
    }
    /**
     * Shared instances exist only for ids 0 through 11; any other id needs a new
     * WidgetDataInitializer.
     */
    companion object {
        val instance0 = WidgetDataInitializer(0)
        val instance1 = WidgetDataInitializer(1)
        val instance2 = WidgetDataInitializer(2)
        val instance3 = WidgetDataInitializer(3)
        val instance4 = WidgetDataInitializer(4)

        val instance5 = WidgetDataInitializer(5)
        val instance6 = WidgetDataInitializer(6)
        val instance7 = WidgetDataInitializer(7)
        val instance8 = WidgetDataInitializer(8)
        val instance9 = WidgetDataInitializer(9)

        val instance10 = WidgetDataInitializer(10)
        val instance11 = WidgetDataInitializer(11)
    }
}
