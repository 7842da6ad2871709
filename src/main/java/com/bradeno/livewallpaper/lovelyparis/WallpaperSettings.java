/*
 * Builds the wallpaper's settings screen: onCreate binds a named preferences file, loads the
 * preference XML, attaches click listeners, hides features not yet unlocked, shows the version and
 * may show an ad. While visible, the screen publishes itself in MainLWP.activity for dialogs
 * opened elsewhere. onPause clears that and finishes the activity, so returning rebuilds the
 * screen and rechecks what is unlocked.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.appbrain.e_2;
import com.bradeno.support.SupportHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings("deprecation")
public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	PreferenceManager preferenceManager;
	

	/**
	 * Advances the caller's counter by 5 and returns it as text: {0} yields "5", then "10".
	 */
	final String nextStep(int[] idx) {
		idx[0] += 5;
		return "" + idx[0];
	}

	/**
	 * Shows an ad only when the stored string pref is "Y" (default "N"); failures are logged, not
	 * thrown.
	 */
	private void showAppBrainAd() {
		String ynDisplayAd = MainLWP.getInstance().getStringPref("ynDisplayAdAppbrain", "N");
		boolean displayAd =  ynDisplayAd.equals("Y");
		if (displayAd) {
			try {
				e_2.a().a(MainLWP.activity);
			} catch (Exception e) {
 
			    Log.e("AppBrain", e.toString());				
		    }
		}
	}
	
	/**
	 * Each settingsMap value holds a feature id, a category key and a preference key; entries stay
	 * when the feature is unlocked, when its id is 99, or when enable_99 unlocks everything.
	 */
	private void removeLockedPreferences() {
		PreferenceScreen screen = getPreferenceScreen();
		Iterator<Entry<String, String[]>> it = SupportHelper.settingsMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String[]> pairs = it.next();
			String[] entries =  pairs.getValue();
			//check to see if feature is unlocked
			if (MainLWP.getInstance().getBooleanPref("enable_" + entries[0]) || MainLWP.getInstance().getBooleanPref("enable_99") || entries[0].equals("99")) {
				continue;
			}
			// Only locked ids above 49 are removed; an id that is not a number throws
			// NumberFormatException here.
			if (Integer.valueOf(entries[0]) > 49) {
				//Locked features with an id of 50 or more are removed.
				PreferenceCategory cat = (PreferenceCategory) findPreference(entries[1]);
				cat.removePreference(preferenceManager.findPreference(entries[2]));
				// A category left empty is removed from the screen too.
				if (cat.getPreferenceCount() == 0) {
					//entire category can be removed
					PreferenceGroup group = (PreferenceGroup) findPreference(entries[1]); 
					if (group != null) {
						screen.removePreference(group);					
					}				
				}
			} 
		}
		
	}

	/**
	 * Any failure, such as a missing Version preference, is swallowed and the summary stays as it
	 * was.
	 */
	public void showVersionName() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    String versionName = info.versionName;
			Preference p = preferenceManager.findPreference("Version");
			p.setSummary("Version Name: " + versionName);
		} catch (Exception e) {}	    
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the shared Facebook session.
        PreferenceFB.facebookSession.handleActivityResult(requestCode, resultCode, data);
    }
	
    //
    // Main lifecycle events
    //
	
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);  		
		
		MainLWP.activity=WallpaperSettings.this;
		
		preferenceManager = getPreferenceManager();
		// Must come before addPreferencesFromResource so the loaded preferences read and write
		// this named file.
		preferenceManager.setSharedPreferencesName("com.bradeno.livewallpaper.lovelyparis.settings");

		addPreferencesFromResource(R.xml.preference_settings);		

		//custom action
    	preferenceManager.findPreference("buy").setOnPreferenceClickListener(new BuyListener(this));

    	

    	preferenceManager.findPreference("RateUs").setOnPreferenceClickListener(new RateUsListener(this));

    	preferenceManager.findPreference("ContactUs").setOnPreferenceClickListener(new ContactUsListener(this));      	

    	preferenceManager.findPreference("website").setOnPreferenceClickListener(new WebsiteListener(this));
    	preferenceManager.findPreference("FAQ").setOnPreferenceClickListener(new FaqListener(this));
    	
    	
    	preferenceManager.findPreference("total_completed_quiz").setOnPreferenceClickListener(new QuizListener(this));
    

    	preferenceManager.findPreference("Credits").setOnPreferenceClickListener(new CreditsListener(this));

    	// Runs after the XML is loaded, since it looks up the preferences it removes.
    	removeLockedPreferences();
    	
		showVersionName();   
		
		showAppBrainAd();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		 MainLWP.activity=null;
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		MainLWP.activity=null;
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainLWP.activity=WallpaperSettings.this;
	}

}
