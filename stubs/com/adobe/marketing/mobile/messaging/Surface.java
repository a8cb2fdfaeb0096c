// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves: a surface, the URI that
// names where in the app propositions are shown.
package com.adobe.marketing.mobile.messaging;

import java.net.URI;
import java.net.URISyntaxException;

public class Surface {
    private final String uri;

    private Surface(String uri) {
        this.uri = uri;
    }

    // A full URI as it is; else a path under the app's own base URI, mobileapp://<package>/.
    public Surface(boolean fullUri, String uri) {
        this(fullUri ? uri : "mobileapp://" + (com.adobe.marketing.mobile.MobileCore.getApplication() == null ? ""
                : com.adobe.marketing.mobile.MobileCore.getApplication().getPackageName()) + "/" + uri);
    }

    public static Surface fromUri(String uri) {
        Surface surface = new Surface(uri);
        return surface.isValid() ? surface : null;
    }

    public String getUri() {
        return uri;
    }

    public boolean isValid() {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        try {
            return new URI(uri).getScheme() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Surface && uri.equals(((Surface) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
