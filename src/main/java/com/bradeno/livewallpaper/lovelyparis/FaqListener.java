/*
 * Opens the website's FAQ page through a view intent started from the settings activity whenever
 * its preference row is clicked, and reports the click handled.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class FaqListener implements Preference.OnPreferenceClickListener {
	 final WallpaperSettings settingsActivity;

	 FaqListener(WallpaperSettings settingsActivity) {
	      this.settingsActivity = settingsActivity;
	 }

	 /**
	  * Opens the FAQ page of the website.
	  */
	 @Override
	 public boolean onPreferenceClick(Preference preference) {
		  settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wallpaper.example/faq")));
		  return true;
	 }

}
