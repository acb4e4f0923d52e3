package za.co.sb.statements.client.accounts.view;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.button.SBButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.button.action.NavigationSBAction;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.common.client.view.CommonTransactionTable;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {

    private SBPanel pnlMain = new SBPanel();
    private TransactionsView pnlTransactions = new TransactionsView();
    private AccountExposureView pnlExposure = new AccountExposureView();
    private StatementsView pnlStatements = new StatementsView();
    private StatementInterestView interestTransactionsPnl = new StatementInterestView();
    private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
    private SubsidiaryAccountsView pnlSubsidiaryAccounts = new SubsidiaryAccountsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private SBNavButton btnBack = new SBNavButton("Close", "INIbackToList");
    private SBPanel pnlButtons = new SBPanel();
    private MovementQueryTO transactionQueryTO = null;
    private JButton[] stateButtons;
    private static final boolean[] STATE_TX = { true, false, false, false, false, true, false, false, false, false };
    private ExportStatementQueryTO statementExportQueryTO = null;
    private RouterTO routerTO = null;
    private String selectedAccountBIC = null;
    private Date fromDate = null;
    private List<String> sendToHostFap = Arrays.asList("StatementsHostToHostStatementsSendToHost");
    AccountBillingTO accountBillingTo = new AccountBillingTO();
    private TransactionDetailsTO transactionDetailsTO;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;

    private void layoutComponents() {

        List<String> fapList = new ArrayList<String>();
        fapList.add("StatementsMovementView");
        pnlTabs.add("INItransactions", pnlTransactions, fapList);
        if (!isLAAccount()) {
            pnlTabs.add("INIstatements", pnlStatements);
        }

		if (isCFCAccount() || isVostroAccount()) {			
			pnlTransactions.setupTransactionTableForCFC();
			if (!isVostroAccount()) {
				pnlTabs.add("INIexposure", pnlExposure);
                }
			pnlTabs.add("INIinterest", interestTransactionsPnl);			
		}

        if (isFCAAccount()) {
            pnlTabs.add("INIexposure", pnlExposure);

        }

        if (isLAAccount()) {
            pnlTransactions.setupTransactionTableForLA();
            pnlTransactions.getSearchPanel().getPnlBookDateRange()
                    .setFromDate(new Date((new Date()).getTime() - 1000 * 60 * 60 * 24 * 7));
            pnlTransactions.getSearchPanel().getPnlBookDateRange().setToDate(new Date());
        }

        if ((getSelectedAccountTypeShortDesc() != null)
                && (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))) {
            pnlTabs.add("STAT_INIinterestDetails", pnlINterestDetails);
        }

        if ((getSelectedAccountTypeShortDesc() != null)
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {

            pnlTransactions.setupTransactionTableForBusinessAccount();

            pnlTabs.add("STAT_INIsubsidiaryAccounts", pnlSubsidiaryAccounts);
        }

        pnlButtons.setLayout(new GridBagLayout());
        pnlButtons.setBorder(new EmptyBorder(0, 0, 0, 0));
        GridBagConstraints gbcPrintTransBtn = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcExportTransBtn = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcExportBtn = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintStmtBtn = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintDateRangeStmtBtn = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintExposureBtn = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints printInterestStatementBtnGbc = new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints exportInterestStatementBtnGbc = new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints printGendepIntrestBtnGbc = new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints sendToHostBtnGbc = new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcSpace = new GridBagConstraints(11, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GridBagConstraints gbcBackBtn = new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0);

        if (isDefaultBCCAccount()) {
            pnlTransactions.initializeBCCAccount();           
        }

        SBButton printTxBtn = null;
        if (isCFCAccount() || isVostroAccount()) {
            printTxBtn = new SBButton(new NavigationSBAction("PrintCFCTransactions", "INIgenerateTransactionsReport"));
        } else if (isLAAccount()) {
            printTxBtn = new SBButton(new NavigationSBAction("PrintLAStatement", "INIgenerateStatementReport"));
        } else {
            if ((getSelectedAccountTypeShortDesc() != null)
                    && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {
                printTxBtn = new SBButton(new NavigationSBAction("PrintBCCTransactions",
                        "INIgenerateTransactionsReport"));
            } else if (((getSelectedAccountTypeShortDesc() != null) && GendepAccountTypes
                    .isGendepAccount(getSelectedAccountTypeShortDesc()))
                    || ((getSelectedAccountType() != null) && ((getSelectedAccountType().contains("CURRENT")) || (getSelectedAccountType()
                            .contains("SAVINGS"))))) {
                printTxBtn = new SBButton(new NavigationSBAction("PrintTransactionsNew",
                        "INIgenerateTransactionsReport"));
            } else {
                printTxBtn = new SBButton(new NavigationSBAction("PrintTransactions",
                        "INIgenerateTransactionsReport"));
            }
        }

        SBNavButton printStatementBtn = null;

        if ((getSelectedAccountTypeShortDesc() != null)
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {
            printStatementBtn = new SBNavButton("PrintBCCStatements", "STAT_INIprintSelectedStatements");
        } else if (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) {
            printStatementBtn = new SBNavButton("StatementPrintableVersionAction", "STAT_INIprintSelectedStatements");
        } else if (isShowNewTemplate()) {
            printStatementBtn = new SBNavButton("PrintStatementsNew", "STAT_INIprintSelectedStatements");
        } else {
            printStatementBtn = new SBNavButton("PrintStatements", "STAT_INIprintSelectedStatements");
        }

        SBNavButton printDateRangeStmtBtn = null;

        if ((getSelectedAccountTypeShortDesc() != null)
                && (GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc()))) {
            printDateRangeStmtBtn = new SBNavButton("PrintBCCDateRangeStatements",
                    "STAT_INIprintDateRangeStatements");
        } else if (isShowNewTemplate()) {
            printDateRangeStmtBtn = new SBNavButton("PrintDateRangeStatements_New", "STAT_INIprintDateRangeStatements");
        } else {
            printDateRangeStmtBtn = new SBNavButton("PrintDateRangeStatements", "STAT_INIprintDateRangeStatements");
        }

        if (getSelectedAccountType().equalsIgnoreCase("business crdt card account")) {
            stateButtons = new JButton[10];
            stateButtons[0] = printTxBtn;
            stateButtons[1] = printStatementBtn;
            stateButtons[2] = printDateRangeStmtBtn;
            stateButtons[3] = new SBNavButton("PrintExposure", "INIprintSelectedStmnts");
            stateButtons[4] = new SBNavButton("ExportStatements", "INIexportSelectedStatements");
            stateButtons[5] = new SBNavButton("ExportTransactions", "STAT_INIexportSelectedTransactions");
            stateButtons[6] = new SBNavButton("PrintInterestStatement", "STAT_INIprintInterestStatement");
            stateButtons[7] = new SBNavButton("ExportInterestStatement", "STAT_INIexportInterestStatement");
            stateButtons[8] = new SBNavButton("PrintGendepInterest", "STAT_INIprint");
            stateButtons[9] = new SBNavButton("SendStatements", "STAT_INIsendStatementsToHostUser", sendToHostFap);
        } else {
            stateButtons = new JButton[10];
            stateButtons[0] = printTxBtn;
            stateButtons[1] = printStatementBtn;
            stateButtons[2] = printDateRangeStmtBtn;
            stateButtons[3] = new SBNavButton("PrintExposure", "INIprintSelectedExposure");
            stateButtons[4] = new SBNavButton("ExportStatements", "INIexportSelectedStatements");
            stateButtons[5] = new SBNavButton("ExportTransactions", "STAT_INIexportSelectedTransactions");
            stateButtons[6] = new SBNavButton("PrintInterestStatement", "STAT_INIprintInterestStatement");
            stateButtons[7] = new SBNavButton("ExportInterestStatement", "STAT_INIexportInterestStatement");
            stateButtons[8] = new SBNavButton("PrintGendepInterest", "STAT_INIprint");
            stateButtons[9] = new SBNavButton("SendStatements", "STAT_INIsendStatementsToHostUser", sendToHostFap);
        }

        pnlButtons.add(stateButtons[0], gbcPrintTransBtn);
        if (!isLAAccount()) {
            pnlButtons.add(stateButtons[5], gbcExportTransBtn);
        }
        pnlButtons.add(stateButtons[4], gbcExportBtn);
        pnlButtons.add(stateButtons[1], gbcPrintStmtBtn);
        pnlButtons.add(stateButtons[2], gbcPrintDateRangeStmtBtn);
        pnlButtons.add(stateButtons[3], gbcPrintExposureBtn);
        pnlButtons.add(stateButtons[6], printInterestStatementBtnGbc);
        pnlButtons.add(stateButtons[7], exportInterestStatementBtnGbc);
        pnlButtons.add(stateButtons[8], printGendepIntrestBtnGbc);
        pnlButtons.add(stateButtons[9], sendToHostBtnGbc);
        pnlButtons.add(new SBLabel(" "), gbcSpace);
        pnlButtons.add(btnBack, gbcBackBtn);
        setButtonsState(STATE_TX);
        stateButtons[4].setEnabled(false);
        stateButtons[1].setEnabled(false);
        stateButtons[2].setEnabled(false);
        stateButtons[0].setEnabled(false);
        stateButtons[5].setEnabled(false);
        if (getSelectedAccountType().equalsIgnoreCase("business crdt card account")) {
            stateButtons[3].setEnabled(true);
        } else {
            stateButtons[3].setEnabled(false);
        }
        stateButtons[6].setEnabled(false);
        stateButtons[7].setEnabled(false);
        stateButtons[9].setEnabled(false);

        stateButtons[8].setVisible(false);
        stateButtons[8].setEnabled(true);

        // set the layout for the panels.
        GridBagConstraints gbcPnlAccSum = new GridBagConstraints();
        gbcPnlAccSum.insets = new Insets(5, 3, 0, 3);
        gbcPnlAccSum.gridy = 0;
        gbcPnlAccSum.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlAccSum.gridx = 0;
        gbcPnlAccSum.weightx = 1.0;
        gbcPnlAccSum.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gbcPnlTabs = new GridBagConstraints();
        gbcPnlTabs.insets = new Insets(5, 5, 5, 5);
        gbcPnlTabs.gridy = 1;
        gbcPnlTabs.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlTabs.gridx = 0;
        gbcPnlTabs.weightx = 1.0;
        gbcPnlTabs.weighty = 1.0;
        gbcPnlTabs.fill = GridBagConstraints.BOTH;

        GridBagConstraints gbcPnlButtons = new GridBagConstraints();
        gbcPnlButtons.insets = new Insets(0, 0, 0, 0);
        gbcPnlButtons.gridy = 2;
        gbcPnlButtons.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlButtons.gridx = 0;
        gbcPnlButtons.weightx = 1.0;
        gbcPnlButtons.fill = GridBagConstraints.HORIZONTAL;

        pnlMain.setLayout(new GridBagLayout());
        pnlMain.add(pnlAccountSummary, gbcPnlAccSum);
        pnlMain.add(pnlTabs, gbcPnlTabs);
        pnlMain.add(pnlButtons, gbcPnlButtons);
    }

    public boolean isCFCAccount() {
        return getSelectedAccountTypeShortDesc() == null ? false : getSelectedAccountTypeShortDesc().toUpperCase().contains("CFC") && getSelectedAccountTypeCode() == null ? false : "910".equals(getSelectedAccountTypeCode());
    }

    public boolean isLAAccount() {
        return "Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) &&  !checkLAPanelOrBic();
    }
    
    private boolean isDefaultLAAccount(){
        return "Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) &&  checkLAPanelOrBic();
    }
    
    private boolean isDefaultBCCAccount(){        
        return getSelectedAccountTypeShortDesc() != null  && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc());
    }
    
    private  boolean checkLAPanelOrBic() {        
        if (stmtAccntScrConfigTO != null && stmtAccntScrConfigTO.getStmtAccTypeConfig() != null){          
                return "LOAN_DEFAULT".equalsIgnoreCase(stmtAccntScrConfigTO.getStmtAccTypeConfig()
                    .getSummaryPanel());            
        }else {
            return "SBZAZAJJ".equals(selectedAccountBIC);
        }
    }

    private void setBookDateForLA() {
        if (isLAAccount()) {
            transactionQueryTO.setBookStartDate(transactionQueryTO.getValueStartDate());
            transactionQueryTO.setBookEndDate(transactionQueryTO.getValueEndDate());
            transactionQueryTO.setValueStartDate(null);
            transactionQueryTO.setValueEndDate(null);
        }
    }

    private boolean isFCAAccount() {
        return getSelectedAccountTypeShortDesc() == null ? false : getSelectedAccountTypeShortDesc()
                .toUpperCase().contains("FCA");
    }

    /**
     * Moves the focus to the date field of the selected tab's search panel.
     */
    private void resetFocus() {
        if (pnlTabs.getSelectedIndex() == 0) {
            pnlTransactions.getSearchPanel().getFocusOnDateField();
        } else {
            pnlStatements.getStatementSearchPanel().getFocusOnDateField();
        }
    }

    public boolean validateScreen(String action) {
        if (action.equals("PrintTransactions") || action.equals("PrintCFCTransactions") || action.equals("PrintBCCTransactions") || action.equals("PrintTransactionsNew") || action.equals("PrintLAStatement")) {
            String[] options = { "INIyes", "INIno" };
            int result = SBI18NDisplayDialog.showI18NOptionsDialog("WRNgenerateRangeReport", "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
            if ((0 != result)) {
                return false;
            }
        }
        return true;
    }

    public void notifyAction(String arg0) {
    	if (pnlTabs.getSelectedIndex() == 0
    			&& (arg0.equals("PrintTransactions") || arg0.equals("PrintCFCTransactions") || arg0.equals("PrintBCCTransactions") || arg0
    					.equals("PrintTransactionsNew") || arg0.equals("PrintLAStatement"))) {
    		setupPrintTransactionsTO();
    		accountBillingTo.setEntityType("Transactions");
    		accountBillingTo.setAction("PT");
    		accountBillingTo.setAccountType(getSelectedAccountType());
    		accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory
    				.getInstance().getFlowController()
    				.getTO("setAccountBillingTable", accountBillingTo));
    	}

        if (pnlTabs.getSelectedIndex() == 0 && arg0.equals("ExportTransactions")) {
            setupExportTransactionsTO();
            accountBillingTo.setEntityType("Transactions");
            accountBillingTo.setAction("ET");
            accountBillingTo.setAccountType(getSelectedAccountType());
            accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable", accountBillingTo));
        }

        if (arg0.equals("ExportStatements")) {
            statementExportQueryTO = new ExportStatementQueryTO();
            statementExportQueryTO.setAccountKey(getSelectedAccountKey().toString());
            routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
            routerTO.setAccountNumber(getSelectedAccountNumber());
            routerTO.setBranchCode(getSelectedAccountSortCode());
            routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
            statementExportQueryTO.setStatementKeys(getSelectedStatementKeys());
            statementExportQueryTO.setRouterTO(routerTO);
            setUpBulkDownloadExportDetails();
        }

        if ("TransactionDetails".equals(arg0)) {
            transactionDetailsTO = ((CommonTransactionTable) pnlTransactions.getTransactionTable())
                    .setupTransactionDetailsTO();
            transactionDetailsTO.setAccountTypeDescription(getSelectedAccountType());
            transactionDetailsTO.setBic(getSelectedAccountBIC());
        }

        if ("PrintExposure".equals(arg0)) {
            setupExposureDetailsTO();
            accountBillingTo.setEntityType("Exposures");
            accountBillingTo.setAction("VE");
            accountBillingTo.setAccountType(getSelectedAccountType());
            accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable", accountBillingTo));
        }

        if ("PrintInterestStatement".equals(arg0)) {
            setupInterestStatementTO();
        }
        if ("ExportInterestStatement".equals(arg0)) {
            setupInterestStatementTO();
        }
        if ("PrintGendepInterest".equals(arg0)) {
            setupGendepInterestTO();
        }

        if ("StatementTabBusinessCredit".equals(arg0)) {
            fromDate = new Date();
            fromDate.setMonth(fromDate.getMonth() - 1);
            List<Data> data = pnlSubsidiaryAccounts.getSubsidiaryTable().getSBTable3().getDataForSelectedRows();
            pnlStatements.getStatementSearchPanel().getPnlDateRange().setFromDate(fromDate);
            pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements()
                    .setSelectedItem(data.get(0).getValue("SubsidiaryAccountNumber"));
            pnlStatements.filterTable();
            pnlTabs.setSelectedComponent(pnlStatements);
        }
        if ("TransactionDescriptionAction".equals(arg0)) {
            setupDataForTransDescrAction();
        }
        if ("BulkDownloadLinkOut".equals(arg0)) {
            setBulkDownloadSearchAction(true);
        }
    }
}
