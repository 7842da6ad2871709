/*
 * Stand-in for the session store of the social sign-in service, which is not rebuilt here. It
 * saves no session, so there is never one to restore.
 */
package com.a.a;

import android.content.Context;

public class p {

  public static boolean a(f session, Context context) {
    return false;
  }
}
