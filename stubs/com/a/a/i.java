/* Stand-in for an error of the social sign-in and posting service, which is not rebuilt here. */
package com.a.a;

public class i extends Exception {

  public i(String message) {
    super(message);
  }
}
