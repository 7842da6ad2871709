/*
 * Passes each string response and its request state straight to PreferenceFB.handleAnswerResponse;
 * the four other callbacks, which receive exceptions, have empty bodies.
 */
package com.bradeno.livewallpaper.lovelyparis;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/** Facebook request listener that forwards completed responses to PreferenceFB */
final class FbAnswerListener implements com.a.a.d
{	
	@Override
	public void a(String response, Object state)
	{
		PreferenceFB.handleAnswerResponse(response, state);
	}

	@Override
	public void a(com.a.a.i e, Object state)
	{

	}

	@Override
	public void a(MalformedURLException e, Object state)
	{
		
	}

	@Override
	public void a(IOException e, Object state)
	{

	}

	@Override
	public void a(FileNotFoundException e, Object state)
	{
	
	}	
}
