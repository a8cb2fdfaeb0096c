/*
 * Creates and holds an Awaiter from FlowUtils and a ConfigRepository3 built from the given
 * LogTags.
 */
package com.bellavia;

public final class ServiceHolder2 {
    public final Awaiter session;
    public final ConfigRepository3 repository;

    public ServiceHolder2(LogTags lightLocaleServices) {
        this.session = FlowUtils.createAwaiter();
        this.repository = new ConfigRepository3(lightLocaleServices);
    }
}
