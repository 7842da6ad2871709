/*
 * Stand-in for the AppBrain ad manager, which is not rebuilt here. Showing an interstitial only
 * shows a toast on the given activity that says an ad would appear.
 */
package com.appbrain;

import android.app.Activity;
import android.widget.Toast;

public class e_2 {

  private static final e_2 manager = new e_2();

  public static e_2 a() {
    return manager;
  }

  public void a(Activity activity) {
    Toast.makeText(activity, "An ad shows here", Toast.LENGTH_SHORT).show();
  }
}
