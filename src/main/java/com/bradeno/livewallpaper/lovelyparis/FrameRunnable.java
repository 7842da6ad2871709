package com.bradeno.livewallpaper.lovelyparis;

/** Draws the next frame of the engine when posted */
class FrameRunnable implements Runnable 
{
	/**
	 * Each run draws one frame, and drawAndSchedule reposts this runnable while visible.
	 */
	final LiveWallpaperEngine engine;
	
	FrameRunnable(LiveWallpaperEngine liveWallpaperEngine)
	{
		engine = liveWallpaperEngine;
	}
	
    @Override
    public void run()
    {
      engine.drawAndSchedule();
    }
}
