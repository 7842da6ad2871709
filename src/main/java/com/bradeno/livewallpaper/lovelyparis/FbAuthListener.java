/*
 * Keeps a reference to the PreferenceFB that created it and declares no callbacks.
 */
package com.bradeno.livewallpaper.lovelyparis;

/** Empty facebook authentication listener */
public class FbAuthListener implements com.a.a.o
{
	final PreferenceFB owner;

	public FbAuthListener( PreferenceFB owner )
	{
		this.owner = owner;
	}
}
