package app.prinezo;

import android.view.View;


import app.bottomsheet.CoroutineFragmentBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler whose two kind values run identical code; either one sends a back press to the
 * activity's dispatcher (the sheet's back callback then collapses or hides it).
 */
public final class DismissClickListener implements View.OnClickListener {
  public final int kind;
  public final PrineZoFragment fragment;

  public DismissClickListener(PrineZoFragment prineZoFragment, int n) {
    this.kind = n;
    this.fragment = prineZoFragment;
  }

  @Override
  public final void onClick(View view) {
    int n = this.kind;
    CoroutineFragmentBase coroutineFragmentBase = this.fragment;
    // kind 0 and every other value take the same path, so kind only tells listener instances
    // apart.
    switch (n) {
      case 0: {
        int n2 = PrineZoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter((PrineZoFragment)coroutineFragmentBase, (String)"this$0");
        ((PrineZoFragment)coroutineFragmentBase).requireActivity().getOnBackPressedDispatcher().onBackPressed();
        return;
      }
      default: {
        int n3 = PrineZoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter((PrineZoFragment)coroutineFragmentBase, (String)"this$0");
        ((PrineZoFragment)coroutineFragmentBase).requireActivity().getOnBackPressedDispatcher().onBackPressed();
      }
    }
  }
}
