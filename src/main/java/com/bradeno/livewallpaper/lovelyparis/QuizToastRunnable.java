/*
 * Shows the message as a long toast and, when MainLWP reports the daily limit exactly reached, a
 * second toast asking the user to return tomorrow.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.widget.Toast;

/** Runnable that shows a quiz message as a toast */
final class QuizToastRunnable implements Runnable
{
	final String message;

	QuizToastRunnable( String message )
	{
		this.message = message;
	}
	
	public void run() 
	{
		Toast.makeText(MainLWP.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG).show();
		
		if(MainLWP.getInstance().isDailyLimitExactlyReached())
		    Toast.makeText(MainLWP.getInstance().getApplicationContext(), "We serve 3 new Quiz questions every day, please come back tomorrow for more French trivia fun", Toast.LENGTH_LONG).show();
	}
}
