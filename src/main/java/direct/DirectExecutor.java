/*
 * Runs each command synchronously on the calling thread; INSTANCE is the shared instance.
 */
package direct;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
