/*
 * Holds a response body, response code and result type. toString leaves out the body.
 */
package net.jalvovia;

public class HttpResult {
    public String body;
    public int responseCode;
    public int resultType;

    @Override
    public String toString() {
        return "HttpResult{" +
                "resultType=" + resultType +
                ", responseCode=" + responseCode +
                '}';
    }
}
