package com.bradeno.livewallpaper.lovelyparis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Draws the wallpaper on a handler loop and applies preference changes to the static state on
 * MainLWP and FlowerGame.
 */
class LiveWallpaperEngine extends WallpaperService.Engine
	  implements SharedPreferences.OnSharedPreferenceChangeListener
{
	  final MainLWP wallpaper;
	  
	  // Handler for drawing and updating the flowers
	  private final Handler handler = new Handler();
	  private final Paint paint = new Paint();
	  /**
	   * A single shared runnable, so removeCallbacks can cancel any pending frame.
	   */
	  private final Runnable frameRunnable = new FrameRunnable(this); 
	  
	  /**
	   * Gates rescheduling. Frames are only reposted while this is true.
	   */
	  private boolean visible;

	  LiveWallpaperEngine(MainLWP main) 
	  {
		  // Engine is an inner class of WallpaperService, so it needs the outer instance for
		  // construction.
		  main.super();
			
		  wallpaper = main;
		  
		  // Register to changes in the Preferences
		  main.preferences.registerOnSharedPreferenceChangeListener(this);
			
		  // Retrieves the system vibrator
		  main.vibrator = ((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
		}
	  
	  /** 
	  * Renders the background and the flowers on a canvas 
	  * 
	  * @param c Canvas to be used for drawing
	  */
	  private void drawFrame(final Canvas c)
	  {
		// Draws the background and the flowers on a canvas  
		if(MainLWP.background != null)
			MainLWP.background.draw(c, paint, wallpaper.matrix, wallpaper.orientation, MainLWP.screenWidth < MainLWP.screenHeight);
		
		if(MainLWP.flowerGame != null)
			MainLWP.flowerGame.drawFlowers(c, paint, wallpaper.matrix);
	  }
	  
	  /** Applies a promo code to the app */
	  private void applyPromoCode( String promoCode, SharedPreferences preferences )
	  {
		  try
		  {
			  // Clearing editTextPref fires this listener again with an empty string. This check
			  // makes that second call a no-op.
			  if(!promoCode.equals(""))
			  {
				  String promoCodeSequence = com.bradeno.support.Base36Decrypter.decryptPair(promoCode);
					
				  // Expects at least 10 characters, e.g. "251231..." gives 2025/12/31. A shorter
				  // sequence throws and ends in the catch below.
				  String year = "20" + promoCodeSequence.substring(0, 2);
				  String month = promoCodeSequence.substring(2, 4);
				  String day = promoCodeSequence.substring(4, 6);
				  String promotionType = promoCodeSequence.substring(6, 8);
				  String promotionId = promoCodeSequence.substring(8, 10);
					
				  String datestr = year + "/" + month + "/" + day;
					
				  SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
				  // Parsed as local midnight at the start of that day, so the code expires as soon
				  // as that day begins.
				  long expired = format.parse(datestr).getTime();
				  long now = new Date().getTime();
				  
				  // Verify the expiration date
				  if(( now - expired) / 1000L > 0)
					  Toast.makeText(MainLWP.getInstance().getBaseContext(), "Promo code expired",  Toast.LENGTH_LONG).show();
				  else if(!promotionType.equals("05"))
					  Toast.makeText(MainLWP.getInstance().getBaseContext(), "Invalid promotion code (#A1)",  Toast.LENGTH_LONG).show();
				  else if(promotionId != null)
				  {					  
					  // Index 3 of the settings entry is the shown name. An unmapped id throws and
					  // shows #E3.
					  String featureName = ((String[]) com.bradeno.support.SupportHelper.settingsMap.get(promotionId))[3];
					  	
					  // Unlock feature
					  preferences.edit().putBoolean("enable_" + promotionId, true).commit();
					  // Empties the entry so the same code is not applied again on the next
					  // change.
					  preferences.edit().putString("editTextPref", "").commit();
					  
					  Toast.makeText(MainLWP.getInstance().getBaseContext(), featureName + " unlocked! \n\nPlease re-enter this screen to enable this feature",  Toast.LENGTH_LONG).show();
				  }
				  else
					  Toast.makeText(MainLWP.getInstance().getBaseContext(), "Invalid promotion code (#F2)",  Toast.LENGTH_LONG).show();
			  }
		  }
		  catch(Exception ex)
		  {
			  Toast.makeText(MainLWP.getInstance().getBaseContext(), "Invalid promotion code (#E3)",  Toast.LENGTH_LONG).show();
			  // Also empties the entry after a failure, so a bad code is not retried.
			  preferences.edit().putString("editTextPref", "").commit();
		  }
	  }
	  
	  /** Applies all stored preferences except the background */
	  private void applyAllPreferences()
	  {
		  // Applies initial preferences
		  onSharedPreferenceChanged(wallpaper.preferences, "flower_image");
		  onSharedPreferenceChanged(wallpaper.preferences, "ball_num");
		  onSharedPreferenceChanged(wallpaper.preferences, "ball_ani");
		  onSharedPreferenceChanged(wallpaper.preferences, "min_flower_saturation");
		  onSharedPreferenceChanged(wallpaper.preferences, "enable_touch_event_game");
		  onSharedPreferenceChanged(wallpaper.preferences, "max_flower_speed");
		  onSharedPreferenceChanged(wallpaper.preferences, "flower_rotation_amount");
		  onSharedPreferenceChanged(wallpaper.preferences, "is_rotate");
		  onSharedPreferenceChanged(wallpaper.preferences, "is_Dream");
		  onSharedPreferenceChanged(wallpaper.preferences, "dream_type");
		  onSharedPreferenceChanged(wallpaper.preferences, "rotate_interval");
		  // The promo entry is replayed last. When it is empty, nothing happens.
		  onSharedPreferenceChanged(wallpaper.preferences, "editTextPref");
	  }
	  
	  /** Draws a frame and schedules an update */
	  void drawAndSchedule()
	  {
		  Canvas canvas = null;
		  // The canvas must be unlocked in finally, or the surface stays locked and no further
		  // frame can be drawn.
		  SurfaceHolder holder = getSurfaceHolder();
	      
	      try 
	      {
	    	  // Locks the canvas for editing
	    	  canvas = holder.lockCanvas();
	        
	    	  if(null != canvas)
	    		  drawFrame(canvas);
	      }
	      catch(Exception ex) 
	      {
	    	  // ignored
	      }
	      finally 
	      {
	        if(null != canvas)
	        {
	          try
	          {
	        	  // Unlock the canvas
	        	  holder.unlockCanvasAndPost(canvas);
	          } 
	          catch(Exception ex)
	          {
	            // ignored
	          }
	        }
	      }

	      // Several callbacks call this method. Removing first keeps at most one frame pending. A
	      // 40 ms delay is about 25 frames per second.
	      handler.removeCallbacks(frameRunnable);
	      
	      // Continue the animation if the wallpaper is still visible
	      if(visible)
	        handler.postDelayed(frameRunnable, 40);
	  }
	  
	  /** Called when the engine is created */
	  @Override
	  public void onCreate(final SurfaceHolder surfaceHolder)
	  {
		// Calls the parent implementation
	    super.onCreate(surfaceHolder);
	    
	    // Enables touch events
	    setTouchEventsEnabled(true);
	  }
	    
	  /** Called when the engine is destroyed */
	  @Override
	  public void onDestroy()
	  {
		  // Calls the parent implementation
	    super.onDestroy();
	    
	    // Stops the loop so no frame runs against a destroyed engine.
	    handler.removeCallbacks(frameRunnable);
	    
	    // A destroyed engine no longer applies preference changes.
	    wallpaper.preferences.unregisterOnSharedPreferenceChangeListener(this);
	  }

	  /** Callback to receive information about the state of the wallpaper surface in its container */
	  @Override
	  public void onOffsetsChanged(final float xOffset, final float yOffset,
	      final float xOffsetStep, final float yOffsetStep, final int xPixelOffset,
	      final int yPixelOffset)
	  {
	    // Redraws immediately on home-screen scroll instead of waiting for the next tick.
	    drawAndSchedule();
	  }

	  /** Whenever a setting is changed, updates the settings values */
	  @Override
	  public void onSharedPreferenceChanged(final SharedPreferences prefs,	final String key)
	  {
		  // Background image
		  if(key.equals("bg"))
		  {
			  // List preferences store strings, so the value is parsed. A non-numeric value throws
			  // here.
			  MainLWP.setBackground(Integer.parseInt(prefs.getString("bg", "0")));
		  }
		  // Flower image
		  else if(key.equals("flower_image"))
		  {
			  FlowerGame.setFlowerType(Integer.parseInt(prefs.getString("flower_image", "0")));
		  }
		  // Total # of flower
		  else if(key.equals("ball_num"))
		  {
			  FlowerGame.setFlowerCount(prefs.getInt("ball_num", 5));
		  }
		  // Animation for flower
		  else if(key.equals("ball_ani"))
		  {
			  FlowerGame.setReversed(prefs.getString("ball_ani", "zoom_out").equals("zoom_in"));
		  }
		  // Minimum flower saturation
		  else if(key.equals("min_flower_saturation"))
		  {
			  // The stored integer is tenths, e.g. the default 3 becomes 0.3.
			  MainLWP.setMinSaturation((float) prefs.getInt("min_flower_saturation", 3) / 10);
		  }
		  // Maximum flower speed
		  else if(key.equals("max_flower_speed"))
		  {
			  MainLWP.setFlowerSpeed(prefs.getInt("max_flower_speed", 3));
		  }
		  // Flower rotation amount
		  else if(key.equals("flower_rotation_amount"))
		  {
			  MainLWP.setFlowerRotationAmount(prefs.getInt("flower_rotation_amount", 3));
		  }
		  // Enable/disable rotation
		  else if(key.equals("is_rotate"))
		  {
			  MainLWP.setBackgroundRotationEnabled(prefs.getBoolean("is_rotate", false));
		  }
		  // Enable/disable touch game
		  else if(key.equals("enable_touch_event_game"))
		  {
			  MainLWP.setTouchGameEnabled(prefs.getBoolean("enable_touch_event_game", false));
		  }
		  // Enable/disable Dream
		  else if(key.equals("is_Dream"))
		  {
			  MainLWP.setDreamEnabled(prefs.getBoolean("is_Dream", false));
		  }
		  // Select the overlay Dream type
		  else if(key.equals("dream_type"))
		  {
			  BackgroundLayer.setOverlay(Integer.parseInt(prefs.getString("dream_type", "1")));
		  }
		  // Activates promo code
		  else if(key.equals("editTextPref"))
		  {
			  // Upper-cases the text so entry in any case is treated the same.
			  applyPromoCode(prefs.getString("editTextPref", "").toUpperCase(), prefs);
		  }
		  // Rotation interval in minutes
		  else if(key.equals("rotate_interval"))
		  {
			  // Minutes converted to milliseconds, e.g. the default 5 becomes 300000.
			  BackgroundLayer.frameDuration = prefs.getInt("rotate_interval", 5) * 60000;
		  }
	  }

	  @Override
	  public void onSurfaceChanged(final SurfaceHolder holder, final int format, final int width,
	      final int height)
	  {
		  // Calls the parent implementation
	    super.onSurfaceChanged(holder, format, width, height);
	    
	    // Size-dependent setup runs only when the dimensions actually change.
	    if(MainLWP.screenWidth != width || MainLWP.screenHeight != height)
	    {
	    	MainLWP.screenWidth = width;
		    MainLWP.screenHeight = height;
		    
		    SharedPreferences preferences = wallpaper.getSharedPreferences("com.bradeno.livewallpaper.lovelyparis.settings", Context.MODE_PRIVATE);
		      
		    // Applies the background preference
		    onSharedPreferenceChanged(preferences, "bg");
		      
		    // The flowers and the other preferences are set up once. Later size changes only
		    // reapply the background.
		    if(MainLWP.flowerGame == null)
		    {
		    	// Initializes the flowers
		    	MainLWP.flowerGame = new FlowerGame();
		    	  
		    	// Applies the stored preferences
		    	applyAllPreferences();
		    }
	    }
	    // Draws even when the size is unchanged, so a new surface is not left blank.
	    drawAndSchedule();
	  }

	  @Override
	  public void onSurfaceCreated(final SurfaceHolder holder)
	  {
		  // Calls the parent implementation
	    super.onSurfaceCreated(holder);
	  }

	  @Override
	  public void onSurfaceDestroyed(final SurfaceHolder holder)
	  {
		  // Calls the parent implementation
	    super.onSurfaceDestroyed(holder);
	    
	    // Cleared before the callbacks are removed, so a frame already running won't repost
	    // itself.
	    visible = false;
	    handler.removeCallbacks(frameRunnable);
	  }
	  
	  /** Handles touch events */
	  @Override
	  public void onTouchEvent( MotionEvent event )
	  {
	      // Touches are ignored entirely unless the touch game is on.
	      if(MainLWP.touchGameEnabled)
		  {
	    	  float x = event.getX();
	    	  float y = event.getY();
	    	  Canvas canvas = null;
			  final SurfaceHolder holder = getSurfaceHolder();

			  try 
			  {
			      // Locks the canvas for editing
			      canvas = holder.lockCanvas();
			      
			      // The canvas stays locked while handleTouch draws, and finally releases it even
			      // if that throws.
			      if(canvas != null)
			    	  FlowerGame.handleTouch(x, y, wallpaper.orientation, canvas);
			    } 
			    finally 
			    {
			      // Unlock the canvas
				  if(canvas != null)
					  holder.unlockCanvasAndPost(canvas);
			    }
		  }
	  }

	  /** React to a change of the wallpaper visibility/active status */
	  @Override
	  public void onVisibilityChanged(final boolean visible)
	  {
	    this.visible = visible;
	    
	    if(visible)
	    {
	      // Resets the flowers' timer once they exist
	      if(MainLWP.flowerGame != null)
	    	  MainLWP.flowerGame.resetTimer();
	      
	      // Restarts the loop that was cancelled when the wallpaper was hidden.
	      drawAndSchedule();
	    }
	    else
	      handler.removeCallbacks(frameRunnable);
	  }
}
