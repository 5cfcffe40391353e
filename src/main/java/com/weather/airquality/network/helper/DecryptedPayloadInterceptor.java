/*
 * OkHttp interceptor that logs each request URL and, for successful responses, swaps the body for
 * the text EncodeHelper.decodeBase64 produces from it, keeping the original Content-Type. For
 * responses that are not successful, or when the rewrite throws, the stack trace is printed and
 * the original Response object is returned.
 */
package com.weather.airquality.network.helper;

import android.text.TextUtils;

import java.io.IOException;

import utils.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptedPayloadInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    try {
      Logger.log("REQUEST URL:" + response.request().url().toString());
      if (response.isSuccessful()) {
        Response.Builder newResponse = response.newBuilder();
        String contentType = response.header("Content-Type");
        // A missing or empty header falls back to JSON so MediaType.get has a type to parse.
        if (contentType == null || TextUtils.isEmpty(contentType)) contentType = "application/json";
        String bodyString = "";
        if (response.body() != null) {
          // string() reads and consumes the whole body, so the response has to be rebuilt with a
          // fresh body.
          bodyString = response.body().string();
          bodyString = EncodeHelper.decodeBase64(bodyString);
        }
        ResponseBody body = ResponseBody.create(bodyString, MediaType.get(contentType));
        newResponse.body(body);
        return newResponse.build();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return response;
  }
}
