/*
 * Converts backend error responses into ErrorCause values the app can act on. mapErrorCode is the
 * entry point. It compares a string code against PromoCode entries in a fixed order and, on the
 * first match, builds one of three results: an AppError through buildErrorResult, an
 * AppErrorWithData carrying parsed or fixed data, or a VerificationRequired read from the raw
 * body. parseVerificationError and parseValidationErrors decode raw JSON with a Moshi instance
 * that createMoshi builds fresh on every call. Parse failures in parseVerificationError are logged
 * through logFailure and become null, while exceptions from the other parsing paths are not caught
 * here and reach the caller.
 */
package com.bellavia

import com.bellavia.core.common.model.ApiResponseError
import com.bellavia.core.common.model.ApiValidationListErrors
import com.bellavia.core.common.model.ApiVerificationError
import com.bellavia.core.common.serialization.MoshiDateAdapter
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.text.SimpleDateFormat
import java.util.Locale
import com.bellavia.AppError

/**
 * Decodes a body into a single verification error object. Any exception thrown while building the
 * adapter or parsing is caught by runCatching, logged with the fixed message and turned into null.
 * A JSON null body also yields null, so callers cannot tell "no data" from "bad data".
 */
fun parseVerificationError(errorBody: String?): ApiVerificationError? =
    runCatching {
        // A new Moshi instance and adapter are built on every call; nothing is cached between
        // parses.
        createMoshi().adapter(ApiVerificationError::class.java).fromJson(errorBody)
    }.logFailure("Failed to parse simple error object.")

/**
 * Unlike parseVerificationError, this parse is not wrapped in runCatching, so malformed JSON
 * throws out of this function.
 */
fun parseValidationErrors(responseBodyJson: String): ApiResponseError? {
    // The body is expected to be a top-level JSON array, so the adapter is built for a List of
    // ApiValidationListErrors rather than for a single object.
    val type = Types.newParameterizedType(List::class.java, ApiValidationListErrors::class.java)
    // The explicit Type plus empty annotation set is needed because a generic List cannot be
    // requested by class alone.
    val adapter = createMoshi().adapter<List<ApiValidationListErrors>>(type, Util.NO_ANNOTATIONS, null)
    // Only the first element is used; any later validation errors in the array are dropped. An
    // empty array or a JSON null both leave result null.
    val result = adapter.fromJson(responseBodyJson)?.firstOrNull()
    if (result != null) {
        // errorCode is turned into text through string interpolation, so whatever its type is, it
        // is stored as the code string of the ApiResponseError.
        return ApiResponseError("${result.errorCode}", result.errorDescription)
    }
    // Reached for an empty array or null JSON, so callers must handle a missing error.
    return null
}

/**
 * Wraps the parsed error and the chosen ErrorCode into an AppError. Missing description and code
 * become empty strings rather than null, and the correlation id is read from the given headers and
 * defaults to empty. For example, a caller passing emptyMap gets correlationId "" even if the real
 * response carried the header.
 */
fun buildErrorResult(
    error: ApiResponseError?,
    errorCode: ErrorCode,
    responseHeaders: Map<String, String>
) =
    AppError(
        errorCode = errorCode,
        message = error?.description ?: "",
        data = error?.cause,
        copCode = error?.code ?: "",
        correlationId = responseHeaders[HeaderName.ChipotleCorrelationId.key] ?: ""
    )

/**
 * Checks run top to bottom and the first matching code wins, so a code listed in two branches
 * always maps to the earlier one, and reordering branches changes results. The function returns
 * null when nothing matches. It also returns null for the three verification codes when their body
 * cannot be parsed, because those branches sit in an else-if chain and fall through to the final
 * return. Only branches that pass headers produce a correlation id; the rest pass emptyMap.
 */
@Suppress("ComplexMethod", "LongMethod")
fun mapErrorCode(
    promoCode: String?,
    error: ApiResponseError?,
    responseBodyJson: String?,
    headers: Map<String, String>
): ErrorCause? {
    // The error's description, code and cause are copied into the result; only the ErrorCode
    // differs between these plain branches.
    if (promoCode == PromoCode.DLV0001.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.VALIDATION_ERROR,
            responseHeaders = emptyMap()
        )
    }

    // Several codes share one ErrorCode here; adding a code to this group changes what the user
    // sees without touching the payload.
    if (promoCode == PromoCode.DLV1000.code ||
        promoCode == PromoCode.DLV1001.code ||
        promoCode == PromoCode.DLV1003.code ||
        promoCode == PromoCode.DLV1004.code ||
        promoCode == PromoCode.DLV1006.code ||
        promoCode == PromoCode.CUS0072.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_ADDRESS_UNAVAILABLE,
            responseHeaders = emptyMap()
        )
    }

    // COP1095 also maps to DELIVERY_UNAVAILABLE further down but forwards headers, so that result
    // carries a correlation id while these do not.
    if (promoCode == PromoCode.DLV1002.code ||
        promoCode == PromoCode.DLV1005.code ||
        promoCode == PromoCode.DLV1007.code ||
        promoCode == PromoCode.DLV1013.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_UNAVAILABLE,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CUS0020.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.VALIDATION_ERROR,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CUS0400.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.CUSTOMER_UPDATE_PHONE_VERIFICATION,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CUS0401.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.CUSTOMER_UPDATE_EMAIL_VERIFICATION,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CUS0006.code || promoCode == PromoCode.CAU0220.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.EMAIL_ALREADY_IN_USE,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CAU0320.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_CREDENTIALS,
            responseHeaders = emptyMap()
        )
    }

    // Payment-related branches forward the response headers so the result keeps the correlation id
    // from the response.
    if (promoCode == PromoCode.COP1090.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PAYMENT_UNSUCCESSFUL,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1091.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PAYMENT_METHOD_NOT_APPROVED,
            responseHeaders = headers
        )
    }

    // This long group all collapses to GENERIC_ERROR with no correlation id, keeping only the
    // server's description and code.
    if (promoCode == PromoCode.COP1001.code ||
        promoCode == PromoCode.COP1002.code ||
        promoCode == PromoCode.COP1004.code ||
        promoCode == PromoCode.COP1007.code ||
        promoCode == PromoCode.COP1009.code ||
        promoCode == PromoCode.COP1065.code ||
        promoCode == PromoCode.COP1070.code ||
        promoCode == PromoCode.COP1071.code ||
        promoCode == PromoCode.COP1072.code ||
        promoCode == PromoCode.COP1073.code ||
        promoCode == PromoCode.COP1074.code ||
        promoCode == PromoCode.COP1075.code ||
        promoCode == PromoCode.COP1076.code ||
        promoCode == PromoCode.COP1077.code ||
        promoCode == PromoCode.COP1078.code ||
        promoCode == PromoCode.COP1082.code ||
        promoCode == PromoCode.COP1083.code ||
        promoCode == PromoCode.COP1084.code ||
        promoCode == PromoCode.COP1085.code ||
        promoCode == PromoCode.COP1096.code ||
        promoCode == PromoCode.COP1121.code ||
        promoCode == PromoCode.COP1122.code ||
        promoCode == PromoCode.COP1123.code ||
        promoCode == PromoCode.COP1124.code ||
        promoCode == PromoCode.COP1125.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.GENERIC_ERROR,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.COP1008.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.ORDER_IS_CLOSED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1020.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.MENU_UNAVAILABLE,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1136.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_NOT_VALID_AT_LOCATION,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.COP1140.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_MIN_PURCHASE_NOT_MET,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.COP1141.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_REQUIREMENTS_NOT_MET,
            responseHeaders = emptyMap()
        )
    }

    // Items that are no longer available are reported with the full response body rather than the
    // single parsed error, so this branch parses the body itself.
    if (promoCode == PromoCode.COP1021.code ||
        promoCode == PromoCode.COP1022.code ||
        promoCode == PromoCode.COP1023.code ||
        promoCode == PromoCode.COP1024.code ||
        promoCode == PromoCode.COP1058.code
    ) {
        // The body is read as a JSON array of ApiResponseError, one entry per affected item.
        val type = Types.newParameterizedType(List::class.java, ApiResponseError::class.java)
        val jsonAdapter = createMoshi().adapter<List<ApiResponseError>>(type, Util.NO_ANNOTATIONS, null)
        // copCode is the matched code itself rather than error?.code. A JSON null body becomes an
        // empty list, while malformed JSON throws out of this function uncaught.
        return AppErrorWithData(
            errorCode = ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION,
            data = jsonAdapter.fromJson(responseBodyJson) ?: emptyList<ApiResponseError>(),
            copCode = promoCode,
            correlationId = headers[HeaderName.ChipotleCorrelationId.key] ?: ""
        )
    }

    if (promoCode == PromoCode.COP1137.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_ALREADY_REDEEMED,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.COP1139.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_ONLY_AVAILABLE_AT_DATETIME,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1146.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_CODE_DELIVERY_ONLY,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1147.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_CODE_PICKUP_ONLY,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1148.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_CANCELLATION_FAILED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1150.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.ORDER_ENTREE_LIMITATION_EXCEEDED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1151.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PURCHASE_NOT_APPROVED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1152.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.SEON_FINGERPRINT_NOT_ESTABLISHED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1157.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.BYOC_MAXIMUM_LIMIT_REACHED,
            responseHeaders = emptyMap()
        )
    }

    // COP1039 matches here first, so it always resolves to INVALID_PROMO_CODE from this branch.
    if (promoCode == PromoCode.RE21.code ||
        promoCode == PromoCode.RE6001.code ||
        promoCode == PromoCode.RE6002.code ||
        promoCode == PromoCode.RE6003.code ||
        promoCode == PromoCode.RE6004.code ||
        promoCode == PromoCode.COP1039.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_PROMO_CODE,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CFS1100.code ||
        promoCode == PromoCode.CFS1101.code ||
        promoCode == PromoCode.CFS1102.code ||
        promoCode == PromoCode.CFS1103.code ||
        promoCode == PromoCode.CFS1104.code ||
        promoCode == PromoCode.CFS1105.code ||
        promoCode == PromoCode.CFS1110.code ||
        promoCode == PromoCode.CFS1111.code ||
        promoCode == PromoCode.CFS1112.code ||
        promoCode == PromoCode.CFS1113.code ||
        promoCode == PromoCode.CFS1114.code ||
        promoCode == PromoCode.CFS1115.code ||
        promoCode == PromoCode.CFS1116.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_FEEDBACK,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.COP1081.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.ONLINE_ORDERS_UNAVAILABLE,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1086.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PICKUP_TIME_NOT_AVAILABLE,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1087.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_MINIMUM_NOT_MET,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1089.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PHONE_NUMBER_NOT_SUPPORTED_DELIVERY,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1092.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.SUPPLIED_PAYMENT_AMOUNT_INVALID,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1093.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.UNABLE_TO_VALIDATE_GIFT_CARD_BALANCE,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1094.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INSUFFICIENT_GIFT_CARD_BALANCE,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.COP1112.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED,
            responseHeaders = headers
        )
    }

    if (promoCode == PromoCode.CAU0075.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PREVIOUSLY_USED_PASSWORD,
            responseHeaders = emptyMap()
        )
    }

    if (promoCode == PromoCode.CAU0078.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.SAME_AS_CURRENT_PASSWORD,
            responseHeaders = emptyMap()
        )
    }

    // The parsed error and headers are ignored entirely. The data is a fixed two-entry list of
    // ErrorCodes, and copCode and correlationId are always empty.
    if (promoCode == PromoCode.CAU0102.code) {
        return AppErrorWithData(
            errorCode = ErrorCode.INCORRECT_CURRENT_PASSWORD,
            data = listOf(
                ErrorCode.INCORRECT_CURRENT_PASSWORD,
                ErrorCode.GIGYA_OFFLINE
            ),
            copCode = "",
            correlationId = ""
        )
    }
    // From here the checks form a single else-if chain. If the verification body cannot be parsed,
    // control skips the remaining branches and reaches the final null.
    if (promoCode == PromoCode.CAU0110.code) {
        // The raw body is parsed again here instead of using error, because the attempt counts and
        // phone digits live only in the verification-shaped JSON.
        val verificationError = parseVerificationError(responseBodyJson)
        if (verificationError != null) {
            return VerificationRequired(
                errorCode = ErrorCode.ACCOUNT_VERIFICATION_REQUIRED,
                attemptCount = verificationError.errorCount,
                maxAttempts = verificationError.errorMaxTries,
                sentTo = verificationError.phoneLastFour
            )
        }
    } else if (promoCode == PromoCode.CAU0111.code) {
        val verificationError = parseVerificationError(responseBodyJson)
        if (verificationError != null) {
            return VerificationRequired(
                errorCode = ErrorCode.UPDATE_VERIFICATION_REQUIRED,
                attemptCount = verificationError.errorCount,
                maxAttempts = verificationError.errorMaxTries,
                sentTo = verificationError.phoneLastFour
            )
        }
    } else if (promoCode == PromoCode.CAU0112.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.ACCOUNT_LOCKED_OUT,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CAU0113.code) {
        // The ErrorCode is chosen from how many attempts remain, using the counts from the body.
        val verificationError = parseVerificationError(responseBodyJson)
        if (verificationError != null) {
            return VerificationRequired(
                errorCode = when {
                    // With errorMaxTries = 3: errorCount 3 gives MAX_TRIES, errorCount 2 gives
                    // LAST_CHANCE (2 + 1 == 3), and errorCount 1 or 0 gives INVALID. A count above
                    // the maximum also falls to INVALID, because only equality is tested.
                    verificationError.errorCount ==
                            verificationError.errorMaxTries -> ErrorCode.VERIFICATION_MAX_TRIES_CODE
                    verificationError.errorCount + 1 ==
                            verificationError.errorMaxTries -> ErrorCode.VERIFICATION_LAST_CHANCE_CODE
                    else -> ErrorCode.VERIFICATION_INVALID_CODE
                },
                attemptCount = verificationError.errorCount,
                maxAttempts = verificationError.errorMaxTries,
                sentTo = verificationError.phoneLastFour
            )
        }
    } else if (promoCode == PromoCode.CUS0101.code ||
        promoCode == PromoCode.CUS0102.code ||
        promoCode == PromoCode.CUS0103.code ||
        promoCode == PromoCode.CAU0100.code ||
        promoCode == PromoCode.CAU0101.code ||
        promoCode == PromoCode.CAU0103.code ||
        promoCode == PromoCode.CAU0106.code ||
        promoCode == PromoCode.CAU0107.code ||
        promoCode == PromoCode.CAU0108.code ||
        promoCode == PromoCode.CAU0109.code ||
        promoCode == PromoCode.CAU0114.code ||
        promoCode == PromoCode.CAU0701.code ||
        promoCode == PromoCode.CAU0702.code
    ) {
        // Many account and customer codes share this single ErrorCode, with the server's
        // description kept as the message.
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.GIGYA_OFFLINE,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CAU0076.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PASSWORD_COMPLEXITY_NOT_MATCHED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1131.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_TIP_CANNOT_EXCEED_250,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1144.code) {
        // The crew-tip branches forward headers, while the delivery-tip branch just above does
        // not.
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.CREW_TIP_CANNOT_EXCEED_250,
            responseHeaders = headers
        )
    } else if (promoCode == PromoCode.COP1145.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.CREW_TIPPING_NOT_AVAILABLE,
            responseHeaders = headers
        )
    } else if (promoCode == PromoCode.COP1095.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DELIVERY_UNAVAILABLE,
            responseHeaders = headers
        )
    } else if (promoCode == PromoCode.COP1039.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_PROMO_CODE,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1038.code || promoCode == PromoCode.COP1040.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_CODE_EXPIRED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1041.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.DUPLICATE_REWARD_CODE,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.TRN0053.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_GIFT_CARD_NUMBER,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1110.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.MAXIMUM_REWARDS_APPLIED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1109.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.MAXIMUM_PROMO_APPLIED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1111.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.MAXIMUM_DISCOUNT_LIMIT_REACHED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RE33.code || promoCode == PromoCode.COP1130.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.MAXIMUM_REDEMPTION_LIMIT_REACHED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1143.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PROMO_NOT_REWARDS_MEMBER,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RS1007.code || promoCode == PromoCode.RS1008.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.SPARKFLY_ERROR,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == "412") {
        // These two branches compare against bare string literals rather than PromoCode entries,
        // so they match only when the caller passes exactly that text as the code.
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PRECONDITION_FAILED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == "404") {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.NOT_FOUND,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.COP1107.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.GROUP_ORDER_ID_IS_REQUIRED,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CAU0330.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.UNREGISTERED_EMAIL,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CAU0520.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.UNABLE_TO_SEND_EMAIL,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RC2001.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RC2002.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_30_DAYS,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RC2003.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.RC2006.code) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.RETRO_CREDIT_LIMIT_WITHIN_1_WEEK,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CUS0056.code ||
        promoCode == PromoCode.CAU0056.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.PHONE_NUMBER_ALREADY_IN_USE,
            responseHeaders = emptyMap()
        )
    } else if (promoCode == PromoCode.CUS0045.code ||
        promoCode == PromoCode.CAU0045.code
    ) {
        return buildErrorResult(
            error = error,
            errorCode = ErrorCode.INVALID_BIRTHDAY,
            responseHeaders = emptyMap()
        )
    }

    // Unrecognised codes, and verification codes whose body failed to parse, end here; callers
    // need their own fallback for null.
    return null
}

// Builds the JSON parser used for error bodies, with the adapter factory and the date adapter.
fun createMoshi(): Moshi {
    // A new builder per call means each parse gets its own adapters and its own date formatter
    // instance.
    val builder = Moshi.Builder()
    // Moshi consults added factories and adapters in the order they were added, ahead of its
    // built-in ones, so NullSafeAdapterFactory is asked first for every type, before the date
    // adapter.
    builder.add(NullSafeAdapterFactory())
    // The pattern has no time zone or fractional seconds and uses the device's default locale;
    // timestamps in any other shape depend on how MoshiDateAdapter handles them.
    builder.add(
        MoshiDateAdapter(
            formatter = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            )
        )
    )
    // The instance is not stored anywhere; callers use it for one adapter and discard it.
    return builder.build()
}

// Logs a failed result and returns its value, or null on failure.
fun <T> Result<T>.logFailure(message: String): T? {
    // onFailure runs only for a failed Result, so a success writes nothing to the log; the
    // throwable is passed along with the message under LOG_TAG.
    onFailure { LogEvent.d(LOG_TAG, message, it) }
    // getOrNull gives null both on failure and when a success holds null, so callers cannot tell
    // the two apart from the return value.
    return getOrNull()
}

// True when either error shape carries ORDER_IS_CLOSED.
fun ErrorCause.isOrderClosed(): Boolean =
    (this as? AppError)?.errorCode == ErrorCode.ORDER_IS_CLOSED ||
            (this as? ApiError)?.body == ErrorCode.ORDER_IS_CLOSED
