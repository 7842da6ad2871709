/*
 * Handles a click on the quiz-score preference by showing a dialog with the completed-quiz count.
 * The dialog shows either an all-unlocked message when enable_99 is set or the score thresholds
 * for each feature. Returns true to consume the click.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.preference.Preference;

import com.common.dialog.DialogHelper;

class QuizListener implements Preference.OnPreferenceClickListener {
	  final WallpaperSettings settingsActivity;

	  QuizListener(WallpaperSettings settingsActivity) {
		  this.settingsActivity = settingsActivity;
	  }
 
	  @Override
	  public boolean onPreferenceClick(Preference preference) {

			if (MainLWP.getInstance().getBooleanPref("enable_99")) {
				DialogHelper.showMessage(MainLWP.activity,
						MainLWP.getInstance().getString(R.string.app_name), 
				        "Score: " + MainLWP.getInstance().getIntPref("CompletedQuizCount") + 
				        "\n\nCongratulations, you have unlocked all the features of the wallpaper");
			} else {
				// nextStep adds 5 to this shared counter on each call, and concatenation evaluates
				// left to right, so the listed thresholds read 5, 10, 15 and so on up to 40.
				int[] idx = {0};
				DialogHelper.showMessage(MainLWP.activity,
						MainLWP.getInstance().getString(R.string.app_name), 
						"Score: " + MainLWP.getInstance().getIntPref("CompletedQuizCount") + 
						"\n\nAnswer a daily Quiz, and unlock these features, when you reach the following scores.\n\n" +
						settingsActivity.nextStep(idx) + " - 'Flower' Mini Game\n" +
						settingsActivity.nextStep(idx) + " - 'Orchid' flower\n" +
						settingsActivity.nextStep(idx) + " - 'Peony' flower\n" +
						settingsActivity.nextStep(idx) + " - 'Red Cherry' blossom\n" +
						settingsActivity.nextStep(idx) + " - 'Pink Cherry' blossom\n" +
						settingsActivity.nextStep(idx) + " - 'Rose' flower\n" +
						settingsActivity.nextStep(idx) + " - 'Ochna' flower\n" +
						settingsActivity.nextStep(idx) + " - *Mystery* Plant\n\n" +
						"Once activated, you'll need to exit & re-enter the setting screens for them to take effect");
			}		
	return true;
	  }
}
