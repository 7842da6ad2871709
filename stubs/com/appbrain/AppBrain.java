/*
 * Stand-in for the AppBrain ad SDK, which is not rebuilt here: starting it does nothing, so that
 * the app's start-up call runs.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

  public static void initApp(Context context) {
  }
}
