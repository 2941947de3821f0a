// Stand-in for the sign-in service's account type; sign-in is not rebuilt.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
