/*
 * Drives the quiz two ways. One is through the settings screen's login row: pressing its buttons
 * and typing into the feed dialog. The other feeds JSON answer responses straight into
 * PreferenceFB.handleAnswerResponse. Results are read from toasts, the row's button visibility and
 * the service's stored preferences.
 */
package com.bradeno.livewallpaper.lovelyparis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The quiz: sign in, post a question, answer it in the post, and earn the rewards. */
public class QuizTest extends HostTestCase {

  /**
   * Idling the main looper after the click lets work posted to the UI thread, such as the button
   * swap after logout, run before the asserts.
   */
  private static void press(View row, int button) {
    row.findViewById(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types the answer into the feed dialog and posts it. */
  private static void reply(String answer) {
    AlertDialog feed = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(feed).getView()).setText(answer);
    feed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Answers question id as its post would come back, as the first reply of the day, none completed. */
  private String answer(String id, String message) throws Exception {
    // Resetting today's reply count and the completed list before each response keeps the daily
    // limit and the repeat check from changing the verdict.
    PreferenceFB.quizFields = (String[]) QuizPool.questions.get(id);
    service.putIntPref(service.getTodayDate(), 0);
    service.putStringPref("CompletedQuizIndex", "");
    PreferenceFB.handleAnswerResponse(new JSONObject().put("message", message).toString(), null);
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void quizRunsFromLoginThroughPostsToLogout() {
    WallpaperSettings settings = openSettings();
    View row = settings.findPreference("quiz_login").getView(null, settings.getListView());
    // A successful login stores the session token as access_token and reveals the post button.
    press(row, R.id.btn_fblogin);
    assertEquals("Logon successful", ShadowToast.getTextOfLatestToast());
    assertEquals(PreferenceFB.facebookSession.b(), service.getStringPref("access_token", null));
    assertEquals(View.VISIBLE, row.findViewById(R.id.btn_fb_post_to_wall).getVisibility());

    press(row, R.id.btn_fb_post_to_wall);
    String[] question = PreferenceFB.quizFields;
    String post = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    // Fields of a question as used here: [0] is the id, [1] the text, [2] comma-separated accepted
    // answers.
    assertEquals("QUIZ SCORE:  0\n\nQuestion: " + question[1], post);
    String correct = question[2].split(",")[0];
    reply(correct);
    assertEquals("Congratulations. The answer '" + correct + "' is correct!", ShadowToast.getTextOfLatestToast());
    // A correct answer raises CompletedQuizCount to 1 and records the question id as completed.
    assertEquals(1, service.getIntPref("CompletedQuizCount"));
    assertEquals(question[0], service.getStringPref("CompletedQuizIndex"));

    press(row, R.id.btn_fb_post_to_wall);
    // The next post picks a different question, because the completed one is left out.
    assertFalse(PreferenceFB.quizFields[0].equals(question[0]));
    reply("zzz");
    assertEquals("Unfortunately, the answer 'zzz' is incorrect", ShadowToast.getTextOfLatestToast());

    press(row, R.id.btn_fb_post_to_wall);
    // A blank reply is refused. Being the third reply of the day, it is also followed by the toast
    // about three questions a day.
    reply("");
    assertTrue(ShadowToast.showedToast("Your answer cannot be blank, please try again"));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We serve 3 new Quiz questions every day"));

    // After three replies a post carries the app's description, and its reply gets no message.
    press(row, R.id.btn_fb_post_to_wall);
    post = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(post, post.endsWith(settings.getString(R.string.app_desc)));
    int toasts = ShadowToast.shownToastCount();
    reply(PreferenceFB.quizFields[2]);
    // No toast follows this reply, and the count stays at 1, even though the whole answers field
    // was typed.
    assertEquals(toasts, ShadowToast.shownToastCount());
    assertEquals(1, service.getIntPref("CompletedQuizCount"));

    // Logout clears the stored token and swaps the buttons back on the UI thread.
    press(row, R.id.btn_fblogout);
    assertNull(service.getStringPref("access_token", null));
    assertEquals(View.INVISIBLE, row.findViewById(R.id.btn_fb_post_to_wall).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(R.id.btn_fblogin).getVisibility());
  }

  @Test
  public void answersAreNormalisedAndMustCoverEightyPercent() throws Exception {
    openSettings();
    // Each case is a question id, the typed answer and the expected verdict. Changes of case,
    // hyphens and a leading "the" still pass, but a reply that covers too little of an answer
    // fails.
    String[][] cases = {{"22", "the arc-de triomphe", "correct"}, {"22", "Arch of Triumph", "correct"},
        {"22", "triumphal arch", "correct"}, {"22", "Arc de Tri", "incorrect"},
        {"25", "notre dam", "correct"}, {"25", "Notre", "incorrect"}, {"10", "three", "correct"}};
    for (String[] c : cases) {
      String message = answer(c[0], c[1]);
      assertTrue(message, message.contains("'" + c[1] + "' is " + c[2]));
    }

    // A response carrying an error instead of a message gives the error toast.
    PreferenceFB.handleAnswerResponse("{\"error\":\"expired\"}", null);
    assertEquals("There was an error in getting your answer, please try again", ShadowToast.getTextOfLatestToast());

    // A reply with no question posted in this process is not judged.
    PreferenceFB.quizFields = null;
    int toasts = ShadowToast.shownToastCount();
    PreferenceFB.handleAnswerResponse("{\"message\":\"Paris\"}", null);
    assertEquals(toasts, ShadowToast.shownToastCount());
  }

  @Test
  public void rewardsUnlockAtEachThresholdOnly() throws Exception {
    openSettings();
    // Each row is a threshold, the flag it sets and its toast. The count starts one below, so a
    // single correct answer lands on it.
    Object[][] thresholds = {{5, "enable_51", "You have unlocked the 'Flower' Game"},
        {10, "enable_10", "You have unlocked the 'Orchid' flower"},
        {35, "enable_16", "You have unlocked the 'Mai' Flower"},
        {40, "enable_15", "You have unlocked the 'Japanese Maple' Leaf"}};
    for (Object[] t : thresholds) {
      service.putIntPref("CompletedQuizCount", (Integer) t[0] - 1);
      answer("0", "Paris");
      assertEquals((int) (Integer) t[0], service.getIntPref("CompletedQuizCount"));
      assertTrue((String) t[1], service.getBooleanPref((String) t[1]));
      assertTrue((String) t[2], ShadowToast.showedToast((String) t[2]));
    }
    // By the end of the loop, enable_50 is also set.
    assertTrue(service.getBooleanPref("enable_50"));

    // Going from 10 to 11 shows just one toast, the verdict, and sets no reward flag, so rewards
    // fire only at the listed counts.
    service.putIntPref("CompletedQuizCount", 10);
    int toasts = ShadowToast.shownToastCount();
    answer("0", "Paris");
    assertEquals(toasts + 1, ShadowToast.shownToastCount());
    assertFalse(service.getBooleanPref("enable_11"));

    // With enable_99 set, going from 14 to 15 also leaves enable_11 unset.
    service.putBooleanPref("enable_99", true);
    service.putIntPref("CompletedQuizCount", 14);
    answer("0", "Paris");
    assertFalse(service.getBooleanPref("enable_11"));
  }
}
