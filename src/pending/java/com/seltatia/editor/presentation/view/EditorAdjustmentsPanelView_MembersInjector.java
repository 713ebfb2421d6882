/*
 * Sets the adjustments panel's injected fields directly through static helpers. Each helper writes
 * one field: the space decoration or the adjustments controls.
 */
package com.seltatia.editor.presentation.view;

import com.seltatia.adjustment.ui.AdjustmentsControls;
import com.seltatia.widgets.space.SpaceDecoration;

import dagger.MembersInjector;

/**
 * Whole-object injection is not supported; callers must use the two static setters instead.
 */
public final class EditorAdjustmentsPanelView_MembersInjector implements MembersInjector<EditorAdjustmentsPanelView> {
   @Override
   public void injectMembers(EditorAdjustmentsPanelView instance) {
      // Members are injected through the static methods below.
      throw new UnsupportedOperationException();
   }

   public static void injectSpaceDecoration(EditorAdjustmentsPanelView view, SpaceDecoration spaceDecoration) {
      view.spaceDecoration = spaceDecoration;
   }

   public static void injectAdjustmentsControls(EditorAdjustmentsPanelView view, AdjustmentsControls adjustmentsControls) {
      view.adjustmentsControls = adjustmentsControls;
   }
}
