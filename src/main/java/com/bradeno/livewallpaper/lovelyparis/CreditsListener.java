/*
 * Handles a preference click by showing an alert dialog with the photo credit and an OK button,
 * then returns true to consume the click.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.app.AlertDialog;
import android.preference.Preference;

class CreditsListener implements Preference.OnPreferenceClickListener {
	  final WallpaperSettings settingsActivity;

	  CreditsListener(WallpaperSettings settingsActivity) {
		  this.settingsActivity = settingsActivity;
	  }

	  @Override
	  public boolean onPreferenceClick(Preference preference) {

		  // The dialog is built on the clicked preference's context.
		  AlertDialog alertDialog = new AlertDialog.Builder(preference.getContext()).create();
		  alertDialog.setMessage("Parisian background photos by Alex Sample");
		  alertDialog.setButton("OK", new CreditsDialogListener(this));
		  alertDialog.show();

		  return true;
	  }
}
