package za.co.sb.core.client.components.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

/**
 * Stand-in for the framework's action listener that does its work off the event thread: the set-up
 * on the event thread (false stops the action), the threaded action and the background task with the
 * screen kept busy, then the screen update on the event thread with the task's result. A subclass
 * overrides the steps it needs; by default the set-up lets the action go on, and the others do nothing.
 */
public abstract class ThreadedActionListener implements ActionListener {

    private static final Logger LOG = Logger.getLogger(ThreadedActionListener.class.getName());

    /**
     * What the set-up and the background task hand on to the later steps.
     */
    public static class ThreadedActionContext {

        private Object resultOfsetupForBackgroundTask;
        private Object resultOfBackgroundTask;

        public Object getResultOfsetupForBackgroundTask() {
            return resultOfsetupForBackgroundTask;
        }

        public void setResultOfsetupForBackgroundTask(Object resultOfsetupForBackgroundTask) {
            this.resultOfsetupForBackgroundTask = resultOfsetupForBackgroundTask;
        }

        public Object getResultOfBackgroundTask() {
            return resultOfBackgroundTask;
        }
    }

    public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
        return true;
    }

    /**
     * The action's work without a result, off the event thread before the background task.
     */
    public void performThreadedAction() {
        // nothing to do by default
    }

    public Object performBackgroundTask(ThreadedActionContext actionContext) {
        return null;
    }

    public void updateScreen(ThreadedActionContext actionContext) {
        // nothing to update by default
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ThreadedActionContext actionContext = new ThreadedActionContext();
        if (!setupForBackgroundTask(actionContext)) {
            return;
        }
        FlowFactory.getInstance().getFlowController().activateGlasspane();
        new SwingWorker<Object, Void>() {
            @Override
            protected Object doInBackground() {
                performThreadedAction();
                return performBackgroundTask(actionContext);
            }

            @Override
            protected void done() {
                FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                try {
                    actionContext.resultOfBackgroundTask = get();
                }
                catch (InterruptedException | ExecutionException exception) {
                    LOG.log(Level.SEVERE, "Background task failed", exception);
                    return;
                }
                updateScreen(actionContext);
            }
        }.execute();
    }
}
