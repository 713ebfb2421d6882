/*
 * Drives the screen where a user picks a style, sees it applied to their photo and then saves,
 * shares or tunes the result. On creation the activity first loads the style list, then attaches a
 * headless processing fragment. Style taps wait on a boolean subject until that fragment is ready,
 * and then call the fragment to render a bitmap shown over the original. Purchase status decides
 * the state of the normal/high-res mode buttons and the paywall dialogs. Export goes through a
 * cached output file that is cleared whenever the visible result changes.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.PurchaseDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.renrevo.image.BlurTransform;
import com.renrevo.image.ImageLoader;
import com.renrevo.image.ImageOptions;
import com.renrevo.image.ImageTransform;
import com.renrevo.image.util.BitmapResizer;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.adjustment.ui.AdjustmentActivity;
import com.seltatia.analytics.AnalyticsTracker;
import com.seltatia.analytics.adjustment.TuneEvent;
import com.seltatia.analytics.library.TrashEvent;
import com.seltatia.analytics.processing.ProcessingEvent;
import com.seltatia.analytics.purchase.PaywallEvent;
import com.seltatia.analytics.rate.RateEvent;
import com.seltatia.analytics.styles.ErrorEvent;
import com.seltatia.analytics.styles.LayoutEvent;
import com.seltatia.analytics.styles.ModeSelectEvent;
import com.seltatia.analytics.styles.StyleListEvent;
import com.seltatia.analytics.styles.StyleStarEvent;
import com.seltatia.android.processing.ProcessingConfig.ProcessingMode;
import com.seltatia.base.BaseActivity;
import com.seltatia.errors.ErrorMatcher;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;
import com.seltatia.common.Action;
import com.seltatia.functions.FileAction;
import com.seltatia.functions.NoOpAction;
import com.seltatia.infrastructure.errors.ServerCapacityException;
import com.seltatia.infrastructure.files.FileStorage;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryStore;
import com.seltatia.library.model.StyleItem;
import com.seltatia.network.ConnectivityChecker;
import com.seltatia.purchase.model.PurchaseStatus;
import com.seltatia.purchase.service.PurchaseManager;
import com.seltatia.rate.RateDialog;
import com.seltatia.rx.ErrorObserver;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.settings.HqSettings;
import com.seltatia.storage.PathProvider;
import com.seltatia.styles.StylesComponent;
import com.seltatia.styles.domain.FileTransfer;
import com.seltatia.styles.domain.ImageExporter;
import com.seltatia.styles.domain.SessionPreferences;
import com.seltatia.styles.domain.StyleLoader;
import com.seltatia.styles.domain.StyleRepository;
import com.seltatia.styles.domain.StyleResult;
import com.seltatia.styles.model.StyleListResult;
import com.seltatia.system.SystemBarHelper;
import com.seltatia.timing.ProcessingTimer;
import com.seltatia.widgets.AlphaImageView;
import com.seltatia.widgets.recyclerview.GridSpacingDecoration;
import com.seltatia.widgets.recyclerview.RecyclerScroller;
import com.seltatia.widgets.recyclerview.SpacingDecoration;
import com.seltatia.widgets.tooltip.HintTracker;
import com.seltatia.widgets.tooltip.TooltipView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements the fragment's layout callback so the processing fragment can reach the shared
 * readiness subject through getPurchaseState.
 */
public class StylesActivity extends BaseActivity implements ProcessingFragment.LayoutCallback {

    /**
     * Intent extra keys for the source image size; the size sets the picture padding in loadImages
     * and is passed on to the adjustment screen.
     */
    private static final String EXTRA_WIDTH = "image_width";
    private static final String EXTRA_HEIGHT = "image_height";

    /**
     * Bundle key that keeps readyToProcess across recreation, so a restored activity reattaches
     * the fragment instead of loading styles again.
     */
    private static final String STATE_READY_TO_PROCESS = "STATE_READY_TO_PROCESS";
    /**
     * Minimum gap between automatic paywall displays: 15 minutes, which is 900000 ms.
     */
    private static final long INTERVAL_BETWEEN_PURCHASE_SCREENS = TimeUnit.MINUTES.toMillis(15);
    /**
     * Album name used when exports go to the gallery; fileNamePrefix is used for app-private
     * exports instead.
     */
    private static final String albumName = "PhotoStyles";
    private static final String fileNamePrefix = "edit_photo";

    /**
     * Start at the intent extras (0 when absent) and are replaced by the size returned from
     * adjustment (request 454).
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Handle for the render that is in flight; processStyle disposes it before starting another,
     * so only the latest style's bitmap is shown.
     */
    private b.b.b.b_2 processingSubscription;
    /**
     * True from the start of a render until its bitmap or completion arrives; onScrollEnd keeps
     * controls disabled while it is set.
     */
    private boolean isRendering;
    /**
     * Once true, selectStyle and loadStyle process right away instead of waiting for a true value
     * on purchaseStateSubject.
     */
    private boolean readyToProcess;
    private ProcessingFragment processingFragment;
    /**
     * Readiness signal shared with the processing fragment; waiting style requests filter it for
     * true before they run.
     */
    private b.b.j.a_2<Boolean> purchaseStateSubject = b.b.j.a_2.a();

    private HintTracker hintTracker;
    /**
     * Export target reused by withProcessedFile; it is set to null whenever the alpha, mode or
     * style changes, so the next save or share creates a new file.
     */
    private File cachedFile;
    private FileTransfer fileTransfer;
    private LibraryStylesAdapter stylesAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Gestures on the image area act only after processedImage has been enabled by
     * applyProcessedStyle; tap toggles the blend and a vertical drag adjusts it.
     */
    private StyleGestureListener gestureListener = new StyleGestureListener() {
        @Override
        public void onTap() {
            if (processedImage.isEnabled()) {
                processedImage.toggleAlpha();
            }
        }

        @Override
        public void onVerticalScroll(float yProgress) {
            if (processedImage.isEnabled()) {
                // A changed blend makes any earlier export stale, so the next export creates a
                // fresh file.
                cachedFile = null;
                // Blending is offered only for blendable styles, and only while the processed
                // layer is on screen.
                if (processedImage.getVisibility() == View.VISIBLE && isHqEnabledForStyle()) {
                    float alpha = processedImage.adjustAlpha(yProgress);
                    alphaText.setVisibility(View.VISIBLE);
                    // Alpha is treated as 0..255 and shown as a percentage; e.g. if adjustAlpha
                    // returns 191, 191*100/255 = 74.9 and the int cast shows "74%".
                    alphaText.setText(Integer.toString((int) (alpha * 100 / 255)) + "%");
                }
            }
        }

        @Override
        public void onScrollEnd() {
            alphaText.setVisibility(View.GONE);
            tooltipTextSubscription.setVisibility(View.GONE);
            tooltipTopArrow.setVisibility(View.GONE);
            // Controls come back only if no render is running; otherwise onProcessingDone
            // re-enables them later.
            setControlsEnabled(!isRendering);
            setStylesListVisible(true);
        }

        @Override
        public void onScrollStart() {
            // Hides and disables the controls and the list while dragging, so the image is
            // unobstructed and the user cannot tap buttons mid-gesture.
            setControlsEnabled(false);
            setStylesListVisible(false);
            tooltipTextSubscription.setVisibility(View.GONE);
            tooltipTopArrow.setVisibility(View.GONE);
        }
    };

    @Inject StyleRepository styleRepository;
    @Inject StyleLoader styleLoader;
    @Inject PathProvider pathProvider;
    @Inject ImageLoader imageLoader;

    @Inject HqSettings hqSettings;
    @Inject PurchaseManager purchaseManager;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject com.a.a.b_2<StyleResult> styleChangeSubject;
    @Inject SessionPreferences sessionPreferences;
    @Inject ConnectivityChecker connectivityChecker;
    @Inject LibraryRepository libraryRepository;
    @Inject LibraryStore libraryStore;
    @Inject FileStorage fileStorage;
    @Inject ImageExporter imageExporter;

    @BindView(R.id.root_view) ViewGroup rootView;

    @BindView(R.id.back_button) View backButton;
    @BindView(R.id.share_button) ImageButton shareButton;
    @BindView(R.id.settings_button) ImageButton settingsButton;
    @BindView(R.id.save_button) ImageButton saveButton;
    @BindView(R.id.styles_list) RecyclerView stylesList;

    @BindView(R.id.remove_style_area) ImageView removeStyleArea;
    @BindView(R.id.style_drag_layout) View styleDragLayout;
    @BindView(R.id.style_gesture_view) StyleGestureView styleGestureView;

    @BindView(R.id.tooltip_top_arrow) View tooltipTopArrow;

    @BindView(R.id.tooltip_text_subscription) TextView tooltipTextSubscription;

    private View activeTooltip;

    @BindView(R.id.original_image) ImageView originalImage;
    @BindView(R.id.processed_image) AlphaImageView processedImage;
    @BindView(R.id.blured_image) ImageView bluredImage;
    @BindView(R.id.alpha_text) TextView alphaText;

    @BindView(R.id.process_error_layout) View processErrorLayout;
    @BindView(R.id.process_error_title) TextView processErrorTitle;
    @BindView(R.id.process_error_message) TextView processErrorMessage;
    @BindView(R.id.process_retry_button) View processRetryButton;

    @BindView(R.id.progress_layout) SubscriptionProgressView progressLayout;
    @BindView(R.id.buttons) View buttonsView;
    @BindView(R.id.flexbox_layout) View flexboxLayout;

    @BindView(R.id.lq_mode_button) Button lqModeButton;
    @BindView(R.id.hq_mode_button) Button hqModeButton;
    private boolean isPurchased;
    private ProcessingTimer processingTimer;

    /**
     * Starts the screen in a new task. Both the flag and overridePendingTransition(0, 0) suppress
     * the transition animation.
     */
    public static void startNewTask(Activity activity, int width, int height) {
        Intent intent = new Intent(activity, StylesActivity.class)
                .putExtra(EXTRA_WIDTH, width)
                .putExtra(EXTRA_HEIGHT, height);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Same as startNewTask but with CLEAR_TOP, so activities above an existing instance in the
     * task are closed.
     */
    public static void startClearTop(Activity activity, int width, int height) {
        Intent intent = new Intent(activity, StylesActivity.class)
                .putExtra(EXTRA_WIDTH, width)
                .putExtra(EXTRA_HEIGHT, height);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.styles_activity);
        // Only readyToProcess is restored here; the other state is rebuilt by initialize.
        if (savedInstanceState != null) {
            readyToProcess = savedInstanceState.getBoolean(STATE_READY_TO_PROCESS);
        }
        initialize();
    }

    /**
     * Order matters: views must be bound before any view access, and injection must happen before
     * loadStyles, FileTransfer or the adapter use the injected objects. setUpStylesList creates
     * stylesAdapter, which refreshStyleList and onStart rely on.
     */
    private void initialize() {
        ButterKnife.bind(this);

        // Field injection through the styles component, built on the application's component.
        StylesComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        processingTimer = new ProcessingTimer();

        hintTracker = new HintTracker(this);
        fileTransfer = new FileTransfer(this, fileStorage, hqSettings, rootView);

        Intent intent = getIntent();
        // A missing extra gives 0; with both values 0, loadImages treats the image as square.
        imageWidth = intent.getIntExtra(EXTRA_WIDTH, 0);
        imageHeight = intent.getIntExtra(EXTRA_HEIGHT, 0);

        // On a first start the styles are loaded first and the fragment is attached on success;
        // after a restore the fragment is attached straight away.
        if (!readyToProcess) {
            loadStyles();
        } else {
            attachProcessingFragment();
        }

        // Keeps gestures inactive until the first style is applied.
        processedImage.setEnabled(false);
        applyTopMargins();
        loadImages(true);
        setUpStylesList(isLandscape());

        styleGestureView.setListener(gestureListener);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(StylesActivity.this);
            }
        });
        processRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryProcessing();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdjustment();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        // Starts the background style-loading service and reports the current orientation.
        StylesLoadAndroidService.start(this);
        new LayoutEvent(isLandscape()).send();

        isRendering = false;

        // Without Play services no purchase check runs and the high-res hint is marked shown, so
        // its tooltip is never offered.
        if (isPlayServicesAvailable(this)) {
            checkPurchaseStatus();
        } else {
            hintTracker.markShown("hq_hint");
        }

        // Style updates from elsewhere are applied to the adapter on the main thread, for as long
        // as the activity lifecycle lasts.
        styleChangeSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new SimpleObserver<StyleResult>() {
                    @Override
                    public void onNext(StyleResult result) {
                        updateStyleItem(result);
                    }
                });

        // Fills the adapter from the repository and the library right after creation.
        refreshStyleList();
    }

    /**
     * Times the style-list load and reports its duration. On success it attaches the processing
     * fragment; on failure it only reports and logs, so the fragment is not attached from here.
     */
    private void loadStyles() {
        processingTimer.start();
        styleLoader
                .loadStyles(pathProvider.getOriginalFile())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new SimpleObserver<StyleListResult>() {
                    @Override
                    public void onNext(StyleListResult result) {
                        processingTimer.stop();
                        ProcessingEvent.Companion.success(processingTimer.getDuration(), processingTimer.getStartTime()).send();
                        attachProcessingFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        processingTimer.stop();
                        ProcessingEvent.Companion.failure().send(e);
                        timber.log.Timber.e(e);
                    }
                });
    }

    /**
     * Reuses a fragment found by tag, for example one kept across a configuration change, and
     * emits true so that pending style requests proceed. A new fragment is added without a view.
     */
    private void attachProcessingFragment() {
        FragmentManager fm = getSupportFragmentManager();

        processingFragment = (ProcessingFragment) fm.findFragmentByTag("style_processing_fragment");
        if (processingFragment == null) {
            processingFragment = ProcessingFragment.newInstance();
            // commitAllowingStateLoss lets the add go through even when the activity state has
            // already been saved, which can happen because loadStyles calls this from an async
            // callback.
            fm.beginTransaction().add(processingFragment, "style_processing_fragment").commitAllowingStateLoss();
        } else {
            purchaseStateSubject.onNext(true);
        }
    }

    /**
     * Pushes the top-aligned views below the translucent status bar by adding its height to their
     * existing margins. Each call adds again, so it must run only once per view hierarchy. In
     * landscape the side layout and the style list also move down.
     */
    private void applyTopMargins() {
        int systemBarHeight = SystemBarHelper.getStatusBarHeight((Context) this);
        SystemBarHelper.applyTranslucentStatusBar(this);
        ((FrameLayout.LayoutParams) backButton.getLayoutParams()).topMargin += systemBarHeight;
        backButton.requestLayout();

        ((FrameLayout.LayoutParams) buttonsView.getLayoutParams()).topMargin += systemBarHeight;
        buttonsView.requestLayout();

        if (isLandscape()) {
            ((FrameLayout.LayoutParams) flexboxLayout.getLayoutParams()).topMargin += systemBarHeight;
            flexboxLayout.requestLayout();

            ((FrameLayout.LayoutParams) stylesList.getLayoutParams()).topMargin += systemBarHeight;
            stylesList.requestLayout();
        }
    }

    /**
     * Auto paywall throttle: e.g. last shown at T and now T+10 min gives 600000 < 900000, so it is
     * skipped; at T+15 min it passes (>=). The time is stored before the dialog opens, so rapid
     * calls cannot show it twice.
     */
    private void showPurchaseScreenIfDue() {
        long lastActiveTime = analyticsTracker.getLong("SESSION_LAST_TIME_PURCHASE_SCREEN");
        long currentTime = System.currentTimeMillis();
        boolean isIntervalPassed = currentTime - lastActiveTime >= INTERVAL_BETWEEN_PURCHASE_SCREENS;

        if (isIntervalPassed) {
            analyticsTracker.putLong("SESSION_LAST_TIME_PURCHASE_SCREEN", currentTime);
            new PaywallEvent(PaywallEvent.Trigger.AUTO).send();
            showPurchaseDialog();
        }
    }

    /**
     * Resets to normal mode, shows and wires the mode buttons, then queries the purchase status
     * once. Only NOTPURCHASED can trigger the automatic paywall; other states and errors just log.
     */
    private void checkPurchaseStatus() {
        isPurchased = false;
        selectLqMode();
        buttonsView.setVisibility(View.VISIBLE);
        setUpModeButtons();

        purchaseManager
                .getStatus(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new SimpleObserver<PurchaseStatus>() {
                    @Override
                    public void onNext(PurchaseStatus status) {
                        timber.log.Timber.d("status: %s", status.toString());
                        switch (status.getState()) {
                            case NOTPURCHASED:
                                showPurchaseScreenIfDue();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                    }
                });
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Any result other than ConnectionResult.SUCCESS counts as unavailable.
        int googlePlayServicesAvailable = com.google.android.gms.common.b_2.a().a(context);
        return googlePlayServicesAvailable == ConnectionResult.SUCCESS;
    }

    /**
     * Sets isPurchased to true before wiring both buttons; showProgress, displayBitmap and
     * setControlsEnabled read this flag when they toggle buttonsView.
     */
    private void setUpModeButtons() {
        isPurchased = true;
        setUpLqButton();
        setUpHqButton();
    }

    /**
     * Tapping the high-res tooltip either forwards to the HQ button (purchased) or reports the tap
     * and opens the paywall (not purchased).
     */
    private void setUpTooltips() {
        tooltipTextSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runIfPurchased(new Action() {
                    @Override
                    public void run() {
                        hqModeButton.performClick();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        new ModeSelectEvent(ProcessingMode.HIGH_RES, ModeSelectEvent.Source.BUTTON_TOOLTIP).send();
                        new PaywallEvent(PaywallEvent.Trigger.HD_TOOLTIP).send();
                        showPurchaseDialog();
                    }
                });
            }
        });
        setTooltipsVisible(false);

        // Shows the tooltip only while the hint is still due. The chain below, with second-based
        // delays, marks the hint shown, so the tooltip appears once, and then sets the tooltip
        // views visible.
        if (hintTracker.shouldShow("hq_hint")) {
            tooltipTextSubscription.setVisibility(View.VISIBLE);
            tooltipTopArrow.setVisibility(View.VISIBLE);

            b.b.l.d()
                    .b(0L, TimeUnit.SECONDS)
                    .b(new b.b.d.a_2() {
                        @Override
                        public void a() throws Exception {
                            hintTracker.markShown("hq_hint");
                            setTooltipsVisible(true);
                        }
                    })
                    .b(3L, TimeUnit.SECONDS)
                    .b(b.b.i.a_2.a())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .k();
        }
    }

    /**
     * Acts only when normal mode is not already selected. It drops the cached export, reapplies
     * the padding (loadImages(false) skips the image reload) and re-renders the selected style. In
     * offline mode the adapter is refreshed.
     */
    private void setUpLqButton() {
        lqModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isSelected()) {
                    selectLqMode();
                    cachedFile = null;
                    loadImages(false);
                    if (stylesAdapter.getSelectedStyle() != null) {
                        loadStyle(stylesAdapter.getSelectedStyle());
                    }
                    if (!hqSettings.isOnlineEnabled()) {
                        stylesAdapter.refresh();
                    }
                }
            }
        });
    }

    /**
     * In online mode a tap marks the hint shown and branches on purchase status. In offline mode
     * the user is first asked to enable online mode.
     */
    private void setUpHqButton() {
        hqModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (hqSettings.isOnlineEnabled()) {
                    hintTracker.markShown("hq_hint");
                    runIfPurchased(new Action() {
                        @Override
                        public void run() {
                            // The purchased path runs only if the HQ button is not already
                            // selected, and goes through onPurchaseCancelled, which calls
                            // resetToLq.
                            if (!view.isSelected()) {
                                onPurchaseCancelled();
                                if (!hqSettings.isOnlineEnabled()) {
                                    stylesAdapter.refresh();
                                }
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            // The not-purchased path calls onHqPurchased, which switches to normal
                            // mode and opens the paywall.
                            onHqPurchased();
                        }
                    });
                } else {
                    showOfflineHdDialog();
                }
            }
        });
    }

    protected void onPurchaseCancelled() {
        resetToLq();
    }

    protected void onHqPurchased() {
        selectLqMode();
        new PaywallEvent(PaywallEvent.Trigger.HD).send();
        showPurchaseDialog();
    }

    /**
     * Runs one of two actions from a single status query. NOTPURCHASED and PURCHASED map to their
     * action, any other state runs neither, and a failed query falls back to notPurchased.
     */
    private void runIfPurchased(final Action purchased, final Action notPurchased) {
        purchaseManager
                .getStatus(false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new SimpleObserver<PurchaseStatus>() {
                    @Override
                    public void onNext(PurchaseStatus status) {
                        timber.log.Timber.d("status: %s", status.toString());
                        switch (status.getState()) {
                            case NOTPURCHASED:
                                notPurchased.run();
                                break;
                            case PURCHASED:
                                purchased.run();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        notPurchased.run();
                    }
                });
    }

    /**
     * The selected flag is what the LQ and HQ click guards test with view.isSelected().
     */
    private void selectButton(Button button) {
        button.setSelected(true);
        button.setTextColor(ContextCompat.getColor(this, R.color.black_4));
    }

    private void deselectButton(Button button) {
        button.setSelected(false);
        button.setTextColor(ContextCompat.getColor(this, R.color.black_4));
    }

    /**
     * Skipped while finishing, so no fragment transaction starts on a dying activity. The first
     * action selects high-res mode and the second normal mode; both hide the tooltips.
     */
    public void showPurchaseDialog() {
        if (!isFinishing()) {
            PurchaseDialogFragment.tryShow(new Action() {
                @Override
                public void run() {
                    selectHqMode();
                    setTooltipsVisible(false);
                }
            }, new Action() {
                @Override
                public void run() {
                    selectLqMode();
                    setTooltipsVisible(false);
                }
            }, getSupportFragmentManager());
        }
    }

    /**
     * Sends a mode event on every call, including calls made during setup, and switches the path
     * provider to normal-mode paths.
     */
    public void selectLqMode() {
        new ModeSelectEvent(ProcessingMode.NORMAL, ModeSelectEvent.Source.BUTTON).send();
        pathProvider.setMode(ProcessingMode.NORMAL);
        selectButton(lqModeButton);
        deselectButton(hqModeButton);
    }

    private void selectHqMode() {
        new ModeSelectEvent(ProcessingMode.HIGH_RES, ModeSelectEvent.Source.BUTTON).send();
        pathProvider.setMode(ProcessingMode.HIGH_RES);
        selectButton(hqModeButton);
        deselectButton(lqModeButton);
    }

    /**
     * Reloads the pictures for a reused instance; the stored width and height are used, since this
     * method does not read extras from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImages(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showTuneHint();
        // Re-renders the current selection each time the screen becomes visible; -1 means no list
        // scroll.
        selectStyle(stylesAdapter.getSelectedStyle(), -1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each connectivity emission refreshes the adapter, so items that depend on being online
        // update their state; the subscription ends with the lifecycle.
        connectivityChecker
                .observeConnectivity()
                .a(bindToLifecycle())
                .b(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean connected) {
                        timber.log.Timber.d("connected:" + connected);
                        stylesAdapter.refresh();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fragment is removed only when the activity is really finishing, so after a
        // configuration change it can still be found by its tag.
        if (isFinishing() && processingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(processingFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of request 454 carries the new size (1 if an extra is missing) and a result file
        // path. The file is decoded and shown with the blending hint. Request 455 only rebuilds
        // the style list.
        if (requestCode == 454 && resultCode == RESULT_OK) {
            int newWidth = data.getIntExtra("EXTRA_WIDTH", 1);
            int newHeight = data.getIntExtra("EXTRA_HEIGHT", 1);
            imageWidth = newWidth;
            imageHeight = newHeight;
            loadImages(true);
            File file = new File(data.getStringExtra("EXTRA_RESULT_FILE"));
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            displayBitmap(bitmap, true);
        } else if (requestCode == 455) {
            refreshStyleList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the processing fragment the subject through which readiness is signalled.
     */
    @Override
    public b.b.j.a_2<Boolean> getPurchaseState() {
        return purchaseStateSubject;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_READY_TO_PROCESS, readyToProcess);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shown when a style needs the network while online mode is off. Enabling online mode
     * refreshes the adapter and then applies the tapped style after the image animation. Dismiss
     * does nothing.
     */
    private void showOfflineDialog(final int position, final StyleItem styleItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RateDialogTheme);
        builder.setMessage(R.string.styles_offline_dialog_desc);
        builder.setPositiveButton(R.string.styles_offline_dialog_enable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hqSettings.setOnlineEnabled(true);
                        stylesAdapter.refresh();
                        AnimationHelper.animate(originalImage, new Runnable() {
                            @Override
                            public void run() {
                                applyProcessedStyle(position, styleItem);
                            }
                        });
                    }
                });
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * After online mode is enabled, the HQ button is clicked again, which now takes its online
     * branch.
     */
    private void showOfflineHdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RateDialogTheme);
        builder.setMessage(R.string.styles_offline_dialog_hd_desc);
        builder.setPositiveButton(R.string.styles_offline_dialog_enable,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hqSettings.setOnlineEnabled(true);
                        stylesAdapter.refresh();
                        hqModeButton.performClick();
                    }
                });
        builder.setNegativeButton(R.string.styles_offline_dialog_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Puts repository styles first, then library styles. E.g. 20 repository and 3 library styles
     * give 23 adapter items, while the event reports only 20. The drag offsets in setUpStylesList
     * depend on this order.
     */
    private void refreshStyleList() {
        final StyleListEvent styleListEvent = new StyleListEvent();
        final List<StyleItem> oldStyles = new ArrayList<StyleItem>();
        final List<StyleItem> newStyles = styleRepository.getStyles();
        final List<StyleItem> libraryStyles = libraryRepository.getLibrary().getStyles();

        oldStyles.addAll(newStyles);
        oldStyles.addAll(libraryStyles);
        stylesAdapter.setStyles(oldStyles);

        styleListEvent.setStylesCount(newStyles.size());
        styleListEvent.send();
    }

    private void updateStyleItem(final StyleResult styleResult) {
        stylesAdapter.updateStyle(styleResult.style);
    }

    /**
     * Enables the processed layer, so the gesture listener starts acting, then selects the style.
     */
    private void applyProcessedStyle(int position, StyleItem styleItem) {
        processedImage.setEnabled(true);
        selectStyle(styleItem, position);
    }

    /**
     * The original style goes on only when a fragment exists and can process it; otherwise the
     * call returns. If the screen is not ready yet, progress is shown and the style is applied on
     * the first true value from the readiness subject.
     */
    public void selectStyle(final StyleItem styleItem, final int position) {
        if (styleItem.getId().equals(StyleItem.Companion.getOriginal().getId())) {
            if (processingFragment != null && processingFragment.canProcess(styleItem)) {
                // Ignore
            } else {
                return;
            }
        }

        // Clears any earlier progress and re-enables the controls before the new request;
        // processStyle shows progress again if needed.
        onProcessingDone();
        if (readyToProcess && processingFragment != null) {
            applyStyle(styleItem, position);
        } else {
            showProgress();
            purchaseStateSubject
                    .a(new b.b.d.i<Boolean>() {
                        @Override
                        public boolean a(Boolean ready) throws Exception {
                            return ready;
                        }
                    })
                    .b(new SimpleObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean ready) {
                            readyToProcess = true;
                            applyStyle(styleItem, position);
                        }
                    });
        }
    }

    /**
     * Drops the cached export and the blend, then renders. It scrolls to position + 1, e.g. a tap
     * at 4 targets 5 using the item size in pixels, and opens the style details dialog.
     */
    private void applyStyle(StyleItem styleItem, int position) {
        cachedFile = null;
        processedImage.resetAlpha();
        loadStyle(styleItem);
        if (position != -1) {
            RecyclerScroller.scrollTo(stylesList, layoutManager, position + 1, getResources().getDimensionPixelSize(R.dimen.style_item_size));
        }
        openStyleDetails(styleItem);
    }

    /**
     * Hides the HQ tooltip for good, selects high-res mode, reapplies the padding and re-renders
     * the current style without scrolling.
     */
    public void resetToLq() {
        setTooltipsVisible(false);
        hintTracker.markShown("hq_hint");
        selectHqMode();
        loadImages(false);

        if (stylesAdapter.getSelectedStyle() != null) {
            selectStyle(stylesAdapter.getSelectedStyle(), -1);
        }
    }

    /**
     * Same readiness gating as selectStyle, but without showing progress while waiting.
     */
    private void loadStyle(final StyleItem styleItem) {
        if (readyToProcess && processingFragment != null) {
            processStyle(styleItem);
        } else {
            purchaseStateSubject
                    .a(new b.b.d.i<Boolean>() {
                        @Override
                        public boolean a(Boolean ready) throws Exception {
                            return ready;
                        }
                    })
                    .b(new SimpleObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean ready) {
                            readyToProcess = true;
                            processStyle(styleItem);
                        }
                    });
        }
    }

    /**
     * A null item, or the original style when the fragment cannot process it, is a no-op. The
     * previous render is disposed first. Progress is shown only for results not already cached, so
     * cached styles switch without a spinner.
     */
    private void processStyle(final StyleItem styleItem) {
        if (styleItem == null
                || (styleItem.getId().equals(StyleItem.Companion.getOriginal().getId()) && !processingFragment.canProcess(styleItem))) {
            return;
        }

        isRendering = true;
        if (processingSubscription != null) {
            processingSubscription.a();
        }
        if (!processingFragment.isCached(styleItem)) {
            showProgress();
        }
        processingSubscription = processingFragment
                .process(styleItem)
                .a(bindToLifecycle())
                .b(new b.b.d.a_2() {
                    // Completion and success both clear isRendering; an error shows the error
                    // panel and restores the controls.
                    @Override
                    public void a() throws Exception {
                        isRendering = false;
                        onProcessingDone();
                    }
                })
                .a(new b.b.d.e_2<Bitmap>() {
                    @Override
                    public void a(Bitmap bitmap) throws Exception {
                        isRendering = false;
                        showProcessedBitmap(bitmap);

                        tooltipTopArrow.setVisibility(View.GONE);
                        tooltipTextSubscription.setVisibility(View.GONE);
                    }
                }, new b.b.d.e_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        showProcessError(throwable);
                        onProcessingDone();
                    }
                });
    }

    /**
     * Returns early if progress is already running, so repeated requests don't redo the hiding.
     * The mode buttons are hidden only when isPurchased is set.
     */
    private void showProgress() {
        if (progressLayout.isInProgress()) {
            return;
        }
        processErrorLayout.setVisibility(View.GONE);
        processedImage.setVisibility(View.GONE);
        setTooltipsVisible(false);
        if (activeTooltip != null) {
            activeTooltip.setVisibility(View.GONE);
        }
        if (isPurchased) {
            buttonsView.setVisibility(View.GONE);
        }
        tooltipTopArrow.setVisibility(View.GONE);
        tooltipTextSubscription.setVisibility(View.GONE);
        setViewsEnabled(false, settingsButton, saveButton, shareButton, activeTooltip, tooltipTopArrow, tooltipTextSubscription);
        startProgress();
    }

    private void startProgress() {
        progressLayout.startProgress();
    }

    private void stopProgress() {
        progressLayout.hideProgress();
    }

    /**
     * Re-enables and fades in the action buttons and the active tooltip, then hides the progress
     * view.
     */
    private void onProcessingDone() {
        setViewsEnabled(true, settingsButton, saveButton, shareButton, activeTooltip);
        stopProgress();
    }

    /**
     * Posted to the UI thread because callers include timer callbacks. Hiding always disables the
     * two tooltip views; they can turn visible only while the high-res hint is still due.
     */
    private void setTooltipsVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!visible) {
                    setViewsEnabled(false, tooltipTextSubscription, tooltipTopArrow);
                }
                if (hintTracker.shouldShow("hq_hint")) {
                    setViewsEnabled(visible, tooltipTextSubscription, tooltipTopArrow);
                }
            }
        });
    }

    /**
     * Maps the failure to an analytics type and texts: server capacity (with server name),
     * network, or unknown. For unknown errors the texts are left as they were, and the panel is
     * shown in every case.
     */
    private void showProcessError(Throwable throwable) {
        if (ErrorMatcher.isCausedBy(throwable, ServerCapacityException.class)) {
            String serverName = ((ServerCapacityException) throwable).getServerName();
            new ErrorEvent(ErrorEvent.Type.SERVER).send(serverName);

            processErrorTitle.setText(R.string.over_capacity_title);
            processErrorMessage.setText(R.string.over_capacity_message);
        } else if (ErrorMatcher.isNetworkError(throwable)) {
            new ErrorEvent(ErrorEvent.Type.NETWORK).send();

            processErrorTitle.setText(R.string.network_error_title);
            processErrorMessage.setText(R.string.network_error_message);
        } else {
            new ErrorEvent(ErrorEvent.Type.UNKNOWN).send();
        }
        processErrorLayout.setVisibility(View.VISIBLE);
        timber.log.Timber.e(throwable, "failed to load processed image");
    }

    private void hideProcessError() {
        processErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Retries by rendering the currently selected style again, through the same readiness gating.
     */
    private void retryProcessing() {
        loadStyle(stylesAdapter.getSelectedStyle());
    }

    private void showProcessedBitmap(Bitmap bitmap) {
        onProcessingDone();
        hideProcessError();
        displayBitmap(bitmap, false);
    }

    /**
     * Resizes to the original view's size. Any zero or negative size, e.g. a view not yet laid
     * out, returns the input unchanged. When the resizer returns a new bitmap, the input is
     * recycled and must not be used again.
     */
    private Bitmap scaleToOriginal(Bitmap bitmap) {
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || originalImage.getWidth() <= 0 || originalImage.getHeight() <= 0) {
            return bitmap;
        }
        Bitmap scaledBitmap = BitmapResizer.resize(bitmap, originalImage.getWidth(), originalImage.getHeight());
        if (bitmap == scaledBitmap) {
            return bitmap;
        } else {
            bitmap.recycle();
            return scaledBitmap;
        }
    }

    /**
     * Shows the processed layer (and the mode buttons when isPurchased is set) with the bitmap
     * scaled to the original view. showBlending adds the one-time blending hint.
     */
    private void displayBitmap(Bitmap bitmap, boolean showBlending) {
        if (isPurchased) {
            buttonsView.setVisibility(View.VISIBLE);
        }
        processedImage.setVisibility(View.VISIBLE);
        bitmap = scaleToOriginal(bitmap);
        processedImage.setBitmap(bitmap);

        if (showBlending) {
            showBlendingHint();
        }
    }

    /**
     * Landscape uses a vertical list with plain spacing; portrait uses a horizontal list with grid
     * spacing. The drag controller only calls stylesAdapter from its callbacks, so creating the
     * adapter below is early enough.
     */
    private void setUpStylesList(boolean isLandscape) {
        layoutManager = new LinearLayoutManager(this, isLandscape ? LinearLayoutManager.VERTICAL :
                LinearLayoutManager.HORIZONTAL, false);
        stylesList.setLayoutManager(layoutManager);
        final int spanItemSpacing = getResources().getDimensionPixelSize(R.dimen.span_4);
        stylesList.addItemDecoration(isLandscape ? new SpacingDecoration(spanItemSpacing) : new GridSpacingDecoration(spanItemSpacing));
        stylesList.setHasFixedSize(true);
        new StyleDragController(stylesList, removeStyleArea, new StyleDragController.DragListener() {
            @Override
            public void onMove(int from, int to) {
                stylesAdapter.moveItem(from, to);
                // Adapter positions include the built-in styles and one extra slot, so the library
                // index is position - builtInCount - 1; e.g. with 20 built-ins, position 22 maps
                // to library index 1.
                libraryStore.moveStyle(from - stylesAdapter.getBuiltInCount() - 1, to - stylesAdapter.getBuiltInCount() - 1)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .a(new ErrorObserver<c.g_2>() {
                            @Override
                            public void onFailure(Throwable e) {
                                timber.log.Timber.e(e);
                            }
                        });
            }

            @Override
            public void onRemove(int position) {
                new TrashEvent(TrashEvent.Source.TRASH_BIN).send();
                stylesAdapter.removeItem(position);
                // Same offset as onMove: with 20 built-ins, removing adapter position 21 removes
                // library index 0.
                libraryStore.removeStyle(position - stylesAdapter.getBuiltInCount() - 1)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .a(new ErrorObserver<c.g_2>() {
                            @Override
                            public void onFailure(Throwable e) {
                                timber.log.Timber.e(e);
                            }
                        });
            }

            @Override
            public void onDragStart() {
                styleDragLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDragEnd(StyleDragController.DragTarget position) {
                new StyleStarEvent().send(position);
                styleDragLayout.setVisibility(View.GONE);
            }

            @Override
            public boolean isFixed(int position) {
                // The header slot and built-in styles can't be dragged or removed; only library
                // styles move.
                return position == LibraryStylesAdapter.Companion.getHeaderPosition() || stylesAdapter.getStyle(position).isBuiltIn();
            }
        });

        // The three style actions are: apply after the image animation, ask to enable online mode,
        // and open the paywall with no follow-up actions. An empty library opens the library
        // screen.
        stylesAdapter = new LibraryStylesAdapter(StylesActivity.this,
                imageLoader,
                sessionPreferences,
                purchaseManager,
                connectivityChecker, pathProvider,
                new LibraryStylesAdapter.OnStyleAction() {
                    @Override
                    public void onAction(int position, StyleItem styleItem) {
                        AnimationHelper.animate(originalImage, () -> applyProcessedStyle(position, styleItem));
                    }
                },
                new LibraryStylesAdapter.OnStyleAction() {
                    @Override
                    public void onAction(int position, StyleItem styleItem) {
                        showOfflineDialog(position, styleItem);
                    }
                },
                new LibraryStylesAdapter.OnStyleAction() {
                    @Override
                    public void onAction(int position, StyleItem styleItem) {
                        PurchaseDialogFragment.tryShow(NoOpAction.instance(), NoOpAction.instance(), getSupportFragmentManager());
                    }
                }, new LibraryStylesAdapter.OnStyleEmpty() {
            @Override
            public void onOpenLibrary() {
                openLibrary();
            }
        });

        stylesList.setAdapter(stylesAdapter);
    }

    private void setStylesListVisible(boolean visible) {
        setViewsEnabled(visible, stylesList);
    }

    /**
     * activeTooltip may be null; setViewsEnabled skips nulls. The mode buttons are included only
     * when isPurchased is set.
     */
    private void setControlsEnabled(boolean enabled) {
        List<View> views = new ArrayList<>();
        views.add(settingsButton);
        views.add(saveButton);
        views.add(shareButton);
        views.add(activeTooltip);
        if (isPurchased) {
            views.add(buttonsView);
        }
        setViewsEnabled(enabled, views.toArray(new View[views.size()]));
        setTooltipsVisible(enabled);
    }

    /**
     * Disabled views fade to alpha 0 but keep their layout space; null entries are skipped.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setEnabled(enabled);
            view.animate().alpha(enabled ? 1f : 0f).start();
        }
    }

    /**
     * Completes the tune hint and opens adjustment. The input is the original file for the
     * original style and the processing file otherwise. High-res mode needs both style support and
     * a high-res fragment.
     */
    private void openAdjustment() {
        hintTracker.complete("tune_hint");
        new TuneEvent().send();
        StyleItem styleItem = stylesAdapter.getSelectedStyle();
        String styleName = styleItem.getKey();
        File originalImage = styleItem.getId().equals(StyleItem.Companion.getOriginal().getId())
                ? pathProvider.getOriginalFile()
                : pathProvider.getProcessingFile();
        File style = pathProvider.getStyleFile(styleName);
        File blured = pathProvider.getBlurredFile();
        boolean isHqMode = styleItem.isHqSupported() && processingFragment != null && processingFragment.isHighResolution();
        AdjustmentActivity.Companion.start(this, styleName, isHqMode, originalImage, style, blured, imageWidth, imageHeight);
    }

    /**
     * Exports, hands the file to the download transfer, then schedules the rate dialog.
     */
    private void saveImage() {
        withProcessedFile(new FileAction<File, StyleItem>() {
            @Override
            public void run(File file, StyleItem styleItem) {
                fileTransfer.start(FileTransfer.Type.DOWNLOAD, styleItem.getTitle(), file);
                showRateDialog();
            }
        });
    }

    private void shareImage() {
        withProcessedFile(new FileAction<File, StyleItem>() {
            @Override
            public void run(File file, StyleItem styleItem) {
                FeedNewPostActivity.start(StylesActivity.this, file, styleItem.getId(), styleItem.getTitle());
            }
        });
    }

    /**
     * Picks the source picture: the original for the original style, else the processing file, and
     * an existing edited file overrides both. The target file is kept in cachedFile, so repeated
     * saves and shares of an unchanged result reuse one file. The export blends at the current
     * alpha, adds the file to the gallery, then runs the action on the main thread.
     */
    private void withProcessedFile(final FileAction<File, StyleItem> action) {
        StyleItem styleItem = stylesAdapter.getSelectedStyle();
        File styleOriginalPic;

        if (styleItem.getId().equals(StyleItem.Companion.getOriginal().getId())) {
            styleOriginalPic = pathProvider.getOriginalFile();
        } else {
            styleOriginalPic = pathProvider.getProcessingFile();
        }

        if (pathProvider.getEditedFile().exists()) {
            styleOriginalPic = pathProvider.getEditedFile();
        }

        // The target is created in the gallery album or as an app file with a .jpg suffix,
        // depending on the save-to-gallery setting.
        if (cachedFile == null) {
            if (hqSettings.isSaveToGalleryEnabled()) {
                cachedFile = fileStorage.createAlbumFile(albumName, styleItem.getTitle());
            } else {
                cachedFile = fileStorage.createFile(fileNamePrefix, styleItem.getTitle(), ".jpg");
            }
        }

        prepareExport();
        imageExporter
                .export(processedImage.getImageAlpha(), styleOriginalPic, processedImage.getBitmap(), cachedFile)
                .b(new b.b.d.e_2<File>() {
                    @Override
                    public void a(File file) {
                        fileStorage.addToGallery(file);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .b(new SimpleObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        StyleItem styleItem = stylesAdapter.getSelectedStyle();
                        if (action != null) {
                            action.run(file, styleItem);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "failed to share");
                    }
                });
    }

    private void openStyleDetails(StyleItem item) {
        new StyleDetailsDialog(this, imageLoader).show(item);
    }

    /**
     * Adds bottom padding for a wide or square image in portrait (e.g. 4000x3000) and right
     * padding for a tall or square image in landscape (e.g. 3000x4000). Other combinations leave
     * the padding unchanged.
     */
    private void loadImages(boolean loadStyleImages) {
        boolean isLandscape = isLandscape();
        if (imageWidth >= imageHeight && !isLandscape) {
            final int margin = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
            originalImage.setPadding(0, 0, 0, margin);
            processedImage.setPadding(0, 0, 0, margin);
        } else if (imageHeight >= imageWidth && isLandscape) {
            final int margin = getResources().getDimensionPixelSize(R.dimen.style_picture_margin);
            originalImage.setPadding(0, 0, margin, 0);
            processedImage.setPadding(0, 0, margin, 0);
        }

        // Bypasses both caches so a rewritten edited or blurred file on disk is always reread. The
        // edited file takes priority over the original.
        if (loadStyleImages) {
            File imageFile = pathProvider.getEditedFile().exists() ? pathProvider.getEditedFile() : pathProvider.getOriginalFile();
            ImageOptions requestOptions = new ImageOptions().skipMemoryCache().skipDiskCache();

            ImageOptions blurOptions = new ImageOptions()
                    .skipMemoryCache()
                    .skipDiskCache()
                    .transform(new BlurTransform(this, 30, 6));

            imageLoader
                    .load(imageFile)
                    .apply(requestOptions)
                    .transform(new ImageTransform())
                    .into(originalImage);

            imageLoader
                    .load(pathProvider.getBlurredFile())
                    .apply(blurOptions)
                    .transform(new ImageTransform())
                    .into(bluredImage);
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void openLibrary() {
        LibraryActivity.Companion.start(this);
    }

    /**
     * Shown once; tapping the tooltip opens adjustment. It becomes activeTooltip so the controls'
     * enable and disable calls include it.
     */
    private void showTuneHint() {
        if (hintTracker.shouldShow("tune_hint")) {
            activeTooltip = TooltipView.create(this, getString(R.string.filter_tooltip), settingsButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAdjustment();
                }
            });
            hintTracker.show(rootView, activeTooltip, "tune_hint");
            hintTracker.markShown("tune_hint");
        }
    }

    /**
     * Only for blendable styles, and only while the hint is due. Its OK button finishes the hint
     * and then sets up the high-res tooltip, so that tooltip follows the blending hint.
     */
    private void showBlendingHint() {
        if (!isHqEnabledForStyle()) {
            return;
        }

        if (hintTracker.shouldShow("blending_hint")) {
            BlendingHint blendingHint = new BlendingHint(this);
            blendingHint.setOkButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintTracker.complete("blending_hint");
                    hintTracker.markShown("blending_hint");
                    setUpTooltips();
                }
            });
            activeTooltip = blendingHint;
            hintTracker.show(rootView, activeTooltip, "blending_hint");
        }
    }

    /**
     * The blend slider and the blending hint depend on the selected style being blendable.
     */
    private boolean isHqEnabledForStyle() {
        return stylesAdapter.getSelectedStyle().isBlendable();
    }

    /**
     * Built after a 2-second timer. Minimum launches and days are set to 0, so only the dialog's
     * own other checks in showIfNeeded decide whether it appears. The store link is built from the
     * app's package name.
     */
    public void showRateDialog() {
        b.b.l.a(2L, TimeUnit.SECONDS, b.b.i.a_2.b())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .b(new SimpleObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        RateDialog d = new RateDialog(StylesActivity.this);
                        d.setMinLaunches(0);
                        d.setMinDays(0);
                        d.setTexts(R.string.rate_title, R.string.rate_desc, R.string.rate_now, R.string.rate_later, R.string.rate_never);
                        d.setStoreUrl("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        d.showIfNeeded(new RateEvent());
                    }
                });
    }

    private void prepareExport() {
    }
}
