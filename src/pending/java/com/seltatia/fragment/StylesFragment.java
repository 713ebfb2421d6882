/*
 * Shows a horizontal list of styles, built from a StylesResponse held by PrismaApplication or,
 * when none is held yet, from a fresh StylesRequest whose result is then stored there. The list
 * order comes from a score map passed in through the argument bundle. Main-thread UiEvents drive
 * the share bar: INTERMEDIATE_PROGRESS animates it out, and ARTWORK_DOWNLOADED records the artwork
 * path and animates it in. Share clicks are sent back out as SHARE UiEvents. The Instagram and
 * Facebook buttons appear only when AppInstallChecker finds those packages installed.
 */
package com.seltatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.util.AppInstallChecker;
import com.seltatia.util.UiEvent;
import com.seltatia.network.request.StylesRequest;
import com.seltatia.network.model.StylesResponse;
import com.seltatia.ui.adapter.StylesAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StylesFragment extends BaseFragment implements com.c.a.a.e.a.c_2<StylesResponse> {

    @BindView(R.id.styles_list)
    RecyclerView stylesList;

    @BindView(R.id.styles_loading_bar)
    ProgressBar stylesProgressBar;

    @BindView(R.id.share_layout)
    View shareLayout;

    @BindView(R.id.share_instagram)
    View shareInstagramButton;

    @BindView(R.id.share_facebook)
    View shareFacebookButton;

    private String artworkPath;

    /**
     * The map is stored under the "StylesSort" key, and both places that build a StylesAdapter
     * read it back from that same key, so the key strings must stay in step.
     */
    public static StylesFragment newInstance(HashMap<String, Long> stylesSort) {
        Bundle args = new Bundle();
        args.putSerializable("StylesSort", stylesSort);
        StylesFragment fragment = new StylesFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any views already in the container are cleared first, and attachToRoot is false, so the
        // inflated screen is returned unattached.
        if (container != null) {
            container.removeAllViews();
        }
        View styleSelectionScreen = inflater.inflate(R.layout.fragment_styles, container, false);
        ButterKnife.bind(this, styleSelectionScreen);

        // Items scroll sideways because the layout manager is horizontal and not reversed.
        LinearLayoutManager styleListLayoutManager = new LinearLayoutManager(h(), LinearLayoutManager.HORIZONTAL, false);
        stylesList.setLayoutManager(styleListLayoutManager);
        stylesList.setHasFixedSize(true);

        // Use the cached styles if present, otherwise request them.
        StylesResponse styles = PrismaApplication.getInstance().getStylesResponse();
        if (styles == null) {
            stylesProgressBar.setVisibility(View.VISIBLE);
            // This fragment is passed as the listener. The a(StylesResponse) override below fills
            // the list and caches the response in PrismaApplication, so later inflations take the
            // else branch and skip the request.
            spiceManager.b(new StylesRequest(), "styles_cache", 3000, this);
        } else {
            @SuppressWarnings("unchecked")
            HashMap<String, Long> stylesSort = (HashMap<String, Long>) g().get("StylesSort");
            // StylesAdapter sorts the list it is given by these scores before any item is shown.
            stylesList.setAdapter(new StylesAdapter(h(), styles.getStyles(), stylesSort));
        }

        shareInstagramButton.setVisibility(AppInstallChecker.isAppInstalled("com.instagram.android", h()) ? View.VISIBLE : View.GONE);
        shareFacebookButton.setVisibility(AppInstallChecker.isAppInstalled("com.facebook.katana", h()) ? View.VISIBLE : View.GONE);

        return styleSelectionScreen;
    }

    @Override
    public void c() {
        super.c();
        EventBus.getDefault().c(new UiEvent(UiEvent.EventType.STYLES_FRAGMENT_VISIBLE));
    }

    @Override
    public void a(Context activity) {
        super.a(activity);
        EventBus.getDefault().a(this);
    }

    @Override
    public void b() {
        super.b();
        EventBus.getDefault().b(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UiEvent uiEvent) {
        if (uiEvent != null) {
            switch (uiEvent.getType()) {
                case INTERMEDIATE_PROGRESS:
                    // Hide the share buttons while a new artwork is being made.
                    if (shareLayout.getVisibility() == View.VISIBLE && shareLayout.getAnimation() == null) {
                        Animation animation = AnimationUtils.loadAnimation(h(), R.anim.sharing_disappear);
                        animation.setAnimationListener(new ShareHideListener(StylesFragment.this));
                        shareLayout.setAnimation(animation);
                        shareLayout.startAnimation(animation);
                    }
                    break;

                case ARTWORK_DOWNLOADED:
                    // Each download replaces the stored path. The appear animation runs only when
                    // the bar was hidden, so a second download while it is shown only updates the
                    // path.
                    artworkPath = (String) uiEvent.getData();
                    if (shareLayout.getVisibility() != View.VISIBLE) {
                        shareLayout.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(h(), R.anim.sharing_appear);
                        // Visibility is set before the animation starts, so the bar is visible
                        // while it animates in.
                        shareLayout.startAnimation(anim);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.styles_back_button)
    public void onBack() {
        h().onBackPressed();
    }

    @Override
    public void a(com.c.a.a.c.a.e_2 spiceException) {
        // On failure an error is shown and the spinner hidden; nothing is retried and the list
        // keeps no adapter.
        AppInstallChecker.showRequestError(h());
        stylesProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(StylesResponse styles) {
        stylesProgressBar.setVisibility(View.GONE);
        // If the response carries a null style list, nothing is cached or shown, and the spinner
        // is still hidden.
        if (styles.getStyles() != null) {
            PrismaApplication.getInstance().setStylesResponse(styles);
            @SuppressWarnings("unchecked")
            HashMap<String, Long> stylesSort = (HashMap<String, Long>) g().get("StylesSort");
            stylesList.setAdapter(new StylesAdapter(h(), styles.getStyles(), stylesSort));
        }
    }

    @OnClick({R.id.share_instagram, R.id.share_facebook, R.id.share_others})
    public void share(View shareButton) {
        // The clicked view's id rides in the event, so a receiver can tell the Instagram, Facebook
        // and other share buttons apart.
        EventBus.getDefault().c(new UiEvent(UiEvent.EventType.SHARE, shareButton.getId()));
    }
}
