/*
 * Pairs a tag, empty by default, with an HttpParameter state.
 */
package net.torranor;

import net.jalvovia.HttpParameter;

public class RequestConfig {
    public String tag;

    public HttpParameter state;

    public RequestConfig() {
        tag = "";
    }
}
