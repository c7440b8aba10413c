// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): only what the app calls.
// The sign-in screen is the host's: a test or a run hands back its activity result. The result
// holds an account only once a test's or a run's own call to setStandInUserId has named one.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static String sStandInUserId;

    public static void setStandInUserId(String userId) {
        sStandInUserId = userId;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public void signOut(GoogleApiClient client) {
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        boolean signedIn = data != null && sStandInUserId != null;
        return new GoogleSignInResult(signedIn ? new GoogleSignInAccount(sStandInUserId) : null);
    }
}
