/*
 * Adapts a header name and value pair to one of two request helpers on a stored HTTPRequest,
 * picked by kind, so the request can be filled by any BiConsumer caller.
 */
package com.bellavia;

import com.google.appengine.api.urlfetch.HTTPRequest;
import com.google.maps.GaeRequestHandler;

import java.util.function.BiConsumer;

public final class HeaderSetterConsumer implements BiConsumer {
   public final int kind;
   public final HTTPRequest request;

   public HeaderSetterConsumer(HTTPRequest request, int kind) {
      this.kind = kind;
      this.request = request;
   }

   @Override
   public final void accept(Object key, Object value) {
      // Kind 0 calls b and any other kind calls a; key and value must be Strings, or the casts
      // throw ClassCastException.
      switch (this.kind) {
         case 0:
            GaeRequestHandler.b(this.request, (String)key, (String)value);
            break;
         default:
            GaeRequestHandler.a(this.request, (String)key, (String)value);
      }

   }
}
