package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Wrapper click listener for a facebook login */
class LoginClickListener implements View.OnClickListener 
{
	final PreferenceFB owner;

	/**
	 * Forwards every click to the owner's login. The clicked view is ignored.
	 */
	LoginClickListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.login();
	}
}
