/*
 * Names the HTTP request methods; UploadParams.method holds one of them.
 */
package net.jalvovia;

public enum HttpMethod {
   DELETE,
   GET,
   HEAD,
   POST,
   PUT,
   OPTIONS;
}
