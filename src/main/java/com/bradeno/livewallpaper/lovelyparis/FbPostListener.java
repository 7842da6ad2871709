/*
 * Hands a completed post's bundle to PreferenceFB.handlePostId, only while PreferenceFB.quizFields
 * is non-null; the other callbacks do nothing.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.os.Bundle;

/** Wrapper facebook post listener */
class FbPostListener implements com.a.a.h 
{
	final PreferenceFB owner;

	FbPostListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void a(Bundle values) 
	{
		if(PreferenceFB.quizFields != null)
			PreferenceFB.handlePostId(values);	    
	}
	
	@Override
	public void a() 
	{ }

	@Override
	public void a(com.a.a.e e) 
	{ }

	@Override
	public void a(com.a.a.i e) 
	{ }
	
}
