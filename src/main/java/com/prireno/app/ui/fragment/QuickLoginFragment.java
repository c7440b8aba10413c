/*
 * Runs a login screen with four quick logins (Facebook, Twitter, Google, QR scan) and an
 * email/password form. Each provider's result ends in doLogin, which asks the server for an API
 * key: social logins send a provider name and id, and email sends the credentials. A scanned QR
 * code is instead used directly as the key. systemIpRequest then fetches the client IP, stores the
 * key and IP in shared preferences and opens HomeActivity in a fresh task. Results from the
 * sign-in and scanner activities arrive through onActivityResult, while mIsLoginFormVisible
 * records whether the email form is expanded and is flipped only by toggleEmailLoginAnimation.
 */
package com.prireno.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.prireno.app.R;
import com.prireno.app.sync.callback.PrirenoCallback;
import com.prireno.app.sync.client.RestClient;
import com.prireno.app.sync.model.ApiKey;
import com.prireno.app.sync.model.PrirenoError;
import com.prireno.app.sync.model.SystemIPs;
import com.prireno.app.ui.activity.HomeActivity;
import com.prireno.app.utils.SharedPreferencesUtils;
import com.prireno.app.utils.ToastUtils;
import com.prireno.app.utils.network.NetworkState;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Collections;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnConnectionFailedListener because setGoogleApiClient registers this fragment with
 * enableAutoManage, which reports connection failures here.
 */
public class QuickLoginFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Extra name under which systemIpRequest passes the client IP to HomeActivity.
     */
    public static final String IP_ADDRESS = "IP_ADDRESS";
    /**
     * Length in milliseconds of every fade and slide started by toggleEmailLoginAnimation.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final String TAG = QuickLoginFragment.class.getSimpleName();
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to read a
     * GoogleSignInResult.
     */
    private static final int RC_SIGN_IN = 1000;
    private static final int REQUEST_CODE_RECOVER_FROM_AUTH_ERROR = 1001;
    private static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.me";
    @BindView(R.id.fl_vi_login_bg)
    View mLoginRoundedBg;
    @BindView(R.id.fl_login_submit_container)
    View mEmailLoginBtnContainer;
    @BindView(R.id.fl_password_container)
    View mPasswordContainer;
    @BindView(R.id.fl_login_container)
    View mLoginContainer;
    @BindView(R.id.quickLoginText)
    TextView quickLoginText;
    @BindView(R.id.fragment_login_orWithText)
    TextView orWithText;
    @BindView(R.id.fragment_login_scanBtn)
    TextView scanBtn;
    @BindView(R.id.fragment_login_facebookBtn)
    TextView facebookBtn;
    @BindView(R.id.fragment_login_googleBtn)
    TextView googleBtn;
    @BindView(R.id.fragment_login_twitterBtn)
    TextView twitterBtn;
    @BindView(R.id.fragment_login_emailText)
    EditText emailText;
    @BindView(R.id.fragment_login_emailBtn)
    TextView emailBtn;
    @BindView(R.id.fragment_login_passwordText)
    EditText passwordText;
    @BindView(R.id.fragment_login_facebookBtn_loading)
    ProgressBar facebookBtnLoading;
    @BindView(R.id.fragment_login_googleBtn_loading)
    ProgressBar googleBtnLoading;
    @BindView(R.id.fragment_login_twitterBtn_loading)
    ProgressBar twitterBtnLoading;
    @BindView(R.id.fragment_login_scanBtn_loading)
    ProgressBar qrScanBtnLoading;
    @BindView(R.id.fragment_login_emailBtn_Loading)
    ProgressBar emailLoading;
    /**
     * Twitter client whose authorize result only completes when onActivityResult forwards the
     * activity result to it.
     */
    private TwitterAuthClient mTwitterAuthClient = new TwitterAuthClient();
    /**
     * Written to shared preferences each time the view is created, so the scanner beep setting is
     * reset to this value whenever the screen opens.
     */
    private boolean QR_SCANNER_BEEP_SOUND = false;
    /**
     * Created in onCreate, before the Facebook callback is registered and before any activity
     * result is forwarded to it.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;
    /**
     * False until the email field gains focus; true while the email form is expanded and the
     * social buttons are hidden.
     */
    private boolean mIsLoginFormVisible;
    /**
     * Twitter login handler: on success it reads the active session from the session manager and
     * sends that user id to doLogin as a "twitter" provider id.
     */
    private Callback<TwitterSession> callback = new Callback<TwitterSession>() {
        @Override
        public void success(Result<TwitterSession> twitterSessionResult) {
            TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
            doLogin(null, null, "twitter", String.valueOf(session.getUserId()));
        }

        @Override
        public void failure(TwitterException e) {
            // Only the Twitter spinner is hidden, so other login buttons keep their own state.
            twitterBtnLoading.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, v);
        // Tints the spinners: dark grey for the email spinner, white for the four social ones.
        Drawable drawable = emailLoading.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.dark_grey), PorterDuff.Mode.SRC_IN);
        drawable = facebookBtnLoading.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        drawable = googleBtnLoading.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        drawable = qrScanBtnLoading.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        drawable = twitterBtnLoading.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        SharedPreferencesUtils.putQRScannerBeepSound(getActivity(), QR_SCANNER_BEEP_SOUND);
        return v;
    }

    /**
     * Builds a sign-in client that asks for email and profile. enableAutoManage ties connecting
     * and disconnecting to the host activity's lifecycle. This needs an attached activity, which
     * is why onCreate calls it.
     */
    private void setGoogleApiClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Gives the password field the email field's typeface so both inputs render in the same
        // font.
        passwordText.setTypeface(emailText.getTypeface());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        setGoogleApiClient();

        // Registers on the LoginManager singleton. The callback fires once callbackManager
        // receives the result forwarded from onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A successful login only yields a token, so an asynchronous Graph "me"
                        // request is made to get the user's Facebook id for doLogin.
                        GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A null object means the Graph request gave no data, so
                                        // the spinner is hidden and no login is attempted.
                                        if (object == null) {
                                            facebookBtnLoading.setVisibility(View.INVISIBLE);
                                        } else {
                                            String facebookId = object.optString("id");
                                            doLogin(null, null, "facebook", facebookId);
                                        }
                                    }
                                }).executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("FacebookCallbackResult", "Cancel");
                        facebookBtnLoading.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("FacebookCallbackResult", "Error");
                        facebookBtnLoading.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Expands or collapses the email form depending on the state before the call. The offset is
     * the vertical gap between the form container and the quick-login title. For example,
     * container top 600 and title top 200 give 400. Expanding moves the container by -400 (up over
     * the social buttons), and collapsing moves it by +400, back to where it was.
     */
    private void toggleEmailLoginAnimation() {
        int translationOffset = mLoginContainer.getTop() - quickLoginText.getTop();
        if (mIsLoginFormVisible) {
            translationOffset *= 1;
        } else {
            translationOffset *= -1;
        }

        // Alpha for the social group: 0 when expanding, 1 when collapsing. The email group gets
        // the complement.
        int alpha = mIsLoginFormVisible ? 1 : 0;
        // Reads the pre-toggle flag: expanding disables the social buttons and enables the
        // password field, and collapsing does the reverse.
        facebookBtn.setEnabled(mIsLoginFormVisible);
        twitterBtn.setEnabled(mIsLoginFormVisible);
        googleBtn.setEnabled(mIsLoginFormVisible);
        scanBtn.setEnabled(mIsLoginFormVisible);
        passwordText.setEnabled(!mIsLoginFormVisible);

        facebookBtn.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        twitterBtn.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        googleBtn.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        scanBtn.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        orWithText.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
        quickLoginText.animate().alpha(alpha).setDuration(ANIMATION_DURATION);

        mEmailLoginBtnContainer.animate().alpha(1 - alpha).setDuration(ANIMATION_DURATION);
        mLoginRoundedBg.animate().alpha(1 - alpha).setDuration(ANIMATION_DURATION);
        mPasswordContainer.animate().alpha(1 - alpha).setDuration(ANIMATION_DURATION);

        // translationYBy is relative, so paired open and close calls cancel out. The tops are read
        // at call time, so layout must already be done.
        mLoginContainer.animate().translationYBy(translationOffset).setDuration(ANIMATION_DURATION);

        // Flipped last, because every step above relies on the state before the toggle.
        mIsLoginFormVisible = !mIsLoginFormVisible;
    }

    @OnClick(R.id.fl_vi_login_close)
    void onCloseBtnClick() {
        // With the form collapsed, the close button leaves the screen; with it expanded, the
        // button only collapses the form.
        if (!mIsLoginFormVisible) {
            getActivity().finish();
        } else {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(emailText.getWindowToken(), 0);
            // Clearing focus lets a later tap on the email field refire onEmailFocusChanged and
            // expand the form again.
            emailText.clearFocus();
            toggleEmailLoginAnimation();
        }
    }

    @OnClick(R.id.fragment_login_facebookBtn)
    void onFacebookLoginBtnClick() {
        if (NetworkState.isInternetAvailable()) {
            facebookBtnLoading.setVisibility(View.VISIBLE);
            // Asks only for the email read permission. The outcome reaches the callback registered
            // in onCreate via onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
        } else {
            showNoInternetToast();
        }
    }

    @OnClick(R.id.fragment_login_twitterBtn)
    void onTwitterLoginBtnClick() {
        if (NetworkState.isInternetAvailable()) {
            twitterBtnLoading.setVisibility(View.VISIBLE);
            // Authorization runs against the host activity, and the result comes back through
            // onActivityResult to mTwitterAuthClient.
            mTwitterAuthClient.authorize(getActivity(), callback);
        } else {
            showNoInternetToast();
        }
    }

    @OnClick(R.id.fragment_login_googleBtn)
    void onGoogleLoginBtnClick() {
        if (NetworkState.isInternetAvailable()) {
            googleBtnLoading.setVisibility(View.VISIBLE);
            // Signing out first makes Google offer the account choice again instead of reusing the
            // previous account.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            showNoInternetToast();
        }
    }

    @OnClick(R.id.fragment_login_scanBtn)
    void onScanQRLoginBtnClick() {
        if (NetworkState.isInternetAvailable()) {
            qrScanBtnLoading.setVisibility(View.VISIBLE);
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            // The scan result is parsed in onActivityResult, where its contents become the API
            // key.
            integrator.initiateScan();
        } else {
            showNoInternetToast();
        }
    }

    @OnClick(R.id.fragment_login_emailBtn)
    void onEmailBtnClick() {
        if (NetworkState.isInternetAvailable()) {
            String email = emailText.getText().toString();
            // The email button is only enabled once the email and password pass the checks in the
            // text-change handlers, so both values are non-empty here.
            emailLoading.setVisibility(View.VISIBLE);
            String password = passwordText.getText().toString();
            doLogin(email, password, null, null);
        } else {
            showNoInternetToast();
        }
    }

    /**
     * Guards against a detached fragment, where getActivity returns null.
     */
    private void showNoInternetToast() {
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.no_network_connection_available));
        }
    }

    /**
     * Picks the login route by its arguments. A non-null providerId sends a social request and
     * ignores username and password. Otherwise both credentials must be non-null to send an email
     * request. If neither holds, no request is sent and no spinner is cleared. Both routes share
     * one callback that passes a returned key to systemIpRequest.
     */
    public void doLogin(String username, String password, String provider, String providerId) {
        retrofit.Callback<ApiKey> callback = new PrirenoCallback<ApiKey>() {
            @Override
            public void success(ApiKey apiKeyResult, Response response) {
                // Dropped once the screen is left.
                if (getActivity() == null) {
                    return;
                }
                // The server can report a login error inside a successful response, so the error
                // field is checked before the key is used.
                if (apiKeyResult.getError() != null) {
                    ToastUtils.showToast(getActivity(), apiKeyResult.getError());
                    clearProgressBars();
                } else {
                    String apiKey = apiKeyResult.getApiKey();
                    systemIpRequest(apiKey);
                }
            }

            @Override
            public void onFailure(PrirenoError responseBody, RetrofitError error) {
                // The stack trace is printed even when the screen is already gone, before the
                // detach check returns.
                error.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), responseBody.getError());
                clearProgressBars();
            }
        };
        if (providerId != null) {
            // The shared RestClient is reconfigured before getApiService is called, so the request
            // uses the social-login setup.
            RestClient.getInstance().setRestClientSocialLogin();
            RestClient.getInstance().getApiService().getSocialApiKey(provider, providerId, callback);
        } else if (username != null && password != null) {
            // Credentials go to the RestClient setup rather than to the request call itself.
            RestClient.getInstance().setRestClientEmailLogin(username, password);
            RestClient.getInstance().getApiService().getApiKey(callback);

        }
    }

    /**
     * The email spinner becomes INVISIBLE and keeps its layout space, while the social spinners
     * become GONE.
     */
    private void clearProgressBars() {
        emailLoading.setVisibility(View.INVISIBLE);
        twitterBtnLoading.setVisibility(View.GONE);
        facebookBtnLoading.setVisibility(View.GONE);
        googleBtnLoading.setVisibility(View.GONE);
        qrScanBtnLoading.setVisibility(View.GONE);
    }

    @OnFocusChange(R.id.fragment_login_emailText)
    void onEmailFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!mIsLoginFormVisible) {
                toggleEmailLoginAnimation();
            }
        }

    }

    @OnTextChanged(R.id.fragment_login_emailText)
    void onEmailTextChanged() {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();
        if (email.matches(".+@.+\\..+") && !password.isEmpty()) {
            emailBtn.setEnabled(true);
        } else {
            emailBtn.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.fragment_login_passwordText)
    void onPasswordTextChanged() {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();
        // Same rule as onEmailTextChanged, so the button state stays current whichever field the
        // user edits.
        if (!password.isEmpty() && email.matches(".+@.+\\..+")) {
            emailBtn.setEnabled(true);
        } else {
            emailBtn.setEnabled(false);
        }
    }

    /**
     * Called with a key from doLogin or straight from a QR scan. It reconfigures the shared
     * RestClient with that key and asks for system info. The key is only stored as the login token
     * after this request succeeds, so a failed call leaves no saved login.
     */
    public void systemIpRequest(final String apiKey) {
        RestClient.getInstance().setRestClient(getActivity(), apiKey);
        RestClient.getInstance().getApiService().getSystem(new PrirenoCallback<SystemIPs>() {
            @Override
            public void success(SystemIPs systemIPs, Response response) {
                if (getActivity() != null) {
                    String ipAddress = systemIPs.getClientIp();
                    SharedPreferencesUtils.putLoginToken(getActivity(), apiKey);
                    SharedPreferencesUtils.putCurrentIp(getActivity(), ipAddress);
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra(IP_ADDRESS, ipAddress);
                    // NEW_TASK together with CLEAR_TASK removes the existing task, so Back from
                    // HomeActivity cannot return to this login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(PrirenoError error, RetrofitError retrofitError) {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), error.getError());
                    clearProgressBars();
                }
            }
        });
    }

    /**
     * Hides the Google spinner when the result carries no data or is a cancel, logging which case
     * occurred.
     */
    private void handleAuthorizeResult(int resultCode, Intent data) {
        if (data == null) {
            Log.e("Google+", "Unknown error, click the button again");
            googleBtnLoading.setVisibility(View.INVISIBLE);
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.e("Google+", "User rejected authorization.");
            googleBtnLoading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not the scanner's. Null contents
        // mean the scan ended without a code, so only the spinner is hidden.
        if (scanResult != null) {
            String sessionKey = scanResult.getContents();
            if (sessionKey == null) {
                qrScanBtnLoading.setVisibility(View.INVISIBLE);
            } else {
                // The scanned text is used directly as the API key, skipping doLogin.
                systemIpRequest(sessionKey);
            }
        }

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A successful sign-in with a non-null account id starts a "google" social login.
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    String googleId = account.getId();
                    if (googleId != null) {
                        doLogin(null, null, "google", googleId);
                    }
                }

            }

            if (resultCode == Activity.RESULT_CANCELED) {
                googleBtnLoading.setVisibility(View.INVISIBLE);
                return;
            }

        } else if ((requestCode == REQUEST_CODE_RECOVER_FROM_AUTH_ERROR
                || requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR)
                && resultCode == Activity.RESULT_OK) {
            handleAuthorizeResult(resultCode, data);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (getActivity() != null) {
            googleBtnLoading.setVisibility(View.INVISIBLE);
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.something_went_wrong));
        }
    }
}
