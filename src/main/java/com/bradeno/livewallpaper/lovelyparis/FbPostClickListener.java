package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Wrapper click listener for a facebook posting */
class FbPostClickListener implements View.OnClickListener 
{
	final PreferenceFB owner;

	/**
	 * Forwards every click to the owner's postToWall. The clicked view is ignored.
	 */
	FbPostClickListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.postToWall();
	}
}
