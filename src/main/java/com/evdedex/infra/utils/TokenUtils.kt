package com.evdedex.infra.utils

import android.text.TextUtils
import android.util.Base64
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import org.json.JSONObject

object TokenUtils {
    private const val TAG = "TokenUtils"

    /**
     * Return the consumer user ID ("sub" claim of the token payload).
     * @param jwt the token to read
     * @return the consumer user ID, or an empty string if it can't be read
     */
    fun getConsumerUserId(jwt: String?): String {
        var originalConsumerId = ""
        if (TextUtils.isEmpty(jwt)) {
            return originalConsumerId
        }
        LPLog.d(TAG, FlowTags.LOGIN, "getConsumerUserId: Getting original consumerId from jwt: " + LPLog.mask(jwt))
        // Kotlin's split takes "." literally, not as a regex. A token like "a.b" gives two parts
        // and so yields "".
        val parts = jwt?.split(".")?.toTypedArray()
        // Header, payload and signature segments are required. Only the payload at index 1 is
        // decoded.
        if (parts?.size!! >= 3) {
            try {
                // Malformed Base64 or JSON throws here. The catch below logs it and the empty
                // string is returned.
                val json = String(Base64.decode(parts[1], Base64.URL_SAFE))
                val tokenObject = JSONObject(json)
                // optString yields "" when "sub" is absent, so callers cannot tell a missing claim
                // from a failed read.
                originalConsumerId = tokenObject.optString("sub")
            } catch (exception: Exception) {
                LPLog.e(TAG, ErrorCode.ERR_00000141, "getConsumerUserId: Exception while getting Consumer User ID.", exception)
            }
        }
        return originalConsumerId
    }

    /**
     * Return original consumer ID.
     *
     * @param jwt the token to read
     * @return the original consumer ID, or an empty string if it can't be read
     */
    fun getOriginalConsumerIdFromJWT(jwt: String?): String {
        var originalConsumerId = ""
        if (TextUtils.isEmpty(jwt)) {
            return originalConsumerId
        }
        LPLog.d(TAG, FlowTags.LOGIN, "Getting original consumerId from jwt: " + LPLog.mask(jwt))
        val parts = jwt?.split(".")?.toTypedArray()
        if (parts?.size!! >= 3) {
            try {
                val json = String(Base64.decode(parts[1], Base64.URL_SAFE))
                val tokenObject = JSONObject(json)
                // "lp.ext" is a single literal key holding an object. If it is absent or not an
                // object, the result stays "".
                val lpExtJson = tokenObject.optJSONObject("lp.ext")
                if (lpExtJson != null) {
                    originalConsumerId = lpExtJson.optString("sub")
                }
            } catch (exception: Exception) {
                LPLog.e(TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", exception)
            }
        }
        return originalConsumerId
    }
}
