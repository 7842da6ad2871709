package com.bradeno.livewallpaper.lovelyparis;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Robolectric is the app's host here. Each test starts the wallpaper service as the system does;
 * the app's statics outlive a test in the sandbox, so they start as in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestCase {
  MainLWP service;

  @Before
  public void startService() {
    MainLWP.flowerGame = null;
    MainLWP.background = null;
    MainLWP.screenWidth = 0;
    MainLWP.screenHeight = 0;
    MainLWP.activity = null;
    FlowerGame.setFlowerCount(0);
    FlowerGame.setReversed(false);
    FlowerGame.scores.clear();
    QuizPool.questions = new ParisQuizQuestions();
    PreferenceFB.facebookSession.a((String) null);
    PreferenceFB.facebookSession.a(0L);
    PreferenceFB.quizFields = null;
    service = Robolectric.buildService(MainLWP.class).create().get();
  }

  /** Runs a new engine through the system's callbacks on a portrait 1080x1920 surface. */
  LiveWallpaperEngine startEngine() throws Exception {
    LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
    SurfaceHolder holder = engine.getSurfaceHolder();
    // The window's part: the system allows drawing once the wallpaper window is laid out.
    java.lang.reflect.Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
    drawingAllowed.setAccessible(true);
    drawingAllowed.setBoolean(engine, true);
    engine.onCreate(holder);
    engine.onSurfaceCreated(holder);
    engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
    engine.onVisibilityChanged(true);
    return engine;
  }

  /** What was drawn on the engine's surface since the last call, one line a bitmap. */
  static String drawn(WallpaperService.Engine engine) {
    SurfaceHolder holder = engine.getSurfaceHolder();
    Canvas canvas = holder.lockCanvas();
    holder.unlockCanvasAndPost(canvas);
    ShadowLegacyCanvas shadow = Shadow.extract(canvas);
    String description = shadow.getDescription();
    shadow.resetCanvasHistory();
    return description;
  }

  /** Draws one frame now and returns what it drew. */
  static String nextFrame(LiveWallpaperEngine engine) {
    drawn(engine);
    engine.drawAndSchedule();
    return drawn(engine);
  }

  /** Opens the settings screen as the wallpaper picker does. */
  static WallpaperSettings openSettings() {
    return Robolectric.buildActivity(WallpaperSettings.class).setup().get();
  }
}
