package za.co.sb.core.client.components.threadrunner;

import javax.swing.SwingWorker;

/**
 * Stand-in for the framework's runner of Swing workers: starts the worker on Swing's worker threads.
 */
public final class SwingWorkerExecutor {

    private SwingWorkerExecutor() {
    }

    public static void execute(SwingWorker<?, ?> worker) {
        worker.execute();
    }
}
