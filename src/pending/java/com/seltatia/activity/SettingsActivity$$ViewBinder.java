/*
 * Binds a SettingsActivity's toolbar and three switches to its fields and attaches listeners:
 * three checked-change listeners and nine click listeners. bind only creates a
 * SettingsActivityUnbinder, whose constructor does every lookup and listener setup against source.
 * That unbinder keeps each listened-to view so that unbind can later remove the same listeners and
 * clear the target's fields. unbind is meant to run once after bind; a second call throws.
 */
package com.seltatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

/**
 * Binds SettingsActivity's annotated fields and handlers to the views in source. The description
 * strings name the field and handler tied to each id.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  /**
   * Every lookup and listener setup happens in the unbinder's constructor, so the returned
   * Unbinder is the only handle for undoing them. Binding the same target twice gives two
   * unbinders, each with its own listener instances.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingsActivityUnbinder<>(target, finder, source);
  }

  /**
   * Every view that receives a listener is also kept in a field of this unbinder.
   */
  protected static class SettingsActivityUnbinder<T extends SettingsActivity> implements Unbinder {
    /**
     * Non-null from construction until the end of unbind. The check at the top of unbind relies on
     * this field to tell a live binding from a cleared one.
     */
    protected T target;

    private View saveOriginalLayout;

    private View saveArtworksLayout;

    private View addWatermarkLayout;

    /**
     * The three switch views are held as plain Views and cast to CompoundButton both when their
     * listeners are set and when they are removed.
     */
    private View saveOriginalView;

    private View saveArtworksView;

    private View addWatermarkView;

    private View openSiteView;

    private View termsView;

    private View privacyPolicyView;

    private View shareView;

    private View rateView;

    private View promocodeView;

    protected SettingsActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The toolbar gets a field but no listener, so unbind only needs to null it.
      target.toolbar = finder.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // The same view is fetched once with the combined field and handler description and again
      // with the field description, then cast to Switch.
      view = finder.a(source, R.id.save_original_switch, "field 'saveOriginalSwitch' and method 'onToggle'");
      target.saveOriginalSwitch = (Switch) finder.a(view, R.id.save_original_switch, "field 'saveOriginalSwitch'");
      // The view is kept before its listener is set, so unbind can reach the same instance to
      // detach it.
      saveOriginalView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new SettingsSaveOriginalToggleListener(this, target));
      view = finder.a(source, R.id.save_artworks_switch, "field 'saveArtworksSwitch' and method 'onToggle'");
      target.saveArtworksSwitch = (Switch) finder.a(view, R.id.save_artworks_switch, "field 'saveArtworksSwitch'");
      saveArtworksView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new SettingsSaveArtworksToggleListener(this, target));
      view = finder.a(source, R.id.add_watermark_switch, "field 'addWatermarkSwitch' and method 'onToggle'");
      target.addWatermarkSwitch = (Switch) finder.a(view, R.id.add_watermark_switch, "field 'addWatermarkSwitch'");
      addWatermarkView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new SettingsAddWatermarkToggleListener(this, target));
      // Row layouts get click listeners only. They have no target field, so their views are kept
      // only here.
      saveOriginalLayout = finder.a(source, R.id.save_original_layout, "method 'onClick'");
      // Each listener object receives both this unbinder and the target, one instance per view.
      saveOriginalLayout.setOnClickListener(new SettingsSaveOriginalClickListener(this, target));
      saveArtworksLayout = finder.a(source, R.id.save_artworks_layout, "method 'onClick'");
      saveArtworksLayout.setOnClickListener(new SettingsSaveArtworksClickListener(this, target));
      addWatermarkLayout = finder.a(source, R.id.add_watermark_layout, "method 'onClick'");
      addWatermarkLayout.setOnClickListener(new SettingsAddWatermarkClickListener(this, target));
      // The link, share, rate and promocode rows follow the same pattern: click listener only, no
      // target field.
      openSiteView = finder.a(source, R.id.open_website, "method 'onOpenSiteClick'");
      openSiteView.setOnClickListener(new SettingsOpenWebsiteClickListener(this, target));
      termsView = finder.a(source, R.id.terms_of_use, "method 'onTermsClick'");
      termsView.setOnClickListener(new SettingsTermsClickListener(this, target));
      privacyPolicyView = finder.a(source, R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
      privacyPolicyView.setOnClickListener(new SettingsPrivacyPolicyClickListener(this, target));
      shareView = finder.a(source, R.id.share_with_friends, "method 'onShare'");
      shareView.setOnClickListener(new SettingsShareClickListener(this, target));
      rateView = finder.a(source, R.id.rate_app, "method 'onRateClick'");
      rateView.setOnClickListener(new SettingsRateClickListener(this, target));
      promocodeView = finder.a(source, R.id.activate_promo_code, "method 'onPromocodeClick'");
      promocodeView.setOnClickListener(new SettingsPromocodeClickListener(this, target));
    }

    @Override
    public void unbind() {
      // Example: after bind and then unbind, target is null, so a second unbind throws here before
      // touching any view.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Only the four fields assigned in the constructor are cleared here. The layout and link
      // rows never had target fields.
      target.toolbar = null;
      target.saveOriginalSwitch = null;
      target.saveArtworksSwitch = null;
      target.addWatermarkSwitch = null;
      ((CompoundButton) saveOriginalView).setOnCheckedChangeListener(null);
      // The listener is detached before the reference is dropped, because once this field is null
      // the view can no longer be reached from the unbinder.
      saveOriginalView = null;
      ((CompoundButton) saveArtworksView).setOnCheckedChangeListener(null);
      saveArtworksView = null;
      ((CompoundButton) addWatermarkView).setOnCheckedChangeListener(null);
      addWatermarkView = null;
      // The nine click-only views follow one pattern: detach the click listener, then drop the
      // stored view.
      saveOriginalLayout.setOnClickListener(null);
      saveOriginalLayout = null;
      saveArtworksLayout.setOnClickListener(null);
      saveArtworksLayout = null;
      addWatermarkLayout.setOnClickListener(null);
      addWatermarkLayout = null;
      openSiteView.setOnClickListener(null);
      openSiteView = null;
      termsView.setOnClickListener(null);
      termsView = null;
      privacyPolicyView.setOnClickListener(null);
      privacyPolicyView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      rateView.setOnClickListener(null);
      rateView = null;
      promocodeView.setOnClickListener(null);
      promocodeView = null;
      // Cleared last, so target stays set while the earlier steps run. Once it is null, the check
      // at the top makes any later unbind throw.
      this.target = null;
    }
  }
}
