package com.evdedex.infra.otel

/**
 * What a trace span measures; its value is the span's name. NOT_TRACKING marks requests that make
 * no span (the exporter's own). (The SDK's type, which the tree lacked; written from its callers,
 * the values as the names say.)
 */
enum class LPTraceType(val value: String) {
    NOT_TRACKING("not_tracking"),
    HTTP_REQUEST("http_request"),
    ACCDN_ENGAGEMENT_REQ("accdn_engagement_req"),
    SHARK_GET_ENGAGEMENT_REQ("shark_get_engagement_req"),
    UMS_OPEN_SOCKET("ums_open_socket"),
    UMS_GET_CLOCK_REQ("ums_get_clock_req"),
    UMS_GET_USER_PROFILE_REQ("ums_get_user_profile_req"),
}
