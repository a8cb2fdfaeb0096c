// Stand-in for the FullStory Android SDK's FSPage (not served by any registry here): a named page
// with properties; start() records it in FS's page list, in memory; nothing is sent.
package com.fullstory;

import java.util.Map;

public final class FSPage {
    private final String pageName;
    private final Map<String, ?> properties;
    private boolean started;

    FSPage(String pageName, Map<String, ?> properties) {
        this.pageName = pageName;
        this.properties = properties;
    }

    public void start() {
        started = true;
        FS.pageStarted(new FS.Entry(pageName, properties));
    }

    public void end() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
