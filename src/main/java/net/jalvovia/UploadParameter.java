/*
 * Holds the inputs of an upload (save path, method, file names and headers) and a holder whose
 * value is read back as a String.
 */
package net.jalvovia;

import android.text.TextUtils;

import device.util.LogUtil;

import java.util.Map;
import java.util.Objects;

public class UploadParameter {
   public  UploadParams params;
   public  UploadFileHolder holder;

   public class UploadParams {
      public String savePath;
      public HttpMethod method;
      public String[] fileNames;
      public Map<String, String> headers;
   }

   public class UploadFileHolder {
      public Object value;
      /**
       * value must be null or a String; anything else fails the cast, is logged, and yields null.
       * The outer params must be set, or requireNonNull throws.
       */
      public <T> T getValue() {
         Objects.requireNonNull(params);
         try {
            return (T)String.class.cast(value);
         } catch (Exception e) {
            LogUtil.logThrowable("AsyncUploadFileParameter", e);
         }
         return null;
      }
   }

   public UploadParameter(String savePath, String[] fileNames, Map<String, String> headers){
      this.params = new UploadParams();
      this.holder = new UploadFileHolder();
      this.params.savePath = savePath;
      this.params.fileNames = fileNames;
      this.params.headers = headers;
      // This check runs after the fields are assigned; a null or empty savePath throws
      // NullPointerException.
      if(TextUtils.isEmpty(savePath)){
         throw new NullPointerException("savePath can not be null");
      }
   }

}
