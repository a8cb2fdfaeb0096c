/*
 * A response handler that records network request metrics before passing the response to a wrapped
 * handler.
 */
package com.bellavia;

import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TimedResponseHandler implements ResponseHandler {

  public final ResponseHandler delegate;
  public final Timer timer;
  public final NetworkRequestMetricBuilder metrics;

  public TimedResponseHandler(
    ResponseHandler responseHandler,
    Timer timer,
    NetworkRequestMetricBuilder networkRequestMetricBuilder
  ) {
    this.delegate = responseHandler;
    this.timer = timer;
    this.metrics = networkRequestMetricBuilder;
  }

  @Override
  public final Object handleResponse(HttpResponse httpResponse) {
    this.metrics.i(this.timer.a());
    this.metrics.d(httpResponse.getStatusLine().getStatusCode());
    Long contentLength = ResponseMetricsUtil.getContentLength(httpResponse);
    // A missing length or type is skipped instead of being recorded.
    if (contentLength != null) {
      this.metrics.h(contentLength);
    }
    String contentType = ResponseMetricsUtil.getContentType(httpResponse);
    if (contentType != null) {
      this.metrics.g(contentType);
    }
    this.metrics.b();
    return this.delegate.handleResponse(httpResponse);
  }
}
