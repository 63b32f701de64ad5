/*
 * Runs one HTTP request per AsyncTask. doInBackground builds an HttpConnector from the request
 * part of an HttpParameter and sends a POST (mode 1) or a GET. It tries up to tryCount times until
 * it gets a 200 response, then returns an HttpResult. onPostExecute copies that result into the
 * HttpParameter's result part and hands it to the JobCallback, while onCancelled reports status 2
 * instead. A main-thread timer, started before the first attempt and stopped once connect returns,
 * can end the job early with a failure.
 */
package net.jalvovia;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import device.util.LogUtil;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AsyncHttpJob extends AsyncTask {
   /**
    * Set to null right after onComplete runs, which is what keeps the timeout, onPostExecute and
    * onCancelled from reporting more than once.
    */
   public JobCallback callback;
   public HttpParameter parameter;
   /**
    * 1 selects POST and any other value selects GET; the job reads this field, not
    * parameter.request.mode.
    */
   public int mode;
   /**
    * Posts on the main looper; cancelTimeout sets it to null, after which further cancelTimeout
    * calls do nothing.
    */
   public Handler handler;
   public HttpConnector executor;
   /**
    * If the timer fires first, it ends the job through onPostExecute(null), which reports status
    * 1; when the real onPostExecute arrives later, callback is already null and nothing more is
    * reported.
    */
   public Runnable timeoutTask = new Runnable() {
      @Override
      public void run() {
         LogUtil.logWarn("AsyncHttpJob", "http request timeout");
         AsyncHttpJob.this.onPostExecute((Object) null);
      }
   };

   public AsyncHttpJob(int mode, HttpParameter httpParameter, JobCallback iJobCallback) {
      this.handler = new Handler(Looper.getMainLooper());
      this.mode = mode;
      this.parameter = httpParameter;
      this.callback = iJobCallback;
   }

   @Override
   public Object doInBackground(Object[] paramVarArgs) {
      HttpParameter.RequestParams requestParams = AsyncHttpJob.this.parameter.request;
      AsyncHttpJob.this.executor = new HttpConnector(requestParams, AsyncHttpJob.this);
      Handler handler = AsyncHttpJob.this.handler;
      Runnable taskRunnable = AsyncHttpJob.this.timeoutTask;
      // With the default readTimeout of 15000 ms, the timer is set for 30000 ms.
      int timeout = requestParams.readTimeout;
      // the whole job times out after twice the read timeout
      handler.postDelayed(taskRunnable, (long) (timeout + timeout));
      HttpConnector connector = AsyncHttpJob.this.executor;
      HttpResult httpResult;
      // mode 1 is a POST request, anything else a GET request
      if (AsyncHttpJob.this.mode == 1) {
         httpResult = new HttpResult();
         connector.attempt = 0;
         while (true) {
            HttpParameter.RequestParams params = connector.params;
            // Each pass is one attempt, and a non-200 code or any thrown Exception or Error only
            // advances attempt. With tryCount 3 and codes 500, 500, 200, the third pass returns
            // success.
            if (connector.attempt >= params.tryCount) {
               break;
            }
            try {
               String url = params.url;
               URL requestUrl = new URL(url);
               LogUtil.logInfo("HttpRequest", url + "  path post");
               HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
               connection.setConnectTimeout(connector.params.connectTimeout);
               connection.setReadTimeout(connector.params.readTimeout);
               connection.setDoInput(true);
               connection.setDoOutput(true);
               connection.setRequestMethod("POST");
               connection.setUseCaches(false);
               connection.setInstanceFollowRedirects(true);
               connection.setRequestProperty("Content-Type", "application/json");
               boolean headersApplied = connector.applyHeaders(connection, connector.params.headers);
               connection.connect();
               AsyncHttpJob job = connector.job;
               // The job held by the connector has its timer stopped as soon as connect returns,
               // so from here only the connection's own timeouts limit the wait.
               if (job != null) {
                  job.cancelTimeout();
               }
               // With an empty body nothing is written to the output stream; otherwise the body is
               // sent as UTF-8 bytes.
               if (!TextUtils.isEmpty(connector.params.postBody)) {
                  DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
                  stream.write(connector.params.postBody.getBytes("UTF-8"));
                  stream.flush();
               }
               int responseCode = connection.getResponseCode();
               httpResult.responseCode = responseCode;
               LogUtil.logInfo("HttpRequest", "doPost responseCode:" + responseCode);
               // Only 200 counts as success; every other code, including other 2xx codes, leads to
               // another attempt.
               if (responseCode == 200) {
                  String body = connector.readResponse(connection, headersApplied);
                  httpResult.resultType = 0;
                  httpResult.body = body;
                  return httpResult;
               }
               int attempt = connector.attempt;
               int lastAttempt = connector.params.tryCount - 1;
            } catch (Exception e) {
               LogUtil.logThrowable("HttpRequest", e);
            } catch (Error e) {
               LogUtil.logThrowable("HttpRequest", e);
            }
            connector.attempt++;
         }
         // All attempts failed: resultType 1, no body, and responseCode keeps the last code
         // received, if there was one.
         httpResult.resultType = 1;
         httpResult.body = null;
         return httpResult;
      }
      httpResult = new HttpResult();
      connector.attempt = 0;
      HttpParameter.RequestParams params = connector.params;
      String url = params.url;
      // for GET the body is appended as the query string
      if (!TextUtils.isEmpty(params.postBody)) {
         if (url.endsWith("?")) {
            url = connector.params.url + connector.params.postBody;
         } else {
            url = connector.params.url + "?" + connector.params.postBody;
         }
      }
      // Only spaces are escaped, and only once before the loop, so every GET attempt reuses the
      // same address.
      String encodedUrl = url.replaceAll(" ", "%20");
      while (connector.attempt < connector.params.tryCount) {
         try {
            HttpURLConnection connection = (HttpURLConnection) new URL(encodedUrl).openConnection();
            connection.setConnectTimeout(connector.params.connectTimeout);
            connection.setReadTimeout(connector.params.readTimeout);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            boolean headersApplied = connector.applyHeaders(connection, connector.params.headers);
            connection.connect();
            AsyncHttpJob job = connector.job;
            if (job != null) {
               job.cancelTimeout();
            }
            int responseCode = connection.getResponseCode();
            httpResult.responseCode = responseCode;
            LogUtil.logInfo("HttpRequest", "doGet responseCode:" + responseCode + "  " + connector.attempt);
            if (responseCode == 200) {
               String body = connector.readResponse(connection, headersApplied);
               httpResult.resultType = 0;
               httpResult.body = body;
               return httpResult;
            }
            int attempt = connector.attempt;
            int lastAttempt = connector.params.tryCount - 1;
         } catch (Exception e) {
            LogUtil.logThrowable("HttpRequest", e);
         } catch (Error e) {
            LogUtil.logThrowable("HttpRequest", e);
         }
         connector.attempt++;
      }
      httpResult.resultType = 1;
      httpResult.body = null;
      return httpResult;
   }

   @Override
   public void onCancelled() {
      super.onCancelled();
      LogUtil.logInfo("AsyncHttpJob","onCancelled");
      if (this.callback != null) {
         // status 2: cancelled
         this.parameter.result.status = 2;
         this.callback.onComplete(this.parameter);
         this.callback = null;
      }
      this.cancelTimeout();
   }

   @Override
   public void onPostExecute(Object result) {
      super.onPostExecute(result);
      if (this.callback != null) {
         HttpParameter parameter;
         if (result != null && result instanceof HttpResult) {
            HttpResult httpResult = (HttpResult)result;
            parameter = this.parameter;
            parameter.result.status = httpResult.resultType;
            parameter.result.body = httpResult.body;
            parameter.result.code = httpResult.responseCode;
            this.callback.onComplete(parameter);
         } else {
            parameter = this.parameter;
            // status 1: failed
            parameter.result.status = 1;
            this.callback.onComplete(parameter);
         }

         this.callback = null;
      }
      this.cancelTimeout();
   }

   /**
    * Removes the pending timer and drops the handler, so calling it again has no effect.
    */
   public void cancelTimeout() {
      if (this.handler != null) {
         this.handler.removeCallbacks(this.timeoutTask);
         this.handler = null;
      }
   }
}
