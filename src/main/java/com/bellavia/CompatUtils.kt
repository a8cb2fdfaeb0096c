/*
 * Gathers stateless wrappers over Android framework calls: process listing, audio profiles and
 * routing, package info, typed Bundle reads, text layout, accessibility flags, popup back
 * callbacks, editor bounds and stylus handwriting. Each method forwards its arguments to the
 * platform object passed in. Only getCurrentProcess depends on another method here: it searches
 * listProcessesForUid and builds a record from the current pid when nothing matches.
 */
package com.bellavia

import com.google.firebase.sessions.ProcessDetails
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.text.LineBreakConfig
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioProfile
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.BoringLayout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedDispatcher
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.window.PopupLayout
import com.google.android.gms.common.util.ProcessUtils
import java.io.Serializable
import com.google.common.collect.ImmutableList

@Suppress("CanBeParameter")
object CompatUtils {
    /**
     * Keeps only processes running under this app's uid. The last flag is true for the one whose
     * name equals the application's process name. A missing ActivityManager or a null process list
     * yields no entries.
     */
    fun listProcessesForUid(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val packageName =
            context.applicationInfo.processName
        val processes =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses.orEmpty()

        return processes.filterNotNull()
            .filter { it.uid == uid }
            .map { ProcessDetails(it.processName, it.pid, it.importance, it.processName == packageName) }
            as ArrayList<ProcessDetails>
    }

    fun getSupportedEncodingChannels(
        audioManager: AudioManager,
        attributes: AudioAttributesHolder,
    ): AudioEncodingProfiles {
        val directProfiles = audioManager.getDirectProfilesForAttributes(attributes.attributes)
        // Seeds 16-bit PCM with stereo, so that encoding is reported even when no direct profile
        // lists it.
        val channelMaskMap: MutableMap<Int, MutableSet<Int>> = hashMapOf(
            (AudioFormat.ENCODING_PCM_16BIT to HashSet(listOf(
                AudioFormat.CHANNEL_OUT_STEREO)))
        )

        for (data in directProfiles) {
            // Profiles encapsulated as IEC 61937 are skipped, so only unencapsulated formats are
            // merged.
            if (data.encapsulationType == AudioProfile.AUDIO_ENCAPSULATION_TYPE_IEC61937) {
                continue
            }

            val encoding = data.format

            if (MediaUtil.isSupportedEncoding(encoding) ||
                AudioEncodingProfiles.EXTRA_AUDIO_CHANNEL_MAP.containsKey(encoding)
            ) {
                // Masks from several profiles of one encoding are unioned; for example, masks {A}
                // and {B} become one set {A, B}.
                if (channelMaskMap.containsKey(encoding)) {
                    channelMaskMap[encoding]!!.addAll(data.channelMasks.asList())
                } else {
                    channelMaskMap[encoding] =
                        HashSet(data.channelMasks.asList())
                }
            }
        }

        // Produces one profile per encoding, in the hash map's iteration order rather than the
        // input order.
        val builder = ImmutableList.builder<AudioProfile2>()
        for ((key, value) in channelMaskMap) {
            builder.add(AudioProfile2(key, value))
        }

        return AudioEncodingProfiles(builder.build())
    }

    fun getPreferredAudioDevice(
        audioManager: AudioManager,
        attributes: AudioAttributesHolder,
    ): AudioDeviceInfo? {
        // Returns the first device the framework routes these attributes to, or null when the list
        // is empty.
        return audioManager.getAudioDevicesForAttributes(attributes.attributes).elementAtOrNull(0)
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val currentPid = Process.myPid()

        // A pid that is missing from the list falls back to platform name lookups, tried in turn.
        // If every lookup is null the name is empty, with importance 0 and the flag false.
        return listProcessesForUid(context)
            .firstOrNull { it.pid == currentPid }
            ?: ProcessDetails(
                when {
                    Build.VERSION.SDK_INT > 33 -> Process.myProcessName()
                    else -> Application.getProcessName() ?: ProcessUtils.getMyProcessName()
                } ?: "",
                currentPid,
                0,
                false,
            )
    }

    fun getSelfPackageInfo(packageManager: PackageManager, context: Context): PackageInfo {
        // Flags of 0 request no optional fields in the returned PackageInfo.
        return packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    }

    fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
        // These getters pass the expected class to the Bundle, and a missing key yields null.
        return bundle.getParcelable(key, clazz)
    }

    fun <T> getParcelableListCompat(bundle: Bundle, key: String?, clazz: Class<T>): ArrayList<T>? {
        return bundle.getParcelableArrayList(key, clazz)
    }

    fun <T : Serializable> getSerializableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
        return bundle.getSerializable(key, clazz)
    }

    fun getNodeUniqueId(node: AccessibilityNodeInfo): String? {
        return node.uniqueId
    }

    fun createBoringMetrics(
        text: CharSequence,
        paint: TextPaint,
        textDir: TextDirectionHeuristic,
    ): BoringLayout.Metrics? {
        // The true argument asks for fallback line spacing. The null argument makes the framework
        // allocate new metrics, and the result is null when the text isn't boring.
        return BoringLayout.isBoring(text, paint, textDir, true, null)
    }

    fun isBoringFallbackLineSpacing(boringLayout: BoringLayout): Boolean {
        return boringLayout.isFallbackLineSpacingEnabled
    }

    fun isStaticFallbackLineSpacing(staticLayout: StaticLayout): Boolean {
        return staticLayout.isFallbackLineSpacingEnabled
    }

    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }

    fun registerBackCallback(popup: PopupLayout, callback: BackCallbackDispatcher?) {
        if (callback != null) {
            // Registers at overlay priority so the popup's callback is consulted ahead of
            // default-priority ones. A null callback or a popup without a dispatcher does nothing.
            popup.findOnBackInvokedDispatcher()
                ?.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                    callback,
                )
        }
    }

    fun unregisterBackCallback(popup: PopupLayout, callback: BackCallbackDispatcher?) {
        if (callback != null) {
            // Needs the same callback object that was registered, or nothing is removed.
            popup.findOnBackInvokedDispatcher()
                ?.unregisterOnBackInvokedCallback(callback)
        }
    }

    fun setEditorBoundsInfo(cursorAnchorInfo: CursorAnchorInfo.Builder, textFieldRect: Rect) {
        // Uses the text field rectangle as both the editor bounds and the handwriting bounds.
        cursorAnchorInfo.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(textFieldRect.toRectF())
                .setHandwritingBounds(textFieldRect.toRectF())
                .build()
        )
    }

    fun setEditorBoundsInfoForHandwriting(cursorAnchorInfo: CursorAnchorInfo.Builder, textFieldRect: Rect) {
        // Sets the same bounds as setEditorBoundsInfo, so the whole field is also the handwriting
        // area.
        cursorAnchorInfo.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(textFieldRect.toRectF())
                .setHandwritingBounds(textFieldRect.toRectF())
                .build()
        )
    }

    fun setLineBreakConfig(builder: StaticLayout.Builder, breakStrategy: Int, hyphenationFrequency: Int) {
        builder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakStyle(breakStrategy)
                .setLineBreakWordStyle(hyphenationFrequency)
                .build()
        )
    }

    fun startStylusHandwritingFor(imm: InputMethodManager, view: View) {
        imm.startStylusHandwriting(view)
    }
}
