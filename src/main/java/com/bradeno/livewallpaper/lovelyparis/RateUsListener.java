/*
 * Starts a view intent for the app's store listing from the settings activity when the rate row is
 * clicked; the address is the same one the buy row opens.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateUsListener implements Preference.OnPreferenceClickListener {
	 final WallpaperSettings settingsActivity;

	 RateUsListener(WallpaperSettings settingsActivity) {
	      this.settingsActivity = settingsActivity;
	 }

	 /**
	  * Opens the app's store page, where it is rated.
	  */
	 @Override
	 public boolean onPreferenceClick(Preference preference) {
		  settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bradeno.livewallpaper.lovelyparis")));
		  // True consumes the click, so nothing else runs for this row.
		  return true;
	 }

}
