package za.co.sb.core.client.components.navigation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.server.StatementsServer;

/**
 * Stand-in for the framework's flow controller: hands every data request to the statements server
 * stand-in (a download writes the server's answer to a file), action keys to the shell, and gives the
 * customer context and the busy glass pane.
 */
public class FlowController {

    private static final Logger LOG = Logger.getLogger(FlowController.class.getName());

    /** The name of each thread that runs an asynchronous call, before the call's action. */
    public static final String ASYNCHRONOUS_CALL = "Asynchronous call ";

    private final CustomerContext customerContext = new CustomerContext();
    private Shell shell;

    public void setShell(Shell shell) {
        this.shell = shell;
    }

    public TransferObject getTO(String action, TransferObject query) {
        return StatementsServer.getInstance().handle(action, query);
    }

    public TransferObject getTO(String action) {
        return getTO(action, null);
    }

    public Map<String, TransferObject> getTOs(Map<String, TransferObject> requests) {
        Map<String, TransferObject> responses = new LinkedHashMap<>();
        requests.forEach((action, query) -> responses.put(action, getTO(action, query)));
        return responses;
    }

    public TransferObject getTOAsync(String action, TransferObject query) {
        return getTO(action, query);
    }

    public TransferObject getTOAsync(String action) {
        return getTO(action, null);
    }

    /**
     * Runs the call in the background and reports to the screen on the event thread.
     */
    public UUID getTOAsync(AsyncScreenComponent screen, String action, TransferObject query) {
        UUID callId = UUID.randomUUID();
        Thread thread = new Thread(() -> {
            try {
                TransferObject result = getTO(action, query);
                SwingUtilities.invokeLater(() -> screen.getTOCompleted(new AsyncTOResult(callId, action, result)));
            }
            catch (RuntimeException exception) {
                LOG.log(Level.WARNING, ASYNCHRONOUS_CALL + action + " failed", exception);
                SwingUtilities.invokeLater(() -> screen.getTOFailure(callId, exception));
            }
        }, ASYNCHRONOUS_CALL + action);
        thread.setDaemon(true);
        thread.start();
        return callId;
    }

    /**
     * Writes the file the server's action gives into the file path.
     */
    public void download(String action, TransferObject query, String filePath) {
        ReportTO file = (ReportTO) getTO(action, query);
        try {
            Files.write(Paths.get(filePath), file.getReportBody());
        }
        catch (IOException exception) {
            throw new TanzaniteRuntimeException("Cannot write " + filePath, exception);
        }
    }

    public void fireAction(String actionKey) {
        shell.fireAction(actionKey);
    }

    /**
     * Adds a message to the screen on show.
     */
    public void addMessage(SBMessage message) {
        shell.addMessage(message);
    }

    /**
     * Shows the text in the bread crumb of the screen on show (after its title).
     */
    public void refreshBreadCrumbTitle(String text) {
        shell.refreshBreadCrumbTitle(text);
    }

    public CustomerContext getCustomerContext() {
        return customerContext;
    }

    public void activateGlasspane() {
        shell.setBusy(true);
    }

    public void deactivateGlasspane() {
        shell.setBusy(false);
    }
}
