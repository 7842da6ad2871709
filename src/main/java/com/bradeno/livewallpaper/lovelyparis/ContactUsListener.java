/*
 * Handles a click on its preference by sending a support email through SupportHelper, then returns
 * true so the click is treated as consumed.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.preference.Preference;

import com.bradeno.support.SupportHelper;

class ContactUsListener implements Preference.OnPreferenceClickListener {
	 final WallpaperSettings settingsActivity;

	 ContactUsListener(WallpaperSettings settingsActivity) {
	      this.settingsActivity = settingsActivity;
	 }

	 @Override
	 public boolean onPreferenceClick(Preference preference) {
		  SupportHelper.sendSupportEmail();		  
		  return true;
	 }

}
