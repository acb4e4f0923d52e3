/*
 * Collects notice search filters (created and maturity date ranges, a status and a type) and hands
 * them to the owning screen's search helper. A search validates both date ranges, copies every
 * filter into one query object kept for the panel's lifetime, and asks the helper to search. Reset
 * returns the filters to their defaults and asks the helper to search again with the default
 * status. The helper also shows validation errors and clears messages. A one-shot flag lets a
 * programmatic reset keep the messages already on screen.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import static za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.WIDTH_130;
import static za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.WIDTH_60;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.client.accountmanagement.noticeaccount.AuditAuthoriseNoticeListScreen.SearchHelper;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.NoticeStatus;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeActionAuditAuthoriseConstants.NoticeType;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

public class NoticeSearchCriteriaPanel extends SBPanel {

    private static final long serialVersionUID = -4785921644544595547L;

    private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

    private SBDateRangePanel createdDateRangePanel;

    private SBDateRangePanel maturityDateRangePanel;

    private SBJComboBox statusesComboBox;

    private SBJComboBox typesComboBox;

    private SBI18NButton searchButton;

    private SBI18NButton resetButton;

    private SearchHelper searchHelper;

    /**
     * Created once and then overwritten field by field on each search. A reset does not touch it,
     * but the next search sets all six filter fields again.
     */
    private NoticeInstructionsQueryTO queryTO;

    /**
     * Set only by `doReset` and cleared at the end of every reset, so it affects just the reset it
     * was set for.
     */
    private boolean retainMessages;

    public NoticeSearchCriteriaPanel(SearchHelper searchHelper) {
        createdDateRangePanel = new SBDateRangePanel("INIdateCreated", SBTimeZones.USER);
        maturityDateRangePanel = new SBDateRangePanel("INImaturityNotice", SBTimeZones.USER);

        // Starts with type and status ALL, matching the combo boxes' first items before any search
        // runs.
        queryTO = new NoticeInstructionsQueryTO(Long.valueOf(UserSingleton.getCustomerKey()),
                NoticeType.ALL.toString(), NoticeStatus.ALL.getSearchText());
        retainMessages = false;

        this.searchHelper = searchHelper;
        initialize();

    }

    private void initialize() {

        // Created dates cannot lie in the future; the maturity range has no such limit.
        createdDateRangePanel.setAllowFutureFromDate(false);
        createdDateRangePanel.setAllowFutureToDate(false);

        SBPanel buttonsPanel = new SBPanel();
        FluentGridBagHelper buttonsPanelHelper = new FluentGridBagHelper(buttonsPanel);
        buttonsPanelHelper.weightX(1.0F).anchorW().add(getSearchButton()).addSpace(4).add(getResetButton());

        SBPanel cbxsPanel = new SBPanel();
        FluentGridBagHelper cbxsPanelHelper = new FluentGridBagHelper(cbxsPanel);
        cbxsPanelHelper.weightX(1.0F).anchorW()
                .add(new SimpleField("Status", getStatusesComboBox(), false, FillBehavior.HORIZONTAL, "INIstatus")).addSpace(15)
                .add(new SimpleField("Type", getTypesComboBox(), false, FillBehavior.HORIZONTAL, "INInoticeType"));

        SBPanel datesPanel = new SBPanel();
        FluentGridBagHelper datesPanelHelper = new FluentGridBagHelper(datesPanel);
        datesPanelHelper.weightX(1.0F).anchorW().add(createdDateRangePanel).addSpace(75).add(maturityDateRangePanel);

        FluentGridBagHelper helper3 = new FluentGridBagHelper(this);
        // Stacks the dates row, the combo row and the buttons, with extra top space before the
        // buttons.
        helper3.weightX(1).anchorNW().insetLeft(5).insetTop(5).add(datesPanel).newRow().add(cbxsPanel).newRow().insetTop(20)
                .add(buttonsPanel);

    }

    /**
     * Reset selects index 0, so ALL must stay first. The items are the enum constants themselves,
     * which lets the search cast the selection back to `NoticeStatus`.
     */
    private SBJComboBox getStatusesComboBox() {
        if (statusesComboBox == null) {
            statusesComboBox = new SBJComboBox();
            statusesComboBox.addItem(NoticeStatus.ALL);
            statusesComboBox.addItem(NoticeStatus.AWAITING_AUTHORISATION);
            statusesComboBox.addItem(NoticeStatus.AWAITING_AUDIT);
            statusesComboBox.addItem(NoticeStatus.CANCEL);
            statusesComboBox.setPreferredSize(WIDTH_130);
            statusesComboBox.setMinimumSize(WIDTH_130);
        }
        return statusesComboBox;
    }

    /**
     * ALL stays first for the same reset reason. The items are `NoticeType` constants, cast back
     * in `filterByCriteria` and sent as their `toString` text.
     */
    private SBJComboBox getTypesComboBox() {
        if (typesComboBox == null) {
            typesComboBox = new SBJComboBox();
            typesComboBox.addItem(NoticeType.ALL);
            typesComboBox.addItem(NoticeType.CANCEL);
            typesComboBox.addItem(NoticeType.GIVE);
            typesComboBox.addItem(NoticeType.REPAIR);
            typesComboBox.setPreferredSize(WIDTH_130);
            typesComboBox.setMinimumSize(WIDTH_130);
        }
        return typesComboBox;
    }

    private SBI18NButton getSearchButton() {
        if (searchButton == null) {
            searchButton = new SBI18NButton("INIsearchButton");
            searchButton.setMargin(new Insets(2, 5, 2, 5));
            searchButton.setPreferredSize(WIDTH_60);
            searchButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    filterByCriteria();
                }
            });
        }
        return searchButton;
    }

    /**
     * Runs only when validation reported no messages. The status goes into the query as its search
     * text and the type as its string form; the status is also passed to the helper separately. If
     * a date getter throws, the exception is logged at FINE and no search runs.
     */
    private void filterByCriteria() {
        boolean criteriasValidated = validateUserInput();
        if (criteriasValidated) {
            try {
                queryTO.setFromCreatedDate(createdDateRangePanel.getFromDate());
                queryTO.setToCreatedDate(createdDateRangePanel.getToDate());
                queryTO.setFromMaturityDate(maturityDateRangePanel.getFromDate());
                queryTO.setToMaturityDate(maturityDateRangePanel.getToDate());
                queryTO.setNoticeStatus(((NoticeStatus) getStatusesComboBox().getSelectedItem()).getSearchText());
                queryTO.setNoticeType(((NoticeType) getTypesComboBox().getSelectedItem()).toString());
                searchHelper.doSearch(queryTO, (NoticeStatus) getStatusesComboBox().getSelectedItem());
            }
            catch (TanzaniteBusinessException e1) {
                log.log(Level.FINE, "Exception occured when getting date", e1);
            }
        }
    }

    /**
     * Gathers messages from both date ranges and always passes the list to the helper, even when
     * it is empty. Any message makes the input invalid. If validation throws, the exception is
     * logged and only messages gathered before the throw count, so a throw with none gathered is
     * treated as valid.
     */
    private boolean validateUserInput() {
        boolean validInputs = true;

        List<SBMessage> messages = new ArrayList<>();

        try {
            messages.addAll(createdDateRangePanel.validateFieldValues());
            messages.addAll(maturityDateRangePanel.validateFieldValues());
        }
        catch (TanzaniteBusinessException e) {
            log.log(Level.FINE, "Error occured when validating date fields", e);
        }
        searchHelper.showErrorMessages(messages);

        if (!messages.isEmpty()) {
            validInputs = false;
        }
        return validInputs;
    }

    private SBI18NButton getResetButton() {
        if (resetButton == null) {
            resetButton = new SBI18NButton("INIresetButton");
            resetButton.setMargin(new Insets(2, 5, 2, 5));
            resetButton.setPreferredSize(WIDTH_60);
            resetButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    clearFilterCriteria();
                }
            });
        }
        return resetButton;
    }

    /**
     * The fields return to their defaults before the helper resets its parameters and searches, so
     * the new search uses status ALL. Messages are cleared only when the flag is unset, which is
     * the reset-button path. Afterwards the flag is cleared whatever its value.
     */
    private void clearFilterCriteria() {
        createdDateRangePanel.reset();
        maturityDateRangePanel.reset();
        getStatusesComboBox().setSelectedIndex(0);
        getTypesComboBox().setSelectedIndex(0);
        searchHelper.resetSearchParameters();
        if (!retainMessages) {
            searchHelper.resetMessages();
        }
        searchHelper.doSearch((NoticeStatus) getStatusesComboBox().getSelectedItem());
        retainMessages = false;
    }

    /**
     * Only changes the selection; no search runs until `doSearch` or the search button is used.
     */
    public void setSelectedNoticeStatus(NoticeStatus noticeStatus) {
        getStatusesComboBox().setSelectedItem(noticeStatus);

    }

    public NoticeStatus getSelectedNoticeStatus() {
        return (NoticeStatus) getStatusesComboBox().getSelectedItem();
    }

    /**
     * Resets like the reset button but leaves the current messages on screen.
     */
    public void doReset() {
        retainMessages = true;
        clearFilterCriteria();

    }

    /**
     * Runs the same validated search as the search button.
     */
    public void doSearch() {
        filterByCriteria();

    }
}
