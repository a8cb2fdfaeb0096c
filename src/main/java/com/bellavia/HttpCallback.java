package com.bellavia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback pair for an OkHttp call: onFailure receives the IOException, and onResponse receives
 * the response.
 */
public interface HttpCallback {
   void onFailure(Call call, IOException e);

   void onResponse(Call call, Response response);
}
