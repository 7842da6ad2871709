package com.bradeno.livewallpaper.lovelyparis;

import android.view.View;

/** Wrapper click listener for a facebook posting */
class PostClickListener implements View.OnClickListener 
{
	final PreferenceFB owner;

	/**
	 * Forwards every click to the owner's postToWall. The clicked view is ignored.
	 */
	PostClickListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.postToWall();
	}
}
