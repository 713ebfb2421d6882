/*
 * Suspend lambda that writes a countdown into the fragment's four timer text views. A caller
 * builds it with the hours, minutes, seconds and millis to show. invoke copies it onto the
 * caller's continuation and runs invokeSuspend once, which never suspends and returns Unit after
 * setting every view. It relies on the fragment's binding being set: if any of the four reads
 * finds it null, it throws UninitializedPropertyAccessException and the later views stay as they
 * were.
 */
package app.paywall3;

import android.widget.TextView;

import app.onboarding.binding.ItemCountdownBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CountdownTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BlackFridayFragment viewModel;
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final long millis;

    public CountdownTextCoroutine(BlackFridayFragment viewModel, int hours, int minutes, int seconds, long millis,
                                  Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    /**
     * Builds a fresh instance bound to the given continuation that carries the same four values;
     * the scope argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new CountdownTextCoroutine(this.viewModel, this.hours, this.minutes, this.seconds, this.millis, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CountdownTextCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so no view is touched in
        // that case.
        ResultKt.throwOnFailure(value);
        ItemCountdownBinding binding = this.viewModel.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            TextView hoursView = binding.hours;
            Object[] hoursArgs = new Object[]{this.hours};
            // %02d pads to at least two digits, so 7 shows as "07" and 12 as "12"; larger values
            // keep all their digits.
            String text = String.format("%02d", Arrays.copyOf(hoursArgs, hoursArgs.length));

            hoursView.setText(text);
            // The binding is read again before each view rather than kept from the first read.
            binding = this.viewModel.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                TextView minutes = binding.minutes;
                Object[] minutesArgs = new Object[]{this.minutes};
                text = String.format("%02d", Arrays.copyOf(minutesArgs, minutesArgs.length));

                minutes.setText(text);
                binding = this.viewModel.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    TextView textView = binding.seconds;
                    Object[] secondsArgs = new Object[]{this.seconds};
                    text = String.format("%02d", Arrays.copyOf(secondsArgs, secondsArgs.length));

                    textView.setText(text);
                    binding = this.viewModel.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        textView = binding.millis;
                        Object[] millisArgs = new Object[]{this.millis};
                        // The long goes through the same %02d pattern, so 5 shows as "05" and 250
                        // as "250".
                        text = String.format("%02d", Arrays.copyOf(millisArgs, millisArgs.length));

                        textView.setText(text);
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
