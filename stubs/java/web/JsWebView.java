// Stand-in for the Play services JavaScript WebView: a plain WebView.
package web;

import android.content.Context;
import android.webkit.WebView;

public class JsWebView extends WebView {
    public JsWebView(Context context) {
        super(context);
    }
}
