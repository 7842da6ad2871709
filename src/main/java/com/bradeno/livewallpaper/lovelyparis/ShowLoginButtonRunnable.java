package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Shows the login button and hides the post button */
class ShowLoginButtonRunnable implements Runnable 
{
	final FbLogoutListener listener;
	
	ShowLoginButtonRunnable( FbLogoutListener listener )
	{
		this.listener = listener;
	}
	
	public void run() 
	{
		// Swaps the buttons so the login button is visible and the post button is hidden.
		listener.owner.loginButton.setVisibility(View.VISIBLE);
		listener.owner.postButton.setVisibility(View.INVISIBLE);
	}
}
