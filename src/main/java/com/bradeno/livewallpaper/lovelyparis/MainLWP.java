/*
 * Runs the live wallpaper service and acts as a shared hub for the rest of the app. Static fields
 * hold the wallpaper settings (saturation, flower lifetime and rotation, dream and touch-game
 * switches, background layer, screen size), and the settings code changes them through the static
 * setters. onCreate stores the running service in a static field so other classes can reach its
 * preference helpers through getInstance(). Preferences live in one private SharedPreferences file
 * opened in onCreate, and every put commits at once. A per-day counter keyed by today's date
 * drives the daily-limit checks used by the quiz posting code. onCreateEngine gives each wallpaper
 * surface its own LiveWallpaperEngine.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.appbrain.AppBrain;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MainLWP extends WallpaperService {

  public static Random random = new Random();
  public static float minSaturation = 0.1f;
  /**
   * Default flower lifetime of 3000 ms; setFlowerSpeed replaces it.
   */
  public static int minLifetimeMs = 3 * 1000; 
  public static int flowerRotationAmount = 2; 
  public static boolean dreamEnabled = false;
  public static boolean touchGameEnabled = false;
  public static boolean backgroundRotationEnabled;

  /**
   * The Facebook and support helpers use this activity for runOnUiThread and startActivity, so it
   * must be set before they run.
   */
  public static Activity activity;

  // The quiz pool
  public static QuizPool quiz;

  // our static reference for getInstance() method
  private static MainLWP instance;
  static FlowerGame flowerGame;
  static BackgroundLayer background;

  static int screenWidth;
  static int screenHeight;

  /**
   * Returns null until onCreate has run.
   */
  public static MainLWP getInstance()
  {
    return instance;
  }

  public static void setMinSaturation(float newMinSaturation)
  {
    minSaturation = newMinSaturation;
  }

  /**
   * Types 0 to 4 each select one drawable; types 2, 3 and 4 pass true as the second argument. Any
   * other type falls back to background1 with false, but the original type number is still passed
   * on.
   */
  public static void setBackground(int type){
    switch(type) {
      case 0:
        background = new BackgroundLayer(R.drawable.background1, false, type);
        break;
      case 1:
        background = new BackgroundLayer(R.drawable.background2, false, type);
        break;
      case 2:
        background = new BackgroundLayer(R.drawable.background3, true, type);
        break;
      case 3:
        background = new BackgroundLayer(R.drawable.background5, true, type);
        break; 
      case 4:
        background = new BackgroundLayer(R.drawable.background6, true, type);
        break;
      default:
        background = new BackgroundLayer(R.drawable.background1, false, type);
    }

  }

  public static void setBackgroundRotationEnabled(boolean isEnabled)
  {
    backgroundRotationEnabled = isEnabled;
  }

  public static int getScreenWidth()
  {
    return screenWidth;
  }

  public static void setTouchGameEnabled(boolean isEnabled)
  {
    MainLWP.touchGameEnabled = isEnabled;
  }

  public static int getScreenHeight()
  {
    return screenHeight;
  }

  public static void setFlowerSpeed(int newFlowerSpeed)
  {

    // Speed is turned into a lifetime in whole seconds: speed 7 gives (10 - 7) * 1000 = 3000 ms,
    // and speed 10 gives 0 ms.
    minLifetimeMs = (10 - newFlowerSpeed) * 1000;
  }

  public static void setDreamEnabled(boolean isDreamEnabled)
  {
    dreamEnabled = isDreamEnabled;
  }

  public static void setFlowerRotationAmount(int newFlowerRotationAmount)
  {
    flowerRotationAmount = newFlowerRotationAmount;
  }

  /**
  * Return a Bitmap decoded from a resource and scale it to the desired dimension.
  * 
  * @param imageId
  *          The resource ID of the image to decode.
  * 
  * @param width
  *          The desired width, or -1 to keep the original width.
  *          
  * @param height
  *          The desired height, or -1 to keep the original height.
	*          
  * @return A scaled bitmap.
  */
  public Bitmap decodeScaledBitmap(int imageId, final int width, final int height)
  {
    final Resources res = getResources();	
		// The resource is decoded at its natural size first, and the scaled copy is made from that
		// bitmap.
		Bitmap originalFile = BitmapFactory.decodeResource(res, imageId);

		// A -1 keeps that side unchanged. For example, (-1, 480) on a 1024x768 image gives
		// 1024x480, and the true flag turns on filtering while scaling.
		return Bitmap.createScaledBitmap(originalFile, 
				width == -1? originalFile.getWidth() : width, 
				height == -1? originalFile.getHeight() : height, 
				true);
  }


  OrientationEventListener orientationListener;
  Vibrator vibrator;

  SharedPreferences preferences;
  SharedPreferences.Editor preferencesEditor;

  /**
   * Orientation is PORTRAIT_UP until it is changed.
   */
  OrientationMode orientation = OrientationMode.PORTRAIT_UP;
  Matrix matrix = new Matrix();
  int currentRotation = 0;

  final String encodedA = "8YR5z".replace("z", "sYI31").concat("HI3SWM5b4ZSL").concat("E").concat("1qZah6PoVz2PannwX")
      .replace("X", "").concat("FIZhYC+iMH2YCgcA").concat("==");
  final String encodedB = "h9bMaUVp".replace("b", "avc").concat("0rlwnR").concat("n").concat("uhbn(has".charAt(3) + "n")
      .concat("0nrWNeEM5/lg8qu").concat("DFy5KgBFC0yFG7yOMFNDsF06g".replace("F", "")).concat("==");

  public String getStringPref(String keyName) 
  {
    // A missing key reads as an empty string, which the quiz code uses to spot an empty
    // completed-quiz list.
    return preferences.getString(keyName, "");  	
  }

  // **** preferences
  
  public void putIntPref(String keyName, int value) 
  {
    // commit() writes to disk synchronously on every put, so each value is saved before the method
    // returns.
    preferencesEditor.putInt(keyName, value).commit();	
  }
  
  public void putLongPref(String keyName, long value) 
  {
    preferencesEditor.putLong(keyName, value).commit();	  
  }

  public void putStringPref(String keyName, String value) 
  {
    preferencesEditor.putString(keyName, value).commit();	
  }

  public void putBooleanPref(String keyName, boolean value) 
  {
    preferencesEditor.putBoolean(keyName, value).commit();	
  }

  public int getIntPref(String keyName) 
  {
    // A missing key reads as 0, so a day with no stored count starts at zero.
    return preferences.getInt(keyName, 0);  	
  }
  
  public String getStringPref(String keyName, String defaultValue) 
  {
    return preferences.getString(keyName, defaultValue);  	
  }

  public void saveBackground(int value) 
  {
    putStringPref("bg", String.valueOf(value)); 
  }
  
  public Boolean getBooleanPref(String keyName) 
  {
    return preferences.getBoolean(keyName, false);  	
  }

  public String getTodayDate()
  {
    // The yyyy-MM-dd text becomes the preference key for the daily counter, so each calendar day,
    // in the device's time zone, gets its own count.
    SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd"); 
    Date date = new Date(); 
    return simpleDateformat.format(date);   
  }

  public void showToast(String message)
  {
    // Uses the base context of the running service, so the service must already be created.
    Toast.makeText(MainLWP.getInstance().getBaseContext(),
    message,
    Toast.LENGTH_LONG).show();
  }

  public boolean isDailyLimitReached()
  {
    String strDate = MainLWP.getInstance().getTodayDate();
    // Reached once three answers have been counted today; postToWall then posts without a
    // question.
    return (MainLWP.getInstance().getIntPref(strDate) >= 3);
  }
   
  public boolean isDailyLimitExactlyReached()
  {
    String strDate = MainLWP.getInstance().getTodayDate();
    return (MainLWP.getInstance().getIntPref(strDate) == 3);
  }

  public boolean isWithinDailyLimit()
  {
    String strDate = MainLWP.getInstance().getTodayDate();
    // Checked after incrementDailyCount, so the 1st, 2nd and 3rd replies of a day pass (counts 1
    // to 3) and the 4th (count 4) does not.
    return (MainLWP.getInstance().getIntPref(strDate) <= 3);
  }

  public int incrementDailyCount()
  {
    String strDate = MainLWP.getInstance().getTodayDate();
    // Read, add one, then write back; for example, a stored 2 becomes 3 and 3 is returned.
    int newCount = MainLWP.getInstance().getIntPref(strDate) + 1;

    MainLWP.getInstance().putIntPref(strDate, newCount);

    return newCount;
  }

  public void vibrate() 
  {
  	long[] pattern = {0, 50};  // wait 0 ms, vibrate 50 ms
  	// A repeat index of -1 plays the 50 ms pulse once.
  	vibrator.vibrate(pattern, -1); 
  }
  
  /**
  * Called when the live wallpaper is first loaded.
  */
  @Override
  public void onCreate() {
    super.onCreate();
    // The instance is set first so that helpers called from here and from other classes find it.
    instance = this;    

    // Every preference helper in this class reads or writes this one private file.
    preferences = getSharedPreferences("com.bradeno.livewallpaper.lovelyparis.settings", Activity.MODE_PRIVATE);
    preferencesEditor = preferences.edit();       
              
    // A failure in AppBrain.initApp is only printed, so the wallpaper still starts.
    try {
      AppBrain.initApp(this);
    } catch (Exception e) {
     System.out.println("Error AppBrain.initApp(this): " + e.toString());
    }

    // Detect orientation
    orientationListener = new OrientationListener(this, getApplicationContext(), 3);
    // The listener is enabled only when the device can report orientation.
    if (orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
  }

  /**
  * Called when a wallpaper surface is requested.
  */
  @Override
  public Engine onCreateEngine() {
    return new LiveWallpaperEngine(this);
  }

  /**
  * Called when the service is destroyed.
  */
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops orientation callbacks once the service is gone.
    orientationListener.disable();
  }

}
