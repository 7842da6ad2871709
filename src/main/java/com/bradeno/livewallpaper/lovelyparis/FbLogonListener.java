/*
 * On a completed logon callback, stores the shared session's values in the wallpaper's
 * preferences, reveals the owner's post button and shows a short toast; the other three callbacks
 * do nothing.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/** Wrapper facebook logon listener */
class FbLogonListener implements com.a.a.h 
{
	final PreferenceFB owner;

	FbLogonListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
	
	@Override
	public void a(Bundle values) 
	{
		SharedPreferences.Editor editor = MainLWP.getInstance().preferences.edit();
	    editor.putString("access_token", PreferenceFB.facebookSession.b());
	    editor.putLong("access_expires", PreferenceFB.facebookSession.c());
	    // commit writes synchronously, so both values are stored before the button and toast
	    // change.
	    editor.commit();    
	    
	    // Show the post button now, since they're logged in
	    owner.postButton.setVisibility(View.VISIBLE);
	    
	    Toast.makeText(MainLWP.getInstance().getApplicationContext(), "Logon successful", Toast.LENGTH_SHORT).show();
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
