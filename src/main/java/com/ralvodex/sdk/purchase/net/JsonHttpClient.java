/*
 * Posts a JSON string to a URL and converts the HTTP library's callbacks into ResponseCallback
 * calls: failures become an IOException with the error code and message, and responses become an
 * HttpResult with body and status code.
 */
package com.ralvodex.sdk.purchase.net;

import com.fineboost.utils.http.HttpUtils;
import com.fineboost.utils.http.Response;
import com.fineboost.utils.http.XCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonHttpClient {

  public static void postJson(final String url, final String data,
      final ResponseCallback callback) {
    Map<String,String> map = new HashMap<>();
    // Extra request header that marks the body as JSON.
    map.put("Content-Type", "application/json");

    HttpUtils.post(url, "2.0", null, true, map, data.getBytes(), new XCallback() {
      @Override
      public void onFailure(Response response, int errorCode, String errorMessage) {
        // A null callback is allowed, and the outcome is then dropped.
        if (callback != null) {
          callback.onFailure(new RequestInfo(url), new IOException(
                  "ErrorCode: " + errorCode + "\nErrorMessage: " + errorMessage));
        }
      }

      @Override
      public void onResponse(Response response) {
        if (callback != null) {
          HttpResult result = new HttpResult();
          result.content = response.responseContent;
          result.code = response.responseCode;
          callback.onResponse(result);
        }
      }
    });
  }

}
