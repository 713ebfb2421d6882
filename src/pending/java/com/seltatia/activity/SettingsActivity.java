/*
 * Settings screen that shows three stored boolean preferences in switches, opens web and store
 * pages, shares a store link and runs a promocode dialog. onCreate binds the views, loads the
 * switches from PrismaApplication's Settings and creates spiceManager, which onStart and onStop
 * then call. Tapping a row toggles its switch, and the switch's checked-change reaches onToggle,
 * which writes the flag back to the application's Settings. StylesRequestListener handles the
 * result of a promocode styles request through DialogViewHolder. On success it replaces the
 * application's styles response and stores the promocode.
 */
package com.seltatia.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.common.Settings;
import com.seltatia.network.PrismaSpiceService;
import com.seltatia.network.model.Style;
import com.seltatia.network.model.StylesResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.save_original_switch) Switch saveOriginalSwitch;

    @BindView(R.id.save_artworks_switch) Switch saveArtworksSwitch;

    @BindView(R.id.add_watermark_switch) Switch addWatermarkSwitch;

    /**
     * Created in onCreate, so onStart and onStop depend on onCreate having run first.
     */
    com.c.a.a.a_2 spiceManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        Settings settings = PrismaApplication.getInstance().getSettings();
        // setChecked runs after ButterKnife.bind, so a switch whose state changes here also
        // reaches onToggle, which stores back the same value just read.
        saveOriginalSwitch.setChecked(settings.isSaveOriginal());
        saveArtworksSwitch.setChecked(settings.isSaveArtworks());
        addWatermarkSwitch.setChecked(settings.isAddWatermark());

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
        spiceManager = new com.c.a.a.a_2(PrismaSpiceService.class);
    }

    @Override protected void onStart() {
        super.onStart();
        spiceManager.a(this);
    }

    @Override protected void onStop() {
        super.onStop();
        spiceManager.c();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.save_original_layout, R.id.save_artworks_layout, R.id.add_watermark_layout})
    public void onClick(View view) {
        // Each row only flips its switch; the stored value changes through onToggle, which the
        // switch's checked-change then triggers, so tapping the row and tapping the switch save
        // the same way.
        switch (view.getId()) {
            case R.id.save_original_layout:
                saveOriginalSwitch.toggle();
                break;
            case R.id.save_artworks_layout:
                saveArtworksSwitch.toggle();
                break;
            case R.id.add_watermark_layout:
                addWatermarkSwitch.toggle();
                break;
        }
    }

    @OnCheckedChanged({R.id.save_original_switch, R.id.save_artworks_switch, R.id.add_watermark_switch})
    public void onToggle(CompoundButton button, boolean checked) {
        // The whole Settings object is fetched, one flag is changed and the object is passed back
        // to setSettings.
        Settings settings = PrismaApplication.getInstance().getSettings();
        switch (button.getId()) {
            case R.id.save_original_switch:
                settings.setSaveOriginal(checked);
                break;
            case R.id.save_artworks_switch:
                settings.setSaveArtworks(checked);
                break;
            case R.id.add_watermark_switch:
                settings.setAddWatermark(checked);
                break;
        }
        PrismaApplication.getInstance().setSettings(settings);
    }

    @OnClick(R.id.open_website)
    public void onOpenSiteClick() {
        openUrl(getString(R.string.website));
    }

    @OnClick(R.id.terms_of_use)
    public void onTermsClick() {
        openUrl(getString(R.string.terms_of_use_url));
    }

    @OnClick(R.id.privacy_policy)
    public void onPrivacyPolicyUrl() {
        openUrl(getString(R.string.privacy_policy_url));
    }

    @OnClick(R.id.share_with_friends)
    public void onShare() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The package name is substituted into the google_play_url string resource, so the shared
        // link points at this app's own listing.
        String url = getString(R.string.google_play_url, getPackageName());
        i.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(i, getString(R.string.share_chooser)));
    }

    @OnClick(R.id.rate_app)
    public void onRateClick() {
        // The market scheme is tried first; if no activity can handle it, the catch falls back to
        // the http store page for the same package id.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store page out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK start it in a separate task rather than inside this one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No market app installed: open the store page in a browser instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @OnClick(R.id.activate_promo_code)
    public void onPromocodeClick() {
        // The custom layout holds the promocode_edit, progress and error_text views that
        // DialogViewHolder binds; activate and cancel go to PromocodeActivateCallback and
        // PromocodeCancelCallback, each given this activity.
        new MaterialDialog.Builder(this).a(R.string.promocode_dialog_title)
                .a(false)
                .a(R.layout.promocode_cusom_view, false)
                .c(R.string.promocode_dialog_activate)
                .d(R.color.dialog_button_color)
                .g(R.string.promocode_dialog_cancel)
                .f(R.color.dialog_button_color)
                .b(new PromocodeActivateCallback(this))
                .a(new PromocodeCancelCallback(this))
                .c();
    }

    /**
     * Public so the promocode flow can report success; StylesRequestListener calls it right after
     * dismissing the entry dialog.
     */
    public void showPromocodeSuccess() {
        new MaterialDialog.Builder(this).a(R.string.promocode_dialog_success_title)
                .b(R.string.promocode_dialog_success_message)
                .d(R.color.dialog_button_color)
                .c(R.string.promocode_dialog_close)
                .c();
    }

    /**
     * Shared by the website, terms and privacy handlers; in each case the url comes from a string
     * resource.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Holds the promocode dialog's views; the constructor binds them from the given root view,
     * filling the three fields below.
     */
    public class DialogViewHolder {

        @BindView(R.id.promocode_edit) EditText promocodeEdit;

        @BindView(R.id.progress) View progress;

        @BindView(R.id.error_text) View errorText;

        public DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Result handler for a styles request made with a promocode. The constructor binds
     * DialogViewHolder to the view dialog.h() returns, so that view must already hold the dialog's
     * layout.
     */
    public class StylesRequestListener implements com.c.a.a.e.a.c_2<StylesResponse> {

        private final MaterialDialog dialog;
        private final DialogViewHolder holder;
        private final String promocode;

        public StylesRequestListener(MaterialDialog dialog, String promocode) {
            this.dialog = dialog;
            this.holder = new DialogViewHolder(dialog.h());
            this.promocode = promocode;
        }

        /**
         * A failed request hides the progress view and shows the error text, and the dialog stays
         * open.
         */
        @Override public void a(com.c.a.a.c.a.e_2 spiceException) {
            holder.progress.setVisibility(View.GONE);
            showError();
        }

        @Override public void a(StylesResponse stylesResponse) {
            holder.progress.setVisibility(View.GONE);
            // A null response, a null style list or an empty list all count as an invalid code.
            if (stylesResponse == null || stylesResponse.getStyles() == null || stylesResponse.getStyles().size() == 0) {
                showError();
                return;
            }

            // Collects the model names of the styles the application already has, so the response
            // can be checked for anything new. Example: current models {a, b} and a response of
            // {a, b, c} succeed on c, while a response of {a} reaches showError.
            List<Style> styles = PrismaApplication.getInstance().getStylesResponse().getStyles();
            Set<String> alreadyHasStyles = new HashSet<>();
            for (Style style : styles) {
                alreadyHasStyles.add(style.getModel());
            }

            // The promocode counts only if it unlocks at least one style not already available.
            for (Style style : stylesResponse.getStyles()) {
                if (!alreadyHasStyles.contains(style.getModel())) {
                    // On the first new model the entry dialog closes and the success dialog opens.
                    // The whole response then replaces the application's styles, so styles already
                    // held now also come from this response, and the promocode is saved.
                    dialog.dismiss();
                    showPromocodeSuccess();
                    PrismaApplication.getInstance().setStylesResponse(stylesResponse);
                    PrismaApplication.getInstance().setPromocode(promocode);
                    return;
                }
            }

            showError();
        }

        /**
         * Only reveals the error view; nothing in this listener hides it again.
         */
        private void showError() {
            holder.errorText.setVisibility(View.VISIBLE);
        }
    }
}
