// Stand-in for the Adobe Experience Platform Edge Network extension (com.adobe.marketing.mobile:edge),
// which no registry here serves: the extension class the app registers. Nothing is sent here.
package com.adobe.marketing.mobile;

public final class Edge {
    public static final Class<? extends Extension> EXTENSION = EdgeExtension.class;

    private Edge() {
    }
}

final class EdgeExtension extends Extension {
    private EdgeExtension() {
    }
}
