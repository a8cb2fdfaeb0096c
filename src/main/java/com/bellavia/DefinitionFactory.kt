/*
 * Builds dependency objects and window-inset callbacks from a single class, where the index fixed
 * at construction picks the branch that each invoke call runs. invoke casts its two untyped
 * arguments to the types that branch expects, so a caller pairing an index with the wrong
 * arguments gets a ClassCastException. Branches 0 to 17 read nothing from the ParametersHolder and
 * fetch any collaborators through the Scope, some with a KoinQualifiers qualifier, so those
 * bindings must resolve first. Branches 18, 19, 24 and 25 rewrite view margins from insets, 20 to
 * 23 forward to ValueReceiver, and index 26 or any unlisted index goes to
 * StorageDefinitionFactory.
 */
package com.bellavia

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import com.bellavia.core.common.serialization.MoshiDateAdapter
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.ResourceEvent
import com.bellavia.data.enums.CardImagePosition
import com.squareup.moshi.Moshi
import com.google.android.libraries.places.api.Places
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.Queue
import javax.crypto.KeyGenerator
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import com.bellavia.KoinQualifiers
import okhttp3.Cache as DiskCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.core.view.WindowInsetsCompat
import okhttp3.OkHttpClient
import com.squareup.moshi.adapters.EnumJsonAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineDispatcher
import com.bellavia.NetworkVariables

/**
 * One factory shared by many bindings. The index picks which object an invocation builds. Most
 * branches take a resolver scope (Scope) and parameters (ParametersHolder), while 18, 19, 24 and 25 take a View
 * and insets, and 20 to 23 take a ValueReceiver and a nullable Int.
 */
class DefinitionFactory(
    val index: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The class keeps no state besides index, so whether a built object is reused depends on how
     * its binding is declared, not on this method.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // LoyaltyConfig is resolved unqualified; if no such binding exists, the scope
                // lookup throws before the interceptor is built.
                LoyaltyProviderInterceptor(scope.get<Any>(LoyaltyConfig::class, null, null) as LoyaltyConfig)
            }
            1 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // The pattern has no zone or millisecond field, and Locale.getDefault() is read
                // once when this branch runs, not on each format or parse.
                MoshiDateAdapter(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()))
            }
            2 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // The converter uses whatever adapters the resolved Moshi was built with, such as
                // those registered in branch 6 if that is the bound instance.
                MoshiConverterFactory.create(scope.get<Any>(Moshi::class, null, null) as Moshi)
            }
            3 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // OkHttp's Cache takes a directory and a maximum size in bytes; 20971520 is 20 ×
                // 1024 × 1024, kept under the application's cache directory.
                DiskCache((scope.get<Any>(Application::class, null, null) as Application).cacheDir, 20971520L)
            }
            4 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // Full body logging only when "release" is one of the debug build types
                HttpLoggingInterceptor().apply {
                    level = if (listOf("debug", "qa", "integration", "leakcanary", "releaseDebug", "development")
                            .contains("release")
                    ) {
                        Level.BODY
                    } else {
                        Level.NONE
                    }
                }
            }
            5 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                NetworkLoggingInterceptor()
            }
            6 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // Both adapters come from the scope, so this branch fails unless
                // NullSafeAdapterFactory and MoshiDateAdapter bindings resolve.
                val nullSafeFactory = scope.get<Any>(NullSafeAdapterFactory::class, null, null) as NullSafeAdapterFactory
                val dateAdapter = scope.get<Any>(MoshiDateAdapter::class, null, null) as MoshiDateAdapter
                val builder = Moshi.Builder()
                // Moshi consults added adapters in the order they are added, so the null-safe
                // factory is tried before the date adapter and the enum adapter.
                builder.add(nullSafeFactory)
                builder.add(dateAdapter)
                val imageConfig = EnumJsonAdapter.create(CardImagePosition::class.java)
                // A JSON string that matches no CardImagePosition constant decodes to Top instead
                // of throwing.
                builder.add(CardImagePosition::class.java, imageConfig.withUnknownFallback(CardImagePosition.Top))
                builder.build()
            }
            7 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // The cast to Queue<OkHttpClient> is unchecked because of type erasure, so a queue
                // holding other element types fails only when an element is read.
                SessionExpiryInterceptor(
                    scope.get<Any>(Queue::class, KoinQualifiers.sessionFailureQueue, null) as Queue<OkHttpClient>
                )
            }
            8 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // Each dependency is looked up by its own qualifier or type; the Deferred is
                // handed over as is, so this branch does not wait for the token.
                HeaderInterceptor(
                    scope.get<Any>(String::class, KoinQualifiers.headerValue, null) as String,
                    scope.get<Any>(Deferred::class, KoinQualifiers.tokenFetcher, null) as Deferred<*>,
                    scope.get<Any>(CoroutineDispatcher::class, null, null) as CoroutineDispatcher
                )
            }
            9 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                CorrelationIdInterceptor()
            }
            10 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                NetworkStateRepository(scope.get<Any>(TokenProvider::class, null, null) as TokenProvider)
            }
            11 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                TokenInterceptor2()
            }
            12 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                ApiAnalyticsTracker()
            }
            13 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                NoContentInterceptor()
            }
            14 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // Uses the same unqualified LoyaltyConfig lookup as branch 0, so both interceptors
                // get whatever instance that binding supplies.
                EtagInterceptor(scope.get<Any>(LoyaltyConfig::class, null, null) as LoyaltyConfig)
            }
            15 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // The application comes through ResponseUtils.applicationOf(scope) rather than a
                // direct Application lookup as in branches 3 and 16.
                SeonInitializer(ResponseUtils.applicationOf(scope))
            }
            16 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                val application: Context = scope.get<Any>(Application::class, null, null) as Application
                val orderMapper = scope.get<Any>(NetworkVariables::class, null, null) as NetworkVariables
                val applicationContext = application.applicationContext
                // The variant value picks a branch, and any value outside 0 to 3 falls to else;
                // every branch produces its key through KeyDecoder.decode.
                val apiKey = when (orderMapper.environment.variant) {
                    0 -> KeyDecoder.decode("OBF:1op91qad1q601ugg1snx1qk41gmw1qa31qwg1xfh1qcn1tb61ilw1s9f1jsq1lf41vn61l651lsc1zen1lrm1l751vnw1lce1jt01sbv1imi1t981qaf1xfl1qxa1qcz1gna1qh61spt1uha1q2u1qcp1os1")
                    1 -> KeyDecoder.decode("OBF:1op91qad1q601ugg1snx1qk41gmw1qa31qwg1xfh1qcn1tb61ilw1s9f1jsq1lf41vn61l651lsc1zen1lrm1l751vnw1lce1jt01sbv1imi1t981qaf1xfl1qxa1qcz1gna1qh61spt1uha1q2u1qcp1os1")
                    2 -> KeyDecoder.decode("OBF:1op91qad1q601ugg1snx1qk41gmw1qa31qwg1xfh1qcn1tb61ilw1s9f1jsq1lf41vn61l651lsc1zen1lrm1l751vnw1lce1jt01sbv1imi1t981qaf1xfl1qxa1qcz1gna1qh61spt1uha1q2u1qcp1os1")
                    3 -> KeyDecoder.decode("OBF:1op91qad1q601ugg1snx1qk41gmw1qa31qwg1xfh1qcn1tb61ilw1s9f1jsq1lf41vn61l651lsc1zen1lrm1l751vnw1lce1jt01sbv1imi1t981qaf1xfl1qxa1qcz1gna1qh61spt1uha1q2u1qcp1os1")
                    else -> KeyDecoder.decode("OBF:1op91qad1q601ugg1snx1qk41gmw1qa31qwg1xfh1qcn1tb61ilw1s9f1jsq1lf41vn61l651lsc1zen1lrm1l751vnw1lce1jt01sbv1imi1t981qaf1xfl1qxa1qcz1gna1qh61spt1uha1q2u1qcp1os1")
                }
                // Places has to be initialized before createClient is called, so the order of
                // these two calls must be kept; initialization reruns on every invocation of this
                // branch.
                Places.initializeWithNewPlacesApiEnabled(
                    applicationContext,
                    apiKey
                )

                // Returns the Places client as this binding's object, built on the application
                // context rather than the Application itself.
                Places.createClient(application.applicationContext)
            }
            17 -> {
                val scope = p0 as Scope
                val params = p1 as ParametersHolder
                // Returns a fixed two-entry list of domain strings; nothing is read from the
                // scope.
                listOf("company.example", "company-ca.example")
            }
            18 -> {
                val view = p0 as View
                val insets = p1 as WindowInsetsCompat

                // The insets for mask 519 supply the bottom margin directly, while the top margin
                // goes through InsetsUtils.insetFor with the same insets.
                val systemBars = insets.getInsets(519)
                val top = InsetsUtils.insetFor(insets, systemBars, InsetSide.TOP)

                // The cast needs the view's layout params to be MarginLayoutParams; a plain
                // LayoutParams throws ClassCastException here.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = top
                lp.bottomMargin = systemBars.bottom

                // Reassigning layoutParams makes the view request a layout, which changing the
                // fields of lp alone would not trigger.
                view.layoutParams = lp

                // Returns WindowInsetsCompat.CONSUMED as the listener result, in place of the incoming insets.
                WindowInsetsCompat.CONSUMED
            }
            // Identical to branch 18: top from insetFor, bottom from the system bars, then the
            // insets are consumed.
            19 -> {
                val view = p0 as View
                val insets = p1 as WindowInsetsCompat

                val systemBars = insets.getInsets(519)
                val top = InsetsUtils.insetFor(insets, systemBars, InsetSide.TOP)

                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = top
                lp.bottomMargin = systemBars.bottom
                view.layoutParams = lp

                WindowInsetsCompat.CONSUMED
            }
            // Branches 20 to 23 pass the nullable Int unchanged to one ValueReceiver method each
            // and return that method's result; a non-Int second argument throws on the cast.
            20 -> { (p0 as ValueReceiver).applyValue(p1 as Int?) }
            21 -> { (p0 as ValueReceiver).setValue(p1 as Int?) }
            22 -> { (p0 as ValueReceiver).withValue(p1 as Int?) }
            23 -> { (p0 as ValueReceiver).forValue(p1 as Int?) }
            // Unlike 18 and 19, only topMargin is set, so bottomMargin keeps whatever value the
            // layout params already had.
            24 -> {
                val view = p0 as View
                val insets = p1 as WindowInsetsCompat
                val systemBars = insets.getInsets(519)
                val top = InsetsUtils.insetFor(insets, systemBars, InsetSide.TOP)
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = top
                view.layoutParams = lp
                WindowInsetsCompat.CONSUMED
            }
            // Same as branch 24: sets only the top margin and consumes the insets.
            25 -> {
                val view = p0 as View
                val insets = p1 as WindowInsetsCompat
                val systemBars = insets.getInsets(519)
                val top = InsetsUtils.insetFor(insets, systemBars, InsetSide.TOP)
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = top
                view.layoutParams = lp
                WindowInsetsCompat.CONSUMED
            }
            // The storage definitions (the master key, the encrypted prefs factory, the shared
            // preferences with their one-time migration, the preferences store) stand in
            // StorageDefinitionFactory, which the storage module also calls directly.
            26, 27, 28 -> StorageDefinitionFactory(index).invoke(p0, p1)
            else -> StorageDefinitionFactory(index).invoke(p0, p1)
        }
    }
}
