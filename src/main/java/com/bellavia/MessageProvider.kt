/*
 * Supplies a value chosen by kind at each invoke. Most kinds return fixed log and warning texts.
 * Others return the app context's shared preferences, Unit, lists of config and screen options, a
 * float or a new CountHolder. The companion keeps ready-made instances for kinds 0 to 17, while
 * kinds 18, 19 and the fallback message have no companion instance.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

/**
 * arity goes to Lambda and is 0 for every companion instance, which matches invoke taking no
 * arguments.
 */
class MessageProvider(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 19, negative ones included, returns the screen brightness message.
        when (kind) {
            0 -> return "Datadog has not been initialized."
            1 -> {
                // Null when the holder has no context. Otherwise the preferences file is opened
                // with mode 0, which is Context.MODE_PRIVATE.
                val context = AppContextHolder.instance.context()
                return context?.getSharedPreferences("APP_MEASUREMENT_CACHE", 0)
            }
            2 -> return Unit
            3 -> return "Trying to send 'view ended' more than once"
            4 -> return "[Mobile Metric] RUM View Ended"
            5 -> return "Received null KeyEvent"
            6 -> return "Error processing MotionEvent"
            7 -> return "Received null MotionEvent"
            8 -> return "Wrapped Window.Callback failed processing event"
            9 -> return "Can't wipe data from a null directory"
            10 -> return "Error cancelling the UploadWorker"
            11 -> return "UploadWorker was scheduled."
            12 -> return "Error while trying to setup the UploadWorker"
            13 -> return "Write operation failed."
            14 -> return "Write operation failed, but no onError callback was provided."
            15 -> return "Write operation ignored, session is expired or RUM feature is disabled."
            // The five entries are the shared instance of each config value type, in this order.
            16 -> return CommonUtils.listOf<ConfigValue>(
                StandardConfigValue.instance, ExtendedConfigValue.instance, CompactConfigValue.instance,
                DetailedConfigValue.instance, MinimalConfigValue.instance
            )
            17 -> return CommonUtils.listOf<ScreenOption>(FullScreenOption.instance, InsetScreenOption.instance)
            18 -> return 100.0f
            // A new CountHolder starting at 0 is made on every call, whereas the other kinds
            // return fixed values.
            19 -> return CountHolder(0)
            else -> return "Problem retrieving system value for screen_brightness"
        }
    }

    companion object {
        @JvmField
        val datadogNotInitialized = MessageProvider(0, 0)

        @JvmField
        val measurementCache = MessageProvider(0, 1)

        @JvmField
        val noOp = MessageProvider(0, 2)

        @JvmField
        val viewEndedWarning = MessageProvider(0, 3)

        @JvmField
        val viewEndedLog = MessageProvider(0, 4)

        @JvmField
        val nullKeyEvent = MessageProvider(0, 5)

        @JvmField
        val motionEventError = MessageProvider(0, 6)

        @JvmField
        val nullMotionEvent = MessageProvider(0, 7)

        @JvmField
        val windowCallbackError = MessageProvider(0, 8)

        @JvmField
        val wipeNullDirectory = MessageProvider(0, 9)

        @JvmField
        val cancelUploadError = MessageProvider(0, 10)

        @JvmField
        val uploadWorkerScheduled = MessageProvider(0, 11)

        @JvmField
        val uploadWorkerSetupError = MessageProvider(0, 12)

        @JvmField
        val writeFailed = MessageProvider(0, 13)

        @JvmField
        val writeFailedNoCallback = MessageProvider(0, 14)

        @JvmField
        val writeIgnoredExpired = MessageProvider(0, 15)

        @JvmField
        val datadogPlatformList = MessageProvider(0, 16)

        @JvmField
        val screenListenerList = MessageProvider(0, 17)
    }
}
