/*
 * Hosts a game show inside the web container view that the application owns, and connects the page
 * to native features through GameShowPresenter. onCreateView moves that shared container into this
 * layout and gives its controller to the presenter. Detaching or destroying the view ends the page
 * unless setDoNotCleanupGlobalWebContainer(true) was called first. Presenter observables drive the
 * native side: dialog requests become GameShowDialogFragment children whose button results return
 * through onAttachFragment, and the splash URL and visibility decode, show, fade and release a
 * screen-sized bitmap through Glide's BitmapPool. The presenter calls back into the fragment only
 * between onResume and onPause, for the keyboard, permissions, the review prompt and speech
 * recognition, whose results go to the page through WebBridgeApi.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webcontainer.WebBridgeApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.FragmentGameShowBinding;
import de.renvivex.quizplattform.enums.SpeechRecognitionStatus;
import de.renvivex.quizplattform.logic.models.DeeplinkTarget;
import de.renvivex.quizplattform.presenter.GameShowPresenter;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.ui.BackPressListenable;
import de.renvivex.quizplattform.ui.Navigator;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;
import de.renvivex.quizplattform.utils.MediaIntentHelper;
import de.renvivex.quizplattform.utils.TrackingHelper;
import de.renvivex.webcontainer.WebContainerComponent;
import de.renvivex.webcontainer.controller.models.AlertDialogModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GameShowFragment extends BaseFragment<GameShowPresenter> implements BackPressListenable, GameShowPresenter.GameShowCallbacks {

    private static final String TAG = GameShowPresenter.class.getSimpleName();

    private static final String ARG_GAME_SHOW_ID = "gameShowId";
    private static final String ARG_DEEP_LINK = "deepLink";
    private static final String ARG_GAME_SHOW_PUSH = "gameShowPush";
    /**
     * Request code that ties requestPermissions in askForAudioRecordPermission to the matching
     * branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_RECORD_AUDIO = 1;
    /**
     * market: scheme link opened by the rate button; it needs an installed store app to handle it,
     * otherwise openRateAppStore catches ActivityNotFoundException.
     */
    private static final String PLAY_STORE_URL = "market://details?id=de.ppa.ard.quiz.app";

    private FragmentGameShowBinding mBinding;
    private MenuDrawerController mDrawerDynamicEntriesController;
    private BitmapPool mBitmapPool;
    /**
     * When true, detaching or destroying the view leaves the shared page running instead of ending
     * it and loading about:blank; set by the presenter through setDoNotCleanupGlobalWebContainer.
     */
    private boolean mDoNotCleanupGlobalWebContainer;

    /**
     * Stores the values in the argument bundle rather than in fields, so a fragment the system
     * recreates still has them when createPresenter and onResume read them.
     */
    public static GameShowFragment createInstance(String id, String deepLinkTarget, PushMessage notificationGameShowStartData) {
        GameShowFragment instance = new GameShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_GAME_SHOW_ID, id);
        bundle.putString(ARG_DEEP_LINK, deepLinkTarget);
        bundle.putParcelable(ARG_GAME_SHOW_PUSH, notificationGameShowStartData);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public GameShowPresenter createPresenter() {
        // Any of the three arguments may be null, for example when no deep link or push message
        // was given; they are passed to the presenter unchanged.
        GameShowPresenter presenter = new GameShowPresenter(
                getNavigator(),
                getArguments().getString(ARG_GAME_SHOW_ID),
                getArguments().getString(ARG_DEEP_LINK),
                getArguments().getParcelable(ARG_GAME_SHOW_PUSH));
        // The drawer controller only reaches the presenter if
        // setMenuDrawerDynamicEntriesController ran before the presenter was created; a later call
        // only updates the field.
        if (mDrawerDynamicEntriesController != null) {
            presenter.setMenuDrawerController(mDrawerDynamicEntriesController);
        }
        return presenter;
    }

    /**
     * Finds the largest power of two that keeps both sampled dimensions at or above the requested
     * size. Example: a 3000x4000 image with reqWidth 1080 and reqHeight 1920 gives halves of 1500
     * and 2000; at 1 both halves are still large enough, so the value doubles to 2; at 2 the
     * height half is 1000, below 1920, so 2 is returned. An image no larger than the request
     * returns 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Dialog children restored after recreation are attached again, so callbacks, which are
        // not saved with the dialog, are wired here each time rather than where the dialog is
        // created.
        if(childFragment instanceof GameShowDialogFragment) {
            GameShowDialogFragment f = (GameShowDialogFragment) childFragment;
            f.setDialogCallbacks(new GameShowDialogFragment.DialogCallbacks() {
                @Override
                public void onNegativeResult(final AlertDialogModel dialogRequestModel) {
                    mPresenter.onDialogNegativeResult(dialogRequestModel);
                }

                @Override
                public void onPositiveResult(final AlertDialogModel dialogRequestModel) {
                    mPresenter.onDialogPositiveResult(dialogRequestModel);
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no presenter exists yet, leaving the back press to the caller.
        return mPresenter != null && mPresenter.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentGameShowBinding.inflate(inflater, container, false);

        // The web container is one instance shared across the application, so it keeps its page
        // state between fragments and may still sit in another parent.
        mWebContainer = QuizplattformApplication.getApplication(getContext()).getWebContainer();
        final ViewParent webContainerParent = mWebContainer.getParent();
        // A view can have only one parent, so it is removed from any other ViewGroup before being
        // added; if it is already in this container it is left alone.
        if(webContainerParent instanceof ViewGroup && webContainerParent != mBinding.container) {
            ((ViewGroup) webContainerParent).removeView(mWebContainer);
        }
        // Index 0 puts the web view behind the other children of the container, such as the splash
        // image.
        mBinding.container.addView(mWebContainer, 0);
        mBinding.setModel(mPresenter);

        mPresenter.setWebContainerController(mWebContainer.getWebContainerController());
        mPresenter.getIncorrectVersionPopupVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // isAdded guards against building a dialog with a null context once the fragment
                // is gone; the dialog is kept in mIncorrectVersionPopup so onDestroyView can
                // dismiss it.
                if (mPresenter.getIncorrectVersionPopupVisible().get() && isAdded()) {
                    AlertDialog.Builder b = new AlertDialog.Builder(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
                    b.setMessage("Game data invalid");
                    b.setPositiveButton(R.string.generic_ok, (dialog, which) -> {
                        Navigator navigator = getNavigator();
                        if (navigator != null) {
                            navigator.navigateToShowsOverview();
                        }
                    });

                    mIncorrectVersionPopup = b.show();
                }
            }
        });

        // Keeps the presenter's controller in step with whether the shared view is attached to a
        // window.
        mWebContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mPresenter.setWebContainerController(mWebContainer.getWebContainerController());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Ending the page is skipped when the presenter asked for the container to
                // survive.
                if(!mDoNotCleanupGlobalWebContainer) {
                    mWebContainer.getWebContainerController().sendWebViewWillEnd();
                    mWebContainer.getWebContainerController().finish();
                }
                // The listener removes itself on the first detach so a later fragment that adds
                // its own listener does not also trigger this one.
                mWebContainer.removeOnAttachStateChangeListener(this);

                mPresenter.setWebContainerController(null);
            }
        });

        BitmapPool bitmapPool = Glide.get(getContext()).getBitmapPool();
        mBitmapPool = bitmapPool;

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        final WebContainerComponent webContainer =
                QuizplattformApplication
                        .getApplication(getContext())
                        .getWebContainer();
        // Removing the view from the window runs the detach listener above, which may end the page
        // and clears the presenter's controller.
        mBinding.container.removeView(webContainer);

        if (!mDoNotCleanupGlobalWebContainer) {
            // Blanks the page so the shared container shows nothing old when it is added next
            // time; skipped under the same flag as the detach cleanup.
            mWebContainer.getWebContainerController().loadUrl("about:blank", "");
        }

        if (mIncorrectVersionPopup != null && mIncorrectVersionPopup.isShowing()) {
            mIncorrectVersionPopup.dismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Cleared here and set again in onResume, so the presenter calls fragment methods only
        // while the fragment is resumed.
        mPresenter.setGameShowFragmentCallbacks(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_RECORD_AUDIO) {
            Context context = getContext();
            if(context != null) {
                AppPreferences preferences = QuizplattformApplication.getApplication(context).getAppPreferences();
                // Records that a request took place even when it was denied, since the status
                // string reported below is built from these preferences.
                preferences.wasSpeechRecognitionRequestedByJS().set(true);
                WebBridgeApi webContainerController = mPresenter.getWebContainerController();
                // A value of 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as
                // when the request is interrupted, counts as not granted and leaves the enabled
                // flag unchanged.
                if(grantResults.length > 0 && grantResults[0] == 0) {
                    preferences.speechRecognitionEnabled().set(true);
                }
                if(webContainerController != null) {
                    webContainerController.onRecordPermissionAsk(
                            SpeechRecognitionStatus.getPermissionStatusAsString(context, preferences));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.setGameShowFragmentCallbacks(this);

        // mWebContainer is null until onCreateView has run, so the status push is skipped in that
        // case.
        WebBridgeApi webContainerController =
                mWebContainer != null ? mWebContainer.getWebContainerController() : null;
        Context context = getContext();
        if(webContainerController != null && context != null) {
            // Pushes the current permission status on every resume, so a change made in the system
            // settings while the app was in the background reaches the page.
            webContainerController.onRecordPermissionAsk(
                    SpeechRecognitionStatus.getPermissionStatusAsString(
                            context,
                            QuizplattformApplication
                                    .getApplication(context)
                                    .getAppPreferences()
                    )
            );
        }

        String trackingGameShowID = getArguments().getString(ARG_GAME_SHOW_ID);
        if (trackingGameShowID != null) {
            TrackingHelper.INSTANCE.trackGameShow(trackingGameShowID);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each change of the dialog request shows a new child dialog; onAttachFragment connects
        // its buttons to the presenter.
        mPresenter.getDialogRequest().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final GameShowDialogFragment fragment = GameShowDialogFragment.createInstance(mPresenter.getDialogRequest().get());
                try {
                    fragment.show(getChildFragmentManager(), null);
                } catch (IllegalStateException e) {
                    // show throws IllegalStateException when the fragment manager has already
                    // saved its state; the request is logged and dropped instead of crashing.
                    ExceptionLogger.logException(e);
                }
            }
        });

        mPresenter.getSplashScreenImageUrl().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String url = mPresenter.getSplashScreenImageUrl().get();
                // A null URL, a missing context or a failed decode yields null, which leaves the
                // splash view empty.
                mBinding.splashImage.setImageBitmap(getSplashScreenImage(url));
            }
        });

        mPresenter.getSplashScreenVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mPresenter.getSplashScreenVisible().get()) {
                    mBinding.splashImage.setVisibility(View.VISIBLE);
                } else {
                    // Hiding fades to transparent first; the image is released only after the
                    // animation ends, so it stays visible during the fade.
                    mBinding.splashImage.animate()
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    // Clear image and view from image on fade out
                                    mBinding.splashImage.setVisibility(View.GONE);
                                    final Drawable drawable = mBinding.splashImage.getDrawable();
                                    if(drawable instanceof BitmapDrawable) {
                                        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        // BitmapPool.put returns false when it does not take the
                                        // bitmap; only then is it recycled, so a pooled bitmap is
                                        // never recycled.
                                        if(bitmap != null && !mBitmapPool.put(bitmap)){
                                            bitmap.recycle();
                                        }
                                    }
                                    mBinding.splashImage.setImageBitmap(null);
                                }
                            })
                            .alpha(0.0f);

                }
            }
        });
    }

    public Bitmap getSplashScreenImage(String splashImageUrl) {
        Context context = getContext();
        if(splashImageUrl == null || context == null) {
            return null;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size; the stream is opened a second time below
        // because this pass consumes it.
        options.inJustDecodeBounds = true;
        try(InputStream input = context.getContentResolver().openInputStream(Uri.parse(splashImageUrl))) {
            BitmapFactory.decodeStream(input, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the stream could not be opened or read, no size was written, so the method stops here
        // before any bitmap is allocated.
        if (options.outWidth <= 0  || options.outHeight <= 0) {
            // Negative numbers may cause errors with Bitmap Creation
            return null;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The display size is the target, so on a 1080x1920 screen a 3000x4000 image is decoded at
        // 1500x2000.
        options.inSampleSize = calculateInSampleSize(options, dm.widthPixels, dm.heightPixels);

        // Resize the input to match screen resolution
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        // The reused or new bitmap is sized for the sampled image, rounded up so it is at least as
        // large as the sampled result.
        final int sampledWidth = (options.outWidth + options.inSampleSize - 1) / options.inSampleSize;
        final int sampledHeight = (options.outHeight + options.inSampleSize - 1) / options.inSampleSize;
        // Reusing a pooled bitmap of the same size and config avoids a new allocation; when the
        // pool has none, a fresh bitmap is created.
        options.inBitmap = mBitmapPool.get(
                sampledWidth,
                sampledHeight,
                Bitmap.Config.ARGB_8888
        );
        if (options.inBitmap == null) {
            mBitmapPool.trimMemory(40);
            options.inBitmap = Bitmap.createBitmap(
                    sampledWidth,
                    sampledHeight,
                    Bitmap.Config.ARGB_8888
            );
        }
        // The decode writes into options.inBitmap; any failure here is caught and null is
        // returned.
        try(InputStream input = context.getContentResolver().openInputStream(Uri.parse(splashImageUrl))) {
            return BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void askForAudioRecordPermission() {
        Context context = getContext();
        // When the permission is already granted nothing is requested, so
        // onRequestPermissionsResult is not called in that case.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD_AUDIO);
        }
    }

    @Override
    public void changeToolbarTitle(String title) {

    }

    @Override
    public void closeKeyboard() {
        try {
            // A missing context, activity or window throws NullPointerException, which is logged
            // and ignored.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        } catch (NullPointerException e) {
            Log.e(TAG, "Couldn't hide keyboard.", e);
        }
    }

    public void navigateToDeeplink(final DeeplinkTarget target) {
        // Uses the controller the presenter received on attach; detaching the web container sets
        // it to null.
        mPresenter.getWebContainerController().sendDeepLink(target.getDeeplink(), target.getFormatID());
    }

    @Override
    public void openKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Shows the keyboard for the focused view; if it is already showing, it stays open.
            imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } catch (NullPointerException e) {
            Log.e(TAG, "Couldn't open keyboard.", e);
        }
    }

    @Override
    public void openOSSettings() {
        MediaIntentHelper.openOSSettings(getContext());
    }

    @Override
    public void requestReview() {
        // The prompt shows only while the shouldShowRateAppDialog preference is true; "rate" and
        // "never" clear it, "later" leaves it set so the prompt can appear again.
        Context context = getContext();
        if(context != null) {
            AppPreferences appPreferences =
                    QuizplattformApplication
                            .getApplication(context)
                            .getAppPreferences();
            boolean showRateAppPrompt = appPreferences.shouldShowRateAppDialog().get();
            if (showRateAppPrompt) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);

                // title, message and cancelable
                builder.setTitle(getString(R.string.rate_app_title));
                builder.setMessage(getString(R.string.rate_app_message));
                builder.setCancelable(true);

                String okText = getString(R.string.rate_app_button_rate);
                DialogInterface.OnClickListener okListener =
                        (dialog, which) -> openRateAppStore(context, appPreferences, dialog, which);
                builder.setPositiveButton(okText, okListener);

                String laterText = getString(R.string.rate_app_button_later);
                DialogInterface.OnClickListener laterListener = GameShowFragment::dismissDialog;
                builder.setNeutralButton(laterText, laterListener);

                String noText = getString(R.string.rate_app_button_never);
                DialogInterface.OnClickListener noListener =
                        (dialog, which) -> disableRateAppDialog(appPreferences, dialog, which);
                builder.setNegativeButton(noText, noListener);

                builder.create().show();
            }
        }
    }

    @Override
    public void setDoNotCleanupGlobalWebContainer(final boolean doNotCleanup) {
        // Read by the detach listener and by onDestroyView.
        mDoNotCleanupGlobalWebContainer = doNotCleanup;
    }

    @Override
    public void setIsSwipeEnabled(final boolean isSwipeEnabled) {
        FragmentActivity activity = getActivity();
        // Ignored when the hosting activity does not implement GameShowFragmentCallbacks.
        if (activity instanceof GameShowFragmentCallbacks) {
            ((GameShowFragmentCallbacks) activity).setIsSwipeEnabled(isSwipeEnabled);
        }
    }

    public void setMenuDrawerDynamicEntriesController(MenuDrawerController controller) {
        mDrawerDynamicEntriesController = controller;
    }

    @Override
    public void showAccountConversionOverlay() {
        FragmentActivity activity = getActivity();
        // Same forwarding rule as setIsSwipeEnabled: nothing happens unless the activity
        // implements the callbacks.
        if (activity instanceof GameShowFragmentCallbacks) {
            ((GameShowFragmentCallbacks) activity).showConvertAccountOverlay();
        }
    }

    /**
     * @param language language string
     */
    @Override
    public void startRecord(String language) {
        Log.d("Speech", "recording...");
        // One-shot recognition: partial text streams through recognizing events and the final
        // result through onRecognized. Setup failures are logged and reported to the page as
        // canceled.
        try {
            String speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
            String serviceRegion = "westeurope";
            SpeechConfig config = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);

            config.setSpeechRecognitionLanguage(language);
            // The recognizer is closed in onRecognized once the final result has been handled.
            SpeechRecognizer reco = new SpeechRecognizer(config);

            reco.recognizing.addEventListener((s, e) -> {
                onRecognizing(s, e);
            });

            // recognizeOnceAsync returns a Future; the listener waits on it on a pool thread, so
            // onRecognized does not run on the main thread.
            setOnTaskCompletedListener(reco.recognizeOnceAsync(), result -> {
                onRecognized(reco, result);
            });

        }
        catch (Exception ex) {
            Log.e(TAG, "unexpected" + ex);
            WebBridgeApi webBridgeApi = mWebContainer != null ? mWebContainer.getWebContainerController() : null;
            if(webBridgeApi != null) {
                webBridgeApi.onRecordError(ResultReason.Canceled.toString());
            }
        }
    }

    /**
     * @param s event source
     * @param speechRecognitionEventArgs args
     */
    private void onRecognizing(Object s, final SpeechRecognitionEventArgs speechRecognitionEventArgs) {
        // Each intermediate hypothesis is forwarded as it arrives; the text may still change
        // before the final result.
        String trasscript = speechRecognitionEventArgs.getResult().getText();
        WebBridgeApi controller = mWebContainer != null ? mWebContainer.getWebContainerController() : null;
        if(controller != null) {
            controller.onRecordIntermediateSuccess(trasscript);
        }
    }

    /**
     * @param reco SpeechRecognizer object
     * @param result SpeechResult object
     */
    private void onRecognized(SpeechRecognizer reco, SpeechRecognitionResult result) {
        // Only RecognizedSpeech counts as success; any other reason, such as no match or
        // cancellation, is sent to the page as the reason's name.
        if (result.getReason() == ResultReason.RecognizedSpeech) {
            String transcription = result.getText();
            WebContainerComponent component = mWebContainer != null ? mWebContainer : null;
            WebBridgeApi webBridgeApi = component != null ? component.getWebContainerController() : null;
            if(webBridgeApi != null) {
                webBridgeApi.onRecordSuccess(transcription);
            }
        } else {
            String error = result.getReason().toString();
            WebContainerComponent component = mWebContainer != null ? mWebContainer : null;
            WebBridgeApi webBridgeApi = component != null ? component.getWebContainerController() : null;
            if(webBridgeApi != null) {
                webBridgeApi.onRecordError(error);
            }
        }

        // Runs on both the success and the error path, freeing the recognizer after its single
        // recognition.
        reco.close();
    }


    /**
     * The preference is cleared only after the store opened; if no app handles the link, the
     * dialog is dismissed and the prompt stays enabled.
     */
    private static void openRateAppStore(final Context context, final AppPreferences preferences, final DialogInterface dialog, final int which) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Couldn't open store.", e);
            dialog.dismiss();
            return;
        }
        preferences.shouldShowRateAppDialog().set(false);
        dialog.dismiss();
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    static void disableRateAppDialog(final AppPreferences preferences, final DialogInterface dialog, final int which) {
        preferences.shouldShowRateAppDialog().set(false);
        dialog.dismiss();
    }

    private AlertDialog mIncorrectVersionPopup;

    /**
     * Set in onCreateView to the application's shared container; null before that, hence the null
     * checks in onResume and the speech callbacks.
     */
    private WebContainerComponent mWebContainer;
    private static final String SERVICE_REGION = "westeurope";
    /**
     * Static, so one cached pool serves every fragment instance; idle threads are reused across
     * recognitions.
     */
    private static ExecutorService executorService = Executors.newCachedThreadPool();

    public interface OnTaskCompletedListener<T> {
        void onCompleted(T taskResult);
    }

    /**
     * Turns a blocking Future into a callback by waiting for it on a pool thread.
     */
    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        executorService.submit(() -> awaitAndNotify(task, listener));
    }

    private static <T> Void awaitAndNotify(Future<T> task, OnTaskCompletedListener<T> listener) throws InterruptedException, ExecutionException {
        // get blocks until the task finishes; if it throws, the exception is held in the Future
        // returned by submit, which is discarded, and the listener is not called.
        listener.onCompleted(task.get());
        return null;
    }

    /**
     * Implemented by the hosting activity to receive swipe and account-overlay requests; fragment
     * methods check for it before calling.
     */
    public interface GameShowFragmentCallbacks {
        void setIsSwipeEnabled(boolean isEnabled);
        void showConvertAccountOverlay();
    }
    /**
     * Shows one AlertDialogModel as a dialog and reports the pressed button to callbacks set by
     * the parent.
     */
    public static class GameShowDialogFragment extends DialogFragment {

        private GameShowFragment.GameShowDialogFragment.DialogCallbacks mDialogCallbacks;
        private AlertDialogModel mDialogRequestModel;

        public interface DialogCallbacks {
            void onPositiveResult(AlertDialogModel model);
            void onNegativeResult(AlertDialogModel model);
        }

        public static GameShowFragment.GameShowDialogFragment createInstance(AlertDialogModel model) {
            GameShowFragment.GameShowDialogFragment fragment = new GameShowFragment.GameShowDialogFragment();

            Bundle args = new Bundle();
            // The model goes into the arguments so a dialog recreated by the system still has it
            // in onCreateDialog.
            args.putParcelable("model", model);

            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null model produces a dialog with no title, message or buttons.
            mDialogRequestModel = getArguments().getParcelable("model");

            AlertDialog.Builder b = new AlertDialog.Builder(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);

            if (mDialogRequestModel != null) {
                if (mDialogRequestModel.getTitle() != null) {
                    b.setTitle(mDialogRequestModel.getTitle());
                }

                if (mDialogRequestModel.getMessage() != null) {
                    b.setMessage(mDialogRequestModel.getMessage());
                }

                // A button is added only when its text is non-empty; title and message are only
                // checked against null.
                if (!TextUtils.isEmpty(mDialogRequestModel.getPositiveButton())) {
                    b.setPositiveButton(mDialogRequestModel.getPositiveButton(), (dialog, which) -> notifyPositiveResult(dialog, which));
                }

                if (!TextUtils.isEmpty(mDialogRequestModel.getNegativeButton())) {
                    b.setNegativeButton(mDialogRequestModel.getNegativeButton(), (dialog, which) -> notifyNegativeResult(dialog, which));
                }
            }

            return b.create();
        }

        void notifyPositiveResult(final DialogInterface dialog, final int which) {
            // Callbacks are missing when the dialog was not attached under GameShowFragment, and
            // then the result is dropped.
            if (mDialogCallbacks != null) {
                mDialogCallbacks.onPositiveResult(mDialogRequestModel);
            }
        }

        void notifyNegativeResult(final DialogInterface dialog, final int which) {
            if (mDialogCallbacks != null) {
                mDialogCallbacks.onNegativeResult(mDialogRequestModel);
            }
        }

        public void setDialogCallbacks(DialogCallbacks dialogCallbacks) {
            this.mDialogCallbacks = dialogCallbacks;
        }
    }
}
