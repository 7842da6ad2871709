/*
 * Checks the wallpaper engine end to end. Each test writes preferences, starts an engine on the
 * 1080x1920 surface that HostTestCase sets up, and draws frames. The Robolectric canvas
 * description is then read as text: which drawables appear, how many times, and the first flower's
 * rotation, scale and position. Settings are committed straight into the service's preferences,
 * and the asserts show the engine applies them from the next frame on, even when they change after
 * start.
 */
package com.bradeno.livewallpaper.lovelyparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper engine: what it draws, and how settings, the sensor and touches change it. */
public class EngineTest extends HostTestCase {

  /**
   * Groups 1 to 4 are the rotate angle in the pre list, then the scale's x factor and the
   * translate's x and y in the post list. For example, "pre=[rotate 30.0] ... post=[scale 0.5 0.5,
   * translate 10.0 20.0]" yields 30, 0.5, 10, 20.
   */
  private static final Pattern FLOWER = Pattern.compile(
      "drawable/flower_\\w+ .*pre=\\[rotate ([^\\]]+)\\].*post=\\[scale (\\S+) \\S+, translate (\\S+) ([^\\]]+)\\]");

  private SharedPreferences.Editor edit() {
    return service.preferences.edit();
  }

  private static int count(String text, String part) {
    // Pattern.quote makes dots and slashes literal. The -1 limit keeps trailing empty pieces, so
    // pieces minus one equals the occurrences: "a b a" split on "a" gives "", " b ", "", which is
    // 3 pieces and so 2.
    return text.split(Pattern.quote(part), -1).length - 1;
  }

  /** The first flower drawn in a frame: rotation, scale, x, y. */
  private static float[] flower(String frame) {
    Matcher m = FLOWER.matcher(frame);
    // The frame is the failure message, so a miss prints everything that was drawn.
    assertTrue(frame, m.find());
    return new float[] {Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)),
        Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
  }

  private void touch(LiveWallpaperEngine engine, float x, float y) {
    // A single ACTION_DOWN at (x, y) with zero down and event times and no meta state.
    engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  }

  @Test
  public void drawsBackgroundAndStoredFlowersUntilHidden() throws Exception {
    edit().putInt("ball_num", 3).commit();
    LiveWallpaperEngine engine = startEngine();

    String frame = drawn(engine);
    assertTrue(frame, frame.contains("drawable/background1") && frame.contains("drawable/flower_iris_100"));
    // nextFrame clears the history first, so these counts cover exactly one frame.
    frame = nextFrame(engine);
    assertEquals(frame, 1, count(frame, "drawable/background1"));
    assertEquals(frame, 3, count(frame, "drawable/flower_iris_100"));
    // Flowers made in the same millisecond still each start at their own place and angle.
    Set<String> flowers = new HashSet<String>();
    // The set keeps identical match texts only once, so three entries mean no two flowers share
    // the same angle and matrix.
    for (Matcher m = FLOWER.matcher(frame); m.find();) {
      flowers.add(m.group());
    }
    assertEquals(frame, 3, flowers.size());

    // Idling 40 ms lets the engine's own scheduled redraw run, with no call to nextFrame.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    assertTrue(drawn(engine).contains("drawable/background1"));

    // Once hidden, a full second of idling draws nothing, so redraws stop while the engine is
    // invisible.
    engine.onVisibilityChanged(false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("", drawn(engine));
  }

  @Test
  public void changedSettingsChangeTheNextFrame() throws Exception {
    LiveWallpaperEngine engine = startEngine();
    // With these values, min_flower_saturation 10 reads back as 1.0 and max_flower_speed 0 as a
    // 10000 ms minimum lifetime.
    edit().putString("bg", "1").putInt("ball_num", 1).putInt("flower_rotation_amount", 7)
        .putInt("min_flower_saturation", 10).putInt("max_flower_speed", 0).commit();
    assertEquals(1.0f, MainLWP.minSaturation, 0f);
    assertEquals(10000, MainLWP.minLifetimeMs);

    float[] first = flower(nextFrame(engine));
    String frame = nextFrame(engine);
    assertTrue(frame, frame.contains("drawable/background2"));
    assertEquals(frame, 1, count(frame, "drawable/flower_"));
    // Consecutive frames differ in angle by exactly 7, the flower_rotation_amount stored above.
    assertEquals(7f, Math.abs(flower(frame)[0] - first[0]), 0f);

    edit().putString("flower_image", "3").commit();
    frame = nextFrame(engine);
    assertTrue(frame, frame.contains("drawable/flower_red_sakura_128"));
    assertTrue(flower(frame)[1] > 0.9f);

    // Zooming in, new flowers start invisible and grow over their lifetime of 10 s or more.
    edit().putString("ball_ani", "zoom_in").commit();
    edit().putString("flower_image", "5").commit();
    frame = nextFrame(engine);
    assertFalse(frame, frame.contains("drawable/flower_"));
  }

  @Test
  public void rotationSavesAndDrawsTheNextBackground() throws Exception {
    edit().putBoolean("is_rotate", true).putString("bg", "4").commit();
    LiveWallpaperEngine engine = startEngine();
    assertTrue(drawn(engine).contains("drawable/background6"));

    // A 200 ms period and a 250 ms sleep put the next draw past one rotation step. The stored bg
    // then moves from "4" to "0" and background1 is drawn.
    BackgroundLayer.frameDuration = 200;
    Thread.sleep(250);
    engine.drawAndSchedule();
    assertEquals("0", service.getStringPref("bg"));
    assertTrue(nextFrame(engine).contains("drawable/background1"));
  }

  @Test
  public void dreamDrawsItsOverlayOverTheBackground() throws Exception {
    LiveWallpaperEngine engine = startEngine();
    assertFalse(drawn(engine).contains("drawable/effect_"));

    edit().putBoolean("is_Dream", true).putString("dream_type", "3").commit();
    String frame = nextFrame(engine);
    int overlay = frame.indexOf("drawable/effect_sepia");
    // The sepia overlay for dream_type 3 appears after the background in the description, so it is
    // painted over it.
    assertTrue(frame, overlay > frame.indexOf("drawable/background1"));
  }

  @Test
  public void touchingAFlowerScoresVibratesAndPushesIt() throws Exception {
    edit().putBoolean("enable_touch_event_game", true).putInt("ball_num", 1).commit();
    LiveWallpaperEngine engine = startEngine();
    float[] f = flower(nextFrame(engine));
    // The bitmap is taken as 100 px wide, and translate is its top-left corner, so x + half is the
    // centre. For example, a scale of 0.8 gives half = 40.
    float half = 100 * f[1] / 2;

    // 200 px past the centre on both axes is a miss: no toast and no score.
    touch(engine, f[2] + half + 200, f[3] + half + 200);
    assertNull(ShadowToast.getLatestToast());
    assertTrue(FlowerGame.scores.isEmpty());

    // A touch 3 px right of the centre counts as a bulls eye and starts the vibrator.
    touch(engine, f[2] + half + 3, f[3] + half);
    assertEquals("Bulls eye! ", ShadowToast.getTextOfLatestToast());
    Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
    assertTrue(shadowOf(vibrator).isVibrating());

    // Upright, a hit flower is pushed down at 0.5 px/ms.
    Thread.sleep(50);
    float[] pushed = flower(nextFrame(engine));
    // After at least 50 ms the hit flower keeps its x, and its y has grown by 25 px or more.
    assertEquals(f[2], pushed[2], 0f);
    assertTrue(pushed[3] - f[3] >= 25);

    half = 100 * pushed[1] / 2;
    // Five touches 3.5 px off centre fill the five-score window. 100 minus their averaged distance
    // comes to 97, which is stored and toasted as a new high score.
    for (int i = 0; i < 5; i++) {
      touch(engine, pushed[2] + half + 3.5f, pushed[3] + half);
    }
    assertEquals(97, service.getIntPref("FlowerGameScore"));
    assertTrue(ShadowToast.showedToast("New High Score: 97"));
  }

  @Test
  public void sensorDegreesSetTheOrientationMode() throws Exception {
    edit().putString("bg", "2").commit();
    LiveWallpaperEngine engine = startEngine();
    // Each pair straddles a boundary: 44 is still portrait up and 45 is already landscape right,
    // and likewise at 135, 225 and 315.
    int[] degrees = {44, 45, 134, 135, 224, 225, 314, 315};
    OrientationMode[] modes = {OrientationMode.PORTRAIT_UP, OrientationMode.LANDSCAPE_RIGHT,
        OrientationMode.LANDSCAPE_RIGHT, OrientationMode.PORTRAIT_DOWN, OrientationMode.PORTRAIT_DOWN,
        OrientationMode.LANDSCAPE_LEFT, OrientationMode.LANDSCAPE_LEFT, OrientationMode.PORTRAIT_UP};
    for (int i = 0; i < degrees.length; i++) {
      service.orientationListener.onOrientationChanged(degrees[i]);
      assertEquals("at " + degrees[i], modes[i], service.orientation);
    }
    // -1 is OrientationEventListener's unknown reading. It keeps the last mode and leaves the
    // stored rotation at 315.
    service.orientationListener.onOrientationChanged(-1);
    assertEquals(OrientationMode.PORTRAIT_UP, service.orientation);
    assertEquals(315, service.currentRotation);

    // Upside down, a background decoded on its side is still turned to fill the screen.
    service.orientationListener.onOrientationChanged(180);
    // 2112 x 1188 turned -90 degrees covers 1188 x 2112, which fills the 1080 x 1920 surface.
    // Translating y by 2112 brings it back on screen after the turn.
    String frame = nextFrame(engine);
    assertTrue(frame, frame.contains("background3 scaled to 2112 x 1188 with filter true transformed by "
        + "Matrix[pre=[rotate -90.0], set={translate=0.0 2112.0}"));
    // Each of the five flowers is placed from the identity, not from the background's turn.
    assertEquals(frame, 5, count(frame, "set={}, post=[scale"));
  }
}
