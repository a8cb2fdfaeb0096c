/*
 * Holds one ScopeHandle given at construction, exposed as a final field.
 */
package com.bellavia;

public final class ResourceHolder3 {
    public final ScopeHandle resource;
    public ResourceHolder3(ScopeHandle scope) {
         this.resource = scope;
    }

}
