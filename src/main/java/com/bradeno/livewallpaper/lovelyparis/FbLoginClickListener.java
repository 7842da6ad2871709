package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Wrapper click listener for a facebook login */
class FbLoginClickListener implements View.OnClickListener 
{
	final PreferenceFB owner;

	/**
	 * Forwards every click to the owner's login. The clicked view is ignored.
	 */
	FbLoginClickListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.login();
	}
}
