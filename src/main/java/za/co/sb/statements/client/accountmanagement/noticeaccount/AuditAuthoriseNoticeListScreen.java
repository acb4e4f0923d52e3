package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.NoticeStatus;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.NoticeType;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.UserAction;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsListTO;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

/**
 * The notice actions of the customer's notice accounts that await audit or authorisation, or may be
 * cancelled, grouped by account, with a search on their dates, status and type. With a status that can be
 * acted on chosen, the user ticks actions and audits, authorises, declines or cancels them: a cancel or
 * decline first asks for the reason, then the consolidation popup shows the actions to confirm; on its
 * Submit the action goes to the server and the list is loaded again.
 */
public class AuditAuthoriseNoticeListScreen extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = -2196447735127760112L;

    private static final Logger LOGGER = LoggerFactory.getLoggerComponent()
            .getLogger(AuditAuthoriseNoticeListScreen.class.getName());

    /** The screen's buttons. */
    static final String AUDIT_ACTIONS = "AuditNoticeActions";
    static final String AUTHORISE_ACTIONS = "AuthoriseNoticeActions";
    static final String DECLINE_ACTIONS = "DeclineNoticeActions";
    static final String CANCEL_ACTIONS = "CancelNoticeActions";

    /** Fired by the screen: the reason popup, then the consolidation popup. */
    static final String PROMPT_REASON = "NoticeActionReason";
    static final String CONSOLIDATION = "AuditAuthoriseConsolidation";

    /** The consolidation popup's key that confirms the actions. */
    private static final String SUBMIT = "Submit";

    private static final String FETCH_ACTIONS = "FetchNoticeAuditAuthoriseActions";
    private static final String SUBMIT_ACTIONS = "SubmitNoticeAuditAuthoriseActions";
    private static final String FETCH_NOTICE_ACCOUNTS = "FetchNoticeAccountDetailsInstruction";

    private NoticeSearchCriteriaPanel searchCriteriaPanel;

    private NoticeActionDetailsPanel detailsPanel;

    private SBNavButton auditButton;
    private SBNavButton authoriseButton;
    private SBNavButton declineButton;
    private SBNavButton cancelButton;

    /** The status the screen opens with: all, or the one a dashboard item asks for. */
    private NoticeStatus initialStatus = NoticeStatus.ALL;

    /** The search last run, which the list is loaded again with after a submit. */
    private NoticeInstructionsQueryTO currentQueryTO;
    private NoticeStatus currentStatus = NoticeStatus.ALL;

    /** The customer's notice accounts: names and numbers of the nodes, notice periods for the popup. */
    private NoticeActionListTO noticeActionsTO;

    private UserAction userAction = UserAction.NO_OP;
    private List<Data> selectedNoticeInstructions = new ArrayList<Data>();
    private List<Data> selectedNoticeInstructionsUpdated = new ArrayList<Data>();
    private String reason;
    private String choice;

    @Override
    public void initializeAndLayoutComponents() {
        currentQueryTO = defaultQueryTO(initialStatus);
        currentStatus = initialStatus;

        SBPanel buttonsPanel = new SBPanel();
        FluentGridBagHelper buttonsHelper = new FluentGridBagHelper(buttonsPanel);
        buttonsHelper.anchorW().insets(2, 0, 2, 5).add(getAuditButton()).add(getAuthoriseButton())
                .add(getDeclineButton()).weightX(1.0F).add(getCancelButton());
        enableButtons(currentStatus);

        FluentGridBagHelper helper = new FluentGridBagHelper(this);
        helper.weightX(1.0F).anchorNW().insets(3, 5, 5, 5).fillHoriz().add(getSearchCriteriaPanel())
                .newRow().weightY(1.0F).fillBoth().add(getDetailsPanel())
                .newRow().weightY(0.0F).fillHoriz().add(buttonsPanel);
    }

    private NoticeSearchCriteriaPanel getSearchCriteriaPanel() {
        if (searchCriteriaPanel == null) {
            searchCriteriaPanel = new NoticeSearchCriteriaPanel(new SearchHelper());
            searchCriteriaPanel.setBorder(new SBI18NTitledBorder("INIselectionCriteria"));
        }
        return searchCriteriaPanel;
    }

    private NoticeActionDetailsPanel getDetailsPanel() {
        if (detailsPanel == null) {
            detailsPanel = new NoticeActionDetailsPanel();
        }
        return detailsPanel;
    }

    private SBNavButton getAuditButton() {
        if (auditButton == null) {
            auditButton = new SBNavButton(AUDIT_ACTIONS, "INIauditNotice");
        }
        return auditButton;
    }

    private SBNavButton getAuthoriseButton() {
        if (authoriseButton == null) {
            authoriseButton = new SBNavButton(AUTHORISE_ACTIONS, "INIauthoriseNotice");
        }
        return authoriseButton;
    }

    private SBNavButton getDeclineButton() {
        if (declineButton == null) {
            declineButton = new SBNavButton(DECLINE_ACTIONS, "INIdeclineNotice");
        }
        return declineButton;
    }

    private SBNavButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new SBNavButton(CANCEL_ACTIONS, "INIcancelNotice");
        }
        return cancelButton;
    }

    /**
     * The actions of the status shown: audit and decline what awaits audit, authorise and decline what
     * awaits authorisation, cancel what may be cancelled; none for all statuses.
     */
    private void enableButtons(NoticeStatus status) {
        getAuditButton().setEnabled(status == NoticeStatus.AWAITING_AUDIT);
        getAuthoriseButton().setEnabled(status == NoticeStatus.AWAITING_AUTHORISATION);
        getDeclineButton().setEnabled(status == NoticeStatus.AWAITING_AUDIT || status == NoticeStatus.AWAITING_AUTHORISATION);
        getCancelButton().setEnabled(status == NoticeStatus.CANCEL);
    }

    private static NoticeInstructionsQueryTO defaultQueryTO(NoticeStatus status) {
        return new NoticeInstructionsQueryTO(UserSingleton.getCustomerKey(), NoticeType.ALL.toString(), status.getSearchText());
    }

    @Override
    public Object fetchInitializationData() {
        noticeActionsTO = (NoticeActionListTO) FlowFactory.getInstance().getFlowController()
                .getTO(FETCH_NOTICE_ACCOUNTS, new NoticeActionTO());
        return fetchActions(currentQueryTO);
    }

    private static AuditAuthoriseNoticeActionsListTO fetchActions(NoticeInstructionsQueryTO queryTO) {
        return (AuditAuthoriseNoticeActionsListTO) FlowFactory.getInstance().getFlowController().getTO(FETCH_ACTIONS, queryTO);
    }

    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        getSearchCriteriaPanel().setSelectedNoticeStatus(currentStatus);
        showActions((AuditAuthoriseNoticeActionsListTO) dataFromFetch);
    }

    /**
     * Shows the actions by account, filtered by the current search, open to selection where its status
     * can be acted on.
     */
    private void showActions(AuditAuthoriseNoticeActionsListTO listTO) {
        List<Data> allRows = new ArrayList<Data>();
        if (listTO != null) {
            for (AuditAuthoriseNoticeActionsTO action : listTO.getAuditAuthoriseNoticeActionsTOList()) {
                Data row = action.returnAsData();
                row.addValue(NoticeActionAuditAuthoriseConstants.SELECTED_COLKEY, Boolean.FALSE.toString());
                allRows.add(row);
            }
        }
        List<NoticeActionNodeData> nodes = new ArrayList<NoticeActionNodeData>();
        if (noticeActionsTO != null) {
            for (NoticeActionTO account : noticeActionsTO.getNoticeActionTOs()) {
                List<Data> rows = new ArrayList<Data>();
                for (Data row : allRows) {
                    if (account.getAccountKey() != null && account.getAccountKey().equals(row.getValue("AccountKey"))) {
                        rows.add(row);
                    }
                }
                nodes.add(new NoticeActionNodeData(account.getAccountName(), account.getAccountNumber(), rows));
            }
        }
        getDetailsPanel().getNodes().clear();
        getDetailsPanel().setData(nodes);
        getDetailsPanel().filterSearchResults(currentQueryTO);
        boolean actionable = currentStatus == NoticeStatus.AWAITING_AUDIT || currentStatus == NoticeStatus.AWAITING_AUTHORISATION
                || currentStatus == NoticeStatus.CANCEL;
        getDetailsPanel().setMode(actionable ? Mode.ACTIVE : Mode.PASSIVE);
        enableButtons(currentStatus);
        getDetailsPanel().revalidate();
        getDetailsPanel().repaint();
        if (getDetailsPanel().getUpdatedSummaryRowCount() == 0) {
            setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
        }
    }

    /**
     * Runs the search off the event thread and shows what it finds.
     */
    private void search(final NoticeInstructionsQueryTO queryTO, final NoticeStatus status) {
        currentQueryTO = queryTO;
        currentStatus = status;
        new SwingWorker<AuditAuthoriseNoticeActionsListTO, Void>() {
            @Override
            protected AuditAuthoriseNoticeActionsListTO doInBackground() {
                return fetchActions(queryTO);
            }

            @Override
            protected void done() {
                try {
                    showActions(get());
                }
                catch (InterruptedException | ExecutionException exception) {
                    LOGGER.log(Level.WARNING, "Fetching the notice actions failed", exception);
                }
            }
        }.execute();
    }

    @Override
    public boolean validateScreen(String actionKey) {
        if (AUDIT_ACTIONS.equals(actionKey) || AUTHORISE_ACTIONS.equals(actionKey) || DECLINE_ACTIONS.equals(actionKey)
                || CANCEL_ACTIONS.equals(actionKey)) {
            if (getDetailsPanel().getSelectedRowsData().isEmpty()) {
                setMessage(new SBMessage(0, "STAT_ERRnoNoticeActionSelected"));
                return false;
            }
            resetMessage();
        }
        return true;
    }

    @Override
    public void notifyAction(String actionKey) {
        if (AUDIT_ACTIONS.equals(actionKey)) {
            startAction(UserAction.AUDIT, CONSOLIDATION);
        }
        else if (AUTHORISE_ACTIONS.equals(actionKey)) {
            startAction(UserAction.AUTHORISE, CONSOLIDATION);
        }
        else if (DECLINE_ACTIONS.equals(actionKey)) {
            startAction(UserAction.DECLINE, PROMPT_REASON);
        }
        else if (CANCEL_ACTIONS.equals(actionKey)) {
            startAction(UserAction.CANCEL, PROMPT_REASON);
        }
        else if (CONSOLIDATION.equals(actionKey)) {
            choice = null;
            selectedNoticeInstructionsUpdated = new ArrayList<Data>();
        }
    }

    /**
     * Takes the ticked actions for the user action and fires the key of the popup that comes first.
     */
    private void startAction(UserAction action, String popupKey) {
        userAction = action;
        selectedNoticeInstructions = getDetailsPanel().getSelectedRowsData();
        reason = null;
        FlowFactory.getInstance().getFlowController().fireAction(popupKey);
    }

    /**
     * After the consolidation popup's Submit: sends the user action for the instructions it confirmed,
     * then loads the list again with the current search.
     */
    @Override
    public Object fetchNotifyReturnData(String originalActionKey) {
        if (!CONSOLIDATION.equals(originalActionKey) || !SUBMIT.equals(choice)) {
            return null;
        }
        AuditAuthoriseNoticeActionsListTO submitTO = new AuditAuthoriseNoticeActionsListTO();
        for (Data row : selectedNoticeInstructionsUpdated) {
            submitTO.getAuditAuthoriseNoticeActionsTOList().add((AuditAuthoriseNoticeActionsTO) TransferObjectUtil
                    .returnInstanceFromData(new AuditAuthoriseNoticeActionsTO(), row));
        }
        submitTO.setUserAction(userAction.name());
        submitTO.setReason(reason);
        FlowFactory.getInstance().getFlowController().getTO(SUBMIT_ACTIONS, submitTO);
        return fetchActions(currentQueryTO);
    }

    @Override
    public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
        if (dataFromFetch == null) {
            return;
        }
        choice = null;
        showActions((AuditAuthoriseNoticeActionsListTO) dataFromFetch);
        setMessage(new SBMessage(1, "STAT_MSGnoticeActionsSubmitted",
                new String[] { userAction.toString(), String.valueOf(selectedNoticeInstructionsUpdated.size()) }));
    }

    /**
     * A dashboard item opens the screen on the actions awaiting audit ("ViewAudit") or authorisation
     * ("ViewAuthorise").
     */
    public void setDashboardType(String dashboardType) {
        if ("ViewAudit".equals(dashboardType)) {
            initialStatus = NoticeStatus.AWAITING_AUDIT;
        }
        else if ("ViewAuthorise".equals(dashboardType)) {
            initialStatus = NoticeStatus.AWAITING_AUTHORISATION;
        }
    }

    /** For the consolidation popup: the notice periods of the accounts. */
    public NoticeActionListTO getNoticeActionsTO() {
        return noticeActionsTO;
    }

    /** For the consolidation popup: the ticked actions. */
    public List<Data> getSelectedNoticeInstructions() {
        return selectedNoticeInstructions;
    }

    /** For the consolidation popup: what is done with the actions. */
    public UserAction getConsolidatePopupAction() {
        return userAction;
    }

    /** For the reason popup: whether it asks why to cancel or why to decline. */
    public UserAction getCancelPopupAction() {
        return userAction;
    }

    /** From the reason popup. */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /** From the consolidation popup: the key the user left it with. */
    public void setChoice(String choice) {
        this.choice = choice;
    }

    /** From the consolidation popup: the actions confirmed, a past maturity date moved on. */
    public void setSelectedNoticeInstructionsUpdated(List<Data> selectedNoticeInstructionsUpdated) {
        this.selectedNoticeInstructionsUpdated = selectedNoticeInstructionsUpdated;
    }

    /**
     * What the search criteria panel asks of the screen.
     */
    class SearchHelper {

        void doSearch(NoticeInstructionsQueryTO queryTO, NoticeStatus status) {
            search(queryTO, status);
        }

        void doSearch(NoticeStatus status) {
            search(currentQueryTO, status);
        }

        void resetSearchParameters() {
            currentQueryTO = defaultQueryTO(NoticeStatus.ALL);
        }

        void showErrorMessages(List<SBMessage> messages) {
            setMessages(messages);
        }

        void resetMessages() {
            resetMessage();
        }
    }
}
