/*
 * Stand-in for the session of a social sign-in and posting service, which is not rebuilt here.
 * Signing in succeeds at once with a made-up token, and posts are kept in memory with the
 * message the user typed into a plain feed dialog.
 */
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class f {

  private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

  final String appId;
  final Map<String, JSONObject> posts = new HashMap<String, JSONObject>();
  private String token;
  private long expires;

  public f(String appId) {
    this.appId = appId;
  }

  public void a(String token) {
    this.token = token;
  }

  public void a(long expires) {
    this.expires = expires;
  }

  public String b() {
    return token;
  }

  public long c() {
    return expires;
  }

  /** True while a token is set and its expiry is 0 or still ahead. */
  public boolean a() {
    return token != null && (expires == 0 || System.currentTimeMillis() < expires);
  }

  /** Signs in at once and hands the new token and expiry to the listener. */
  public void a(Activity activity, String[] permissions, h listener) {
    token = UUID.randomUUID().toString();
    expires = System.currentTimeMillis() + SESSION_MILLIS;
    Bundle values = new Bundle();
    values.putString("access_token", token);
    values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
    listener.a(values);
  }

  /** Shows the "feed" dialog: OK keeps the post with the typed message, Cancel cancels. */
  public void a(Activity activity, String action, final Bundle params, final h listener) {
    final EditText messageField = new EditText(activity);
    new AlertDialog.Builder(activity)
        .setTitle(params.getString("name"))
        .setMessage(params.getString("caption") + "\n\n" + params.getString("description"))
        .setView(messageField)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String postId = appId + "_" + UUID.randomUUID();
            JSONObject post = new JSONObject();
            try {
              post.put("id", postId);
              post.put("message", messageField.getText().toString());
              for (String key : params.keySet()) {
                post.put(key, params.getString(key));
              }
            } catch (JSONException e) {
              listener.a(new e(e.toString()));
              return;
            }
            posts.put(postId, post);
            Bundle values = new Bundle();
            values.putString("post_id", postId);
            listener.a(values);
          }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            listener.a();
          }
        })
        .show();
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
