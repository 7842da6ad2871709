/*
 * Keeps a reference to the PreferenceFB that created it and declares no callbacks.
 */
package com.bradeno.livewallpaper.lovelyparis;

/** Empty facebook dialog listener */
public class FbDialogListener implements com.a.a.n
{	
	final PreferenceFB owner;

	public FbDialogListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
}
