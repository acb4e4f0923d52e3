package za.co.sb.core.client.shell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog.ModalityType;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.printingservice.export.ExportFactory;
import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's client shell, which starts the program. It shows a main window with a
 * menu of the top-level screens, runs each screen's life cycle, and follows the action keys through
 * the flow file (flow.properties): a key leads to another screen in the main window, to a popup in a
 * modal dialog, back to the screen before ("close", or "close:K" handing the key K on to it), or to the
 * screen's report ("print", "print:X"), or to its export to a file ("export:X"), or to a send of the
 * screen's CRUD transfer object to the server ("crud:A,step"), or back to an earlier screen ("back:S").
 * Values pass between screens by matching getter and setter names: a new screen gets those of every
 * screen on the way to it, the nearest one's last.
 */
public class Shell {

    private static final Logger LOG = Logger.getLogger(Shell.class.getName());
    private static final String PRODUCT_PACKAGE = "za.co.sb.statements.";
    private static final String PDF_FILES = "Adobe PDF file (*.pdf)";
    private static final int PDF_FORMAT = 0;

    private final Properties flow = load("flow.properties");
    private final JFrame frame = new JFrame("Statements");
    private final Deque<OpenScreen> screens = new ArrayDeque<>();
    private final ExecutorService background = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Shell background");
        thread.setDaemon(true);
        return thread;
    });
    /** Returns to a screen whose data is still being fetched. */
    private int returnsFetching;

    /**
     * A screen on show, the action key that opened it, and its dialog when it is a popup.
     */
    private static final class OpenScreen {

        final String name;
        final ScreenComponent screen;
        final String openedBy;
        final JPanel holder;
        final JDialog dialog;

        OpenScreen(String name, ScreenComponent screen, String openedBy, JPanel holder, JDialog dialog) {
            this.name = name;
            this.screen = screen;
            this.openedBy = openedBy;
            this.holder = holder;
            this.dialog = dialog;
        }
    }

    public Shell() {
        // the sign-in makes the signed-in user's time zone the program's, the one every date is read and shown in
        TimeZone.setDefault(TimeZone.getTimeZone(UserSingleton.getTimezone()));
        // the framework's desktop look gives trees rows of a fixed height until a tree asks otherwise
        UIManager.put("Tree.rowHeight", 16);
        JMenu menu = new JMenu("Screens");
        for (String name : flow.getProperty("menu").split("\\s*,\\s*")) {
            JMenuItem item = new JMenuItem(flow.getProperty(name + ".title", name));
            item.addActionListener(event -> open(name));
            menu.add(item);
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        frame.setJMenuBar(menuBar);
        JComponent glassPane = (JComponent) frame.getGlassPane();
        glassPane.addMouseListener(new MouseAdapter() {
        });
        glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1100, 750);
        FlowFactory.getInstance().getFlowController().setShell(this);
    }

    /**
     * The settings of the properties file on the class path.
     */
    static Properties load(String resource) {
        Properties settings = new Properties();
        try (InputStream stream = Shell.class.getClassLoader().getResourceAsStream(resource)) {
            settings.load(stream);
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return settings;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new Shell().frame.setVisible(true));
    }

    /**
     * Opens a top-level screen from the menu, leaving the screens that were on show.
     */
    public ScreenComponent open(String name) {
        while (!screens.isEmpty()) {
            OpenScreen open = screens.pop();
            if (open.dialog != null) {
                open.dialog.dispose();
            }
        }
        return show(name, null, false);
    }

    private ScreenComponent show(String name, String actionKey, boolean popup) {
        ScreenComponent screen;
        try {
            screen = (ScreenComponent) Class.forName(flow.getProperty(name)).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | RuntimeException exception) {
            throw new IllegalStateException("Cannot create screen " + name, exception);
        }
        // the values of the screens on the way, the nearest one's last
        for (Iterator<OpenScreen> open = screens.descendingIterator(); open.hasNext();) {
            copyValues(open.next().screen, screen);
        }
        screen.initializeAndLayoutComponents();
        invokeIfPresent(screen, "initializeScreen");
        JLabel messageBar = new JLabel(" ");
        ((Component) screen).addPropertyChangeListener("messages", event -> showMessages(isOnShow(screen) ? messageBar : topMessageBar(),
            event.getNewValue()));
        JPanel holder = new JPanel(new BorderLayout());
        holder.add(messageBar, BorderLayout.NORTH);
        holder.add((Component) screen, BorderLayout.CENTER);
        String title = flow.getProperty(name + ".title", name);
        JDialog dialog = popup ? new JDialog(frame, title, ModalityType.APPLICATION_MODAL) : null;
        screens.push(new OpenScreen(name, screen, actionKey, holder, dialog));
        runInBackground(screen::fetchInitializationData, screen::setInitializationDataOnScreen);
        if (popup) {
            dialog.setContentPane(holder);
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent event) {
                    close();
                }
            });
            dialog.pack();
            // a popup fits the screen: where it is taller or wider, its parts shrink towards their minimum sizes
            Rectangle screenBounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            dialog.setSize(Math.min(dialog.getWidth(), screenBounds.width), Math.min(dialog.getHeight(), screenBounds.height));
            dialog.setLocationRelativeTo(frame);
            dialog.setVisible(true);
        }
        else {
            frame.setTitle("Statements - " + title);
            showInFrame(holder);
        }
        return screen;
    }

    private void showInFrame(JPanel holder) {
        frame.getContentPane().removeAll();
        frame.getContentPane().add(holder, BorderLayout.CENTER);
        frame.revalidate();
        frame.repaint();
    }

    private boolean isOnShow(ScreenComponent screen) {
        return screens.stream().anyMatch(open -> open.screen == screen);
    }

    /**
     * The message bar of the screen on top, which also shows the messages of a popup that closed.
     */
    private JLabel topMessageBar() {
        return (JLabel) ((BorderLayout) screens.peek().holder.getLayout()).getLayoutComponent(BorderLayout.NORTH);
    }

    private static void showMessages(JLabel messageBar, Object messages) {
        List<?> list = (List<?>) messages;
        messageBar.setForeground(list.stream().anyMatch(message -> ((SBMessage) message).getType() == 0) ? Color.RED : Color.BLUE);
        String text = list.stream().map(message -> ((SBMessage) message).getMessage()).collect(Collectors.joining("  "));
        messageBar.setText(text.isEmpty() ? " " : text);
    }

    /**
     * An action key of the screen on top: its validation and notification, then what the flow file
     * says follows.
     */
    public void fireAction(String actionKey) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> fireAction(actionKey));
            return;
        }
        OpenScreen top = screens.peek();
        if (top == null) {
            return;
        }
        setBusy(true);
        try {
            if (Boolean.FALSE.equals(invokeIfPresent(top.screen, "validateScreen", actionKey))) {
                return;
            }
            top.screen.notifyAction(actionKey);
        }
        catch (RuntimeException exception) {
            LOG.log(Level.SEVERE, "Action " + actionKey + " of " + top.name + " failed", exception);
            return;
        }
        finally {
            setBusy(false);
        }
        String target = flow.getProperty(top.name + "." + actionKey);
        if (target != null) {
            follow(top, actionKey, target);
        }
    }

    /**
     * Takes the step the flow file gives for the action key of the screen on top.
     */
    private void follow(OpenScreen top, String actionKey, String target) {
        if (target.startsWith("crud:")) {
            crud(top, actionKey, target.substring("crud:".length()));
        }
        else if ("close".equals(target)) {
            close();
        }
        else if (target.startsWith("back:")) {
            back(target.substring("back:".length()));
        }
        else if (target.startsWith("close:")) {
            close();
            fireAction(target.substring("close:".length()));
        }
        else if (target.startsWith("print")) {
            print(top, actionKey, target);
        }
        else if (target.startsWith("export:")) {
            export(top, target.substring("export:".length()));
        }
        else if (target.startsWith("popup:")) {
            show(target.substring("popup:".length()), actionKey, true);
        }
        else {
            show(target, actionKey, false);
        }
    }

    /**
     * Sends the screen's CRUD transfer object to the server under the action named before the comma, and
     * waits for the answer, so that what the screens load next sees the change; hands the answer to the
     * screen's setCRUDTO, then takes the step after the comma, if any. Where the server
     * answers with issues, the screen may take them (overrideIssues); else they show as its messages and
     * it stays.
     */
    private void crud(OpenScreen top, String actionKey, String target) {
        String[] parts = target.split(",", 2);
        Object crudTO = invokeIfPresent(top.screen, "getCRUDTO");
        Object answer = crudTO == null ? null : FlowFactory.getInstance().getFlowController().getTO(parts[0], (TransferObject) crudTO);
        if (answer instanceof IssueLogTO) {
            List<IssueTO> issues = ((IssueLogTO) answer).getIssues();
            if (!Boolean.TRUE.equals(invokeIfPresent(top.screen, "overrideIssues", actionKey, issues))) {
                issues.forEach(issue -> addMessage(new SBMessage(0, issue.getCode())));
            }
            return;
        }
        if (answer != null) {
            invokeIfPresent(top.screen, "setCRUDTO", answer);
        }
        if (parts.length > 1) {
            follow(top, actionKey, parts[1]);
        }
    }

    /**
     * Fetches the screen's report for the action and hands it to the print stand-in: "print" asks the
     * screen's fetchReportTO, "print:X" takes the report the screen offers by its getter getX.
     */
    private void print(OpenScreen top, String actionKey, String target) {
        Object setup = invokeIfPresent(top.screen, "setupForFetchReportTO", actionKey);
        Supplier<Object> fetch = target.startsWith("print:") ? () -> invokeIfPresent(top.screen, "get" + target.substring("print:".length()))
            : () -> invokeIfPresent(top.screen, "fetchReportTO", setup, actionKey);
        runInBackground(fetch, report -> {
            if (report != null) {
                ReportPrinter.show(frame, flow.getProperty(top.name + ".title", top.name), report);
            }
        });
    }

    /**
     * Writes the report the screen offers by its getter getX, named X, as a PDF to the file the user names
     * in the file chooser, through the report exporter; nothing where the user cancels.
     */
    private void export(OpenScreen top, String report) {
        Object reportTO = invokeIfPresent(top.screen, "get" + report);
        if (reportTO == null) {
            return;
        }
        SBFileChooser chooser = new SBFileChooser(report + ".pdf", PDF_FILES);
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            ExportFactory.getInstance().setIsCATsFormat(false);
            ExportFactory.getInstance().exportMultipleRMReports(report, Collections.singletonList((TransferObject) reportTO),
                chooser.getSelectedFile().getPath(), PDF_FORMAT, null);
        }
    }

    /**
     * Closes the screens above the named one and returns to it, told of the return as if the screen on
     * top had been opened from it.
     */
    private void back(String name) {
        Iterator<OpenScreen> below = screens.iterator();
        below.next();
        while (below.hasNext()) {
            OpenScreen screen = below.next();
            if (screen.name.equals(name)) {
                break;
            }
            if (screen.dialog != null) {
                screen.dialog.dispose();
            }
            below.remove();
        }
        close();
    }

    /**
     * Closes the screen on top and returns to the one before it, which is told of the return.
     */
    private void close() {
        OpenScreen closing = screens.pop();
        if (closing.dialog != null) {
            closing.dialog.dispose();
        }
        OpenScreen back = screens.peek();
        if (back == null) {
            return;
        }
        if (closing.dialog == null) {
            showInFrame(back.holder);
        }
        copyValues(closing.screen, back.screen);
        String key = closing.openedBy;
        invokeIfPresent(back.screen, "notifyReturn", key);
        invokeIfPresent(back.screen, "setupForNotifyReturn", key);
        // a return's data is fetched behind the busy glass pane, which is lifted once the last return
        // fetched (a popup's return may come inside another's) is shown
        if (findMethod(back.screen, "fetchNotifyReturnData", String.class) != null) {
            returnsFetching++;
            setBusy(true);
            runInBackground(() -> invokeIfPresent(back.screen, "fetchNotifyReturnData", key), data -> {
                invokeIfPresent(back.screen, "setNotifyReturnDataOnScreen", key, data);
                returnsFetching--;
                setBusy(returnsFetching > 0);
            });
        }
        else {
            setBusy(returnsFetching > 0);
        }
    }

    /**
     * Fetches off the event thread and then shows the result on it; one fetch after the other, each
     * shown before the next starts, as the screens keep what they fetched in their fields.
     */
    private void runInBackground(Supplier<Object> fetch, Consumer<Object> onScreen) {
        background.execute(() -> {
            try {
                Object result = fetch.get();
                SwingUtilities.invokeAndWait(() -> onScreen.accept(result));
            }
            catch (RuntimeException | InterruptedException | InvocationTargetException exception) {
                LOG.log(Level.SEVERE, "Fetching screen data failed", exception);
            }
        });
    }

    /**
     * Copies each value the source offers by a getter (the dashboard: by its getter map) into the
     * target's setter of the same name.
     */
    private static void copyValues(Object source, Object target) {
        for (Method setter : target.getClass().getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getParameterCount() != 1
                    || !setter.getDeclaringClass().getName().startsWith(PRODUCT_PACKAGE)) {
                continue;
            }
            String property = setter.getName().substring(3);
            try {
                Object value = source instanceof Dashboard ? ((Dashboard) source).getGetterMap().get(property) : getValue(source, property);
                if (value != null && wrap(setter.getParameterTypes()[0]).isInstance(value)) {
                    setter.invoke(target, value);
                }
            }
            catch (IllegalAccessException | InvocationTargetException exception) {
                LOG.log(Level.WARNING, "Value " + property + " not handed on", exception);
            }
        }
    }

    /**
     * The value the source offers by its product getter of the property, null where it offers none.
     */
    private static Object getValue(Object source, String property) throws IllegalAccessException, InvocationTargetException {
        Method getter = findMethod(source, "get" + property);
        if (getter == null) {
            getter = findMethod(source, "is" + property);
        }
        return getter == null || !getter.getDeclaringClass().getName().startsWith(PRODUCT_PACKAGE) ? null : getter.invoke(source);
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        return type == double.class ? Double.class : type;
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            return target.getClass().getMethod(name, parameterTypes);
        }
        catch (NoSuchMethodException exception) {
            return null;
        }
    }

    /**
     * Calls a hook of the screen where the screen has it; the arguments are action keys and data.
     */
    private static Object invokeIfPresent(Object target, String name, Object... arguments) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments.length) {
                try {
                    return method.invoke(target, arguments);
                }
                catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
                catch (InvocationTargetException exception) {
                    Throwable cause = exception.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
        return null;
    }

    /**
     * Adds a message to those of the screen on top, which its message bar shows.
     */
    public void addMessage(SBMessage message) {
        OpenScreen top = screens.peek();
        if (top != null && top.screen instanceof SBPanel) {
            List<SBMessage> messages = new ArrayList<>(((SBPanel) top.screen).getMessages());
            messages.add(message);
            ((SBPanel) top.screen).setMessages(messages);
        }
    }

    /**
     * Shows the text after the title of the screen on top (the framework's bread crumb of that screen),
     * in the title of the main window or of the popup's dialog; no text shows the title alone.
     */
    public void refreshBreadCrumbTitle(String text) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> refreshBreadCrumbTitle(text));
            return;
        }
        OpenScreen top = screens.peek();
        if (top == null) {
            return;
        }
        String title = flow.getProperty(top.name + ".title", top.name) + (text == null || text.isEmpty() ? "" : " - " + text);
        if (top.dialog != null) {
            top.dialog.setTitle(title);
        }
        else {
            frame.setTitle("Statements - " + title);
        }
    }

    /**
     * Shows or takes away the busy glass pane, which keeps the mouse off the main window.
     */
    public void setBusy(boolean busy) {
        frame.getGlassPane().setVisible(busy);
    }
}
