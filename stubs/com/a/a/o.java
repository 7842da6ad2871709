/* Stand-in for an auth listener type of the social sign-in service, which is not rebuilt here. */
package com.a.a;

public interface o {
}
