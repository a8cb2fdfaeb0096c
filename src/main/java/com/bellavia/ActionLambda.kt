/*
 * Bundles many unrelated zero-argument callbacks into one Function0 whose behaviour is chosen by
 * opcode, with owner and operand holding the two captured values each callback needs. invoke casts
 * owner and operand to the types its branch expects, so a value of any other type makes that
 * branch throw ClassCastException. Depending on the branch, it performs a side effect and returns
 * Unit, builds a log message string, or returns a computed value such as a rectangle, a timestamp,
 * an HTTP client or the result of a service call. Opcodes 0 to 28 each have a branch, and every
 * other opcode falls through to the final service call.
 */
package com.bellavia

import com.datadog.android.privacy.TrackingConsent as PermissionState
import android.app.Activity
import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import com.datadog.android.rum.DdRumContentProvider
import com.fullstory.FS
import com.radiusnetworks.flybuy.api.model.AnalyticsEventsData
import com.radiusnetworks.flybuy.api.model.AnalyticsEventsRequest
import com.radiusnetworks.flybuy.api.model.CreateCustomerRequest
import com.radiusnetworks.flybuy.api.model.CreateOrderRequest
import com.radiusnetworks.flybuy.api.model.CreateOrderRequestData
import com.radiusnetworks.flybuy.api.model.OrderEventRequest
import com.radiusnetworks.flybuy.api.model.OrderEventRequestData
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import okhttp3.OkHttpClient as HttpClient

class ActionLambda(val opcode: Int, val owner: Any?, val operand: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                AepPresentable.handleActivity(this.owner as AepPresentable, this.operand as Activity)
                return Unit
            }

            1 -> {
                return AndroidComposeView.E(this.owner as AndroidComposeView, this.operand as KeyEvent)
            }

            2 -> {
                return AndroidComposeView.D(this.operand as MotionEvent, this.owner as AndroidComposeView)
            }

            // Reacts to a scroll seen on one semantics node by comparing the current scroll values
            // with the ones saved last time. Only when either value moved does it refresh the
            // focus bounds and accessibility state, but both saved values are overwritten at the
            // end either way.
            3 -> {
                val helper = this.operand as ComposeAccessibilityHelper
                val scope = this.owner as ScrollObservation
                val horizontalRange = scope.horizontalRange
                val verticalRange = scope.verticalRange
                val oldX = scope.oldXValue
                val oldY = scope.oldYValue
                // A missing range or a missing saved value gives 0. So the first observation, with
                // oldX still null, counts as no movement and only sets the baseline. Example:
                // saved 10f and a provider now at 25 give deltaX 15f.
                val deltaX = if (horizontalRange != null && oldX != null) {
                    (horizontalRange.valueProvider.invoke() as Number).toFloat() - oldX
                } else 0f
                val deltaY = if (verticalRange != null && oldY != null) {
                    (verticalRange.valueProvider.invoke() as Number).toFloat() - oldY
                } else 0f
                // When both deltas are 0, nothing is recomputed or invalidated.
                if (deltaX != 0f || deltaY != 0f) {
                    val virtualViewId = helper.toVirtualViewId(scope.semanticsNodeId)
                    val primaryNode = helper.currentSemanticsNodes().b(helper.primaryFocusId) as AdjustedSemanticsNode?
                    if (primaryNode != null) {
                        // An IllegalStateException while computing new screen bounds is swallowed,
                        // so a failure for the primary node still lets the secondary node and the
                        // invalidation below run.
                        try {
                            val primaryInfo = helper.primaryFocusNode
                            if (primaryInfo != null) {
                                primaryInfo.setBoundsInScreen(helper.boundsInScreen(primaryNode))
                            }
                        } catch (illegalStateException: IllegalStateException) {
                        }
                    }
                    val secondaryNode = helper.currentSemanticsNodes().b(helper.secondaryFocusId) as AdjustedSemanticsNode?
                    if (secondaryNode != null) {
                        try {
                            val secondaryInfo = helper.secondaryFocusNode
                            if (secondaryInfo != null) {
                                secondaryInfo.setBoundsInScreen(helper.boundsInScreen(secondaryNode))
                            }
                        } catch (illegalStateException: IllegalStateException) {
                        }
                    }
                    helper.view.invalidate()
                    val scrolledNode = helper.currentSemanticsNodes().b(virtualViewId) as AdjustedSemanticsNode?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.semanticsNode
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                // Both ranges are passed on with virtualViewId only when the
                                // scrolled node still has a semantics node and a layout node.
                                if (horizontalRange != null) {
                                    helper.horizontalScrollRanges.i(virtualViewId, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    helper.verticalScrollRanges.i(virtualViewId, verticalRange)
                                }
                                helper.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // Saving the current values here makes the next call measure movement since this
                // one.
                if (horizontalRange != null) {
                    scope.oldXValue = horizontalRange.valueProvider.invoke() as Float
                }
                if (verticalRange != null) {
                    scope.oldYValue = verticalRange.valueProvider.invoke() as Float
                }
                return Unit
            }

            // Formats with Locale.US, quoting the file's path and the folder's directory path.
            4 -> {
                return String.format(Locale.US, "The file provided (%s) doesn't belong to the current folder (%s)", (this.owner as File).path, (this.operand as StorageFolder).directory.path)
            }

            // The optional provider wins when it yields a rectangle; otherwise the coordinator is
            // the fallback.
            5 -> {
                val rectProvider = this.owner as Function0<Rect?>?
                if (rectProvider != null) {
                    val providedRect = rectProvider.invoke()
                    if (providedRect != null) {
                        return providedRect
                    }
                }
                var coordinator: NodeCoordinator? = this.operand as NodeCoordinator
                // The coordinator is used only when Y0().v is true; otherwise the result is null.
                if (!coordinator!!.Y0().v) {
                    coordinator = null
                }
                // The fallback rectangle is built from 0L and the size that ChipItem.toSize
                // derives from c_2.
                return if (coordinator != null) ResultUtils.rectOf(0L, ChipItem.toSize(coordinator.c_2)) else null
            }

            6 -> {
                (this.owner as ItemEventHandler).onEvent.invoke(this.operand as ItemEvent)
                return Unit
            }

            7 -> {
                val previousState = this.owner as PermissionState
                val newState = this.operand as PermissionState
                return "Unexpected consent migration from " + previousState + " to " + newState
            }

            // Derives a new OkHttpClient from configuration.baseHttpClient so that it starts with
            // that client's settings and then adds its own interceptors.
            8 -> {
                val configuration = this.owner as SdkConfiguration
                val baseClient = configuration.baseHttpClient.value as HttpClient
                val okHttpClientBuilder = OkHttpClient.Builder()
                // FS.okhttp_addInterceptors works on the fresh builder before anything is copied,
                // so the base interceptor lists copied below are appended after whatever it adds.
                FS.okhttp_addInterceptors(okHttpClientBuilder)
                // Each base client setting is copied into the builder in turn, from dispatcher and
                // connection pool through timeouts to the route database, so the new client starts
                // as a copy of the base.
                okHttpClientBuilder.a = baseClient.dispatcher
                okHttpClientBuilder.b = baseClient.connectionPool
                CollectionAddKt.addAll(okHttpClientBuilder.c, baseClient.interceptors)
                CollectionAddKt.addAll(okHttpClientBuilder.d, baseClient.networkInterceptors)
                okHttpClientBuilder.e = baseClient.eventListenerFactory
                okHttpClientBuilder.f = baseClient.retryOnConnectionFailure
                okHttpClientBuilder.g = baseClient.authenticator
                okHttpClientBuilder.h = baseClient.followRedirects
                okHttpClientBuilder.i = baseClient.followSslRedirects
                okHttpClientBuilder.j = baseClient.cookieJar
                okHttpClientBuilder.k = baseClient.cache
                okHttpClientBuilder.l = baseClient.dns
                okHttpClientBuilder.m = baseClient.proxy
                okHttpClientBuilder.n = baseClient.proxySelector
                okHttpClientBuilder.o = baseClient.proxyAuthenticator
                okHttpClientBuilder.p = baseClient.socketFactory
                okHttpClientBuilder.q = baseClient.sslSocketFactory
                okHttpClientBuilder.r = baseClient.trustManager
                okHttpClientBuilder.s = baseClient.connectionSpecs
                okHttpClientBuilder.t = baseClient.protocols
                okHttpClientBuilder.u = baseClient.hostnameVerifier
                okHttpClientBuilder.v = baseClient.certificatePinner
                okHttpClientBuilder.w = baseClient.certificateChainCleaner
                okHttpClientBuilder.x = baseClient.callTimeout
                okHttpClientBuilder.y = baseClient.connectTimeout
                okHttpClientBuilder.z = baseClient.readTimeout
                okHttpClientBuilder.A = baseClient.writeTimeout
                okHttpClientBuilder.B = baseClient.pingInterval
                okHttpClientBuilder.C = baseClient.routeDatabase
                // With overrideConnectionSpecs set, the connection specs become the single
                // ConnectionSpecs.overrideSpec.
                if ((this.operand as ConfigurationBuilder).overrideConnectionSpecs) {
                    val specs = listOf(ConnectionSpecs.overrideSpec)
                    // If that list differs from the specs just copied, the value copied from
                    // routeDatabase is cleared before the specs are replaced.
                    if (specs != okHttpClientBuilder.s) {
                        okHttpClientBuilder.C = null
                    }
                    okHttpClientBuilder.s = CharsetUtil.toImmutableList(specs)
                }
                // Because it is added last, the gzip interceptor runs after every interceptor
                // copied from the base client.
                okHttpClientBuilder.addInterceptor(GzipRequestInterceptor(configuration.internalLogger))
                return HttpClient(okHttpClientBuilder)
            }

            9 -> {
                // Branches 9 to 11 wrap the payload in a runnable and hand it to the dispatcher's
                // executor instead of running the work on the calling thread.
                val dispatcher = this.owner as CallbackDispatcher
                dispatcher.executor().execute(ListenerRunnable(26, dispatcher, this.operand as ResultPayload))
                return Unit
            }

            10 -> {
                val dispatcher = this.owner as CallbackDispatcher
                dispatcher.executor().execute(ExceptionDispatchTask(dispatcher, this.operand as TypedException, 1))
                return Unit
            }

            11 -> {
                val dispatcher = this.owner as CallbackDispatcher
                dispatcher.executor().execute(ListenerRunnable(28, dispatcher, this.operand as StatusPayload))
                return Unit
            }

            12 -> {
                // Follows the same pattern for password-credential creation, using the
                // controller's own executor.
                val controller = this.owner as CredentialCreatePasswordController
                controller.executor.execute(
                    TaskDispatcher(1, controller, this.operand as CredentialRequest)
                )
                return Unit
            }

            // Warns about an unknown SDK instance name. The stack trace text of operand is split
            // into lines, its first line is dropped, and the rest are joined with newlines to show
            // where the instance was requested.
            13 -> {
                return String.format(
                    Locale.US,
                    "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s",
                    this.owner as String,
                    StringLines.lines(
                        OrderAndUiUtils.getStackTraceString(
                            this.operand as Throwable
                        )
                    ).drop(1).joinToString("\n")
                )
            }

            14 -> {
                // Reports that the tag in owner was rewritten to the value in operand.
                return "tag \"" + (this.owner as String) + "\" was modified to \"" + (this.operand as String) + "\" to match our constraints."
            }

            15 -> {
                // Returns a start time on the System.nanoTime scale. With usesProcessStartTime,
                // the time since process start is subtracted from now: a process started 2,000 ms
                // ago with nanoTime at 10,000,000,000,000 gives 9,998,000,000,000. If
                // DdRumContentProvider.b is later than that estimate by more than
                // MAX_START_GAP_NS, it replaces the estimate. Without the flag,
                // DdRumContentProvider.b is returned directly.
                return if ((this.owner as LocaleSettings).usesProcessStartTime) {
                    val provider = this.operand as StartTimeProvider
                    provider.rendererProvider.invoke() as ComposeRenderer
                    val elapsedRealtime =
                        SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
                    var startTimeNs = System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(elapsedRealtime)
                    val providerCreateTimeNs = DdRumContentProvider.b
                    if (providerCreateTimeNs - startTimeNs > StartTimeProvider.MAX_START_GAP_NS) {
                        startTimeNs = providerCreateTimeNs
                    }
                    startTimeNs
                } else {
                    DdRumContentProvider.b
                }
            }

            // Passes the state's value as read at the moment of invocation.
            16 -> {
                (this.owner as ValueConsumer).invoke((this.operand as ComposeState<*>).value)
                return Unit
            }

            17 -> {
                (this.owner as NodeTracker).track(this.operand as TrackedNode)
                return Unit
            }

            18 -> {
                // Suggests the URL's host part as the value to use. The feature name is fixed to
                // Network Requests.
                return String.format(
                    Locale.US,
                    "You are using a url \"%s\" instead of a host to setup %s tracking. You should use instead a valid host name: \"%s\"",
                    this.owner as String,
                    "Network Requests",
                    (this.operand as URL).host
                )
            }

            19 -> {
                (this.owner as ResetCallback).storageOwner as StorageOwner
                return (this.operand as Context).cacheDir
            }

            // Runs the layer block against the shared scope NodeCoordinator.f0, then copies the
            // resulting shape and clip into the coordinator.
            20 -> {
                val layerBlock = this.owner as Function1<Any?, Any?>
                val layerScope = NodeCoordinator.f0
                layerBlock.invoke(layerScope)
                val nodeCoordinator = this.operand as NodeCoordinator
                val shape = layerScope.shape
                // Shape is compared by identity and clip by value, and nothing is stored when
                // neither changed.
                val shapeChanged = nodeCoordinator.Y !== shape
                val clip = layerScope.clip
                val clipChanged = nodeCoordinator.Z != clip
                if (shapeChanged || clipChanged) {
                    nodeCoordinator.Y = shape
                    nodeCoordinator.Z = clip
                    // x.B() is called only after an earlier pass has set a0, and then only when
                    // clip changed, or clip is on and the shape changed. So the first pass never
                    // calls it, and neither does a new shape with clip off.
                    if (nodeCoordinator.a0 && (clipChanged || clip && shapeChanged)) {
                        nodeCoordinator.x.B()
                    }
                }
                // Setting this enables the check above on every later invocation.
                nodeCoordinator.a0 = true
                // The outline is rebuilt from the scope's shape, size, layout direction and
                // density on every invocation, whether or not anything changed.
                layerScope.outline = layerScope.shape.createOutline(
                    layerScope.size,
                    layerScope.layoutDirection,
                    layerScope.density
                )
                return Unit
            }

            21 -> {
                this.owner as SessionErrorTracker
                // Builds the message for a null error reported after the session in operand has
                // ended.
                return "Failed to track null error, session " + (this.operand as String) + " has ended"
            }

            // Branches 22 to 24 undo a registration: they remove an attach listener from the view
            // or unregister an observer.
            22 -> {
                (this.owner as AbstractComposeView).removeOnAttachStateChangeListener(this.operand as ViewAttachListener)
                return Unit
            }

            23 -> {
                (this.owner as AbstractComposeView).removeOnAttachStateChangeListener(this.operand as ComposeViewLifecycleAttachListener)
                return Unit
            }

            24 -> {
                (this.owner as ObserverRegistry).unregister(this.operand as RegistryObserver)
                return Unit
            }

            // Branches 25 to 28 and the default create a g instance from what f.b returns for the
            // owner, then return the result of one call on it. Branches 25, 27 and 28 wrap their
            // data in a request object first, while 26 passes its request as given.
            25 -> {
                return com.radiusnetworks.flybuy.api.network.f.b(this.owner as com.radiusnetworks.flybuy.api.network.f)
                    .create(com.radiusnetworks.flybuy.api.network.g::class.java)
                    .d(AnalyticsEventsRequest(this.operand as AnalyticsEventsData))
            }

            26 -> {
                return com.radiusnetworks.flybuy.api.network.f.b(this.owner as com.radiusnetworks.flybuy.api.network.f)
                    .create(com.radiusnetworks.flybuy.api.network.g::class.java)
                    .p(this.operand as CreateCustomerRequest)
            }

            27 -> {
                return com.radiusnetworks.flybuy.api.network.f.b(this.owner as com.radiusnetworks.flybuy.api.network.f)
                    .create(com.radiusnetworks.flybuy.api.network.g::class.java)
                    .e(CreateOrderRequest(this.operand as CreateOrderRequestData))
            }

            28 -> {
                return com.radiusnetworks.flybuy.api.network.f.b(this.owner as com.radiusnetworks.flybuy.api.network.f)
                    .create(com.radiusnetworks.flybuy.api.network.g::class.java)
                    .l(OrderEventRequest(this.operand as OrderEventRequestData))
            }

            else -> {
                // Any opcode without its own branch, such as 29 or a negative value, lands here
                // and passes operand as a String.
                return com.radiusnetworks.flybuy.api.network.f.b(this.owner as com.radiusnetworks.flybuy.api.network.f)
                    .create(com.radiusnetworks.flybuy.api.network.g::class.java)
                    .c(this.operand as String)
            }
        }
    }
}
