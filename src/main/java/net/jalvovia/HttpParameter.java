/*
 * Pairs the inputs of one request with the slot where its outcome is written. The job reads
 * RequestParams and fills ResultParams before passing the whole object to the callback.
 */
package net.jalvovia;

import android.text.TextUtils;

import device.util.LogUtil;

import java.util.Map;

public class HttpParameter {
   public RequestParams request;
   public ResultParams result;

   public class RequestParams {
      public String url;
      public String postBody = "";
      public int mode = 0;
      public Map<String, String> headers;
      public int connectTimeout = 15 * 1000;
      public int readTimeout = 15 * 1000;
      public int tryCount = 3;
   }

   public class ResultParams {
      public int status;
      public String body;
      /**
       * Stays -1 unless a response code is copied in.
       */
      public int code = -1;
   }

   public HttpParameter(String url, String postBody, int tryCount) {
      // A tryCount of 0 or below falls back to 3, and a null or empty postBody is stored as an
      // empty string.
      if (tryCount <= 0) {
         LogUtil.logWarn("AsyncHttpParameter", "tryCount must bigger than 0,use default value");
         tryCount = 3;
      }
      this.request = new RequestParams();
      this.result = new ResultParams();
      this.request.url = url;
      this.request.tryCount = tryCount;
      if (TextUtils.isEmpty(postBody)) {
         this.request.postBody = "";
      } else {
         this.request.postBody = postBody;
      }
   }
}
