/*
 * Returns one of many unrelated values, picked by the integer stored at construction: navigation
 * targets, flags, Compose state, Airship lookups, or a window layout provider. No state is kept
 * besides that integer. Each invoke reruns the matching branch, so objects built there, such as
 * the mutableStateOf holder or the SnapshotStateObserver, are created again on every call.
 */
package com.bellavia

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.work.impl.WorkDatabase_Impl
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.urbanairship.Airship
import com.urbanairship.UALog

// Proveedor de valores; [initMetric] elige cuál se devuelve
class SupplierFactory(val initMetric: Int) : Function0<Any?> {

    /**
     * The database argument is ignored and 27 is stored. Since 27 matches no branch, invoke always
     * returns a new ProviderRef for instances built this way.
     */
    constructor(impl: WorkDatabase_Impl) : this(27)

    override fun invoke(): Any? {
        // Numbers 9 and 12 share one branch, and 16 through 22 all return Unit. Any number not
        // listed, including negatives, falls through to the else branch.
        when (initMetric) {
            0 -> {
                val m1 = emptyCursor()
                return m1
            }
            1 -> {
                return NavAction(R.id.action_to_university_notification_dialog)
            }
            2 -> {
                val m1 = argumentFlag(null, "arg_from_select_category", false, 5)
                return m1
            }
            3 -> {
                val m1 = SnapshotStateObserver(CallbackFunction(28))
                // start() runs on the observer before it is returned, so callers receive it after that
                // call.
                m1.start()
                return m1
            }
            4 -> {
                return true
            }
            5 -> {
                return SlotKey(null, null, null, 32767)
            }
            6 -> {
                return EmptyState()
            }
            7 -> {
                return UALog.a()
            }
            // Choosing 8 never yields a value: every call throws IllegalStateException.
            8 -> {
                throw IllegalStateException("No chipotle theme type provided")
            }
            9, 12 -> {
                return VerifyPhoneSelectors.homeDirection()
            }
            10 -> {
                return getRenderMetric(55, BottomNavTab.MENU)
            }
            11 -> {
                return getRenderMetric(63, null)
            }
            13 -> {
                val m1 = VerifyPhoneSelectors.rewardsDirection()
                return m1
            }
            14 -> {
                return NavigationAction(R.id.topLevelHomeFragment, false)
            }
            15 -> {
                return mutableStateOf(false)
            }
            16 -> {
                return Unit
            }
            17 -> {
                return nullCursor()
            }
            18, 19, 20, 21, 22 -> {
                return Unit
            }
            23 -> {
                return Airship.k().urlAllowList
            }
            24 -> {
                val m1 = Airship.b()
                return m1
            }
            25 -> {
                val m1 = Airship.k()
                val m2 = m1.f()
                return m2.f()
            }
            26 -> {
                // cualquier fallo al cargar las extensiones de ventana deja el resultado en null
                var provider: EmptyListProvider? = null
                try {
                    val classLoader = PrimitiveArrays::class.java.classLoader
                    // A null class loader skips all extension loading, so the method returns null.
                    if (classLoader != null) {
                        val extensionLoader = ExtensionLoader(classLoader, TaggedWrapper(classLoader))
                        val component = extensionLoader.windowComponent()
                        // If no window component is found, provider stays null.
                        if (component != null) {
                            val taggedWrapper = TaggedWrapper(classLoader)
                            val extensionsVersion = ExtensionsVersion.version()
                            // Versions are checked from highest to lowest. For example, version 7
                            // fails the check against 9 and passes the check against 6, giving
                            // WindowLayoutProviderV6. Versions 2 to 5 get V2, exactly 1 gets the
                            // consumer registry, and 0 or below gets an empty provider.
                            provider = if (extensionsVersion >= 9) {
                                WindowLayoutProviderV9(component, taggedWrapper)
                            } else {
                                if (extensionsVersion >= 6) {
                                    WindowLayoutProviderV6(component, taggedWrapper)
                                } else {
                                    if (extensionsVersion < 2) {
                                        if (extensionsVersion == 1) {
                                            WindowLayoutConsumerRegistry(component, taggedWrapper)
                                        } else {
                                            EmptyListProvider()
                                        }
                                    } else {
                                        WindowLayoutProviderV2(component, taggedWrapper)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
                // This is null if the loader or component was missing, or if anything in the try
                // block threw. Because Throwable is caught, errors as well as exceptions end up
                // here.
                return provider
            }
            else -> {
                return ProviderRef()
            }
        }
    }
}
