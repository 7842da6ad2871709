/*
 * When run, passes its fixed message to showToast on the shared MainLWP instance.
 */
package com.bradeno.livewallpaper.lovelyparis;

final class ShowMessageRunnable implements Runnable
{
	final String message;

	ShowMessageRunnable( String message )
	{
		this.message = message;
	}
	
	public void run()
	{
		MainLWP.getInstance().showToast(message);
	}
}
