/*
 * Base activity that gates features behind sign-in: validate checks connectivity, and canProceed
 * then shows a sign-in popup if the user is not permanently logged in. The popup offers Google
 * sign-in, which signIn launches with request code 9006 and onActivityResult completes. It can
 * also offer guest login, shown only when the caller asks for it and remote config enables it.
 * Both paths hand the work to SignInHelper; success calls the subclass's onSignInSuccess, and
 * failure sets result 102 and finishes. Each screen is drawn into the fl_root frame, which
 * rootView clears first, so the loader and the popup replace each other. theme is read in onCreate
 * and styles both, so those methods need onCreate to have run.
 */
package com.selrivio.sdk.client;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.selrivio.GameRootActivity;
import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.R;
import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.sdk.callback.CommonCallback;
import com.selrivio.sdk.client.signin.SignInHelper;
import com.selrivio.sdk.entity.LoginRewardData;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.firebase.SDKAnalyticsCommon;
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper;
import com.selrivio.sdk.utils.GameServiceUtils;
import com.selrivio.sdk.utils.SDKLoggingHelper;
import com.selrivio.sdk.utils.SDKNetworkHelper;
import com.selrivio.sdk.utils.SDKUiUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public abstract class SDKActivity extends GameRootActivity {

    /**
     * True from launching the Google sign-in intent until its result reaches onActivityResult;
     * isAppOpenAdAllowed returns its negation.
     */
    private boolean isShowingGoogleSignIn = false;

    /**
     * Null until onCreate sets it; signIn, guestLogin and showSignInOptionPopup all read colors
     * and drawables from it.
     */
    public SDKTheme theme;

    /**
     * When the user is already logged in, this reports success at once without a loader. Otherwise
     * it replaces fl_root's content with a loader tinted by theme.primaryLoaderColor and starts
     * SignInHelper's guest login. Failure goes through callSignInFailure, which sets result 102
     * and finishes.
     */
    private void guestLogin() {
        if (GameServiceUtils.isLoggedIn(SDKActivity.this)) {
            onSignInSuccess();
        } else {
            ViewGroup rootView = rootView();
            View loaderView = getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
            ProgressBar loadingView = loaderView.findViewById(R.id.pb_loading);
            loadingView.getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.primaryLoaderColor), PorterDuff.Mode.SRC_IN);
            // The empty listener makes the loader consume taps, so they do not reach views behind
            // it.
            loaderView.setOnClickListener(v -> {

            });
            rootView.addView(loaderView);
            SignInHelper.INSTANCE.guestLogin(this, new SignInHelper.SignInCallback() {
                @Override
                public void onSignInSuccess(boolean isNewUser) {
                    SDKActivity.this.onSignInSuccess();
                }

                @Override
                public void onSignInFailure() {
                    callSignInFailure(SDKActivity.this);
                }
            });
        }
    }

    public abstract void onSignInSuccess();

    @Nullable
    @Override
    public ViewGroup adLoaderView() {
        return null;
    }

    /**
     * Returns true only when validate passes and the user is permanently logged in. For example,
     * an online user who is not permanent passes validate, sees the popup with the guest option
     * hidden, and gets false. An offline user gets false after validate has already finished the
     * activity.
     */
    protected boolean canProceed() {
        boolean canProceed = validate();
        if (canProceed && !GameServiceUtils.isPermanentLoggedIn(this)) {
            showSignInOptionPopup(false);
            canProceed = false;
        }
        return canProceed;
    }

    @Override
    public void hidePopup(boolean isBackPressed) {

    }

    @Override
    public boolean isAppOpenAdAllowed() {
        return !isShowingGoogleSignIn;
    }

    @Override
    public void notPermanentUser(IAMProduct iamProduct) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9006 is the request code that signIn passes to startActivityForResult.
        if (requestCode == 9006) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                GoogleSignInAccount acct = task.getResult();
                if (acct != null) {
                    SignInHelper.INSTANCE.firebaseAuthWithGoogle(acct, SDKActivity.this, new SignInHelper.SignInCallback() {
                        @Override
                        public void onSignInSuccess(boolean isNewUser) {
                            SDKActivity.this.onSignInSuccess();
                        }

                        @Override
                        public void onSignInFailure() {
                            callSignInFailure(SDKActivity.this);
                        }
                    });
                }
            } else {
                // A failed account lookup is logged, reported as a SigninFailed event, and ends
                // the activity with result 102.
                SDKLoggingHelper.logException(SDKActivity.class.getSimpleName(), task.getException());
                SDKAnalyticsCommon.sendCustomEvent(this, "SigninFailed", "Login", "getSignedInAccountFromIntent", "getSignedInAccountFromIntentGO_Failed");
                onSignInFailure();
            }
            // Cleared after both branches, without waiting for the asynchronous Firebase sign-in
            // to finish.
            isShowingGoogleSignIn = false;
        }
    }

    /**
     * Both SignInHelper failure callbacks route through this to reach the private onSignInFailure.
     */
    static void callSignInFailure(SDKActivity sdkActivity) {
        sdkActivity.onSignInFailure();
    }

    /**
     * The result is set before finish, so the launching activity receives 102. The popup's close
     * button sets the same code.
     */
    private void onSignInFailure() {
        setResult(102);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = SelriVioSDK.getInstance().getClientCallback().sdkTheme();
    }

    @Nullable
    @Override
    public ViewGroup popupView() {
        return null;
    }

    @Override
    public void rewardAdStateChanged(boolean isRewardedAdShowing) {

    }

    /**
     * Removes every child of fl_root on each call, so the caller's new view replaces whatever was
     * shown. For example, tapping Google login in the popup calls signIn, which removes the popup
     * before adding the loader.
     */
    protected ViewGroup rootView() {
        FrameLayout activityHolderView = findViewById(R.id.fl_root);
        activityHolderView.removeAllViews();
        return activityHolderView;
    }

    /**
     * Leaves the close button visible.
     */
    protected void showSignInOptionPopup(Boolean isGuestLoginOptionVisible) {
        showSignInOptionPopup(isGuestLoginOptionVisible, false);
    }

    /**
     * The guest button and the VS divider appear only when both isGuestLoginOptionVisible is true
     * and remote config enables guest login. Both Boolean arguments are unboxed, so a null
     * argument throws NullPointerException.
     */
    protected void showSignInOptionPopup(Boolean isGuestLoginOptionVisible, Boolean isGuestLoginOptionCloseButtonHidden) {
        ViewGroup rootView = rootView();
        View loginPopupView = getLayoutInflater().inflate(R.layout.guest_login_option_popup, rootView, false);
        if (isGuestLoginOptionVisible && SDKRemoteConfigHelper.guestLoginEnabled()) {
            loginPopupView.findViewById(R.id.btnGuestLogin).setVisibility(View.VISIBLE);
            loginPopupView.findViewById(R.id.vs_bg).setVisibility(View.VISIBLE);
            loginPopupView.findViewById(R.id.tv_vs).setVisibility(View.VISIBLE);
        } else {
            loginPopupView.findViewById(R.id.btnGuestLogin).setVisibility(View.GONE);
            loginPopupView.findViewById(R.id.vs_bg).setVisibility(View.GONE);
            loginPopupView.findViewById(R.id.tv_vs).setVisibility(View.GONE);
        }
        TextView loginHints = loginPopupView.findViewById(R.id.loginHint);
        loginHints.setText(getString(R.string.login_with_google_to_continue));
        // Consumes taps on the popup background, so they do not reach views behind it.
        loginPopupView.setOnClickListener(v -> {

        });
        // Logs the click event, then starts Google sign-in only when a network is available;
        // otherwise it shows a toast and the popup stays.
        loginPopupView.findViewById(R.id.btnGoogleLogin).setOnClickListener(v -> {
            SDKAnalyticsCommon.sendCustomEvent(this, "LoginWithGoogleClickedPopup", "Login", "LoginWithGoogleClickedPopup", "LoginWithGoogleClickedPopup");
            if (SDKNetworkHelper.isConnected(this)) {
                signIn();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            }
        });
        // Uses the same pattern as the Google button: logs an event, then starts guest login only
        // when online.
        loginPopupView.findViewById(R.id.btnGuestLogin).setOnClickListener(v -> {
            SDKAnalyticsCommon.sendCustomEvent(this, "PlayAsGuestClickedPopup", "GuestLogin", "LoginWithGoogleClickedPopup", "LoginWithGoogleClickedPopup");
            if (SDKNetworkHelper.isConnected(this)) {
                guestLogin();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            }
        });
        // INVISIBLE keeps the close button's space in the layout, unlike GONE, so the popup's
        // arrangement does not shift.
        if (isGuestLoginOptionCloseButtonHidden) {
            loginPopupView.findViewById(R.id.ivGuestLoginClose).setVisibility(View.INVISIBLE);
        } else {
            loginPopupView.findViewById(R.id.ivGuestLoginClose).setVisibility(View.VISIBLE);
            // Animates the popup out, then sets result 102, logs the close event and finishes. The
            // launching activity therefore sees the same code as for a sign-in failure.
            loginPopupView.findViewById(R.id.ivGuestLoginClose).setOnClickListener(view -> SDKUiUtils.hidePopupView((ViewGroup) loginPopupView, loginPopupView.findViewById(R.id.clGuestLoginPopupRoot), new CommonCallback() {
                @Override
                public void call() {
                    setResult(102);
                    SDKAnalyticsCommon.sendCustomEvent(SDKActivity.this, "GuestLoginPopupClosed", "GuestLogin", "GuestLoginPopupClosed", "GuestLoginPopupClosed");
                    finish();
                }
            }));
        }

        // Theme drawables and colors are applied after inflation, so they override whatever the
        // layout declares.
        loginPopupView.findViewById(R.id.clGuestLogin).setBackground(getResources().getDrawable(theme.popupBG));
        loginPopupView.findViewById(R.id.bgGuestLoginView).setBackground(getResources().getDrawable(theme.popupFG));

        loginPopupView.findViewById(R.id.btnGuestLogin).setBackground(getResources().getDrawable(theme.popupBtnBG));
        ((TextView) loginPopupView.findViewById(R.id.btnGuestLogin)).setTextColor(getResources().getColor(theme.popupBtnTextColor));
        ((TextView) loginPopupView.findViewById(R.id.diamondHint)).setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) loginPopupView.findViewById(R.id.changeDeviceHint)).setTextColor(getResources().getColor(theme.popupPrimaryTextColor));
        ((TextView) loginPopupView.findViewById(R.id.loginHint)).setTextColor(getResources().getColor(theme.popupHighlightTextColor));

        ((TextView) loginPopupView.findViewById(R.id.diamondHint)).setTypeface(theme.fontTypeface);
        ((TextView) loginPopupView.findViewById(R.id.changeDeviceHint)).setTypeface(theme.fontTypeface);
        ((TextView) loginPopupView.findViewById(R.id.tv_vs)).setTypeface(theme.fontTypeface);

        ((ImageView) loginPopupView.findViewById(R.id.ivGuestLoginClose)).setImageDrawable(getResources().getDrawable(theme.btnClose));

        // The reward data is optional; when it is null, the reward icon and count are made
        // INVISIBLE so the layout keeps its shape.
        LoginRewardData loginRewardData = SelriVioSDK.getInstance().getClient().loginRewardData();
        if (loginRewardData != null) {
            ((TextView) loginPopupView.findViewById(R.id.diamondHint)).setText("+" + loginRewardData.getRewardCount());
            ((ImageView) loginPopupView.findViewById(R.id.ivUndoPoints)).setImageDrawable(getResources().getDrawable(loginRewardData.getImg()));
            loginPopupView.findViewById(R.id.ivUndoPoints).setVisibility(View.VISIBLE);
            loginPopupView.findViewById(R.id.diamondHint).setVisibility(View.VISIBLE);
        } else {
            loginPopupView.findViewById(R.id.ivUndoPoints).setVisibility(View.INVISIBLE);
            loginPopupView.findViewById(R.id.diamondHint).setVisibility(View.INVISIBLE);
        }

        loginPopupView.findViewById(R.id.vs_bg).setBackground(getResources().getDrawable(theme.waitingRoomCircleVSBG));
        ((TextView) loginPopupView.findViewById(R.id.tv_vs)).setTextColor(getResources().getColor(theme.waitingRoomCircleVSTextColor));

        // The popup is attached before animatePopupShow runs on its inner root view.
        rootView.addView(loginPopupView);
        SDKUiUtils.animatePopupShow(loginPopupView.findViewById(R.id.clGuestLoginPopupRoot));
    }

    /**
     * Replaces fl_root's content with a tinted loader, then launches the Google sign-in intent
     * from GameServiceUtils.googleApiClient. The loader remains until onActivityResult's success
     * or failure path moves on.
     */
    protected void signIn() {
        ViewGroup rootView = rootView();
        View loaderView = getLayoutInflater().inflate(R.layout.signin_loader_view, rootView, false);
        ProgressBar loadingView = loaderView.findViewById(R.id.pb_loading);
        loadingView.getIndeterminateDrawable().setColorFilter(getResources().getColor(theme.primaryLoaderColor), PorterDuff.Mode.SRC_IN);
        loaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rootView.addView(loaderView);
        // Set before the launch, so app-open ads are already blocked when the sign-in screen
        // covers this activity.
        isShowingGoogleSignIn = true;
        startActivityForResult(GameServiceUtils.googleApiClient(this).getSignInIntent(),
                9006);
    }

    /**
     * Logs Play Services availability, then checks connectivity. When offline, it shows a toast,
     * finishes the activity and returns false, so callers must stop there.
     */
    protected boolean validate() {
        GameServiceUtils.logGooglePlayServicesAvailable(this);
        boolean isConnected = SDKNetworkHelper.isConnected(SDKActivity.this);
        if (!isConnected) {
            Toast.makeText(this, getResources().getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            finish();
            return false;
        }
        return true;
    }
}
