package com.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHelper {

  /*
   * Shows a dialog on the activity with the title, the message and an OK button that closes it.
   */
  public static void showMessage(Activity activity, String title, String message) {
    new AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show();
  }
}
