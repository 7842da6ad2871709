/*
 * Settings row with Facebook login, logout and post buttons that runs a quiz through feed posts.
 * postToWall builds a QuizPool from the completed-id preference, keeps the picked question in the
 * static quizFields and posts it. handlePostId forwards the returned post id with an
 * FbAnswerListener. handleAnswerResponse counts each reply against a daily limit of three,
 * normalizes and scores the answer, records the quiz id, raises CompletedQuizCount and lets
 * unlockRewards set enable_ flags at milestone counts. State is shared through statics and MainLWP
 * preferences, results appear as toasts on MainLWP.activity's UI thread, and onCreateView must run
 * first because it creates the static facebook object used by handlePostId and logout.
 */
package com.bradeno.livewallpaper.lovelyparis;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONException;

public class PreferenceFB extends Preference {

  /**
   * Stays null until postToWall picks a question, and each new pick replaces it; answers are
   * always judged against the latest pick.
   */
  static String[] quizFields;
  /**
   * Created in onCreateView from facebookSession, so it is null before that view has been built.
   */
  private static com.a.a.a facebook; 
  private static String facebookAppId = "YOUR_FACEBOOK_APP_ID"; 
  /**
   * Static, so every instance of this preference shares one session object, created when the class
   * loads.
   */
  public static com.a.a.f facebookSession = new com.a.a.f(facebookAppId);
  Button loginButton;
  Button logoutButton;
  Button postButton; 

  public PreferenceFB(Context context) 
  {
    super(context, null);
  }

  public PreferenceFB(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
  * @param answer answer to normalize for comparison
  * @return the answer upper-cased, without dashes, spaces, " of " and "The "
  */
  private static String normalizeAnswer(String answer)
  {
    // remove the word 'the' or ' of '
    return answer.toUpperCase().trim()
        .replaceAll("-", " ")
        .replaceAll(" OF ", "")
        .replaceAll("THE ", "")
        .replaceAll(" ", "");
  }

  /**
  * @param answer          the given answer
  * @param possibleAnswers comma separated list of accepted answers
  * @return TRUE if the normalized answer is contained in an accepted answer and covers at least 80% of it
  */
  private static boolean isAnswerCorrect(String answer, String possibleAnswers)
  {
    // The given answer is normalized once; each accepted answer is normalized inside the loop.
    answer = normalizeAnswer(answer);
    String[] aryPossibleAnswers = possibleAnswers.split(",");

    for (int i = 0; i < aryPossibleAnswers.length; i++) {
        String cleanPossibleAnswer = normalizeAnswer(aryPossibleAnswers[i]);
        // Ratio of lengths after normalizing. "Eiffel" against "Eiffel Tower" gives 6 / 11 * 100,
        // about 54.5, which is rejected. "the Eiffel Tower" normalizes to EIFFELTOWER and gives
        // 100, which is accepted.
        float matchedPercent = (float)answer.length() / cleanPossibleAnswer.length() * 100.0f;

        // The answer only has to appear inside an accepted answer, not equal it; the 80% rule
        // below then limits how short it may be.
        if (cleanPossibleAnswer.indexOf(answer) <= -1) continue;

        // Answer covers too little of this accepted answer, try the next one
        if (matchedPercent < 80.0f) continue; 

        return true; // we in
      }

    return false;
  }

  static void handlePostId(Bundle values)
  {

    String postId = values.getString("post_id");
    // Only a non-empty post id is forwarded, and only while enable_99 is off.
    if (postId != null  && postId.length() > 0
        && MainLWP.getInstance().getBooleanPref("enable_99") == false) {
      
      facebook.a(postId, new FbAnswerListener());
    }
  }   

  static void handleAnswerResponse(String response, Object state)
  {
    // Increment the count
    MainLWP.getInstance().incrementDailyCount();

    // A reply is judged only against a question that a postToWall in this process has set.
    if (MainLWP.getInstance().isWithinDailyLimit() && quizFields != null) {
      // "Error" stays as the answer when parsing throws; both exceptions are swallowed, so the
      // user gets the retry message instead.
      String answer = "Error";
      try {

        // The message field of the parsed response is taken as the user's answer.
        answer = com.a.a.q.c(response).getString("message");
      } catch (JSONException e) {
      } catch (com.a.a.i e) {}
      
      // In quizFields, index 0 is the id, 1 the question, 2 the comma-separated accepted answers.
      String correctAnswer = quizFields[2];
      String msg = "";

      if (answer.equals("Error")) {
        msg = "There was an error in getting your answer, please try again";
      } else if (answer.length() == 0) {
        msg = "Your answer cannot be blank, please try again";
      } else if (isAnswerCorrect(answer, correctAnswer)) {
        String completedQuizzes = "";
        
        // An empty stored list means this is the first completed quiz, so its id is stored alone.
        if (MainLWP.getInstance().getStringPref("CompletedQuizIndex").length() == 0) {
          completedQuizzes = quizFields[0];          
        } else {
          // Completed ids form a comma-separated list, e.g. "4", then "4,9".
          completedQuizzes = MainLWP.getInstance().getStringPref("CompletedQuizIndex") + "," + quizFields[0];
        }
        
        msg = "Congratulations. The answer '" + answer + "' is correct!";
        // A quiz already in the list is not credited again.
        if (("," + MainLWP.getInstance().getStringPref("CompletedQuizIndex") + ",").indexOf("," + quizFields[0] + ",") <= -1) {
          MainLWP.getInstance().putStringPref("CompletedQuizIndex", completedQuizzes);
          MainLWP.getInstance().putIntPref("CompletedQuizCount", MainLWP.getInstance().getIntPref("CompletedQuizCount") + 1);

          // unlockRewards reads the count that was just raised, so reaching exactly 5 unlocks the
          // game.
          unlockRewards();
        }
      } else {
        msg = "Unfortunately, the answer '" + answer + "' is incorrect";
      }

      // The result toast is posted to the UI thread, because this handler may run elsewhere.
      MainLWP.activity.runOnUiThread(new QuizToastRunnable(msg));
    }
  }

  private static void unlockRewards()
  {
    // With enable_99 set, nothing further is unlocked.
    if (MainLWP.getInstance().getBooleanPref("enable_99") == false)
    { 
      String msg = "";
      // Only exact counts trigger an unlock. For example, 5 sets enable_50 and enable_51, while 6
      // matches no case and shows no message.
      switch (MainLWP.getInstance().getIntPref("CompletedQuizCount")) {
        case 5:
          MainLWP.getInstance().putBooleanPref("enable_50", true);
          MainLWP.getInstance().putBooleanPref("enable_51", true);

          msg = "You have unlocked the 'Flower' Game";
          break;
        case 10:
          MainLWP.getInstance().putBooleanPref("enable_10", true);
          msg="You have unlocked the 'Orchid' flower";
          break;
        case 15:
          MainLWP.getInstance().putBooleanPref("enable_11", true);
          msg="You have unlocked the 'Peony' flower";
          break;
        case 20:
          MainLWP.getInstance().putBooleanPref("enable_12", true);
          msg="You have unlocked the 'Red Cherry Blossom' flower";
          break;
        case 25:
          MainLWP.getInstance().putBooleanPref("enable_13", true);
          msg="You have unlocked the 'Pink Cherry Blossom' flower";
          break;
        case 30:
          MainLWP.getInstance().putBooleanPref("enable_14", true);
          msg="You have unlocked the 'Rose' flower";
          break;
        case 35:
          MainLWP.getInstance().putBooleanPref("enable_16", true);
          msg="You have unlocked the 'Mai' Flower";
          break;
        case 40:
          MainLWP.getInstance().putBooleanPref("enable_15", true);
          msg="You have unlocked the 'Japanese Maple' Leaf";
          break;
        default:
          break;
      }

      // show message on the main UI thread
      if (msg.length() > 0) {
        // A message is shown only when a milestone matched.
        MainLWP.activity.runOnUiThread(new ShowMessageRunnable(msg));
      }
    }
  }

  // **** Facebook login logic
  public void login()
  {
    // previous authentication completed
    String accessToken = MainLWP.getInstance().preferences.getString("access_token", null);
    // A stored token also makes the post button visible; an expiry of 0 means none was saved and
    // is not applied.
    long expires = MainLWP.getInstance().preferences.getLong("access_expires", 0);
    if (accessToken != null) {
      facebookSession.a(accessToken);
      postButton.setVisibility(View.VISIBLE);
    }

    if (expires != 0) {
      facebookSession.a(expires);
    }

    // When the session check fails, a login flow asking for publish_stream is started with an
    // FbLogonListener; otherwise a toast says the user is already logged on.
    if (!facebookSession.a()) {
      // authenticate
      facebookSession.a(MainLWP.activity, new String[] { "publish_stream" }, new FbLogonListener(this));
    } else {
      Toast.makeText(MainLWP.getInstance().getApplicationContext(), "You are already logged on!", Toast.LENGTH_SHORT).show();
    }    
  } 

  // ******* Facebook posting to the wall logic
  public void postToWall()
  {
    Log.d("postToWall", "START");
    Bundle params = new Bundle();
    
    // With today's limit reached, the post carries only the app description, and quizFields keeps
    // its previous value.
    if(MainLWP.getInstance().isDailyLimitReached()) {
      params.putString("description", MainLWP.getInstance().getString(R.string.app_desc));
    } else {
      String strAryCompletedIds = MainLWP.getInstance().getStringPref("CompletedQuizIndex");
      // The pool is rebuilt on every post from the stored completed-id list; when no question
      // comes back, the description falls back to the app description.
      MainLWP.quiz = new QuizPool(strAryCompletedIds);

      quizFields = MainLWP.quiz.pickRandomQuestion();
      if(quizFields != null) {
        params.putString("description", "Question: " + quizFields[1]);
      } else {
        params.putString("description", MainLWP.getInstance().getString(R.string.app_desc));
      }
    }

    // The caption shows CompletedQuizCount, with a different prefix once
    // bCompletedAllQuizQuestions is set.
    params.putString("caption", MainLWP.getInstance().getBooleanPref("bCompletedAllQuizQuestions")? "QUIZ COMPLETED SCORE: " + MainLWP.getInstance().getIntPref("CompletedQuizCount") : "QUIZ SCORE:  " + MainLWP.getInstance().getIntPref("CompletedQuizCount"));
    params.putString("link", "https://play.google.com/store/apps/details?id=com.bradeno.livewallpaper.lovelyparis");
    params.putString("picture", "http://www.wallpaper.example/images/icon_64_paris_lwp.png");
    params.putString("name", MainLWP.getInstance().getString(R.string.app_name));

    // The parameters are passed with the "feed" action and an FbPostListener, which takes over
    // after posting.
    facebookSession.a(MainLWP.activity, "feed", params, new FbPostListener(this));
  }

  // ****   facebook logout
  public void logout() {
    // Clears the stored token and expiry, so the next login() finds no saved session.
    MainLWP.getInstance().putStringPref("access_token",null);
    MainLWP.getInstance().putLongPref("access_expires", 0L);

    facebookSession.a((String) null);
    facebookSession.a(0L);

    facebook.a(MainLWP.activity, new FbLogoutListener(this));
  }

  @Override
  protected View onCreateView(ViewGroup parent) {
    LayoutInflater li = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = li.inflate(R.layout.facebook_preference, null);
    loginButton = (Button) view.findViewById(R.id.btn_fblogin);
    logoutButton = (Button) view.findViewById(R.id.btn_fblogout);
    postButton = (Button) view.findViewById(R.id.btn_fb_post_to_wall);
    

    // Each view build replaces the shared static object with a new one over the same session.
    facebook = new com.a.a.a(facebookSession);
    // Failures while restoring the stored session or registering the listeners are only logged,
    // and the buttons are still wired up.
    try {
        // Load any previous facebook session
      com.a.a.p.a(facebookSession, MainLWP.activity);
      com.a.a.m.a(new FbDialogListener(this));
      com.a.a.m.a(new FbAuthListener(this));
    } catch (Exception e) {
      Log.d("FB SessionStore", e.toString());
    }    

    loginButton.setOnClickListener(new LoginClickListener(this));
    logoutButton.setOnClickListener(new LogoutClickListener(this));
    postButton.setOnClickListener(new PostClickListener(this));

    return view;
  }

}
