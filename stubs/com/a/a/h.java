/* Stand-in for the dialog listener of the social sign-in and posting service, which is not rebuilt here. */
package com.a.a;

import android.os.Bundle;

public interface h {

  void a(Bundle values);

  void a();

  void a(e error);

  void a(i error);
}
