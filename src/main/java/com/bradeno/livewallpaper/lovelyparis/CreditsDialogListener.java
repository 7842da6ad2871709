/*
 * Button listener for the credits dialog whose onClick takes no action, so pressing OK only closes
 * the dialog.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.DialogInterface;

class CreditsDialogListener implements DialogInterface.OnClickListener {	  
	  final CreditsListener creditsListener;

	  CreditsDialogListener(CreditsListener creditsListener) {
		  this.creditsListener = creditsListener;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int button) {
	  }
}
