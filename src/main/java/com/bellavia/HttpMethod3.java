/*
 * Lists the nine HTTP request methods; ordinal order starts with POST, not GET.
 */
package com.bellavia;

public enum HttpMethod3 {
    POST,
    GET,
    HEAD,
    PUT,
    DELETE,
    PATCH,
    TRACE,
    OPTIONS,
    CONNECT
}
