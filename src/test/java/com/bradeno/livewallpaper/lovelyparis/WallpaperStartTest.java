/*
 * Checks start-up end to end: a started engine's drawn frame must name both a background and a
 * flower drawable, and the opened settings screen must hold the "bg", "flower_image" and "Version"
 * preferences.
 */
package com.bradeno.livewallpaper.lovelyparis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The program's start: the system starts the wallpaper, draws it and opens its settings. */
public class WallpaperStartTest extends HostTestCase {

  @Test
  public void wallpaperDrawsAndSettingsOpen() throws Exception {
    LiveWallpaperEngine engine = startEngine();
    String frame = drawn(engine);
    // The frame is passed as the assertion message, so a failure prints everything that was drawn.
    assertTrue(frame, frame.contains("drawable/background1"));
    assertTrue(frame, frame.contains("drawable/flower_iris_100"));

    WallpaperSettings settings = openSettings();
    assertNotNull(settings.findPreference("bg"));
    assertNotNull(settings.findPreference("flower_image"));
    assertNotNull(settings.findPreference("Version"));
  }
}
