/*
 * Coroutine body that builds the offer screen inside the fragment. It hides the progress view,
 * sets the feature list's adapter and the title texts, then replaces the container's content with
 * a freshly inflated layout. Three text views in that layout each get an OfferClickListener
 * holding the same item list and a kind of 0, 1 or 2. If any of the three views cannot be found,
 * the body throws a NullPointerException naming the missing id instead of returning.
 */
package app.prinezo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class SetupViewsContinuation extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final PrineZoFragment owner;

  public SetupViewsContinuation(PrineZoFragment prineZoFragment,
      Continuation coroutine_) {
    super(2, coroutine_);
    this.owner = prineZoFragment;
  }

  @Override
  public final Continuation create(Object object, Continuation continuation) {
    return new SetupViewsContinuation(this.owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return ((SetupViewsContinuation) create((CoroutineScope) object, (Continuation) object2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object object) {
    CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(object);
    PrineZoFragment prineZoFragment = this.owner;
    // The list is read once, so all three listeners share one list instance.
    List list = prineZoFragment.getItems();
    prineZoFragment.setOuterTouchEnabled(false);
    Context context = prineZoFragment.requireContext();
    View progressView = prineZoFragment.getBinding().vProgress;
    Intrinsics.checkNotNullExpressionValue(progressView, "vProgress");
    progressView.setVisibility(View.GONE);
    prineZoFragment.getBinding().rvFeatures.setAdapter(
        new GridSpacingDecoration(context, 2131231004));
    prineZoFragment.getBinding().tvTitle.setText(
        context.getString(2131886946));
    prineZoFragment.getBinding().tvSubtitle.setText(
        context.getString(2131886945));
    // Clearing first means a repeated run replaces the offer layout instead of adding a second
    // copy.
    prineZoFragment.getBinding().vContainer
        .removeAllViews();
    // The fragment creates the inflater once and caches it for later runs.
    LayoutInflater layoutInflater = prineZoFragment.getLayoutInflater();

    ViewGroup parent = prineZoFragment.getBinding().vContainer;
    // attachToRoot is false, so the parent only supplies layout params; the addView on the next
    // line does the one attach.
    View childView = layoutInflater.inflate(2131493072, parent, false);
    parent.addView(childView);
    // id of the view looked up last, reported if it is missing
    int i = 2131297006;
    // The lookups nest so that, on falling through to the throw, i holds the id of the first view
    // that was null.
    View priceView = (AppCompatTextView) ViewBindings.findChildViewById(childView, 2131297006);
    if (priceView != null) {
      i = 2131297007;
      View subscriptionView = (AppCompatTextView) ViewBindings.findChildViewById(childView, 2131297007);
      if (subscriptionView != null) {
        i = 2131297039;
        View trialView = (AppCompatTextView) ViewBindings.findChildViewById(childView, 2131297039);
        if (trialView != null) {
          LinearLayout layout = (LinearLayout) childView;
          priceView.setOnClickListener(new OfferClickListener(prineZoFragment, list, 0));
          subscriptionView.setOnClickListener(new OfferClickListener(prineZoFragment, list, 1));
          trialView.setOnClickListener(new OfferClickListener(prineZoFragment, list, 2));
          return Unit.INSTANCE;
        }
      }
    }
    // getResourceName turns the id into its package:type/entry name for the error message.
    String resourceName = childView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
