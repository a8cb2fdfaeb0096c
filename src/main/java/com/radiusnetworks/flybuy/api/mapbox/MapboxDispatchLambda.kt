/*
 * Runs one of several deferred actions on a single target, chosen by the integer kind. The target
 * is cast to the type that kind expects, so a mismatched target throws ClassCastException. Kind 0
 * returns a configured Retrofit builder, and kind 1 returns a page number or null. Kinds 2 and 3
 * stop and restart beaconing, kind 4 returns the notifyEvent result, and every other value returns
 * a Bluetooth adapter or null. Each kind reads only its own target, and no state is shared between
 * calls.
 */
package com.radiusnetworks.flybuy.api.mapbox

import android.app.Service
import android.bluetooth.BluetoothManager
import android.content.Context
import okhttp3.OkHttpClient as HttpClient
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconManager
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconScanWorker
import com.radiusnetworks.flybuy.sdk.notify.beacon.BeaconService
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationService
import com.radiusnetworks.flybuy.sdk.util.hasBluetoothScanPermission
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shared function body; [kind] selects which deferred action runs on [target].
 */
class MapboxDispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val config = target as MapboxApiConfig
                val builder = Retrofit.Builder()
                    .baseUrl(config.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                // The client holder is read through value and must hold an OkHttpClient.Builder;
                // an OkHttpClient is then built from that builder.
                val clientBuilder = config.client.value as OkHttpClient.Builder
                // Retrofit.Builder.client returns the same builder, so kind 0 yields the
                // configured builder rather than a built Retrofit instance.
                builder.client(HttpClient(clientBuilder))
            }
            1 -> {
                // Page number taken from the "next" link, or null when absent or not numeric
                var page: Int? = null
                val next = (target as ApiSuccessResponse).links["next"] as String?
                if (next != null) {
                    val matcher = ApiSuccessResponse.PAGE_PATTERN.matcher(next)
                    // The match must have exactly one capturing group; a group such as "12" yields
                    // 12.
                    if (matcher.find() && matcher.groupCount() == 1) {
                        // Text that is not numeric, or too large for Int, throws
                        // NumberFormatException, which is swallowed so page stays null.
                        try {
                            val group = matcher.group(1)
                            if (group != null) {
                                page = group.toInt()
                            }
                        } catch (e: NumberFormatException) {
                        }
                    }
                }
                page
            }
            2 -> {
                val worker = target as BeaconScanWorker
                val context: Context = worker.appContext
                BeaconManager.stopBeaconing(context)
                // The callback given to startBeaconing is a fresh instance of this same kind, so
                // invoking it repeats this stop-and-restart step. If start fails, the latch is
                // counted down so any waiting thread is released, and the manager is released.
                if (!BeaconManager.startBeaconing(context, MapboxDispatchLambda(worker, 2))) {
                    val latch: CountDownLatch? = worker.latch
                    latch?.countDown()
                    BeaconManager.release(context)
                }
                Unit
            }
            3 -> {
                val service: Service = target as BeaconService
                service.logd(true, "Refreshing beacons...")
                service.logd(true, "Stopping beaconing...")
                BeaconManager.stopBeaconing(service)
                // As in kind 2, the callback repeats this refresh. If start fails, the service
                // stops beaconing again and then stops itself.
                if (!BeaconManager.startBeaconing(service, MapboxDispatchLambda(service, 3))) {
                    service.logd(true, "Stopping beacon service...")
                    service.logd(true, "Stopping beaconing...")
                    BeaconManager.stopBeaconing(service)
                    service.stopSelf()
                }
                Unit
            }
            4 -> FlyBuyApi.primary.notifyEvent(target as NotifyEventData)
            else -> {
                // Any kind other than 0 to 4 lands here, so this target must be a LocationService.
                val context: Context = target as LocationService
                val applicationContext = context.applicationContext
                // Without scan permission, null is returned and the Bluetooth system service is
                // never queried.
                if (applicationContext.hasBluetoothScanPermission()) {
                    (context.getSystemService("bluetooth") as BluetoothManager).adapter
                } else {
                    null
                }
            }
        }
    }
}
