/*
 * Stand-in for the request runner of a social sign-in and posting service, which is not rebuilt
 * here. It reads posts back from the session that keeps them, and logs out by clearing it.
 */
package com.a.a;

import android.content.Context;

import org.json.JSONObject;

public class a {

  private final f session;

  public a(f session) {
    this.session = session;
  }

  /** Answers with the kept post as JSON, or an unknown id through the error callback. */
  public void a(String postId, d listener) {
    JSONObject post = session.posts.get(postId);
    if (post == null) {
      listener.a(new i("Unknown post id: " + postId), null);
    } else {
      listener.a(post.toString(), null);
    }
  }

  /** Logs out: clears the session and answers "true". */
  public void a(Context context, d listener) {
    session.a((String) null);
    session.a(0L);
    listener.a("true", null);
  }
}
