/*
 * Match rule that rejects every object in every context; INSTANCE offers one shared copy.
 */
package com.bellavia;

public final class NeverMatchFilter implements MatchRule {
    public static final NeverMatchFilter INSTANCE = new NeverMatchFilter();
    public static final HttpTunnelClient emptyHelper = new HttpTunnelClient();

    @Override
    public final boolean matches(Object obj, MatchContext context) {
        return false;
    }
}
