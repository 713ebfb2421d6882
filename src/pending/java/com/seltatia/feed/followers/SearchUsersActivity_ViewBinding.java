package com.seltatia.feed.followers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class SearchUsersActivity_ViewBinding implements Unbinder {
  private SearchUsersActivity target;

  public SearchUsersActivity_ViewBinding(SearchUsersActivity target, View source) {
    this.target = target;

    // Both views are required. The toolbar id is from com.renrevo.R and the list id from
    // com.seltatia.R, and binding throws if either is absent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.search_users_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchUsersActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchList = null;
  }
}
