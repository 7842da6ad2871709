/*
 * Turns the device angle into one of four OrientationMode values and writes the angle and the mode
 * into the MainLWP it was built with.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener
{	
	final MainLWP wallpaper;

	OrientationListener( MainLWP main, final Context context, final int rate )
	{
		super(context, rate);
		
		wallpaper = main;
	}

	@Override
	public void onOrientationChanged(final int degrees) 
	{
		// -1 is OrientationEventListener.ORIENTATION_UNKNOWN, e.g. the device lies flat. It falls
		// back to upright without touching currentRotation.
		if(degrees == -1) 
		{
			wallpaper.orientation = OrientationMode.PORTRAIT_UP;
			return;
		}

		wallpaper.currentRotation = degrees;
		
		// Each band spans 90 degrees around 0, 90, 180 or 270: 100 falls in [45, 135) and gives
		// LANDSCAPE_RIGHT, while 320 wraps round to PORTRAIT_UP.
		if(wallpaper.currentRotation < 45 || wallpaper.currentRotation >= 315)
			wallpaper.orientation = OrientationMode.PORTRAIT_UP;
		else if(wallpaper.currentRotation >= 45 && wallpaper.currentRotation < 135)
			wallpaper.orientation = OrientationMode.LANDSCAPE_RIGHT;
		else if(wallpaper.currentRotation >= 135 && wallpaper.currentRotation < 225)
			wallpaper.orientation = OrientationMode.PORTRAIT_DOWN;
		else if(wallpaper.currentRotation >= 225 && wallpaper.currentRotation < 315)
			wallpaper.orientation = OrientationMode.LANDSCAPE_LEFT;
	}
}
