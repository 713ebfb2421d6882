/*
 * Fills a SettingsActivity.DialogViewHolder's promocodeEdit, progress and errorText fields with
 * the values that finder.a returns for the promocode_edit, progress and error_text ids of the
 * given source. The unbinder keeps the holder so unbind can null those three fields and then drop
 * its own reference to the target.
 */
package com.seltatia.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

public class SettingsActivity$DialogViewHolder$$ViewBinder<T extends SettingsActivity.DialogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DialogViewHolderUnbinder<>(target, finder, source);
  }

  protected static class DialogViewHolderUnbinder<T extends SettingsActivity.DialogViewHolder> implements Unbinder {
    protected T target;

    protected DialogViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Only promocodeEdit is requested with EditText.class; progress and errorText stay plain
      // View fields in the holder.
      target.promocodeEdit = finder.a(source, R.id.promocode_edit, "field 'promocodeEdit'", EditText.class);
      target.progress = finder.a(source, R.id.progress, "field 'progress'");
      target.errorText = finder.a(source, R.id.error_text, "field 'errorText'");
    }

    @Override
    public void unbind() {
      target.promocodeEdit = null;
      target.progress = null;
      target.errorText = null;
      target = null;
    }
  }
}
