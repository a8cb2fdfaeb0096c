/*
 * A one-method factory that turns a batch, metadata bytes and two contexts into an
 * ArrayBackedBuilder.
 */
package com.bellavia;

import java.util.List;

public interface ResponseFactory {
  ArrayBackedBuilder create(x14 context, List batch, byte[] metadata, RequestContext requestContext);
}
