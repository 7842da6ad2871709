/*
 * Opens a chooser for sending a prefilled plain-text email to support, starting it from
 * MainLWP.activity; SupportHelper runs this task on the UI thread. If no app can handle the
 * intent, a short toast says so.
 */
package com.bradeno.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.bradeno.livewallpaper.lovelyparis.MainLWP;

final class EmailIntentTask implements Runnable {
    @Override
    public void run() {
      try {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@wallpaper.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
        intent.putExtra(Intent.EXTRA_TEXT, "body of email");

        MainLWP.activity.startActivity(Intent.createChooser(intent, "Send mail..."));

      } catch (ActivityNotFoundException e) {
        Toast.makeText(MainLWP.getInstance().getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
      }
    }
}
