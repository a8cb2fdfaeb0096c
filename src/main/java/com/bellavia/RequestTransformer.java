/*
 * Given a request and its context, returns the Request to use in its place.
 */
package com.bellavia;

public interface RequestTransformer {
   Request transform(Request request, RequestContext context);
}
