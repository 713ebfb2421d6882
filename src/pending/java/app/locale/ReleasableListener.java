/*
 * Runs a close listener once when release is called, and runs a listener set later straight away
 * if release already happened. The running flag blocks listener changes while onClose is in
 * progress.
 */
package app.locale;

public final class ReleasableListener {
    public boolean released;
    public boolean running;
    public ProviderGetter listener;

    public final void release() {
        ProviderGetter currentListener = null;
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
            running = true;
            currentListener = listener;
        }
        try {
            if (currentListener != null) {
                // Called outside the lock so onClose can take time without holding the monitor;
                // the finally block clears running and wakes waiters even if onClose throws.
                currentListener.onClose();
            }
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }

    public final void setOnCloseListener(ProviderGetter listener) {
        synchronized (this) {
            while (running) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // ignored, keep waiting
                }
            }
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (!released || listener == null) {
                return;
            }
        }
        listener.onClose();
    }
}
