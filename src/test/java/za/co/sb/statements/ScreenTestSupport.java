package za.co.sb.statements;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Helpers of the screen tests: finding a screen's parts, waiting for what the screens do in the
 * background or in dialogs, and running code on the event thread.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    public static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    /**
     * Waits for a part of the given type in a dialog on show.
     */
    public static <T> T awaitDialogPart(Class<T> type) throws Exception {
        for (int attempt = 0; attempt < 100; attempt++) {
            List<T> found = onEdt(() -> {
                List<T> parts = new ArrayList<>();
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        parts.addAll(find(window, type));
                    }
                }
                return parts;
            });
            if (!found.isEmpty()) {
                return found.get(0);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No dialog with a " + type.getSimpleName() + " was shown");
    }

    /**
     * Waits, checking on the event thread, until the condition holds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int attempt = 0; attempt < 100; attempt++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("The screen did not get there in time");
    }

    public static void disposeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            }
            catch (Exception exception) {
                failure.set(exception);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}
