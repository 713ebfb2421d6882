package app.infosheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two clicks, and i picks which. Case 0 toggles the sheet; any other
 * value only acts when the state is 4.
 */
public final class SheetClickListener implements View.OnClickListener {
  public final int i;
  public final InfoBottomSheetFragment j;

  public SheetClickListener(InfoBottomSheetFragment infoBottomSheetFragment, int i) {
    this.i = i;
    this.j = infoBottomSheetFragment;
  }

  @Override
  public final void onClick(View view) {
    InfoBottomSheetFragment infoBottomSheetFragment = this.j;
    // With state 3, setState(4) runs if peek height is enabled, else expandSheet. Otherwise
    // onExpandedShown runs before expandSheet.
    switch (this.i) {
      case 0:
        int i = InfoBottomSheetFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(infoBottomSheetFragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = infoBottomSheetFragment.bottomSheetBehavior;
        if (bottomSheetBehavior.getState() == 3) {
          if (infoBottomSheetFragment.isPeekHeightEnabled()) {
            bottomSheetBehavior.setState(4);
          } else {
            infoBottomSheetFragment.expandSheet();
          }
        } else {
          infoBottomSheetFragment.onExpandedShown();
          infoBottomSheetFragment.expandSheet();
        }
        break;
      // Any i other than 0 calls setState(3) only when the state is 4; every other state is left unchanged.
      default:
        int i2 = InfoBottomSheetFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(infoBottomSheetFragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior2 = infoBottomSheetFragment.bottomSheetBehavior;
        if (bottomSheetBehavior2.getState() == 4) {
          bottomSheetBehavior2.setState(3);
        }
        break;
    }
  }
}
