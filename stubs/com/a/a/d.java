/* Stand-in for the request listener of the social sign-in and posting service, which is not rebuilt here. */
package com.a.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface d {

  void a(String response, Object state);

  void a(i error, Object state);

  void a(MalformedURLException error, Object state);

  void a(IOException error, Object state);

  void a(FileNotFoundException error, Object state);
}
