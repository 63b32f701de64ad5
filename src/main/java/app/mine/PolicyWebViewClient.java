/*
 * Loads each clicked link in the same WebView. Returning true stops the system from handling the
 * URL itself.
 */
package app.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PolicyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
