package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Wrapper click listener for a facebook logout */
class LogoutClickListener implements View.OnClickListener 
{
	final PreferenceFB owner;

	/**
	 * Forwards every click to the owner's logout. The clicked view is ignored.
	 */
	LogoutClickListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.logout();
	}
}
