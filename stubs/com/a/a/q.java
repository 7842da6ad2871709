/* Stand-in for the response parser of the social sign-in and posting service, which is not rebuilt here. */
package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class q {

  public static JSONObject c(String response) throws JSONException, i {
    JSONObject json = new JSONObject(response);
    if (json.has("error")) {
      throw new i(json.get("error").toString());
    }
    return json;
  }
}
