/*
 * Value type for a navigation target whose equality and hash depend only on the route string.
 */
package com.bellavia;

public final class NavigationRoute {
    public final String route;

    /**
     * route must be non-null, because equals and hashCode call methods on it without a null check.
     */
    public NavigationRoute(String route) {
        this.route = route;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NavigationRoute) {
            NavigationRoute navigationRoute = (NavigationRoute) obj;
            if (this.route.equals(navigationRoute.route)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.route.hashCode() * 31) + 0;
    }

    /**
     * Always reports popToInclusiveRoute as null, since the class holds no such field.
     */
    @Override
    public final String toString() {
        return StringUtils.concat("Navigation(route=", this.route, ", popToInclusiveRoute=null)");
    }
}
