/*
 * Operator that, when the upstream fails, asks a resume function for a fallback source and
 * subscribes the same subscriber to it, so downstream gets the fallback's items in place of the
 * error. Only the first error is resumed. A later error, a failing function or a null result goes
 * downstream. Errors after completion go to OQoDl instead.
 */
package lO00I.OoDoI.lOQ1I.priroNo.Do00O;

public final class QlolO<T> extends lO00I.OoDoI.lOQ1I.priroNo.Do00O.I1DQ1<T, T> {
    final boolean lD010;
    final lO00I.OoDoI.QQo1D.o00OQ<? super Throwable, ? extends lO00I.OoDoI.lllo0<? extends T>> IOlO0;

    static final class I1DQ1<T> implements lO00I.OoDoI.l1OQl<T> {
        final lO00I.OoDoI.lOQ1I.OoDoI.o00OQ Q0oIo = new lO00I.OoDoI.lOQ1I.OoDoI.o00OQ();
        final boolean lD010;
        final lO00I.OoDoI.l1OQl<? super T> QO0o0;
        /**
         * Set on completion; items after that are dropped, and later errors are kept from the
         * downstream.
         */
        boolean Q01OO;
        final lO00I.OoDoI.QQo1D.o00OQ<? super Throwable, ? extends lO00I.OoDoI.lllo0<? extends T>> IOlO0;
        /**
         * Set once the first error has been handled, so an error from the fallback source is not
         * resumed again.
         */
        boolean OQo0o;

        I1DQ1(lO00I.OoDoI.l1OQl<? super T> observer, lO00I.OoDoI.QQo1D.o00OQ<? super Throwable, ? extends lO00I.OoDoI.lllo0<? extends T>> resumeFunction, boolean onlyExceptions) {
            this.QO0o0 = observer;
            this.IOlO0 = resumeFunction;
            this.lD010 = onlyExceptions;
        }

        @Override
        public void Il1l1(lO00I.OoDoI.O1olQ.Dl0Dl disposable) {
            this.Q0oIo.Il1l1(disposable);
        }

        @Override
        public void Il1l1(T t) {
            if (!this.Q01OO) {
                this.QO0o0.Il1l1(t);
            }
        }

        @Override
        public void Il1l1(Throwable error) {
            if (this.OQo0o) {
                if (this.Q01OO) {
                    lO00I.OoDoI.OO0DD.I1DQ1.OQoDl(error);
                } else {
                    this.QO0o0.Il1l1(error);
                }
                return;
            }
            this.OQo0o = true;
            // With the flag set, only Exceptions are resumed; other throwables go straight downstream
            if (this.lD010 && !(error instanceof Exception)) {
                this.QO0o0.Il1l1(error);
                return;
            }
            lO00I.OoDoI.lllo0 next;
            try {
                next = (lO00I.OoDoI.lllo0) this.IOlO0.apply(error);
            } catch (Throwable resumeError) {
                // The resume failure goes to Dl0Dl.OQoDl before downstream gets an error built
                // from both throwables.
                lO00I.OoDoI.O1I00.Dl0Dl.OQoDl(resumeError);
                this.QO0o0.Il1l1(new lO00I.OoDoI.O1I00.I1DQ1(error, resumeError));
                return;
            }
            if (next == null) {
                NullPointerException nullPointerException = new NullPointerException("Observable is null");
                // The original error is kept as the cause so it is not lost behind the null
                // report.
                nullPointerException.initCause(error);
                this.QO0o0.Il1l1(nullPointerException);
                return;
            }
            // Reusing this subscriber routes the fallback's disposable into Q0oIo, the handle
            // downstream already holds.
            next.Il1l1(this);
        }

        @Override
        public void oOl00() {
            if (!this.Q01OO) {
                this.Q01OO = true;
                // Setting this flag too means an error after completion skips the resume path.
                this.OQo0o = true;
                this.QO0o0.oOl00();
            }
        }
    }

    @Override
    public void OQoDl(lO00I.OoDoI.l1OQl<? super T> observer) {
        I1DQ1 subscriber = new I1DQ1<>(observer, this.IOlO0, this.lD010);
        // Downstream gets its handle before any upstream event can arrive.
        observer.Il1l1(subscriber.Q0oIo);
        this.QO0o0.Il1l1(subscriber);
    }

    public QlolO(lO00I.OoDoI.lllo0<T> source, lO00I.OoDoI.QQo1D.o00OQ<? super Throwable, ? extends lO00I.OoDoI.lllo0<? extends T>> resumeFunction, boolean onlyExceptions) {
        super(source);
        this.IOlO0 = resumeFunction;
        this.lD010 = onlyExceptions;
    }
}
