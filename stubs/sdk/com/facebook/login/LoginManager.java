// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only what the app calls.
// It signs nobody in (a log-in is cancelled) until a test's or a run's own call to
// setStandInUserId names the user; then a log-in succeeds with that user's id.
package com.facebook.login;

import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String sStandInUserId;

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static void setStandInUserId(String userId) {
        sStandInUserId = userId;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (sStandInUserId == null) {
            mCallback.onCancel();
        } else {
            mCallback.onSuccess(new LoginResult(new AccessToken(sStandInUserId)));
        }
    }
}
