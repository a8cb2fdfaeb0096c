/*
 * Contract that builds a Request from a RequestChain and a Response, with a shared default.
 */
package com.bellavia;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestInterceptor {
  Request buildRequest(RequestChain request, Response response);

  AppServiceFacade DEFAULT = new AppServiceFacade(17);
}
