/*
 * When a logout request returns, calls the shared session with null and then 0L. Only a response
 * that parses as true then posts a ShowLoginButtonRunnable to the UI thread to swap the buttons.
 */
package com.bradeno.livewallpaper.lovelyparis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Wrapper facebook logout listener */
class FbLogoutListener implements com.a.a.d
{
	final PreferenceFB owner;

	FbLogoutListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void a(String response, Object state) 
	{
		PreferenceFB.facebookSession.a((String) null);
        PreferenceFB.facebookSession.a(0L);
            
        // parseBoolean is true only for "true" in any case, so null or other text leaves the
        // buttons as they are, even though the session calls above have already run.
        if(Boolean.parseBoolean(response))
        	MainLWP.activity.runOnUiThread(new ShowLoginButtonRunnable(this));
	}

	@Override
	public void a(com.a.a.i e, Object state) 
	{ }

	@Override
	public void a(MalformedURLException e, Object state) 
	{ }

	@Override
	public void a(IOException e, Object state) 
	{ }

	@Override
	public void a(FileNotFoundException e, Object state) 
	{ }
}
