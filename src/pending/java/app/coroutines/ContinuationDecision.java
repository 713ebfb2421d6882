/*
 * Settles the race between a suspending call and its resumption through _decision, where 0 is
 * undecided, 1 suspended and 2 resumed. getResult and m each try a compare-and-set from 0. If
 * getResult wins, it returns COROUTINE_SUSPENDED and the later m passes the result on through the
 * dispatch path. If m wins, getResult returns the state read via A_2.h(D()) directly and rethrows
 * the exception carried by an r_2 state.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ContinuationDecision extends kotlinx.coroutines.internal.r_2 {
    /**
     * Gives atomic compare-and-set on the volatile _decision field. The field name given here must
     * match the declared field exactly.
     */
    public static final AtomicIntegerFieldUpdater DECISION$FU = AtomicIntegerFieldUpdater.newUpdater(ContinuationDecision.class, "_decision");
    private volatile int _decision;

    public ContinuationDecision(k6.f_2 unintercepted, k6.l_2 uContext) {
        super(unintercepted, uContext);
        this._decision = 0;
    }

    public final Object getResult() {
        Object suspended;
        while (true) {
            int i = this._decision;
            if (i != 0) {
                if (i != 2) {
                    // Reached when getResult runs again after it has already returned suspended.
                    throw new IllegalStateException("Already suspended".toString());
                }
                Object state = A_2.h(D());
                if (state instanceof r_2) {
                    throw sneakyThrow(((r_2) state).a);
                }
                return state;
            }
            // A failed CAS means m changed the field meanwhile, so the loop rereads it and takes
            // the resumed path.
            if (DECISION$FU.compareAndSet(this, 0, 1)) {
                suspended = l6.a_2.COROUTINE_SUSPENDED;
                break;
            }
        }
        return suspended;
    }

    @Override // kotlinx.coroutines.internal.r_2
    public final void k(Object obj) {
        // k and m share one resume path.
        m(obj);
    }

    @Override // kotlinx.coroutines.internal.r_2
    public final void m(Object result) {
        while (true) {
            int i = this._decision;
            if (i == 0) {
                if (DECISION$FU.compareAndSet(this, 0, 2)) {
                    return;
                }
            } else {
                if (i != 1) {
                    // A second resume after the result was already handed over is refused.
                    throw new IllegalStateException("Already resumed".toString());
                }
                // The caller has already received COROUTINE_SUSPENDED, so the result goes on here
                // to a_2.b with the continuation derived from this.i.
                kotlinx.coroutines.internal.a_2.b(o2.o_2.k(this.i), m1.e_2.c(result), null);
                return;
            }
        }
    }

    // Пробрасывает исключение без объявления в throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
