/*
 * Keeps the WebView it is given; the offer-wall page sees it as JSInterface.
 */
package com.bradeno.support;

import android.webkit.WebView;

public class WebViewBridge {
  private WebView webView;

  public WebViewBridge(WebView webView) {
    this.webView = webView;
  }
}
