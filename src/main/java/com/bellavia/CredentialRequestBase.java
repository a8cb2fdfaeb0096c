/*
 * Base for credential requests that keeps the request and candidate Bundles and a result callback.
 * On construction it turns off auto-select in both Bundles and turns off the preference for
 * immediately available credentials in the request Bundle.
 */
package com.bellavia;

import android.os.Bundle;

public abstract class CredentialRequestBase {

  public final Bundle requestData;
  public final Bundle candidateData;
  public final ByteBufferFetcher resultCallback;

  public CredentialRequestBase(
      Bundle requestData,
      Bundle candidateData,
      ByteBufferFetcher callback) {
    this.requestData = requestData;
    this.candidateData = candidateData;
    resultCallback = callback;
    // These writes change the caller's Bundles in place, so neither Bundle may be null and any
    // earlier values for these keys are overwritten.
    this.requestData.putBoolean(
        "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
    this.requestData.putBoolean(
        "androidx.credentials.BUNDLE_KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS", false);
    this.candidateData.putBoolean(
        "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
  }
}
