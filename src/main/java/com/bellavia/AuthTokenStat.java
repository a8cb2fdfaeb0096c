/*
 * Names the two auth statistics that are tracked: authorization rejections and token refreshes.
 */
package com.bellavia;

public enum AuthTokenStat {
    AUTH_REJECTIONS,
    TOKEN_REFRESHES
}
