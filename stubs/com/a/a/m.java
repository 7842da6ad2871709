/*
 * Stand-in for the session listener registry of the social sign-in service, which is not rebuilt
 * here. It keeps the registered listeners.
 */
package com.a.a;

import java.util.ArrayList;
import java.util.List;

public class m {

  static final List<Object> listeners = new ArrayList<Object>();

  public static void a(n listener) {
    listeners.add(listener);
  }

  public static void a(o listener) {
    listeners.add(listener);
  }
}
