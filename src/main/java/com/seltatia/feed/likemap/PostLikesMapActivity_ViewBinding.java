/*
 * Looks up the likes map screen's toolbar and map view inside the given view and stores them in
 * the activity's fields. unbind clears them again.
 */
package com.seltatia.feed.likemap;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.seltatia.R;

/**
 * Fills the likes map's view fields (the ButterKnife binding the tree lacks).
 */
public class PostLikesMapActivity_ViewBinding implements Unbinder {
  private PostLikesMapActivity target;

  public PostLikesMapActivity_ViewBinding(PostLikesMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_post_like_map_toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.feed_post_like_map_map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    PostLikesMapActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mapView = null;
  }
}
