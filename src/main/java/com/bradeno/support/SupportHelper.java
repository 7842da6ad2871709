package com.bradeno.support;

import com.bradeno.livewallpaper.lovelyparis.MainLWP;

import java.util.HashMap;

public class SupportHelper {

  public final static HashMap settingsMap = new ItemTable();

  /*
   * Opens an email chooser addressed to support
   */
  public static void sendSupportEmail() {

    // Runs on the UI thread of MainLWP.activity, which must already be set.
    MainLWP.activity.runOnUiThread(new EmailIntentTask());
  
  }

  
}
