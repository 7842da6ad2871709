/*
 * Exercises the settings screen. Each test seeds preferences such as the enable_* flags, opens the
 * screen, clicks rows and checks the dialogs, toasts, started intents and stored values. The
 * screen reads the flags when it opens, so a change made after opening needs a fresh openSettings
 * to take effect.
 */
package com.bradeno.livewallpaper.lovelyparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: its rows, and what each of them does when clicked. */
public class SettingsTest extends HostTestCase {

  private static Preference click(WallpaperSettings settings, String key) {
    Preference preference = settings.findPreference(key);
    // The screen is passed as the framework passes it, and idling lets any dialog the click opens
    // be shown before it is read.
    preference.performClick(settings.getPreferenceScreen());
    shadowOf(Looper.getMainLooper()).idle();
    return preference;
  }

  private static String latestMessage() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  @Test
  public void promoCodesThatFailUnlockNothing() throws Exception {
    startEngine();
    EditTextPreference promo = (EditTextPreference) openSettings().findPreference("editTextPref");

    // Setting the text runs the code check. A code that cannot be read gives the #E3 toast, and
    // the stored value stays empty.
    promo.setText("not a code");
    assertEquals("Invalid promotion code (#E3)", ShadowToast.getTextOfLatestToast());
    assertEquals("", service.getStringPref("editTextPref"));

    // Decodes to 1001010550: 2010/01/01, type 05, id 50.
    promo.setText("26-gjz4om");
    // Lowercase input is accepted and decoded like uppercase. The code is past its date, so it
    // gives the expired toast and does not set enable_50.
    assertEquals("Promo code expired", ShadowToast.getTextOfLatestToast());
    assertFalse(service.getBooleanPref("enable_50"));
  }

  @Test
  public void lockedRowsAndEmptiedCategoriesAreRemoved() {
    // With only enable_94 set, the locked rows go, and so do the categories left empty; the rotate
    // rows stay. No toast is shown.
    service.putBooleanPref("enable_94", true);
    WallpaperSettings settings = openSettings();
    for (String key : new String[] {"flower_rotation_amount", "ball_num", "buy", "cat_buy",
        "enable_touch_event_game", "cat_flower_game", "cat_enable_dream", "rotate_interval"}) {
      assertNull(key, settings.findPreference(key));
    }
    assertNotNull(settings.findPreference("is_rotate"));
    assertNotNull(settings.findPreference("cat_rotate_bg"));
    assertNotNull(settings.findPreference("cat_image_settings_key"));
    assertEquals("Version Name: 1.0", settings.findPreference("Version").getSummary());
    assertNull(ShadowToast.getLatestToast());

    // With enable_99 and the ad flag set to "Y", every listed row is present and the ad toast
    // appears.
    service.putBooleanPref("enable_99", true);
    service.putStringPref("ynDisplayAdAppbrain", "Y");
    settings = openSettings();
    for (String key : new String[] {"flower_rotation_amount", "ball_num", "buy", "enable_touch_event_game",
        "is_Dream", "dream_type", "rotate_interval"}) {
      assertNotNull(key, settings.findPreference(key));
    }
    assertEquals("An ad shows here", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void flowerPickerListsImagesAndHidesLockedFlowers() {
    service.putStringPref("flower_image", "2");
    service.putBooleanPref("enable_11", true);
    WallpaperSettings settings = openSettings();
    click(settings, "flower_image");

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ListAdapter adapter = dialog.getListView().getAdapter();
    // Eight rows, one image each, in the order below. The stored "2" checks row index 2, so the
    // value is the row's index.
    assertEquals(8, adapter.getCount());
    int[] images = {R.drawable.flower_iris_100, R.drawable.flower_orchid_128, R.drawable.flower_peony_200,
        R.drawable.flower_red_sakura_128, R.drawable.flower_sakura_128, R.drawable.flower_rose_200,
        R.drawable.flower_mai_128, R.drawable.flower_leaf_maple_100};
    for (int i = 0; i < 8; i++) {
      View row = adapter.getView(i, null, dialog.getListView());
      ImageView image = row.findViewById(R.id.image);
      CheckedTextView text = row.findViewById(R.id.check);
      assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
      assertEquals(i == 2, text.isChecked());
      // Iris is free and Peony's enable_11 is set; the others wait for theirs.
      assertEquals(text.getText().toString(), i == 0 || i == 2 ? View.VISIBLE : View.INVISIBLE, row.getVisibility());
    }
  }

  @Test
  public void seekBarRowStoresMinPlusProgressOnOkOnly() {
    service.putBooleanPref("enable_97", true);
    WallpaperSettings settings = openSettings();
    Preference row = click(settings, "ball_num");
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog shows a range of 1 to 20 and, with nothing stored, a current value of 5.
    assertEquals("1", ((TextView) dialog.findViewById(R.id.min_value)).getText().toString());
    assertEquals("20", ((TextView) dialog.findViewById(R.id.max_value)).getText().toString());
    assertEquals("5", ((TextView) dialog.findViewById(R.id.current_value)).getText().toString());

    ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(9);
    // OK stores the minimum plus the progress, 1 + 9 = 10, and updates the summary.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(10, service.getIntPref("ball_num"));
    assertEquals("Currently 10", row.getSummary());

    click(settings, "ball_num");
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(2);
    // Cancel discards the moved progress, so 10 stays stored.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(10, service.getIntPref("ball_num"));
  }

  @Test
  public void quizScoreRowShowsTheScoreAndThresholds() {
    service.putIntPref("CompletedQuizCount", 7);
    WallpaperSettings settings = openSettings();
    click(settings, "total_completed_quiz");
    String message = latestMessage();
    // The message starts with the score, followed by each threshold and its reward.
    assertTrue(message, message.startsWith("Score: 7\n"));
    assertTrue(message, message.contains("5 - 'Flower' Mini Game\n10 - 'Orchid' flower\n"));
    assertTrue(message, message.contains("40 - *Mystery* Plant"));

    service.putBooleanPref("enable_99", true);
    // With enable_99 set, the threshold list gives way to the congratulations line.
    click(settings, "total_completed_quiz");
    assertEquals("Score: 7\n\nCongratulations, you have unlocked all the features of the wallpaper", latestMessage());
  }

  @Test
  public void contactUsStartsTheEmailChooser() {
    WallpaperSettings settings = openSettings();
    click(settings, "ContactUs");
    // The chooser wraps an email intent, and the first recipient is the support address.
    Intent chooser = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("support@wallpaper.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
  }

  @Test
  public void creditsShowTheCreditsDialog() {
    click(openSettings(), "Credits");
    assertEquals("Parisian background photos by Alex Sample", latestMessage());
  }

  @Test
  public void linkRowsStartTheirViewIntents() {
    // enable_99 keeps the buy row on screen. The rate and buy rows open the same store address.
    service.putBooleanPref("enable_99", true);
    WallpaperSettings settings = openSettings();
    String store = "https://play.google.com/store/apps/details?id=com.bradeno.livewallpaper.lovelyparis";
    String[][] rows = {{"RateUs", store}, {"buy", store}, {"website", "http://www.wallpaper.example"},
        {"FAQ", "http://www.wallpaper.example/faq"}};
    for (String[] row : rows) {
      click(settings, row[0]);
      Intent intent = shadowOf(settings).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(row[1], intent.getDataString());
    }
  }

  @Test
  public void offerWallLoadsTheBundledPage() {
    WallpaperSettings settings = openSettings();
    View view = settings.findPreference("offer_wall").getView(null, settings.getListView());
    // Building the row's view loads a page bundled in the app's assets, with its category and
    // package passed as query values.
    WebView webView = view.findViewById(R.id.webview);
    assertEquals("file:///android_asset/ad.html?category=LovelyParis&package=com.bradeno.livewallpaper.lovelyparis",
        shadowOf(webView).getLastLoadedUrl());
  }
}
