/*
 * CallbackMarker implementation that only carries one BackendService reference.
 */
package com.bellavia;

public final class ServiceHolder implements CallbackMarker {
    public final BackendService service;

    public ServiceHolder(BackendService service) {
         this.service = service;
    }


}
