/*
 * Completes each task before execute returns, so its exceptions reach the caller; INSTANCE is the
 * sole object.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * Execute using the thread that called execute.
 */
final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable r) {
        r.run();
    }

    private DirectExecutor() {
    }
}
