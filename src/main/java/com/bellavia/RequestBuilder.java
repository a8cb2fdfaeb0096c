/*
 * Fluent builder: the name and options calls return a builder, and start produces the active
 * request.
 */
package com.bellavia;

public interface RequestBuilder {

   RequestBuilder withName(String name);

   RequestBuilder withOptions(TraceContext options);

   ActiveRequest start();
}
