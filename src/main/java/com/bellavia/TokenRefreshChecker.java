/*
 * Decides whether a stored token must be refreshed: an empty token, or one expiring less than an
 * hour from now, needs refreshing.
 */
package com.bellavia;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenRefreshChecker {
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static TokenRefreshChecker instance;
    public final TimeSource clock;

    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenRefreshChecker(TimeSource clock) {
        this.clock = clock;
    }

    public boolean needsRefresh(TokenRecord cookie) {
        if (!TextUtils.isEmpty(cookie.token)) {
            TimeSource timeSource = this.clock;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            timeSource.getClass();
            // Expiry is created time plus lifetime, in seconds. Example: created at 1000 with a
            // lifetime of 7200 expires at 8200; at a current time of 5000, 5000 + 3600 = 8600
            // exceeds 8200, so the method returns true.
            if (cookie.createdAtSeconds + cookie.expiresInSeconds >= timeUnit.toSeconds(System.currentTimeMillis()) + ONE_HOUR_SECONDS) {
                return false;
            }
        }
        return true;
    }
}
