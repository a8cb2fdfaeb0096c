/*
 * Gathers unrelated static helpers in one object: synchronized logging, reflection type utilities,
 * JSON parsing, messaging event checks, API error tests, Compose screens, key attestation, byte
 * reading and layout sizing. Every log helper holds LOCK and formats its text through
 * formatLogMessage before handing it to FS. getSupertype passes getGenericSupertype's result to
 * resolveType, which recurses with a visited map that lives for one call. collectAttestation runs
 * generateAttestationCertificates, then verifyCertificateChain, then parseAttestationExtension.
 * BirthdayRewardSelection composes BirthdayHeader, RewardsList and ChooseRewardButton and forwards
 * change bits by shifting; StatefulContent delegates to StatefulContentLayout, and readAllBytes to
 * combineBuffers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.foundation.layout.LayoutWeightElement as WeightModifier
import androidx.constraintlayout.compose.ConstraintLayoutScope as ConstraintScope
import com.datadog.android.api.InternalLogger
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.ScopeUpdateScope
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.fullstory.FS
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.math.BigInteger
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SignatureException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import com.adobe.marketing.mobile.messaging.Surface
import com.adobe.marketing.mobile.services.Log as AdobeLog
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import androidx.compose.ui.unit.Density as ScreenDensity

object Analytics {

  @JvmField
  var sharedTimestamp: Long = 0

  @JvmField
  val floatTable = FloatArray(91)

  @JvmField
  val emptyItemGroup = ItemGroup(arrayOf<GroupItem>(), 1)

  /**
   * Shared zero-length bounds array; resolveType passes it as the lower bounds of a rebuilt
   * upper-bounded wildcard, so no new empty array is made per call.
   */
  @JvmField
  val EMPTY_TYPES = arrayOf<Type>()

  /** Serializes log output. */
  @JvmField
  val LOCK = Any()

  @JvmField
  val flags = BooleanArray(3)

  @JvmField
  val defaultOption = IntOption(28)

  @JvmField
  val monitor = Any()

  /**
   * Formats the message with the throwable's trace, or with the short no-network note, and hands
   * the result to FS.log_e while holding LOCK, so lines from the log helpers here never
   * interleave. formatLogMessage takes LOCK again inside, which does not block because a JVM
   * monitor is reentrant for the thread that already holds it.
   */
  @JvmStatic
  fun logErrorThrowable(tag: String?, message: String?, throwable: Throwable?) {
    synchronized(LOCK) {
      FS.log_e(tag, formatLogMessage(message, throwable))
    }
  }

  /**
   * True only when every bit of mask is set in value: value 0b0110 with mask 0b0010 gives true,
   * while mask 0b0011 gives false because bit 0 is missing. A zero mask always yields true.
   */
  @JvmStatic
  fun hasFlags(value: Int, mask: Int): Boolean {
    return (value and mask) == mask
  }

  /**
   * Compares reflection types by structure rather than by implementation class, so two different
   * Type objects that describe the same generic type can match. Identical references match at
   * once, including two nulls.
   */
  @JvmStatic
  fun typesEqual(first: Type?, second: Type?): Boolean {
    if (first === second) {
      return true
    }
    // A Class only equals another Class, so String.class never matches a ParameterizedType, even
    // when that type's raw type is String.
    if (first is Class<*>) {
      return first == second
    }
    if (first is ParameterizedType) {
      if (second !is ParameterizedType) {
        return false
      }
      // Owner types are often null for top-level classes, hence Objects.equals. Type arguments are
      // compared with their own equals, element by element, and not through typesEqual.
      return Objects.equals(first.ownerType, second.ownerType) &&
        first.rawType == second.rawType &&
        Arrays.equals(first.actualTypeArguments, second.actualTypeArguments)
    }
    if (first is GenericArrayType) {
      if (second !is GenericArrayType) {
        return false
      }
      // Generic array types match when their component types match. The check is recursive, so
      // nested arrays such as T[][] are compared level by level.
      return typesEqual(first.genericComponentType, second.genericComponentType)
    }
    if (first is WildcardType) {
      if (second !is WildcardType) {
        return false
      }
      // Wildcards match only when the upper and the lower bound arrays are both equal element by
      // element; ? and ? extends Object both have Object as their upper bound and so match.
      return Arrays.equals(first.upperBounds, second.upperBounds) &&
        Arrays.equals(first.lowerBounds, second.lowerBounds)
    }
    if (first is TypeVariable<*>) {
      if (second !is TypeVariable<*>) {
        return false
      }
      // Type variables match when the same class, method or constructor declares them under the
      // same name. A mismatch here, and any unknown Type kind, falls through to false.
      if (Objects.equals(first.genericDeclaration, second.genericDeclaration) && first.name == second.name) {
        return true
      }
    }
    return false
  }

  /**
   * Builds the sampler for the given tracer configuration; [override] supplies the sample rate when present.
   */
  @JvmStatic
  fun createSampler(config: TracerConfig?, override: SamplingOverride?): Sampler {
    // A null config and a config that selects no sampler both end in KeyedObject(14).
    if (config != null) {
      val priorityMode = config.priorityMode
      val serviceRates = config.serviceRates
      val operationRates = config.operationRates
      val samplingRulesJson = config.samplingRulesJson
      // Without a rules JSON, rules stays SamplingRules.EMPTY and rulesEmpty below is true.
      var rules = SamplingRules.EMPTY
      if (samplingRulesJson != null) {
        rules = SamplingRules.parse(samplingRulesJson)
      }
      val hasServiceRates = serviceRates != null && !serviceRates.isEmpty()
      val hasOperationRates = operationRates != null && !operationRates.isEmpty()
      val rulesEmpty = rules.rules.isEmpty()
      // The compatibility switch comes from the config provider and defaults to false when the key
      // is absent.
      val compatibilityEnabled = config.configProvider.getBoolean("v2.compatibility.enabled", false)

      // Any non-null override wins, even when its own sampleRate is null; the config's
      // defaultSampleRate is read only when no override is passed at all.
      val sampleRate: Double? = if (override != null) {
        override.sampleRate
      } else {
        config.defaultSampleRate
      }

      // With compatibility on, any one of service rates, operation rates, rules or a sample rate
      // is enough to use SamplerFactory. If the factory throws IllegalArgumentException for its
      // inputs, KeyedObject(14) is returned and the exception does not escape.
      if (compatibilityEnabled && (hasServiceRates || hasOperationRates || !rulesEmpty || sampleRate != null)) {
        try {
          return SamplerFactory.create(serviceRates, operationRates, rules, sampleRate, config.rateLimit)
        } catch (e: IllegalArgumentException) {
          return KeyedObject(14)
        }
      }

      // Otherwise an explicit rate beats priority sampling: sampleRate 0.25 yields a RateSampler
      // whose rate is SampleRate(0.25), whatever the priority settings say.
      if (sampleRate != null) {
        val rateSampler = RateSampler(0)
        rateSampler.rate = SampleRate(sampleRate.toDouble())
        return rateSampler
      }
      // Priority mode matches ignoring case: 'KEEP' or 'keep' gives PrioritySampler(1), 'drop'
      // gives PrioritySampler(0), and any other or null mode gives a RateSampler built with its
      // default constructor.
      if (config.prioritySamplingEnabled) {
        if ("keep".equals(priorityMode, ignoreCase = true)) {
          return PrioritySampler(1)
        }
        if ("drop".equals(priorityMode, ignoreCase = true)) {
          return PrioritySampler(0)
        }
        return RateSampler()
      }
      return KeyedObject(14)
    }
    return KeyedObject(14)
  }

  /**
   * Parses the provided [b] into an instance of [ActionEventView].
   *
   * @param b the [ActionEventView] in [JsonObject] representation
   * @return The parsed [ActionEventView]
   * @throws [JsonParseException] If the [b] is not an accurate definition of [ActionEventView]
   */
  @JvmStatic
  @Throws(JsonParseException::class)
  fun parseActionEventView(b: JsonObject): ActionEventView {
    // id and url are required: a missing key makes get return null, and the call that follows
    // throws NullPointerException. referrer, name and in_foreground use ?. and become null when
    // missing. Each of the three caught exceptions is rethrown as JsonParseException with the
    // cause attached, so callers handle a single type.
    try {
      return ActionEventView(
        b.get("id").getAsString(),
        b.get("referrer")?.getAsString(),
        b.get("url").getAsString(),
        b.get("name")?.getAsString(),
        b.get("in_foreground")?.getAsBoolean()
      )
    } catch (e: IllegalStateException) {
      throw JsonParseException("Unable to parse json into type ActionEventView", e)
    } catch (e: NumberFormatException) {
      throw JsonParseException("Unable to parse json into type ActionEventView", e)
    } catch (e: NullPointerException) {
      throw JsonParseException("Unable to parse json into type ActionEventView", e)
    }
  }

  /**
   * Parses the provided [b] into an instance of [BinaryImage].
   *
   * @param b the [BinaryImage] in [JsonObject] representation
   * @return The parsed [BinaryImage]
   * @throws [JsonParseException] If the [b] is not an accurate definition of [BinaryImage]
   */
  @JvmStatic
  @Throws(JsonParseException::class)
  fun parseBinaryImage(b: JsonObject): BinaryImage {
    try {
      // uuid, name and is_system are required. load_address, max_address and arch may be missing
      // and then map to null. Failures are wrapped exactly as in parseActionEventView.
      return BinaryImage(
        uuid = b.get("uuid").getAsString(),
        name = b.get("name").getAsString(),
        loadAddress = b.get("load_address")?.getAsString(),
        isSystem = b.get("is_system").getAsBoolean(),
        maxAddress = b.get("max_address")?.getAsString(),
        arch = b.get("arch")?.getAsString()
      )
    } catch (
      e: IllegalStateException
    ) {
      throw JsonParseException("Unable to parse json into type BinaryImage", e)
    } catch (
      e: NumberFormatException
    ) {
      throw JsonParseException("Unable to parse json into type BinaryImage", e)
    } catch (
      e: NullPointerException
    ) {
      throw JsonParseException("Unable to parse json into type BinaryImage", e)
    }
  }

  /**
   * Retrieves the specified action button from the dialog.
   *
   * @param which The button to retrieve.
   *
   * @throws IllegalStateException If the dialog does not have an attached buttons layout.
   */
  @JvmStatic
  fun ActionDialog.getActionButton(which: WhichButton): DialogActionButton {
    // which.index selects the button from the layout's button array. A dialog view without a
    // buttons layout, or a layout without buttons, reaches error(), which throws
    // IllegalStateException with the documented message.
    return view.buttonsLayout?.actionButtons?.get(which.index) ?: error("The dialog does not have an attached buttons layout.")
  }

  @JvmStatic
  fun getActivityManager(context: Context): ActivityManager? {
    // Never throws: a RuntimeException from the service lookup, or a result that is not an
    // ActivityManager, both give null.
    return try {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
      return if (manager is ActivityManager) manager else null
    } catch (ex: RuntimeException) {
      null
    }
  }

  @JvmStatic
  fun getImagesDirectory(): String? {
    // Builds the path from the cache directory, the platform separator and two fixed segments, so
    // a cache dir C gives C/messaging/images on Android. Returns null when no device info service
    // is present or when it reports no cache dir. Nothing on disk is created or checked here.
    val service = ServiceProvider.instance.deviceInfoService as DeviceInfoService?
    if (service != null) {
      val dir = service.getApplicationCacheDir()
      if (dir != null) {
        val builder = StringBuilder().append(dir)
        val separator = File.separator
        return StringConcat.append(builder, separator, "messaging", separator, "images")
      }
    }
    return null
  }

  /**
   * Returns the generic form of `toResolve` as seen from `rawType`.
   */
  @JvmStatic
  fun getGenericSupertype(type: Type, rawType: Class<*>, toResolve: Class<*>): Type {
    // rawType is reassigned while climbing the superclass chain, so the recursion and the loop
    // work on the current class, not the starting one.
    var rawType = rawType
    // Resolving a class against itself returns the given generic form unchanged, which also ends
    // each recursive step.
    if (toResolve === rawType) {
      return type
    }
    // Check the interfaces.
    if (toResolve.isInterface) {
      val interfaces: Array<Class<*>> = rawType.interfaces
      // Interfaces are searched only for an interface target. interfaces and genericInterfaces are
      // parallel arrays, so a direct match returns the generic entry at the same index. An
      // interface that merely extends the target recurses with that entry as the new generic form.
      // The first hit in declaration order wins.
      for (i in interfaces.indices) {
        if (interfaces[i] === toResolve) {
          return rawType.genericInterfaces[i]
        } else if (toResolve.isAssignableFrom(interfaces[i])) {
          return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
        }
      }
    }
    // Check our supertypes.
    if (!rawType.isInterface) {
      // Interfaces have no superclass chain, so only classes walk it, stopping at Object. A direct
      // match returns genericSuperclass, which keeps the type arguments: for class A : B<String>,
      // resolving B from A gives B<String>.
      while (rawType !== Any::class.java) {
        val rawSupertype: Class<*> = rawType.superclass
        if (rawSupertype === toResolve) {
          return rawType.genericSuperclass
        } else if (toResolve.isAssignableFrom(rawSupertype)) {
          return getGenericSupertype(rawType.genericSuperclass, rawSupertype, toResolve)
        }
        rawType = rawSupertype
      }
    }
    // We can't resolve this further.
    return toResolve
  }

  @JvmStatic
  fun getRawClass(type: Type?): Class<*> {
    // Erases any reflection Type to the Class that a value of that type has at runtime.
    return when (type) {
      is Class<*> -> {
        // type is a normal class.
        type
      }
      is ParameterizedType -> {
        // A ParameterizedType's raw type is cast to Class; a raw type of any other Type kind would
        // fail this cast.
        type.rawType as Class<*>
      }
      is GenericArrayType -> {
        val componentType: Type = type.genericComponentType
        // The component is erased first, then a zero-length array of it is created only to read
        // its class, so a generic array of List<String> erases to the class of List[].
        java.lang.reflect.Array.newInstance(getRawClass(componentType), 0).javaClass
      }
      is TypeVariable<*> -> {
        // we could use the variable's bounds, but that won't work if there are multiple. having a raw
        // type that's more general than necessary is okay
        Any::class.java
      }
      is WildcardType -> {
        // Wildcards erase to their first upper bound; ? super Integer has Object as its upper
        // bound, so it erases to Object.
        getRawClass(type.upperBounds[0])
      }
      else -> {
        // Null and every other Type kind are rejected, with the offending value and its
        // implementation class in the message.
        val className = if (type == null) "null" else type.javaClass.name
        throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <"
                        + type
                        + "> is of type "
                        + className)
      }
    }
  }

  @JvmStatic
  fun getContentView(activity: FragmentActivity): View {
    // Returns the activity's content root. Assigning the platform-typed result to a non-null View
    // makes a missing view fail here, at a null check, rather than later where the view is used.
    val view: View = activity.findViewById(android.R.id.content)
    return view
  }

  /**
   * Returns the generic form of [supertype] as seen from [contextRawType].
   */
  @JvmStatic
  fun getSupertype(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type? {
    var context = context
    // For a wildcard context its first upper bound is used in its place, so ? extends Map<K, V> is
    // treated as Map<K, V>.
    if (context is WildcardType) {
      context = context.upperBounds[0]
    }
    // Fails fast for unrelated types, so getGenericSupertype below is only asked for a supertype
    // that exists in the hierarchy.
    if (!supertype.isAssignableFrom(contextRawType)) {
      throw IllegalArgumentException("$contextRawType is not the same as or a subtype of $supertype")
    }
    // The generic supertype may still mention the context class's own type variables. resolveType
    // replaces them from the context, with a fresh visited map for each call. With context
    // ArrayList<String> and supertype List, getGenericSupertype yields List<E>, and resolveType
    // maps E to String, giving List<String>.
    return resolveType(context, contextRawType, getGenericSupertype(context, contextRawType, supertype), HashMap())
  }

  @JvmStatic
  fun getSurfaces(event: EventResolver): ArrayList<Surface?>? {
    // No event data, or a missing or empty surfaces list, gives null rather than an empty list.
    val eventData = event.eventData ?: return null
    val surfaces = CommonUtils.optListOfMaps(eventData, "surfaces", null)
    if (surfaces.isNullOrEmpty()) {
      AdobeLog.debug("Messaging", "InternalMessagingUtils", "Surface URI's were not found in the provided event.")
      return null
    }
    val result = ArrayList<Surface?>()
    // Each input map produces exactly one slot, so the result keeps the input's size and order. A
    // map without a non-empty uri adds a null slot instead of being dropped, and each such case is
    // logged.
    for (map in surfaces as List<Map<String, Any?>>) {
      val surface: Surface?
      if (!MapUtils.isNullOrEmpty(map) && map.containsKey("uri")) {
        val uri = CommonUtils.optString("uri", null, map)
        if (!uri.isNullOrEmpty()) {
          surface = Surface.fromUri(uri)
        } else {
          AdobeLog.debug(
            "Messaging", "Surface",
            "Cannot create Surface object, provided data does not contain a valid uri."
          )
          surface = null
        }
      } else {
        AdobeLog.debug("Messaging", "Surface", "Cannot create Surface object, provided data Map is empty or null.")
        surface = null
      }
      result.add(surface)
    }
    return result
  }

  @JvmStatic
  fun logInfo(tag: String?, message: String?) {
    // Info-level counterpart of logDebug: no throwable, the same LOCK, and a message that passes
    // through formatLogMessage unchanged.
    synchronized(LOCK) {
      FS.log_i(tag, formatLogMessage(message, null))
    }
  }

  @JvmStatic
  fun isInvalidBirthday(error: ApiError): Boolean {
    // Only ApiFailure errors are checked; an ApiChallenge or any other ApiError that carries the
    // same code gives false.
    return error is ApiFailure && error.code == ErrorCode.INVALID_BIRTHDAY
  }

  @JvmStatic
  fun isGetPropositionsEvent(event: EventResolver): Boolean {
    // Accepts the same events as isMessagingRequestContentEvent and also requires getpropositions
    // to be true in the data; a missing flag falls back to false.
    return event.eventData != null && "com.adobe.eventType.messaging".equals(event.type, ignoreCase = true) &&
      "com.adobe.eventSource.requestContent".equals(event.source, ignoreCase = true) &&
      CommonUtils.optBoolean("getpropositions", event.eventData, false)
  }

  /** Treats the keyboard as shown when it covers more than 15% of the root view height. */
  @JvmStatic
  fun isKeyboardVisible(activity: FragmentActivity): Boolean = KeyboardVisibility.isKeyboardOpen(activity)

  @JvmStatic
  fun isAccountLockedOut(error: ApiError): Boolean {
    // Same ApiFailure-only test as isInvalidBirthday, here for the locked-out code.
    return error is ApiFailure && error.code == ErrorCode.ACCOUNT_LOCKED_OUT
  }

  @JvmStatic
  fun isMessagingRequestContentEvent(event: EventResolver): Boolean {
    // Type and source match ignoring case, and any non-null data passes whatever its content, so
    // every event that isGetPropositionsEvent accepts is accepted here too.
    return event.eventData != null && "com.adobe.eventType.messaging".equals(event.type, ignoreCase = true) &&
      "com.adobe.eventSource.requestContent".equals(event.source, ignoreCase = true)
  }

  @JvmStatic
  fun isSchemaConsequence(event: EventResolver): Boolean {
    // Reads the triggeredconsequence map from the event data. Missing data, a missing or empty
    // consequence, or a type other than exactly 'schema' gives false. The comparison is
    // case-sensitive, and a missing type defaults to an empty string.
    val eventData = event.eventData
    if (eventData != null) {
      val consequence = CommonUtils.optTypedMap(Any::class.java, eventData, "triggeredconsequence", null)
      if (!MapUtils.isNullOrEmpty(consequence)) {
        return CommonUtils.optString("type", "", consequence) == "schema"
      }
    }
    return false
  }

  /** Starts [intent], or opens the app's store page when nothing can handle it. */
  @JvmStatic
  fun startActivityOrStore(activity: Activity, intent: Intent) {
    // resolveActivity checks for a handler first, so an unhandled intent falls back to the store
    // page instead of raising ActivityNotFoundException. The fallback VIEW intent uses this app's
    // package name as the id query value.
    if (intent.resolveActivity(activity.packageManager) != null) {
      activity.startActivity(intent)
      return
    }
    activity.startActivity(
      Intent(
        "android.intent.action.VIEW",
        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
      )
    )
  }

  @JvmStatic
  fun isVerificationMaxTries(error: ApiError): Boolean {
    // True only for an ApiFailure that carries the maximum verification tries code.
    return error is ApiFailure && error.code == ErrorCode.VERIFICATION_MAX_TRIES_CODE
  }

  @JvmStatic
  fun isPhoneNumberInUse(error: ApiError): Boolean {
    // True only for an ApiFailure whose code says the phone number is already in use.
    return error is ApiFailure && error.code == ErrorCode.PHONE_NUMBER_ALREADY_IN_USE
  }

  @JvmStatic
  fun registerReceiverSafely(
    context: Context,
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    logger: InternalLogger?
  ): Intent? {
    try {
      // From API 34 the three-argument form with RECEIVER_EXPORTED is used; older versions use the
      // two-argument form. The return value is the sticky intent that registerReceiver reports, so
      // null means either no sticky match or a caught failure. SecurityException, RemoteException
      // and IllegalArgumentException go to the optional logger; with no logger they are dropped
      // silently.
      if (Build.VERSION.SDK_INT >= 34) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
      }
      return context.registerReceiver(receiver, filter)
    } catch (e: SecurityException) {
      logger?.logError("Failed to register receiver", e)
    } catch (e: RemoteException) {
      logger?.logError("Failed to register receiver", e)
    } catch (e: IllegalArgumentException) {
      logger?.logError("Failed to register receiver", e)
    }
    return null
  }

  @JvmStatic
  fun isVerificationRequired(error: ApiError): Boolean {
    // Unlike the ApiFailure tests, this one accepts only ApiChallenge errors, and either of two
    // verification codes counts.
    if (error is ApiChallenge) {
      val code = error.code
      val accountVerification = code == ErrorCode.ACCOUNT_VERIFICATION_REQUIRED
      val updateVerification = code == ErrorCode.UPDATE_VERIFICATION_REQUIRED
      return accountVerification || updateVerification
    }
    return false
  }

  /**
   * Shows the birthday confirmation content laid out with constraints.
   * @param privacyData the privacy entries to be displayed.
   * @param onConfirmBirthdayClick invoked when the birthday is confirmed.
   */
  @JvmStatic
  fun ConfirmBirthdayContent(
    modifier: Modifier,
    privacyData: List<*>,
    onConfirmBirthdayClick: () -> Unit,
    composer: Composer,
    changed: Int
  ) {
    // The restart group lets this function be recomposed on its own; it must be closed by the
    // endRestartGroup call below on both paths.
    val composer1 = composer.startRestartGroup(-1530440863)
    // Change bits sit three per parameter above bit 0. Here 6 fills slot 0, the modifier, so it is
    // never compared. privacyData adds 32 if changed or 16 if not, and the callback adds 256 or
    // 128; both are compared by instance.
    val dirty = changed or 6 or (if (composer1.changedInstance(privacyData)) 32 else 16) or
      (if (composer1.changedInstance(onConfirmBirthdayClick)) 256 else 128)
    val modifier1: Modifier
    // 0x93 keeps bit 0 and the 'unchanged' bit of each slot. 146 (2 + 16 + 128) means all three
    // slots are unchanged and no recomposition is forced. Only then, and only while the composer
    // is skipping, is the body skipped.
    if ((dirty and 0x93) != 146 || !composer1.skipping) {
      val root = Modifier
      // Padding comes first, then the rounded clip of 8, then the card background, so the
      // background is drawn inside the clipped shape and the padding stays outside it.
      val modifier2 = BackgroundModifiers.background(
        ClipModifiers.clip(PaddingModifiers.paddingDefault(root, 0.0f, 18f, 0.0f, 0.0f, 13), Shapes.rounded(8f)),
        Palette.cardBackground,
        RectangleShape
      )
      composer1.startReplaceGroup(-1003410150)
      composer1.startReplaceGroup(212064437)
      composer1.endReplaceGroup()
      // The density is captured when the measurer is first created. Because that slot is reused
      // afterwards, later density values are not passed to the measurer.
      val density = composer1.consume(CompositionLocals.localDensity) as ScreenDensity
      var measurerValue = composer1.rememberedValue()
      val empty = Composer.Empty
      // Each helper object is created only when the value read back is Composer.Empty.
      // Otherwise the stored instance is reused across recompositions.
      if (measurerValue === empty) {
        measurerValue = LayoutMeasurer(density)
        composer1.updateRememberedValue(measurerValue)
      }
      val measurer = measurerValue as LayoutMeasurer
      var scopeValue = composer1.rememberedValue()
      if (scopeValue === empty) {
        scopeValue = ConstraintScope()
        composer1.updateRememberedValue(scopeValue)
      }
      val scope = scopeValue as ConstraintScope
      // constraintsState starts false. Like constraintSet, it is shared by the measure policy and
      // the invalidator, so both work on the same instances.
      var stateValue = composer1.rememberedValue()
      if (stateValue === empty) {
        stateValue = androidx.compose.runtime.mutableStateOf(false)
        composer1.updateRememberedValue(stateValue)
      }
      val constraintsState = stateValue as StateHolder
      var constraintSetValue = composer1.rememberedValue()
      if (constraintSetValue === empty) {
        constraintSetValue = ConstraintSetHolder(scope)
        composer1.updateRememberedValue(constraintSetValue)
      }
      val constraintSet = constraintSetValue as ConstraintSetHolder
      var remeasureValue = composer1.rememberedValue()
      if (remeasureValue === empty) {
        // remeasureState holds Unit under StatePolicies.neverEqual and is handed to both the
        // measure policy and the content lambda, which links the content to measuring.
        remeasureValue = androidx.compose.runtime.mutableStateOf(Unit, StatePolicies.neverEqual)
        composer1.updateRememberedValue(remeasureValue)
      }
      val remeasureState = remeasureValue as StateHolder
      // The policy is rebuilt when the measurer instance or the value 257 is reported changed.
      // Kotlin's Boolean or evaluates both calls, so the composer records both slots on every pass
      // and later slots keep their positions.
      val policyChanged = composer1.changedInstance(measurer) or composer1.changed(257)
      var policyValue = composer1.rememberedValue()
      if (policyChanged || policyValue === empty) {
        policyValue = ConstraintMeasurePolicy(remeasureState, measurer, constraintSet, constraintsState, 3)
        composer1.updateRememberedValue(policyValue)
      }
      val policy = policyValue as MeasurePolicy
      // The invalidator is remembered without keys, so it keeps the first constraintsState and
      // constraintSet; both of those are also remembered once, so they stay in step.
      var invalidatorValue = composer1.rememberedValue()
      if (invalidatorValue === empty) {
        invalidatorValue = ConstraintInvalidator(constraintsState, constraintSet, 3)
        composer1.updateRememberedValue(invalidatorValue)
      }
      val invalidator = invalidatorValue as () -> Unit
      // The semantics configurer depends only on the measurer and is rebuilt only when that
      // instance changes.
      val semanticsChanged = composer1.changedInstance(measurer)
      var semanticsValue = composer1.rememberedValue()
      if (semanticsChanged || semanticsValue === empty) {
        semanticsValue = SemanticsConfigurer(measurer, 3)
        composer1.updateRememberedValue(semanticsValue)
      }
      // Lays out the semantics-wrapped card with a restartable lambda. The lambda renders the
      // privacy entries and the confirm callback using the shared remeasure state, scope and
      // invalidator, and the remembered policy measures the result.
      MapUtils.layout(
        SemanticsModifiers.semantics(modifier2, false, semanticsValue as (Any?) -> Unit),
        composableLambda(composer1, 1200550679, true,
          PrivacyContent(remeasureState, scope, invalidator, privacyData, onConfirmBirthdayClick, 3)),
        policy, composer1, 48
      )
      composer1.endReplaceGroup()
      modifier1 = root
    } else {
      composer1.skipToGroupEnd()
      modifier1 = modifier
    }
    // endRestartGroup returns a scope only when something read in the body can invalidate it. The
    // RestartBlock registered there calls back with the stored arguments and the caller's change
    // bits.
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(RestartBlock(modifier1, privacyData, onConfirmBirthdayClick, changed, 17))
    }
  }

  /**
   * Resolves [toResolve] against [context], caching type variable resolutions in [visitedTypeVariables].
   */
  @JvmStatic
  fun resolveType(
    context: Type,
    contextRawType: Class<*>,
    toResolve: Type?,
    visitedTypeVariables: HashMap<TypeVariable<*>, Type?>
  ): Type? {
    // toResolve is reassigned as type variables are followed, so the loop and the final cache
    // write work on the latest form.
    var toResolve = toResolve
    // the first type variable met; its final resolution is cached at the end
    var resolving: TypeVariable<*>? = null
    // Each pass either resolves a non-variable type structurally and breaks, or replaces one type
    // variable with its actual argument. If that argument is again a variable, the next pass
    // continues with it.
    while (true) {
      if (toResolve !is TypeVariable<*>) {
        // A Class array is rebuilt only when its component resolves differently. A plain Class
        // component resolves to itself, so String[] comes back as the same Class.
        if (toResolve is Class<*> && toResolve.isArray) {
          val original: Class<*> = toResolve
          val componentType: Class<*> = original.componentType
          val newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables)
          toResolve = if (Objects.equals(componentType, newComponentType)) original else GenericArrayTypeImpl(newComponentType)
          break
        }
        // Generic arrays resolve their component recursively and are rebuilt only when it changed,
        // so T[] with T bound to String in the context becomes a generic array of String.
        if (toResolve is GenericArrayType) {
          val original: GenericArrayType = toResolve
          val componentType: Type = original.genericComponentType
          val newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables)
          if (!Objects.equals(componentType, newComponentType)) {
            toResolve = GenericArrayTypeImpl(newComponentType)
          }
        } else if (toResolve is ParameterizedType) {
          // The owner and each argument resolve recursively. args is cloned on the first change
          // only, so the array read from the input type is never written to, and a type with
          // nothing to resolve is returned as the very same object.
          val original: ParameterizedType = toResolve
          val ownerType: Type? = original.ownerType
          val newOwnerType = resolveType(context, contextRawType, ownerType, visitedTypeVariables)
          val ownerUnchanged = Objects.equals(newOwnerType, ownerType)
          var args: Array<Type?> = original.actualTypeArguments
          var changed = false
          for (i in args.indices) {
            val resolvedTypeArgument = resolveType(context, contextRawType, args[i], visitedTypeVariables)
            if (!Objects.equals(resolvedTypeArgument, args[i])) {
              if (!changed) {
                args = args.clone()
                changed = true
              }
              args[i] = resolvedTypeArgument
            }
          }
          if (!ownerUnchanged || changed) {
            val rawType = original.rawType as Class<*>
            toResolve = ParameterizedTypeImpl(newOwnerType, rawType, args)
          }
        } else if (toResolve is WildcardType) {
          val original: WildcardType = toResolve
          val originalLowerBound: Array<Type> = original.lowerBounds
          val originalUpperBound: Array<Type> = original.upperBounds
          // The lower bound is checked first because ? super X also has exactly one upper bound,
          // Object; testing the upper bound first would resolve Object and lose X.
          if (originalLowerBound.size == 1) {
            val lowerBound = resolveType(context, contextRawType, originalLowerBound[0], visitedTypeVariables)
            // Identity, not equality, decides whether to rebuild. A resolved lower bound that is
            // itself a wildcard contributes its own lower bounds, so ? super T with T resolved to
            // ? super Integer becomes ? super Integer, not a wildcard nested in a wildcard.
            if (lowerBound !== originalLowerBound[0]) {
              val lowerBounds: Array<Type?> = if (lowerBound is WildcardType) {
                lowerBound.lowerBounds
              } else {
                arrayOf(lowerBound)
              }
              // Object is the upper bound of every rebuilt lower-bounded wildcard.
              toResolve = WildcardTypeImpl(arrayOf<Type>(Any::class.java), lowerBounds)
            }
          } else if (originalUpperBound.size == 1) {
            // Upper bounds follow the same scheme: a wildcard result contributes its upper bounds,
            // and anything else becomes the single new bound.
            val upperBound = resolveType(context, contextRawType, originalUpperBound[0], visitedTypeVariables)
            if (upperBound !== originalUpperBound[0]) {
              val upperBounds: Array<Type?> = if (upperBound is WildcardType) {
                upperBound.upperBounds
              } else {
                arrayOf(upperBound)
              }
              toResolve = WildcardTypeImpl(upperBounds, EMPTY_TYPES)
            }
          }
        }
        break
      }
      val typeVariable: TypeVariable<*> = toResolve
      // Each variable is marked as in progress before its lookup. Meeting a marked variable again,
      // as in a cycle such as T extends Comparable<T> reached through itself, returns it
      // unresolved instead of recursing forever.
      val previouslyResolved = visitedTypeVariables[typeVariable]
      if (previouslyResolved != null) {
        // Void.TYPE marks a variable whose resolution is still in progress
        return if (previouslyResolved === Void.TYPE) toResolve else previouslyResolved
      }
      visitedTypeVariables[typeVariable] = Void.TYPE
      // Only the first variable of a chain is remembered. At the end it maps to the final result,
      // so resolving T bound to U, with U bound to String, caches T as String.
      if (resolving == null) {
        resolving = typeVariable
      }
      // Variables declared by a method or constructor have no class to look up, so toResolve stays
      // the variable and the loop ends below.
      val declaredBy = typeVariable.genericDeclaration as? Class<*>
      toResolve = typeVariable
      if (declaredBy != null) {
        // The declaring class is found as a generic supertype of the context, and the variable's
        // position in that class's parameter list picks the actual argument. With context
        // ArrayList<String>, List's E resolves to ArrayList's E, which on the next pass resolves
        // to String from the context itself.
        val declaredBySupertype = getGenericSupertype(context, contextRawType, declaredBy)
        if (declaredBySupertype is ParameterizedType) {
          val index = declaredBy.typeParameters.indexOf(typeVariable)
          if (index < 0) {
            throw NoSuchElementException()
          }
          toResolve = declaredBySupertype.actualTypeArguments[index]
        }
      }
      // A raw, non-parameterized declaring supertype leaves the variable as it was, which ends the
      // chain.
      if (toResolve === typeVariable) {
        break
      }
    }
    // The cache is written even when the result is the variable itself, so a later lookup of that
    // variable returns it directly.
    if (resolving != null) {
      visitedTypeVariables[resolving] = toResolve
    }
    return toResolve
  }

  /**
   * Creates the button used to confirm the reward selection.
   * @param onChooseRewardClicked Function for UI events invoked when the select button is clicked.
   */
  @JvmStatic
  fun ChooseRewardButton(
    onChooseRewardClicked: () -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(1843425534)
    // Slot 0 is compared here only when the caller left it at zero. BirthdayRewardSelection
    // forwards it already set, so the caller's bits are trusted. A fresh comparison sets 4 if the
    // callback changed and 2 if not.
    val dirty: Int = if ((changed and 6) == 0) {
      (if (composer1.changedInstance(onChooseRewardClicked)) 4 else 2) or changed
    } else {
      changed
    }
    // Low two bits equal to 2 mean the callback is unchanged and nothing forces recomposition;
    // only then, and only while skipping, is the body skipped.
    if ((dirty and 3) != 2 || !composer1.skipping) {
      val root = Modifier
      val modifier = root.fillMaxWidth(1.0f)
      val dimensions = ThemeLocals.dimensions
      // A full-width box padded with the theme's huge and medium spacing; dimensions is read
      // through the composer each time it is needed.
      val modifier1 = PaddingModifiers.paddingSymmetric(
        modifier,
        (composer1.consume(dimensions) as Dimensions).spacing.huge,
        (composer1.consume(dimensions) as Dimensions).spacing.medium
      )
      val policy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      val modifier2 = composer1.materialize(modifier1)
      val factory = ComposeUiNode.Constructor
      // A layout node cannot be emitted without an applier. invalidApplier runs first, and the
      // throw means the code below never runs with a null applier.
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      // On first composition a new node is created. On later passes the existing node is reused,
      // and each Updater.set below writes its value only when it differs from the stored one.
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(policy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier2, ComposeUiNode.SetModifier)
      val text = StringResources.get(composer1, R.string.bday_rewards_choose_reward)
      val modifier3 = UiUtils.tagged(root.fillMaxWidth(1.0f), BirthdayTags.chooseRewardButton, composer1, 54)
      val buttonLook = ButtonLook.MEDIUM
      val buttonState = ButtonState.PRIMARY
      // (dirty and 0xe) == 4 means the callback was reported changed, so the click wrapper is
      // rebuilt; otherwise the remembered wrapper is kept and the button sees the same instance.
      val functionChanged = (dirty and 0xe) == 4
      var onClick = composer1.rememberedValue()
      if (functionChanged || onClick === Composer.Empty) {
        onClick = ChooseRewardClick(5, onChooseRewardClicked)
        composer1.updateRememberedValue(onClick)
      }
      // A medium primary button showing the choose-reward text across the tagged full width.
      ComposeHelpers.button(
        text, onClick as () -> Unit, modifier3, buttonState, buttonLook, false, false, null, null, null, null, 0.0f,
        null, null, null, composer1, 27648, 0, 32736
      )
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    // Registers ChooseRewardRestart so the button can be recomposed on its own with the same
    // callback and the caller's bits.
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(ChooseRewardRestart(onChooseRewardClicked, changed, 2, false))
    }
  }

  /**
   * Dispatches an edge request content event.
   * @param eventName      name of the edge event to be dispatched
   * @param data        data content of the edge event
   * @param moduleExtension   the [ExtensionApi] used to dispatch the event
   * @param ruleEvent the event to chain the edge event to, if any
   */
  @JvmStatic
  fun sendEdgeEvent(eventName: String, data: HashMap<String, Any?>?, moduleExtension: ExtensionApi, ruleEvent: EventResolver?) {
    // The edge event carries data unchanged, even when it is null. A rule event, if given, is set
    // as parent so the dispatched event is chained to it; otherwise the event has no parent.
    val eventBuilder = EventBuilder(eventName, "com.adobe.eventType.edge", "com.adobe.eventSource.requestContent", null)
    eventBuilder.setEventData(data)
    if (ruleEvent != null) {
      eventBuilder.setParentEvent(ruleEvent)
    }
    moduleExtension.dispatch(eventBuilder.build2())
  }

  /**
   * Displays the birthday rewards selection header and birthday information.
   *
   * @param birthdayMonth The upcoming birthday month.
   * @param isValidationError Flag indicating whether to display the validation error message.
   */
  @JvmStatic
  fun BirthdayHeader(birthdayMonth: String?, isValidationError: Boolean, composer: Composer, changed: Int) {
    val composer1 = composer.startRestartGroup(1095047543)
    // The month is compared by equality (4 if changed, 2 if not) and the flag likewise (32 or 16);
    // the caller's bits are ORed in as well.
    val dirty = changed or (if (composer1.changed(birthdayMonth)) 4 else 2) or (if (composer1.changed(isValidationError)) 32 else 16)
    // 0x13 keeps bit 0 and the 'unchanged' bits of both slots; 18 (2 + 16) means neither argument
    // changed and nothing forces recomposition.
    if ((dirty and 0x13) != 18 || !composer1.skipping) {
      val root = Modifier
      val modifier = UiUtils.tagged(root.fillMaxWidth(1.0f), BirthdayTags.header, composer1, 54)
      val dimensions = ThemeLocals.dimensions
      val modifier1 = PaddingModifiers.paddingSymmetricDefault(
        modifier, (composer1.consume(dimensions) as Dimensions).spacing.large, 0.0f, 2
      )
      val centerHorizontally = Alignment.CenterHorizontally
      val columnPolicy = ColumnPolicies.column(Arrangement.Top, centerHorizontally, composer1, 48)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      val modifier2 = composer1.materialize(modifier1)
      val factory = ComposeUiNode.Constructor
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier2, ComposeUiNode.SetModifier)
      // The header stacks its content vertically and centered: cake image, spacer, accent title,
      // spacer, title, spacer, month line, spacer, then the optional error.
      CommonUtils.image(
        Painters.resource(R.drawable.ic_rewards_birthday_cake, 6, composer1), null, null, null, ContentScales.fit,
        0.0f, null, composer1, 24632, 108
      )
      Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as Dimensions).spacing.larger)))
      val modifier3 = UiUtils.tagged(root, BirthdayTags.happyBirthday, composer1, 54)
      val happyBirthday = StringResources.get(composer1, R.string.bday_rewards_happy_birthday)
      val locale = Locale.ROOT
      // Locale.ROOT keeps the uppercasing independent of the device locale; under a Turkish locale
      // 'i' would become a dotted capital I.
      val happyBirthdayUpper = happyBirthday.uppercase(locale)
      val accentColor = Palette.accentText
      val typography = ThemeLocals.typography
      // The overline style is copied with bold weight and a packed letter spacing; the accent
      // color is passed separately.
      TextComposables.text(
        happyBirthdayUpper, modifier3, accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
        TextStyleSpec.copyOf(
          (composer1.consume(typography) as Typography).overline, 0L, 0L, FontWeights.bold, null,
          TextUnits.pack(2.0f, 4294967296L), null, null, null, 0, 0L, null, null, 16777083
        ),
        composer1, 384, 0, 131064
      )
      Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as Dimensions).spacing.medium)))
      val modifier4 = UiUtils.tagged(root, BirthdayTags.chooseYourReward, composer1, 54)
      val chooseYourReward = StringResources.get(composer1, R.string.bday_rewards_choose_your_reward).uppercase(locale)
      TextComposables.text(
        chooseYourReward, modifier4, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
        (composer1.consume(typography) as Typography).title, composer1, 0, 0, 131068
      )
      Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as Dimensions).spacing.small)))
      val modifier5 = UiUtils.tagged(root, BirthdayTags.chooseBy, composer1, 54)
      // A null month is formatted as an empty string, so the line never shows the text null.
      TextComposables.text(
        StringResources.format(R.string.bday_rewards_choose_your_reward_by, arrayOf<Any>(birthdayMonth ?: ""), composer1),
        modifier5, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
        TextStyleSpec.copyOf(
          (composer1.consume(typography) as Typography).overline, 0L, 0L, FontWeights.semiBold, null, 0L, null, null, null,
          0, 0L, null, null, 16777211
        ),
        composer1, 0, 0, 131068
      )
      Spacers.spacer(composer1, root.height(Dp((composer1.consume(dimensions) as Dimensions).spacing.larger)))
      // The error text sits in its own replace group, with a key distinct from the empty else
      // group, so toggling isValidationError inserts or removes only this text.
      if (isValidationError) {
        composer1.startReplaceGroup(-1978256394)
        val modifier6 = UiUtils.tagged(root, BirthdayTags.selectionRequired, composer1, 54)
        TextComposables.text(
          StringResources.get(composer1, R.string.bday_rewards_selection_required), modifier6, Palette.errorText, 0L,
          null, 0L, null, 0L, 0, false, 0, 0, null, (composer1.consume(typography) as Typography).caption, composer1, 384, 0,
          131064
        )
        composer1.endReplaceGroup()
      } else {
        composer1.startReplaceGroup(-1977959135)
        composer1.endReplaceGroup()
      }
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      // The restart lambda keeps the month and the flag so the header can recompose on its own.
      restartScope.updateScope(BirthdayHeaderRestart(changed, isValidationError, 0, birthdayMonth))
    }
  }

  /**
   * Dispatches the pushTrackingStatus as an event.
   * @param pushTrackingStatus the [PushTrackingStatus] to be dispatched
   * @param moduleExtension an instance of [ExtensionApi] used to dispatch the push tracking status event.
   * @param event the event that generated this push tracking status event
   */
  @JvmStatic
  fun dispatchPushTrackingStatus(
      pushTrackingStatus: PushTrackingStatus,
      moduleExtension: ExtensionApi,
      event: EventResolver?
  ) {
    // The event data holds the status value and its description under fixed keys.
    val statusEventData: HashMap<String, Any?> = HashMap()
    statusEventData["pushTrackingStatus"] = pushTrackingStatus.value
    statusEventData["pushTrackingStatusMessage"] = pushTrackingStatus.description

    val pushTrackingStatusEvent =
            EventBuilder(
                            "Push tracking status event",
                            "com.adobe.eventType.messaging",
                            "com.adobe.eventSource.responseContent",
                            null
                    )
    pushTrackingStatusEvent.setEventData(statusEventData)
    // setRequestEvent links this event as the response to event, where sendEdgeEvent uses
    // setParentEvent instead; a null event is passed through as it is.
    pushTrackingStatusEvent.setRequestEvent(event)
    moduleExtension.dispatch(pushTrackingStatusEvent.build2())
  }

  /**
   * A card that shows details about a Reward Offer.
   * @param offers the [RewardsExchangeOffers] to show in the card.
   * @param isSelected Flag indicating whether the reward is currently selected.
   * @param onChooseRewardClicked Function for UI events invoked when a Reward is clicked.
   */
  @JvmStatic
  fun RewardOfferCard(
    offers: RewardsExchangeOffers,
    isSelected: Boolean,
    onChooseRewardClicked: (RewardsExchangeOffers) -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(-266978715)
    // Three slots: offers by instance (4/2), isSelected by equality (32/16) and the callback by
    // instance (256/128).
    val dirty = changed or (if (composer1.changedInstance(offers)) 4 else 2) or (if (composer1.changed(isSelected)) 32 else 16) or
      (if (composer1.changedInstance(onChooseRewardClicked)) 256 else 128)
    if ((dirty and 0x93) != 146 || !composer1.skipping) {
      val root = Modifier
      val modifier = (root.fillMaxWidth(1.0f)).height(Dp(160f))
      // The click lambda captures both offers and the callback. It is rebuilt when the callback is
      // reported changed (bits 0x380 equal 256) or when offers is a different instance. Both
      // checks always run, so the composer's slots stay aligned.
      val clickChanged = ((dirty and 0x380) == 256) or composer1.changedInstance(offers)
      var onClick = composer1.rememberedValue()
      if (clickChanged || onClick === Composer.Empty) {
        onClick = OfferClick(onChooseRewardClicked, offers, 0)
        composer1.updateRememberedValue(onClick)
      }
      // clickable wraps the whole row before tagging, so a tap anywhere on the 160-high,
      // full-width card reports these offers.
      val modifier1 = UiUtils.tagged(
        modifier.clickable(onClick = (onClick as () -> Unit)), BirthdayTags.offerCard, composer1, 48
      )
      val centerVertically = Alignment.CenterVertically
      val rowPolicy = RowPolicies.row(Arrangement.Start, centerVertically, composer1, 48)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      val modifier2 = composer1.materialize(modifier1)
      val factory = ComposeUiNode.Constructor
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier2, ComposeUiNode.SetModifier)
      val dimensions = ThemeLocals.dimensions
      Spacers.spacer(composer1, root.width(Dp((composer1.consume(dimensions) as Dimensions).spacing.large)))
      // The image request uses the current Context and the offer's image URL. The same fallback
      // drawable is given in two painter slots, and the image is cropped into a tagged area of 100
      // by 100.
      val request = ImageRequestBuilder(composer1.consume(AndroidLocals.localContext) as Context)
      request.data = offers.imageUrl
      ListUtils.asyncImage(
        request.build(), "Birthday Reward Image",
        UiUtils.tagged(root.size(Dp(100f)), BirthdayTags.offerImage, composer1, 54),
        Painters.resource(R.drawable.ic_pepper_fallback, 6, composer1),
        Painters.resource(R.drawable.ic_pepper_fallback, 6, composer1), null, null, null, null, ContentScales.crop,
        null, composer1, 36912, 64480
      )
      Spacers.spacer(composer1, root.width(Dp((composer1.consume(dimensions) as Dimensions).spacing.tiny)))
      val modifier3 = UiUtils.tagged(root, BirthdayTags.offerName, composer1, 54)
      // Uppercased with Locale.ROOT, as in the header.
      val title = offers.title.uppercase(Locale.ROOT)
      TextComposables.text(
        title, modifier3, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
        (composer1.consume(ThemeLocals.typography) as Typography).title, composer1, 0, 0, 131068
      )
      // Only a selected card gets a weight-1 spacer followed by the gold check icon, which pushes
      // the icon to the end of the row. The other branch keeps an empty group so the slots after
      // it keep their identity.
      if (isSelected) {
        composer1.startReplaceGroup(-1833724037)
        if (!(1.0f > 0.0)) {
          ComposeChecks.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        Spacers.spacer(composer1, WeightModifier(1.0f, true))
        CommonUtils.image(
          Painters.resource(R.drawable.ic_circle_check_gold, 6, composer1), "Reward Selected Icon",
          UiUtils.tagged(
            root.size(Dp((composer1.consume(dimensions) as Dimensions).iconSizes.small)),
            BirthdayTags.selectedIcon, composer1, 48
          ),
          null, null, 0.0f, null, composer1, 56, 120
        )
        composer1.endReplaceGroup()
      } else {
        composer1.startReplaceGroup(-1833387687)
        composer1.endReplaceGroup()
      }
      Spacers.spacer(composer1, root.width(Dp((composer1.consume(dimensions) as Dimensions).spacing.large)))
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(OfferCardRestart(offers, isSelected, onChooseRewardClicked, changed, 0))
    }
  }

  /**
   * Applies [color] as the tint of this [Drawable].
   * @param color the color to be applied as a tint
   */
  @JvmStatic
  fun Drawable.setDrawableTint(color: Int) {
    this.setTint(color)
  }

  /**
   * Displays the birthday reward selection UI.
   *
   * It will present the following modules:
   *
   * * A header with the phrase "Choose your reward by {Birthday Month}".
   * * A list of available/eligible reward offers.
   * * A button used to select the eligible reward offer choice.
   *
   * @param birthdayRewardSelectionState the [BirthdayRewardSelectionState] to be displayed
   * @param onRewardSelected invoked when a reward is selected
   * @param onChooseRewardClicked invoked to handle the "reward select" call to action.
   */
  @JvmStatic
  fun BirthdayRewardSelection(
    birthdayRewardSelectionState: BirthdayRewardSelectionState,
    onRewardSelected: (RewardsExchangeOffers) -> Unit,
    onChooseRewardClicked: () -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(1789429813)
    // Three slots, each compared by instance: state (4/2), onRewardSelected (32/16) and
    // onChooseRewardClicked (256/128).
    val dirty = (if (composer1.changedInstance(birthdayRewardSelectionState)) 4 else 2) or changed or
      (if (composer1.changedInstance(onRewardSelected)) 32 else 16) or (if (composer1.changedInstance(onChooseRewardClicked)) 256 else 128)
    if ((dirty and 0x93) != 146 || !composer1.skipping) {
      val columnPolicy = ColumnPolicies.column(Arrangement.Top, Alignment.Start, composer1, 0)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      // The column uses a bare Modifier, since this screen takes no modifier parameter.
      val modifier = composer1.materialize(Modifier)
      val factory = ComposeUiNode.Constructor
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier, ComposeUiNode.SetModifier)
      // Passing 0 change bits makes BirthdayHeader compare the month and the error flag itself.
      BirthdayHeader(
        birthdayRewardSelectionState.birthdayMonth, birthdayRewardSelectionState.isValidationError, composer1, 0
      )
      val offers = birthdayRewardSelectionState.offers
      // A null offer list is shown as empty. (dirty shl 3) and 0x380 moves onRewardSelected's bits
      // from slot 1 into slot 2 of RewardsList, where that callback sits, so 32 (changed) becomes
      // 256. Slots 0 and 1 are left at zero, so RewardsList compares the list and the selected id
      // itself.
      RewardsList(
        offers ?: emptyList<Any>(), birthdayRewardSelectionState.selectedRewardId, onRewardSelected, composer1,
        (dirty shl 3) and 0x380
      )
      // (dirty shr 6) and 0xe moves onChooseRewardClicked's bits from slot 2 into slot 0: 256
      // becomes 4 (changed) and 128 becomes 2 (unchanged).
      ChooseRewardButton(onChooseRewardClicked, composer1, (dirty shr 6) and 0xe)
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(RestartBlock(birthdayRewardSelectionState, onRewardSelected, onChooseRewardClicked, changed, 13))
    }
  }

  /**
   * Applies [color] as the tint list of this [Drawable].
   * @param color the [ColorStateList] to be applied as a tint list
   */
  @JvmStatic
  fun Drawable.setDrawableTintList(color: ColorStateList?) {
    this.setTintList(color)
  }

  /**
   * Creates a list of birthday rewards.
   * @param listItems the list of rewards to be displayed and selected from.
   * @param selectedRewardId the id of the currently selected reward.
   * @param onRewardSelected Function for UI events invoked when a Reward is selected.
   */
  @JvmStatic
  fun RewardsList(
    listItems: List<*>,
    selectedRewardId: String?,
    onRewardSelected: (RewardsExchangeOffers) -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(1390841494)
    // Each slot is compared here only when the caller left its bits at zero.
    // BirthdayRewardSelection sends only the callback's bits, so the list and the selected id are
    // checked here.
    var dirty: Int = if ((changed and 6) == 0) {
      (if (composer1.changedInstance(listItems)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer1.changed(selectedRewardId)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composer1.changedInstance(onRewardSelected)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !composer1.skipping) {
      val modifier = SizeModifiers.fillFraction(Modifier, 0.88f)
      // The item lambda captures the list, the selection and the callback. It is rebuilt when the
      // selected id or the callback is reported changed (32, 256) or when the list is a different
      // instance, so a new selection redraws the items.
      val contentChanged = ((dirty and 0x70) == 32) or composer1.changedInstance(listItems) or ((dirty and 0x380) == 256)
      var content = composer1.rememberedValue()
      if (contentChanged || content === Composer.Empty) {
        content = RewardsListItems(listItems, selectedRewardId, onRewardSelected, 0)
        composer1.updateRememberedValue(content)
      }
      LazyLists.column(modifier, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer1, 6, 510)
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(RewardsListRestart(listItems, selectedRewardId, onRewardSelected, changed, 5))
    }
  }

  /**
   * Applies [tintMode] as the tint mode of this [Drawable].
   * @param tintMode the [PorterDuff.Mode] to be applied as a tint mode
   */
  @JvmStatic
  fun Drawable.setDrawableTintMode(tintMode: PorterDuff.Mode?) {
    this.setTintMode(tintMode)
  }

  /**
   * Displays an error title, an error message and a retry button.
   * @param modifier the [Modifier] to be applied to the Composable.
   * @param errorTitle the string resource displayed as the error title.
   * @param errorMessage the string resource displayed as the error message.
   * @param errorTitleTextStyle the [TextStyleSpec] to be applied to the Error Title.
   * @param errorMessageTextStyle the [TextStyleSpec] to be applied to the Error Message.
   * @param onRetryClicked invoked when the retry button is clicked.
   */
  @JvmStatic
  fun RetryError(
    modifier: Modifier,
    errorTitle: Int,
    errorMessage: Int,
    errorTitleTextStyle: TextStyleSpec,
    errorMessageTextStyle: TextStyleSpec,
    onRetryClicked: () -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(1653809657)
    // Slots: modifier by equality (4/2), title style (2048/1024), message style (16384/8192) and
    // callback (131072/65536). The two resource ids in slots 1 and 2 get no bits here.
    val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changed(errorTitleTextStyle)) 2048 else 1024) or
      (if (composer1.changed(errorMessageTextStyle)) 16384 else 8192) or (if (composer1.changedInstance(onRetryClicked)) 131072 else 65536)
    // 0x12493 keeps bit 0 and the 'unchanged' bit of all six slots; 74898 means every slot reads
    // unchanged. The resource ids are not compared here, so skipping also needs the caller to mark
    // them unchanged with 16 and 128.
    if ((0x12493 and dirty) != 74898 || !composer1.skipping) {
      composer1.startDefaults()
      if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
        composer1.skipToGroupEnd()
      }
      composer1.endDefaults()
      val centerHorizontally = Alignment.CenterHorizontally
      // Everything is centered in one column: the uppercased title, the message, then a
      // transparent retry button with the refresh icon.
      val columnPolicy = ColumnPolicies.column(Arrangement.Center, centerHorizontally, composer1, 54)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      val modifier1 = composer1.materialize(modifier)
      val factory = ComposeUiNode.Constructor
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier1, ComposeUiNode.SetModifier)
      val title = StringResources.get(composer1, errorTitle).uppercase(Locale.ROOT)
      val textColor = NeutralColors.text
      val titleTag = ErrorTitleTag.instance
      val root = Modifier
      // (dirty shl 12) and 0x1c00000 moves the title style's slot, bits 10 to 12, to bits 22 to 24
      // of the text call's second change word. The message text reaches the same target from its
      // own style slot with shl 9.
      TextComposables.text(
        title, UiUtils.tagged(root, titleTag, composer1, 54), textColor, 0L, null, 0L, TextAlign.Center, 0L, 0, false,
        0, 0, null, errorTitleTextStyle, composer1, 384, (dirty shl 12) and 0x1c00000, 130040
      )
      val dimensions = ThemeLocals.dimensions
      TextComposables.text(
        SpacerText.spaceThenString(root, (composer1.consume(dimensions) as Dimensions).spacing.small, composer1, errorMessage, composer1),
        UiUtils.tagged(root, ErrorMessageTag.instance, composer1, 54), textColor, 0L, null, 0L, TextAlign.Center, 0L,
        0, false, 0, 0, null, errorMessageTextStyle, composer1, 384, (dirty shl 9) and 0x1c00000, 130040
      )
      val buttonText = SpacerText.spaceThenString(
        root, (composer1.consume(dimensions) as Dimensions).spacing.extraLarge, composer1, R.string.error_try_again, composer1
      )
      val buttonLook = ButtonLook.MEDIUM
      val buttonState = ButtonState.TRANSPARENT
      val iconSpacing = (composer1.consume(dimensions) as Dimensions).spacing.larger
      // (dirty shr 12) and 0x70 moves onRetryClicked's slot 5 bits down to slot 1, where the
      // button takes its click callback. The constant ORed in supplies the bits of the other
      // slots.
      ComposeHelpers.button(
        buttonText, onRetryClicked, UiUtils.tagged(root, RetryButtonTag.instance, composer1, 54), buttonState,
        buttonLook, false, false, R.drawable.ic_refresh, null, null, null, iconSpacing, null, null, null, composer1,
        ((dirty shr 12) and 0x70) or 0xc06c00, 0, 30560
      )
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(RetryErrorRestart(
        modifier, errorTitle, errorMessage, errorTitleTextStyle, errorMessageTextStyle, onRetryClicked, changed
      ))
    }
  }

  /**
   * Checks for an `ftyp` box with the `heic` brand; when [fastStart] is set, it also looks for an `mpvd` box
   * after it.
   */
  @JvmStatic
  fun hasMoovBox(v: BufferedExtractorInput, fastStart: Boolean): Boolean {
    // scratch holds at most 16 bytes: an 8-byte box header plus an optional 8-byte extended size.
    // All access is by peeking, so the input's read position does not move.
    val scratch = ByteReader(16)
    var expectFtyp = true
    while (true) {
      scratch.reset(8)
      // The true flag allows end of input, so a header that cannot be read whole ends the check
      // with false.
      if (!v.peekFully(scratch.data, 0, 8, true)) {
        return false
      }
      // The 32-bit size is read unsigned, so values above Int.MAX_VALUE stay positive.
      var atomSize = scratch.readUnsignedInt()
      val atomType = scratch.readInt()
      val headerSize: Int
      if (atomSize == 1L) {
        // The extended 64-bit size follows the header.
        if (!v.peekFully(scratch.data, 8, 8, true)) {
          return false
        }
        atomSize = scratch.readUnsignedLongToLong()
        headerSize = 16
      } else {
        headerSize = 8
      }
      val atomHeaderSize = headerSize.toLong()
      // A size smaller than its own header, such as 4 with an 8-byte header, is malformed; this
      // check also rejects size 0.
      if (atomSize < atomHeaderSize) {
        return false
      }
      // The data size is whatever follows the header: size 24 with an 8-byte header leaves 16.
      var atomDataSize = (atomSize - atomHeaderSize).toInt()
      if (expectFtyp) {
        // 0x66747970 is "ftyp"
        if (atomType != 1718909296 || atomDataSize < 8) {
          // The first box must carry at least 8 data bytes, room for a 4-byte brand and 4 more
          // bytes.
          return false
        }
        scratch.reset(4)
        // Peeks the first 4 data bytes, which hold the brand.
        v.peekFully(scratch.data, 0, 4, false)
        // 0x68656963 is the "heic" brand
        if (scratch.readInt() != 1751476579) {
          return false
        }
        if (fastStart) {
          // The 4 brand bytes are already peeked, so only the rest of the data is skipped, and the
          // next peek lands on the next box header.
          atomDataSize -= 4
          v.advancePeekPosition(atomDataSize, false)
          expectFtyp = false
          // From here on, only later boxes are scanned, looking for the second type.
          continue
        }
      } else if (atomType != 1836086884) {
        // 0x6d707664 is "mpvd"; skip every other box
        if (atomDataSize != 0) {
          // Boxes with an empty data part need no skip before the next header.
          v.advancePeekPosition(atomDataSize, false)
        }
        continue
      }
      // Reached either for an accepted first box when fastStart is off, or for the matching later
      // box.
      return true
    }
  }

  /**
   * A card that shows details about a favorite order or recent order.
   * @param modifier to be set into the top composable.
   * @param order the [OrderHistoryItem] data for the order.
   * @param cardType the [OrderHistoryCardType] for this card.
   * @param onFavoriteClicked invoked when a favorite card is clicked.
   * @param onUnFavoriteClicked invoked when a un favorite call is clicked.
   * @param onRenameFavoriteClicked invoked for rename a favorite button on the card.
   */
  @JvmStatic
  fun OrderHistoryFavoriteCard(
    modifier: Modifier,
    order: OrderHistoryItem,
    cardType: OrderHistoryCardType,
    onFavoriteClicked: (Any?) -> Unit,
    onUnFavoriteClicked: (Any?, Any?) -> Unit,
    onRenameFavoriteClicked: (Any?, Any?) -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(300469515)
    // Six slots; cardType is compared by ordinal, so only its position in the enum matters.
    val dirty = changed or (if (composer1.changed(modifier)) 4 else 2) or (if (composer1.changedInstance(order)) 32 else 16) or
      (if (composer1.changed(cardType.ordinal)) 256 else 128) or (if (composer1.changedInstance(onFavoriteClicked)) 2048 else 1024) or
      (if (composer1.changedInstance(onUnFavoriteClicked)) 16384 else 8192) or
      (if (composer1.changedInstance(onRenameFavoriteClicked)) 131072 else 65536)
    if ((0x12493 and dirty) != 74898 || !composer1.skipping) {
      val centerHorizontally = Alignment.CenterHorizontally
      // 12 serves as a padding value and as every corner radius of both the background and the
      // border, so the border of width 1 follows the outline of the white fill.
      val f = 12f
      val modifier1 = PaddingModifiers.paddingSymmetricDefault(modifier, 0.0f, f, 1)
      val white = BaseColors.white
      val corner = DpCornerSize(f)
      val modifier2 = BackgroundModifiers.background(modifier1, white, CornerShape(corner, corner, corner, corner))
      val borderColor = Palette.borderColor
      val corner1 = DpCornerSize(f)
      val modifier3 = BorderModifiers.border(1f, borderColor, modifier2, CornerShape(corner1, corner1, corner1, corner1))
      val top = Arrangement.Top
      val columnPolicy = ColumnPolicies.column(top, centerHorizontally, composer1, 48)
      val hashCode = composer1.compoundKeyHash.hashCode()
      val localMap = composer1.currentCompositionLocalMap
      val modifier4 = composer1.materialize(modifier3)
      val factory = ComposeUiNode.Constructor
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      // The node setters are read once and reused for all six nested layout nodes opened below.
      val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
      Updater<ComposeUiNode>(composer1).set(columnPolicy, setMeasurePolicy)
      val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
      Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
      val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
      Updater<ComposeUiNode>(composer1).set(hashCode, setCompositeKeyHash)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      val setModifier = ComposeUiNode.SetModifier
      Updater<ComposeUiNode>(composer1).set(modifier4, setModifier)
      // Nesting: an outer column, a full-width column, a row of two half-width columns (title
      // section and favorite options), a bottom-centered notice box, then the card content. The
      // endNode calls close them innermost first.
      val root = Modifier
      val modifier5 = root.fillMaxWidth(1.0f)
      val start = Alignment.Start
      val columnPolicy1 = ColumnPolicies.column(top, start, composer1, 0)
      val hashCode1 = composer1.compoundKeyHash.hashCode()
      val localMap1 = composer1.currentCompositionLocalMap
      val modifier6 = composer1.materialize(modifier5)
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy1, setMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap1, setLocalMap)
      Updater<ComposeUiNode>(composer1).set(hashCode1, setCompositeKeyHash)
      Updater<ComposeUiNode>(composer1).set(modifier6, setModifier)
      Spacers.spacer(composer1, PaddingModifiers.paddingSymmetricDefault(root, 0.0f, 3f, 1))
      val modifier7 = (root.fillMaxWidth(1.0f)).wrapContentHeight()
      val rowPolicy = RowPolicies.row(Arrangement.Start, Alignment.Top, composer1, 0)
      val hashCode2 = composer1.compoundKeyHash.hashCode()
      val localMap2 = composer1.currentCompositionLocalMap
      val modifier8 = composer1.materialize(modifier7)
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(rowPolicy, setMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap2, setLocalMap)
      Updater<ComposeUiNode>(composer1).set(hashCode2, setCompositeKeyHash)
      Updater<ComposeUiNode>(composer1).set(modifier8, setModifier)
      val modifier9 = root.fillMaxWidth(1.0f)
      val rowScope = RowScope.instance
      // Both columns take weight 0.5 with fill, which splits the row's width evenly between the
      // title and the options.
      val modifier10 = rowScope.weight(modifier9, 0.5f, true)
      val f2 = 16f
      val modifier11 = rowScope.alignCenter(PaddingModifiers.paddingDefault(modifier10, f2, 0.0f, 0.0f, 0.0f, 14))
      val columnPolicy3 = ColumnPolicies.column(top, start, composer1, 0)
      val hashCode3 = composer1.compoundKeyHash.hashCode()
      val localMap3 = composer1.currentCompositionLocalMap
      val modifier12 = composer1.materialize(modifier11)
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy3, setMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap3, setLocalMap)
      Updater<ComposeUiNode>(composer1).set(hashCode3, setCompositeKeyHash)
      Updater<ComposeUiNode>(composer1).set(modifier12, setModifier)
      Spacers.spacer(composer1, PaddingModifiers.paddingSymmetricDefault(root, 0.0f, f2, 1))
      // Forwards change bits into titleSection's slot order: cardType moves from slot 2 down to 0,
      // order stays in slot 1, and onRenameFavoriteClicked moves from slot 5 down to 2.
      OrderHistoryComposables.titleSection(
        cardType, order, onRenameFavoriteClicked, composer1,
        ((dirty shr 6) and 0xe) or (dirty and 0x70) or ((dirty shr 9) and 0x380)
      )
      composer1.endNode()
      val modifier13 = rowScope.weight(root.fillMaxWidth(1.0f), 0.5f, true)
      val columnPolicy4 = ColumnPolicies.column(top, start, composer1, 0)
      val hashCode4 = composer1.compoundKeyHash.hashCode()
      val localMap4 = composer1.currentCompositionLocalMap
      val modifier14 = composer1.materialize(modifier13)
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(columnPolicy4, setMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap4, setLocalMap)
      Updater<ComposeUiNode>(composer1).set(hashCode4, setCompositeKeyHash)
      Updater<ComposeUiNode>(composer1).set(modifier14, setModifier)
      // Only FAVORITE cards get options. Other card types keep an empty group, so the right column
      // exists but stays empty.
      if (cardType == OrderHistoryCardType.FAVORITE) {
        composer1.startReplaceGroup(1459779193)
        val end = Alignment.End
        // (dirty shl 3) and 0x7e000 moves the two click callbacks from slots 3 and 4 to slots 4
        // and 5 of favoriteOptions.
        OrderHistoryComposables.favoriteOptions(
          AlignmentWrapper(end), OrderFormatting.displayText(order), order.title, order.identifier, onFavoriteClicked,
          onUnFavoriteClicked, composer1, (dirty shl 3) and 0x7e000
        )
        composer1.endReplaceGroup()
      } else {
        composer1.startReplaceGroup(1460266420)
        composer1.endReplaceGroup()
      }
      composer1.endNode()
      composer1.endNode()
      Spacers.spacer(composer1, PaddingModifiers.paddingSymmetricDefault(root, 0.0f, 24f, 1))
      val modifier15 = (root.fillMaxWidth(1.0f)).wrapContentHeight()
      val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
      val hashCode5 = composer1.compoundKeyHash.hashCode()
      val localMap5 = composer1.currentCompositionLocalMap
      val modifier16 = composer1.materialize(modifier15)
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      Updater<ComposeUiNode>(composer1).set(boxPolicy, setMeasurePolicy)
      Updater<ComposeUiNode>(composer1).set(localMap5, setLocalMap)
      Updater<ComposeUiNode>(composer1).set(hashCode5, setCompositeKeyHash)
      Updater<ComposeUiNode>(composer1).set(modifier16, setModifier)
      val modifier17 = (BoxScope.instance.align(root, Alignment.BottomCenter)).fillMaxWidth(1.0f)
      val text = StringResources.get(composer1, R.string.order_history_unavailable_item_description)
      val fontWeight = FontWeights.bold
      // bodySmall merged with the primary text color, then drawn bold and centered as the
      // unavailable-item notice at the bottom of the box.
      val textStyle = (composer1.consume(ThemeLocals.typography) as Typography).bodySmall.merge(
        TextStyleSpec(Palette.primaryText, 0L, null, null, 0L, 0, 0L, 16777214)
      )
      TextComposables.text(
        text, modifier17, 0L, 0L, fontWeight, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, textStyle, composer1,
        1572864, 0, 129980
      )
      composer1.endNode()
      Spacers.spacer(composer1, PaddingModifiers.paddingDefault(root, 0.0f, 8f, 0.0f, 0.0f, 13))
      CardLayouts.content(
        SizeModifiers.fullModifier, null, false,
        composableLambda(composer1, -847082359, true, CardContent(modifier, 1)), composer1, 3078, 6
      )
      Spacers.spacer(composer1, PaddingModifiers.paddingSymmetricDefault(root, 0.0f, 40f, 1))
      composer1.endNode()
      composer1.endNode()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(OrderCardRestart(
        modifier, order, cardType, onFavoriteClicked, onUnFavoriteClicked, onRenameFavoriteClicked, changed, 2
      ))
    }
  }

  /**
   * @return The theme's window animations resource id or `-1`.
   */
  @JvmStatic
  fun getThemeAnimationId(context: Context, attr: Int): Int {
    // Reads one attribute from the platform's activity animation style; -1 comes back when the
    // attribute resolves to no resource. recycle must follow the read because TypedArray instances
    // are pooled.
    val a: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resId: Int = a.getResourceId(0, -1)
    a.recycle()
    return resId
  }

  /**
   * Provides the current density with a font scale of 1 to [renderContext].
   */
  @JvmStatic
  fun DensityAwareContent(fontScale: Float, renderContext: ComposableContent, composer: Composer, changed: Int) {
    var fontScale1 = fontScale
    val composer1 = composer.startRestartGroup(-1710249221)
    // 6 marks the fontScale slot so it is never compared. renderContext is not compared here
    // either, so skipping relies on the caller's bits.
    val dirty = changed or 6
    if ((dirty and 0x13) != 18 || !composer1.skipping) {
      val localDensity = CompositionLocals.localDensity
      val density = (composer1.consume(localDensity) as ScreenDensity).density
      // Overrides the density local with the same density and a font scale of 1.0, so sizes inside
      // renderContext ignore the user's font scale setting.
      LocalProviders.provide(localDensity.provides(DensityImpl(density, 1.0f)), renderContext, composer1, 56)
      fontScale1 = 1.0f
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(DensityRestart(fontScale1, renderContext, changed))
    }
  }

  /** Reads [us] to its end into buffers of growing size. */
  @JvmStatic
  @Throws(IOException::class)
  fun readAllBytes(us: DataInput): ByteArray {
    val buffers = ArrayDeque<ByteArray>(20)
    // Starts at 128 bytes: highestOneBit(0) is 0, so max(128, 0) gives 128 and min(8192, 128)
    // keeps it.
    var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
    var totalLen = 0
    // The total is capped at 2147483639 bytes. Each pass allocates at most what remains under the
    // cap and fills that buffer unless the input ends first.
    while (totalLen < 2147483639) {
      val chunkSize = Math.min(bufferSize, 2147483639 - totalLen)
      val buffer = ByteArray(chunkSize)
      buffers.add(buffer)
      var offset = 0
      while (offset < chunkSize) {
        val read = us.read(buffer, offset, chunkSize - offset)
        // End of input hands over the exact count, so combineBuffers drops the unused tail of the
        // last buffer.
        if (read == -1) {
          return combineBuffers(buffers, totalLen)
        }
        offset += read
        totalLen += read
      }
      // Sizes grow fourfold below 4096, then double: 128, 512, 2048, 8192, 16384 and so on. The
      // Long product and the clamping keep the doubling from overflowing Int.
      val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
      if (nextSize > 2147483647L) {
        bufferSize = Int.MAX_VALUE
      } else if (nextSize < -2147483648L) {
        bufferSize = Int.MIN_VALUE
      } else {
        bufferSize = nextSize.toInt()
      }
    }
    // Reaching the cap is accepted only when the input ends exactly there; one more byte means the
    // data cannot fit in one array.
    if (us.read() != -1) {
      throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return combineBuffers(buffers, 2147483639)
  }

  @JvmStatic
  fun createBitmap(
    width: Int,
    height: Int,
    format: Int,
  ): ImageBitmapWrapper {
    val colorSpace = ColorSpaces.srgb
    BitmapConfigs.toConfig(format)
    val sdk = Build.VERSION.SDK_INT
    val config = BitmapConfigs.toConfig(format)
    var space: ColorSpace?
    if (colorSpace == colorSpace) {
      space = ColorSpace.get(ColorSpace.Named.SRGB)
    } else if (colorSpace == ColorSpaces.aces) {
      space = ColorSpace.get(ColorSpace.Named.ACES)
    } else if (colorSpace == ColorSpaces.acescg) {
      space = ColorSpace.get(ColorSpace.Named.ACESCG)
    } else if (colorSpace == ColorSpaces.adobeRgb) {
      space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    } else if (colorSpace == ColorSpaces.bt2020) {
      space = ColorSpace.get(ColorSpace.Named.BT2020)
    } else if (colorSpace == ColorSpaces.bt709) {
      space = ColorSpace.get(ColorSpace.Named.BT709)
    } else if (colorSpace == ColorSpaces.cieLab) {
      space = ColorSpace.get(ColorSpace.Named.CIE_LAB)
    } else if (colorSpace == ColorSpaces.cieXyz) {
      space = ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    } else if (colorSpace == ColorSpaces.dciP3) {
      space = ColorSpace.get(ColorSpace.Named.DCI_P3)
    } else if (colorSpace == ColorSpaces.displayP3) {
      space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    } else if (colorSpace == ColorSpaces.extendedSrgb) {
      space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    } else if (colorSpace == ColorSpaces.linearExtendedSrgb) {
      space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    } else if (colorSpace == ColorSpaces.linearSrgb) {
      space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    } else if (colorSpace == ColorSpaces.ntsc1953) {
      space = ColorSpace.get(ColorSpace.Named.NTSC_1953)
    } else if (colorSpace == ColorSpaces.proPhotoRgb) {
      space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    } else if (colorSpace == ColorSpaces.smpteC) {
      space = ColorSpace.get(ColorSpace.Named.SMPTE_C)
    } else {
      space = if (sdk >= 34) ColorSpaceConverter.toFramework(colorSpace) else null
      if (space == null) {
        if (colorSpace != null) {
          val name = colorSpace.name
          val whitePoint = colorSpace.whitePoint.toXyz()
          val transfer = colorSpace.transferParameters
          val parameters: ColorSpace.Rgb.TransferParameters? = if (transfer != null) {
            ColorSpace.Rgb.TransferParameters(
              transfer.coefA, transfer.coefB, transfer.coefC, transfer.coefD, transfer.coefE, transfer.coefF,
              transfer.gamma
            )
          } else {
            null
          }
          if (parameters != null) {
            space = ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, parameters)
          } else {
            val oetf = TransferFunctionAdapter(0, colorSpace.oetf)
            val eotf = TransferFunctionAdapter(1, colorSpace.eotf)
            space = ColorSpace.Rgb(name, colorSpace.primaries, whitePoint, oetf, eotf, colorSpace.min, colorSpace.max)
          }
        } else {
          space = ColorSpace.get(ColorSpace.Named.SRGB)
        }
      }
    }
    // The bitmap is created without display metrics, with alpha, in the chosen config and color
    // space, and is wrapped for the caller.
    val bitmap = Bitmap.createBitmap(null, width, height, config, true, space!!)
    return ImageBitmapWrapper(bitmap)
  }

  @JvmStatic
  fun immutableList(list: ArrayList<Any>): List<Any> {
    // Sizes 0 and 1 use the compact empty and singleton lists. Larger lists are copied first, so
    // later changes to the argument do not show in the result.
    return when (val size = list.size) {
      0 -> {
        emptyList()
      }
      1 -> {
        Collections.singletonList(list.first())
      }
      else -> {
        val newList: ArrayList<Any> = arrayListOf()
        newList.addAll(list)
        Collections.unmodifiableList(newList)
      }
    }
  }

  @JvmStatic
  fun StatefulContent(modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var modifier1 = modifier
    val composer1 = composer.startRestartGroup(-1298353104)
    // Bit 0 of defaults marks the modifier as omitted; its slot is then forced to 6 and Modifier
    // replaces it.
    val useDefaultModifier = defaults and 1
    var dirty: Int
    if (useDefaultModifier != 0) {
      dirty = changed or 6
    } else if ((changed and 6) == 0) {
      dirty = (if (composer1.changed(modifier1)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    // content is compared only when the caller left its slot at zero.
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer1.changedInstance(content)) 32 else 16)
    }
    if ((dirty and 0x13) != 18 || !composer1.skipping) {
      if (useDefaultModifier != 0) {
        modifier1 = Modifier
      }
      // The ContentState is remembered once without keys, so it survives recomposition and is
      // never rebuilt for new arguments.
      var state = composer1.rememberedValue()
      if (state === Composer.Empty) {
        state = ContentState(SlotPolicies.defaultPolicy)
        composer1.updateRememberedValue(state)
      }
      // (dirty shl 3) and 0x3f0 moves the modifier and content slots to slots 1 and 2 of
      // StatefulContentLayout. Slot 0, the state, is left at zero, so that function compares it
      // itself.
      StatefulContentLayout(state as ContentState, modifier1, content, composer1, (dirty shl 3) and 0x3f0)
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      // The restart receives the modifier as possibly replaced above, together with the caller's
      // defaults bits.
      restartScope.updateScope(ContentRestart(modifier1, content, changed, defaults))
    }
  }

  @JvmStatic
  fun immutableMap(map: Map<Any?, Any?>): Map<Any?, Any?> {
    // Sizes 0 and 1 use the compact forms. Larger maps are copied into a LinkedHashMap, which
    // keeps the iteration order and detaches the result from the argument.
    val size = map.size
    if (size != 0) {
      if (size != 1) {
        return Collections.unmodifiableMap(LinkedHashMap(map))
      }
      val entry = map.entries.first()
      return Collections.singletonMap(entry.key, entry.value)
    }
    return emptyMap()
  }

  @JvmStatic
  fun StatefulContentLayout(
    state: ContentState,
    modifier: Modifier,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
  ) {
    val composer1 = composer.startRestartGroup(-511989831)
    // Each of the three slots is compared here only when the caller left it at zero;
    // StatefulContent forwards the modifier and content bits and leaves the state's slot at zero.
    var dirty: Int = if ((changed and 6) == 0) {
      (if (composer1.changedInstance(state)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer1.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (composer1.changedInstance(content)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !composer1.skipping) {
      val hashCode = composer1.compoundKeyHash.hashCode()
      // buildContext yields a composition context for this position. It is handed to the state
      // with setContext, so content composed by the state hangs off this composition.
      val compositionContext: androidx.compose.runtime.CompositionContext = composer1.buildContext()
      val modifier1 = composer1.materialize(modifier)
      val localMap = composer1.currentCompositionLocalMap
      val factory = NodeFactory.defaultFactory
      if (composer1.applier == null) {
        invalidApplier()
        throw NullPointerException()
      }
      composer1.startReusableNode()
      if (composer1.inserting) {
        composer1.createNode(factory)
      } else {
        composer1.useNode()
      }
      // The state, the context and the content are written into the node through the state's own
      // setters, before the locals, modifier and key hash.
      Updater.update(composer1, state, state.setState)
      Updater.update(composer1, compositionContext, state.setContext)
      Updater.update(composer1, content, state.setContent)
      Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
      // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
      Updater<ComposeUiNode>(composer1).set(modifier1, ComposeUiNode.SetModifier)
      Updater<ComposeUiNode>(composer1).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
      composer1.endNode()
      // When not skipping, a StateDisposer effect is recorded, and it is rebuilt only when the
      // state changes. Recorded side effects run after the composition is applied. The two
      // branches use different group keys, so switching between them replaces the group.
      if (!composer1.skipping) {
        composer1.startReplaceGroup(-1259244916)
        val stateChanged = composer1.changedInstance(state)
        var effect = composer1.rememberedValue()
        if (stateChanged || effect === Composer.Empty) {
          effect = StateDisposer(state, 22)
          composer1.updateRememberedValue(effect)
        }
        composer1.recordSideEffect(effect as () -> Unit)
      } else {
        composer1.startReplaceGroup(-1266202711)
      }
      composer1.endReplaceGroup()
    } else {
      composer1.skipToGroupEnd()
    }
    val restartScope: ScopeUpdateScope? = composer1.endRestartGroup()
    if (restartScope != null) {
      restartScope.updateScope(LayoutRestart(state, modifier, content, changed, 2))
    }
  }

  @JvmStatic
  fun typeToString(type: Type): String {
    // Classes print by getName, e.g. java.lang.String instead of Class.toString's 'class
    // java.lang.String'; every other Type uses its own toString.
    if (type is Class<*>) {
      return type.name
    }
    return type.toString()
  }

  /** Reads the ASN.1 sequence wrapped in the octet string of a certificate extension value. */
  @JvmStatic
  @Throws(IOException::class)
  fun parseAttestationExtension(bytes: ByteArray): Asn1Sequence {
    val sequence: Asn1Sequence
    // getExtensionValue returns the extension value still wrapped in a DER octet string, so two
    // reads are needed: the outer one unwraps the octets and the inner one parses them as a
    // sequence. Another object kind at either level fails with ClassCastException, and use closes
    // both streams.
    Asn1InputStream(bytes).use { outer ->
      val octets = (outer.readObject() as OctetString).octets
      Asn1InputStream(octets).use { inner ->
        sequence = inner.readObject() as Asn1Sequence
      }
    }
    return sequence
  }

  @JvmStatic
  fun filterDefault(
    filter: AttributesFilter,
    map: Map<*, *>,
    prefix: String?,
    key: String?,
    excluded: Set<*>?,
    defaults: Int
  ): LinkedHashMap<*, *> {
    // defaults bits select the default for omitted arguments: 2 makes prefix null, 4 makes key
    // null and 8 replaces excluded with an empty set, so defaults 6 keeps only excluded from the
    // caller. filter must be a DefaultAttributesFilter or the cast throws.
    val prefix1 = if ((defaults and 2) != 0) null else prefix
    val key1 = if ((defaults and 4) != 0) null else key
    val excluded1 = if ((defaults and 8) != 0) emptySet<Any>() else excluded
    return (filter as DefaultAttributesFilter).filter(map, prefix1, key1, excluded1)
  }

  /**
   * Verifies the certificate chain from its root and identifies the root key.
   */
  @JvmStatic
  @Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    SignatureException::class,
    CertificateException::class
  )
  fun verifyCertificateChain(chain: List<*>): RootOfTrust {
    // parent starts as the certificate that Inliner.fromEnd(1, chain) gives. The loop runs from
    // the last index down to 0, checking each certificate's validity dates and its signature
    // against parent's key, then making it the new parent. Any failed check throws, so a return
    // means every certificate passed.
    var parent: Certificate = Inliner.fromEnd(1, chain) as X509Certificate
    var i = chain.size - 1
    while (i >= 0) {
      val certificate = chain[i] as X509Certificate
      certificate.checkValidity()
      certificate.verify(parent.publicKey)
      i--
      parent = certificate
    }
    // Three embedded DER public keys are compared byte for byte with the encoded key of the
    // certificate the loop started from; each match returns its own RootOfTrust constant.
    val googleHardwareKey = Base64Codec.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAr7bHgiuxpwHsK7Qui8xUFmOr75gvMsd/dTEDDJdSSxtf6An7xyqpRR90PL2abxM1dEqlXnf2tqw1Ne4Xwl5jlRfdnJLmN0pTy/4lj4/7tv0Sk3iiKkypnEUtR6WfMgH0QZfKHM1+di+y9TFRtv6y//0rb+T+W8a9nsNL/ggjnar86461qO0rOs2cXjp3kOG1FEJ5MVmFmBGtnrKpa73XpXyTqRxB/M0n1n/W9nGqC4FSYa04T6N5RIZGBN2z2MT5IKGbFlbC8UrW0DxW7AYImQQcHtGl/m00QLVWutHQoVJYnFPlXTcHYvASLu+RhhsbDmxMgJJ0mcDpvsC4PjvB+TxywElgS70vE0XmLD+OJtvsBslHZvPBKCOdT0MS+tgSOIfga+z1Z1g7+DVagf7quvmag8jfPioyKvxnK/EgsTUVi2ghzq8wm27ud/mIM7AY2qEORR8Go3TVB4HzWQgpZrt3i5MIlCaY504LzSRiigHCzAPlHws+W0rB5N+er5/2pJKnfBSDiCiFAVtCLOZ7gLiMm0jhO2B6tUXHI/+MRPjy02i59lINMRRev56GKtcd9qO/0kUJWdZTdA2XoS82ixPvZtXQpUpuL12ab+9EaDK8Z4RHJYYfCT3Q5vNAXaiWQ+8PTWm2QgBR/bkwSWc+NpUFgNPN9PvQi8WEg5UmAGMCAwEAAQ==")
    val aospSoftwareKey = Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE7l1ex+HA220Dpn7mthvsTWpdamguD/9/SQ59dx9EIm29sa/6FsvHrcV30lacqrewLVQBXT5DKyqO107sSHVBpA==")
    val huaweiHardwareKey = Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEgyDuy2d0i9oygI9czIibKoJiU0RDEvCfxItNTQAjbynZ6bC1ygeeiX/Ymn9XY3jYR5iu2IGjkr8ZtRJ3wrhZ5A==")
    val encoded = (Inliner.fromEnd(1, chain) as X509Certificate).publicKey.encoded
    if (Arrays.equals(googleHardwareKey, encoded)) {
      return RootOfTrust.GOOGLE_HW
    }
    if (Arrays.equals(aospSoftwareKey, encoded)) {
      return RootOfTrust.AOSP_SW
    }
    if (Arrays.equals(huaweiHardwareKey, encoded)) {
      return RootOfTrust.HUAWEI_HW
    }
    // An unmatched key still returns UNKNOWN. The SHA-256 of the last certificate's key as Base64
    // text goes to the error reporter as 64 zero-padded hex digits, and any failure while
    // reporting is ignored so it cannot change the result.
    try {
      val charset = StandardCharsets.UTF_8
      val rootKey = String(
        Base64Codec.encode((chain[chain.size - 1] as X509Certificate).publicKey.encoded),
        charset
      )
      val digest = MessageDigest.getInstance("SHA-256").digest(rootKey.toByteArray(charset))
      val keyHash = String.format("%064x", BigInteger(1, digest))
      ErrorReporter.report("unknown-key", Exception("Pub key hash: $keyHash"))
    } catch (e: Exception) {
    }
    return RootOfTrust.UNKNOWN
  }

  @JvmStatic
  fun logWarning(tag: String?, message: String?) {
    // Warning-level variant without a throwable; it holds LOCK like the other log helpers.
    synchronized(LOCK) {
      FS.log_w(tag, formatLogMessage(message, null))
    }
  }

  /**
   * Generates an attested key and reads the attestation extension from its certificate chain.
   */
  @JvmStatic
  fun collectAttestation(): AttestationResult {
    // Every exception ends in an AttestationResult that carries an error text, so callers never
    // see a throw.
    try {
      val serialNumbers = ArrayList<String>()
      val certificates = generateAttestationCertificates()
      val errors = ArrayList<String>()
      var rootOfTrust: RootOfTrust
      // A chain that fails verification is not fatal: rootOfTrust becomes INVALID_CHAIN, and the
      // error text is attached to the result if an extension is found.
      try {
        rootOfTrust = verifyCertificateChain(Arrays.asList(*certificates))
      } catch (e: Exception) {
        rootOfTrust = RootOfTrust.INVALID_CHAIN
        val errorClass = e.javaClass
        val message = e.message
        errors.add("CERT_ERR: $errorClass - $message")
      }
      // Walks from the last certificate to the first, recording every serial number as hex in that
      // order. Only the first certificate in this order that carries the extension is parsed; the
      // rest only add serials.
      var i = certificates.size - 1
      var result: AttestationResult? = null
      var found = false
      while (i >= 0) {
        val certificate = certificates[i]
        serialNumbers.add(certificate.serialNumber.toString(16))
        if (!found) {
          val extensionValue = certificate.getExtensionValue("1.3.6.1.4.1.11129.2.1.17")
          if (extensionValue != null) {
            val sequence = parseAttestationExtension(extensionValue)
            result = AttestationResult(sequence, rootOfTrust)
            result.errors.addAll(errors)
            found = true
          }
        }
        i--
      }
      // Serial numbers are attached only on success; the EXTENSION_NOT_FOUND result carries none.
      if (result != null) {
        result.serialNumbers = serialNumbers
        return result
      }
      return AttestationResult("EXTENSION_NOT_FOUND")
    } catch (e: Exception) {
      val errorClass = e.javaClass
      val message = e.message
      val text = "ERR: $errorClass - $message"
      return AttestationResult(text)
    }
  }

  @JvmStatic
  fun logWarningThrowable(tag: String?, message: String?, throwable: Throwable?) {
    // Warning-level variant that appends the throwable's trace or the no-network note.
    synchronized(LOCK) {
      FS.log_w(tag, formatLogMessage(message, throwable))
    }
  }

  /**
   * Appends the indented stack trace of [throwable] to [message]; a cause chain containing an
   * [UnknownHostException] is reported as a missing network instead.
   */
  @JvmStatic
  fun formatLogMessage(message: String?, throwable: Throwable?): String? {
    var details: String? = null
    if (throwable != null) {
      synchronized(LOCK) {
        // Walks the cause chain starting from throwable itself. An UnknownHostException anywhere
        // replaces the whole trace with a short note; otherwise the outer throwable's full trace
        // is used, trimmed, with tabs turned into four spaces.
        var cause: Throwable? = throwable
        while (true) {
          if (cause == null) {
            details = Log.getStackTraceString(throwable).trim { it <= ' ' }.replace("\t", "    ")
            break
          }
          if (cause is UnknownHostException) {
            details = "UnknownHostException (no network)"
            break
          }
          cause = cause.cause
        }
      }
    }
    // Empty or missing details return message unchanged, possibly null. Otherwise
    // Inliner.builderOf starts from message and a newline-plus-indent separator, every newline
    // inside details gets the same two-space indent, and a final newline ends the text, so details
    // 'A\nB' append as 'A\n  B\n'.
    return if (!TextUtils.isEmpty(details)) {
      Inliner.builderOf(message, "\n  ").append(details!!.replace("\n", "\n  ")).append('\n').toString()
    } else {
      message
    }
  }

  /**
   * Generates an EC signing key in the Android key store and returns its attestation certificate chain.
   */
  @JvmStatic
  @Throws(
    IOException::class,
    InterruptedException::class,
    InvalidAlgorithmParameterException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    CertificateException::class,
    ExecutionException::class,
    TimeoutException::class
  )
  fun generateAttestationCertificates(): Array<X509Certificate> {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // load(null) initializes the Android key store, which takes no stream or password.
    keyStore.load(null)
    val generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
    val now = Date()
    // The key may sign for 1,000,000 ms (about 16.7 minutes) after now and may verify for
    // 999,000,000 ms (about 11.6 days).
    val originationEnd = Date(now.time + 1000000L)
    val consumptionEnd = Date(now.time + 999000000L)
    // The alias cert0 is used on every call, so a new key takes the place of the previous one
    // under that alias. A random UUID as challenge makes each attestation certificate carry a
    // different challenge.
    val builder = KeyGenParameterSpec.Builder("cert0", 4)
      .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1")).setKeyValidityStart(now)
      .setKeyValidityForOriginationEnd(originationEnd).setKeyValidityForConsumptionEnd(consumptionEnd)
      .setAttestationChallenge(UUID.randomUUID().toString().toByteArray())
    builder.setDigests("NONE", "SHA-256")
    generator.initialize(builder.build())
    // Generation runs on its own thread and is awaited for at most 2 seconds. A timeout is
    // rethrown as TimeoutException with message KEYGEN_TIMED_OUT. shutdownNow in finally runs on
    // every path and interrupts a task that is still running.
    val executor = Executors.newSingleThreadExecutor()
    val future: Future<*> = executor.submit(KeyPairTask(generator, 0))
    try {
      future.get(2L, TimeUnit.SECONDS) as KeyPair
    } catch (e: TimeoutException) {
      throw TimeoutException("KEYGEN_TIMED_OUT")
    } finally {
      executor.shutdownNow()
    }
    // The chain is read back from the key store under the same alias, and each entry must be an
    // X509Certificate or the cast fails.
    val certificateChain = keyStore.getCertificateChain("cert0")
    val length = certificateChain.size
    return Array(length) { i -> certificateChain[i] as X509Certificate }
  }

  @JvmStatic
  fun isByocLimitReached(error: ApiError): Boolean {
    // Same ApiFailure-only test as the others, here for the BYOC maximum limit code.
    return error is ApiFailure && error.code == ErrorCode.BYOC_MAXIMUM_LIMIT_REACHED
  }

  /**
   * Computes the window size in pixels and in dp, from the window metrics when the view belongs to an
   * activity, input method or application context, else from the configuration.
   */
  @JvmStatic
  fun computeWindowSize(view: View): WindowSizeInfo {
    val context = view.context
    // Unwraps ContextWrapper layers until an Activity, InputMethodService or Application appears.
    // A context that is not a wrapper, or a wrapper with a null base, ends the search with null.
    var current: Context? = context
    while (true) {
      if (current is ContextWrapper) {
        if (current is Activity || current is InputMethodService || current is Application) {
          break
        }
        if (current.baseContext != null) {
          current = current.baseContext
          continue
        }
      }
      current = null
      break
    }
    if (current != null) {
      val holder = DensityCompatHelpers.current
      val wrapper = current as ContextWrapper
      val sdk = Build.VERSION.SDK_INT
      // Chooses a metrics calculator by API level: one for 34 and up, one for 30 to 33, and a
      // legacy one below that.
      val calculator = if (sdk >= 34) {
        WindowMetricsCalculatorApi34.instance
      } else if (sdk >= 30) {
        WindowMetricsCalculatorApi30.instance
      } else {
        Alignments.legacyWindowMetrics
      }
      val bounds = calculator.computeMaximumMetrics(wrapper, holder.value).bounds
      val width = bounds.rect().width()
      // Packs the pixel size into one Long, with width in the high 32 bits and height in the low
      // 32. The mask keeps a negative height from spilling into the width, so 1080 by 2400 packs
      // as (1080 shl 32) or 2400.
      val pixelSize = (0xffffffffL and bounds.rect().height().toLong()) or (width.toLong() shl 32)
      val dpSize = UiUtils.densityOf(current).toDpSize(IntSizes.toSize(pixelSize))
      return WindowSizeInfo(pixelSize, dpSize)
    }
    // Other contexts fall back to the configuration's screen size in dp, converted to pixels. size
    // packs two Float bit patterns, width high and height low; each is truncated to Int and
    // repacked as in the branch above.
    val configuration: Configuration = context.resources.configuration
    val density = UiUtils.densityOf(context)
    val dpSize = DpSizes.pack(configuration.screenWidthDp, configuration.screenHeightDp)
    val size = density.toPixelSize(dpSize)
    val width = java.lang.Float.intBitsToFloat((size shr 32).toInt()).toInt()
    val pixelSize = (java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or
      (width.toLong() shl 32)
    return WindowSizeInfo(pixelSize, dpSize)
  }

  @JvmStatic
  fun canonicalize(type: Type): Type {
    if (type is Class<*>) {
      if (type.isArray) {
        return GenericArrayTypeImpl(canonicalize(type.componentType))
      }
      return type
    }
    if (type is ParameterizedType) {
      return ParameterizedTypeImpl(type.ownerType, type.rawType as Class<*>, type.actualTypeArguments)
    }
    if (type is GenericArrayType) {
      return GenericArrayTypeImpl(type.genericComponentType)
    }
    if (type is WildcardType) {
      return WildcardTypeImpl(type.upperBounds, type.lowerBounds)
    }
    return type
  }

  /**
   * Fixes a widget that matches its parent to the parent's bounds when the parent does not wrap its content.
   */
  @JvmStatic
  fun applyMatchParent(container: ConstraintContainer, system: LinearSystem, widget: ConstraintWidget) {
    // Both resolution markers start at -1 and become 2 only for an axis that is resolved here.
    widget.horizontalResolution = -1
    val baseline = widget.baselineAnchor
    val bottom = widget.bottomAnchor
    val top = widget.topAnchor
    val right = widget.rightAnchor
    val left = widget.leftAnchor
    widget.verticalResolution = -1
    val horizontalBehavior = container.dimensionBehaviors[0]
    val wrapContent = DimensionBehaviour.WRAP_CONTENT
    // An axis is resolved here only when the container does not wrap content on it, so its size is
    // known, and the widget matches parent on it; index 0 is horizontal and 1 is vertical.
    if (horizontalBehavior != wrapContent && widget.dimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
      val leftMargin = left.margin
      // Left and right become solver equalities at the margins: a container width of 400 with
      // margins 16 and 24 puts left at 16, right at 376 and width at 360, raised to minWidth if
      // that is larger.
      val rightEdge = container.getWidth() - right.margin
      left.solverVariable = system.createObjectVariable(left)
      right.solverVariable = system.createObjectVariable(right)
      system.addEquality(left.solverVariable, leftMargin)
      system.addEquality(right.solverVariable, rightEdge)
      widget.horizontalResolution = 2
      widget.x = leftMargin
      widget.width = rightEdge - leftMargin
      val minWidth = widget.minWidth
      if (widget.width < minWidth) {
        widget.width = minWidth
      }
    }
    if (container.dimensionBehaviors[1] != wrapContent && widget.dimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
      val topMargin = top.margin
      // The vertical axis mirrors the horizontal one, using the top and bottom margins.
      val bottomEdge = container.getHeight() - bottom.margin
      top.solverVariable = system.createObjectVariable(top)
      bottom.solverVariable = system.createObjectVariable(bottom)
      system.addEquality(top.solverVariable, topMargin)
      system.addEquality(bottom.solverVariable, bottomEdge)
      // The baseline gets its own equality only for a positive baseline distance or when
      // visibility is 8; it is placed that distance below the top margin.
      if (widget.baselineDistance > 0 || widget.visibility == 8) {
        baseline.solverVariable = system.createObjectVariable(baseline)
        system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
      }
      widget.verticalResolution = 2
      widget.y = topMargin
      widget.height = bottomEdge - topMargin
      val minHeight = widget.minHeight
      if (widget.height < minHeight) {
        widget.height = minHeight
      }
    }
  }

  @JvmStatic
  fun checkNotPrimitive(type: Type?) {
    // Only primitive Class objects such as int.class are rejected; boxed types, primitive arrays
    // like int[] and non-Class types pass.
    if (type is Class<*> && type.isPrimitive) {
      throw IllegalArgumentException("Primitive type is not allowed")
    }
  }

  /** Joins the first [totalLen] bytes of [buffers] into one array. */
  @JvmStatic
  fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLen: Int): ByteArray {
    // An empty deque gives an empty array. When the first buffer already holds exactly totalLen
    // bytes, it is returned without copying.
    if (buffers.isEmpty()) {
      return ByteArray(0)
    }
    val first = buffers.remove()
    if (first.size == totalLen) {
      return first
    }
    // copyOf copies the first buffer and sizes the result to totalLen, truncating when totalLen is
    // smaller. Later buffers are taken from the deque in order and fill the rest, the last one
    // only partly. Buffers of 128 and 512 with totalLen 300 copy 128, then 172; with totalLen 50,
    // the first buffer is cut to 50 and nothing else is read.
    var remaining = totalLen - first.size
    val result = Arrays.copyOf(first, totalLen)
    while (remaining > 0) {
      val buffer = buffers.remove()
      val bytesToCopy = Math.min(remaining, buffer.size)
      System.arraycopy(buffer, 0, result, totalLen - remaining, bytesToCopy)
      remaining -= bytesToCopy
    }
    return result
  }

  /** Returns true when [set] is null or holds a null element. */
  @JvmStatic
  fun isNullOrContainsNull(set: Set<*>?): Boolean {
    // Iteration stops at the first null element, so {a, null, b} returns true after two elements,
    // and an empty set gives false.
    if (set != null) {
      val iterator = set.iterator()
      do {
        if (!iterator.hasNext()) {
          return false
        }
      } while (iterator.next() != null)
    }
    return true
  }

  @JvmStatic
  fun logDebug(tag: String?, message: String?) {
    // Debug-level variant; a message without a throwable passes through formatLogMessage
    // unchanged.
    synchronized(LOCK) {
      FS.log_d(tag, formatLogMessage(message, null))
    }
  }

  @JvmStatic
  fun logError(tag: String?, message: String?) {
    // Error-level variant without a throwable, under the same LOCK as the other helpers.
    synchronized(LOCK) {
      FS.log_e(tag, formatLogMessage(message, null))
    }
  }
}
