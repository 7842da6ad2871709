/*
 * Settings-screen row that loads an HTML page from the app's assets into a transparent WebView
 * with JavaScript on. The page gets the category and the package name as query parameters, and a
 * WebViewBridge is exposed to it as JSInterface.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradeno.support.WebViewBridge;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class PreferenceAffOfferWall extends Preference {
  private String category = "LovelyParis";
  
  public PreferenceAffOfferWall(Context context) 
  {
    super(context, null);
  }

  public PreferenceAffOfferWall(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected View onCreateView(ViewGroup parent) {

    LayoutInflater li = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = li.inflate(R.layout.aff_offerwall_preference, null);
      
    WebView wv = (WebView)view.findViewById(R.id.webview);
    // Color 0 is fully transparent, so the settings background shows through the page.
    wv.setBackgroundColor(0);    
    
    WebSettings settings = wv.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    wv.addJavascriptInterface(new WebViewBridge(wv), "JSInterface");

    if (wv != null) {
      // For this app the page is opened as
      // ad.html?category=LovelyParis&package=com.bradeno.livewallpaper.lovelyparis.
      wv.loadUrl("file:///android_asset/ad.html?category=" + category + "&package=" + view.getContext().getPackageName());
    }

    return view;
  }
}
