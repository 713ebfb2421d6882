/*
 * Adds RxLifecycle support to the purchase dialog: each lifecycle callback pushes the matching
 * FragmentEvent into a BehaviorSubject, and the LifecycleProvider methods build transformers from
 * that subject. Creation events are emitted after the super call and teardown events before it. As
 * a result, streams bound to PAUSE, STOP, DESTROY_VIEW, DESTROY or DETACH end while the fragment
 * is still in its earlier state.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxPurchaseDialogFragment extends DialogFragment implements LifecycleProvider<FragmentEvent> {
    /**
     * BehaviorSubject replays the latest event, so a stream bound after onViewCreated still learns
     * that the fragment is at CREATE_VIEW.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override public final Observable<FragmentEvent> lifecycle() {
        // hide() returns the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // The returned transformer ends the bound stream when the given event is emitted.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Chooses the end event from the latest one; for example, CREATE_VIEW pairs with
        // DESTROY_VIEW, which ends PurchaseDialogFragment's product query along with its view.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is emitted after super, like the other creation events.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override public void onPause() {
        // Emitted before super so bound streams stop before the fragment pauses, the same order
        // used for each teardown event below.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
