package za.co.sb.statements.client.transactions.view;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import za.co.sb.cashmanutils.common_utils.domain.TransactionType;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.common.client.view.CommonTransactionTable;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.ScreenConfigQueryTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	private String userAccountGroupName = null;
	private String userAccountGroupKey = null;

	private SBScrollableTable3 transactionTable = null;
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

	private Long statementKey = null;

	private SBDateRangePanel valueDateRangePanel = null;

	private AccountBalanceListTO accountListTO = null;

	private List<SBMessage> listMessages = new ArrayList<SBMessage>();

	private final SBMessage defaultMsg = new SBMessage(1, "MSGadvancedSearch");

	private ArrayList<String> otherTransTypes = new ArrayList<String>();
	private final String OTHER = Internationalizer.getInstance().retrieveValue("INIboth");

	private String selectedAccountNumber = "";
	private Long selectedAccountKey = null;
	private String selectedAccountBIC = "";
	private String selectedBranchNumber = "";
	private String selectedCurrency = "";
	
	private SBPanel pnlAccountDetailsPanel = null;

	private SBLabel lblAccountDetailsAccountNumber;
	private SBLabel lblAccountDetailsAccountBic;
	private SBLabel lblAccountDetailsAccountName;
	private SBLabel lblAccountDetailsAccountCurrency;
	private SBLabel lblAccountDetailsAccountType;
	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;
	private SBLabel lblAccountDetailsAccountIntrestRateHEAD;
	private SBLabel lblAccountDetailsAccountInvestmentPeriodHEAD;
	private SBLabel lblAccountDetailsAccountMaturityDateHEAD;

	// stored From and To Value dates
	private Date storeValueFromDate = null;
	private Date storeValueToDate = null;
	private String storeAccountNumber = "";
	private boolean filteringRequired = false;
	
	private SBLabel lblBranchName;

	protected SBLabel lblBicSwiftHEAD;
	protected SBLabel lblAccountNumberGendep;
	protected SBLabel lblAccountNumberHEAD;

	private String accountTypeValue;

	private String accountTypeShortDesc;

	private String accountTypeCode;

	private String branchName;

	private TransactionDetailsTO transactionDetailsTO;

	private String accountType;

	private String accountSerialNumber;

	private ScreenConfigQueryTO screenConfigforAccountTypeTO = new ScreenConfigQueryTO();

	private TransactionDetailTO transactionDetailTO;
	
    public void reset() {
        resetMessage();
        getTransactionTable().getSBTable3().setData(new ArrayList<Data>());
        getValueDateRangePanel().reset();
        getAmountRangePanel().reset();
        getBookDateRangePanel().reset();

        getTxtDescription().setText("");
        getTxtOriginatorReference().setText("");

        if (getCmbTransactionType().getItemCount() > 0) {
            getCmbTransactionType().setSelectedIndex(0);

        }

        if (getCmbTransactionStatus().getItemCount() > 0) {
            getCmbTransactionStatus().setSelectedIndex(0);

        }
        if (getCmbDebitCredit().getItemCount() > 0) {
            getCmbDebitCredit().setSelectedIndex(0);
        }

        if (accountListTO != null) {
            getAccountComboTable().setTableData(DataTranslator.getListOfDataFromTOList(accountListTO.getAccountBalances()));

        } else {
            setMessage(defaultMsg);
        }
        getAccountComboTable().reset();
        valueDateRangePanel.getFromCalendarTextField().getTxtDate().requestFocusInWindow();

        userAccountGroupKey = null;
        userAccountGroupName = null;

        getTxtAccountSubGroup().setText("");

        getTxtAccountSubGroup().resetError();
        resetAccountComboTableError();

        // clear the stored From and To Value and Book dates
        storeValueFromDate = null;
        storeValueToDate = null;
        setStoreBookFromDate(null);
        setStoreBookToDate(null);
        storeAccountNumber = "";
        filteringRequired = false;

        // rebuild the account details header row
        pnlAccountDetailsPanel.removeAll();

        GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        //filler for end
        GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.00, 1.00, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
        pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
        pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
        pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
        pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
        pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);

        setFixedDepositFieldVisibility(false);
        setNoticeDepositFieldVisibility(false);
        setCallDepositFieldVisibility(false);
        setBusinessCardFieldVisibility(false);

    }
    
    public void setEnabledSubComponents(boolean value) {

        getTransactionTable().setEnabled(false);
        getValueDateRangePanel().setEnabled(false);
        getAmountRangePanel().setEnabled(false);
        getBookDateRangePanel().setEnabled(false);
        getAccountComboTable().setEnabled(false);
        getCmbTransactionType().setEnabled(false);
        getCmbTransactionStatus().setEnabled(false);
        getCmbDebitCredit().setEnabled(false);
    }

    private boolean validateSearchFields() {
        try {
            listMessages.clear();
            SBMessage msg3 = null;

            // initialising the error
            resetAccountComboTableError();

            List<SBMessage> msgs1 = getBookDateRangePanel().validateFieldValues();
            if (!msgs1.isEmpty())
                listMessages.addAll(msgs1);

            List<SBMessage> msgs2 = getValueDateRangePanel().validateFieldValues();
            if (!msgs2.isEmpty())
                listMessages.addAll(msgs2);

            msg3 = getAmountRangePanel().validateRange();
            if (msg3 != null)
                listMessages.add(msg3);

            if ((getAccountComboTable().getDataValue() == null && getAccountComboTable().getSelectedItem() == null) || getAccountComboTable().getSelectedItem().toString().isEmpty()) {
                lblAccountDetailsAccountNumber.setText("");
                lblAccountDetailsAccountName.setText("");
                lblAccountDetailsAccountBic.setText("");
                lblAccountDetailsAccountCurrency.setText("");
                lblAccountDetailsAccountType.setText("");
                lblBranchName.setText("");
                lblAccountDetailsAccountIntrestRate.setText("");
                lblAccountDetailsAccountInvestmentPeriod.setText("");
                lblAccountDetailsAccountMaturityDate.setText("");
                lblAccountDetailsAccountIntrestRateHEAD.setText("");
                lblAccountDetailsAccountIntrestRate.setText("");
                lblAccountDetailsAccountInvestmentPeriodHEAD.setText("");
                lblAccountDetailsAccountInvestmentPeriod.setText("");
                lblAccountDetailsAccountMaturityDateHEAD.setText("");
                lblAccountDetailsAccountMaturityDate.setText("");

                lblAccountNumberGendep.setText("");

                listMessages.add(new SBMessage(0, "STAT_MSGNoAccountNumber"));
                setAccountComboTableInError("STAT_MSGNoAccountNumber");
            }

        } catch (TanzaniteBusinessException e) {
            log.warning("TanzaniteBusinessException thrown :" + e);
        }
        return listMessages.isEmpty();
    }

    private void setAccountComboTableInError(String error) {
        getAccountComboTable().setInError(error);
    }

    private void resetAccountComboTableError() {
        getAccountComboTable().resetError();
    }

    private MovementQueryTO getMovementQueryTO() {
        MovementQueryTO queryTO = new MovementQueryTO();
        queryTO.setAccountName(null);
        queryTO.setUagAccountKeys(null);
        if (getAccountComboTable().getScrollableTable().getSBTable3().getSelectedRow() != -1) {

            int selectedRow = getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
            String accountKey = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountKey");
            if (accountKey != null && getAccountComboTable().getSelectedIndex() != -1) {
                selectedAccountKey = Long.valueOf(accountKey);
                selectedAccountNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountNumber");
                selectedAccountBIC = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
                selectedBranchNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
                selectedCurrency = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "CurrencyCode");
                accountType = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
                accountTypeCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeCode");
                accountTypeShortDesc = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
                branchName = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchName");
                accountSerialNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "SerialNumber");
                			
            }
            
            queryTO.setAccountKey(selectedAccountKey);
            queryTO.setAccountNumber(selectedAccountNumber);
            queryTO.setBic(selectedAccountBIC);
            queryTO.setCurrency(selectedCurrency);
            queryTO.setBranchCode(selectedBranchNumber);
            queryTO.setRouterTO(getRouterTO());

            try {
                if (getBookDateRangePanel().getFromDate() == null) {
                    queryTO.setBookStartDate(null);
                } else
                    queryTO.setBookStartDate(getBookDateRangePanel().getFromDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown :" + e2);
            }
            try {
                if (getBookDateRangePanel().getToDate() == null)
                    queryTO.setBookEndDate(null);

                else
                    queryTO.setBookEndDate(getBookDateRangePanel().getToDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown :" + e2);
            }

            try {
                if (getValueDateRangePanel().getFromDate() == null)
                    queryTO.setValueStartDate(null);
                else
                    queryTO.setValueStartDate(getValueDateRangePanel().getFromDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown : " + e2);
            }

            try {
                if (getValueDateRangePanel().getToDate() == null)
                    queryTO.setValueEndDate(null);
                else
                    queryTO.setValueEndDate(getValueDateRangePanel().getToDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown : " + e2);
            }

            if (getAmountRangePanel().getFromAmount() == null)
                queryTO.setStartAmount(null);
            else
                queryTO.setStartAmount(new BigDecimal(getAmountRangePanel().getFromAmount()));

            if (getAmountRangePanel().getToAmount() == null)
                queryTO.setEndAmount(null);
            else
                queryTO.setEndAmount(new BigDecimal(getAmountRangePanel().getToAmount()));

            if (getTxtOriginatorReference().getText().trim().equals(""))
                queryTO.setCustomerRef(null);
            else
                queryTO.setCustomerRef(getTxtOriginatorReference().getText());
            if (getTxtDescription().getText().trim().equals(""))
                queryTO.setDescription(null);
            else
                queryTO.setDescription(getTxtDescription().getText());

            if (getCmbTransactionType().getModel().getSize() > 0) {
                if (getCmbTransactionType().getSelectedItem().equals(OTHER)) {
                    String[] codes = new String[otherTransTypes.size()];
                    otherTransTypes.toArray(codes);
                    queryTO.setTransactionType(codes);

                } else {
                    String[] types = new String[1];
                    String tempTransType = getCmbTransactionType().lookupKeyFromValue(getCmbTransactionType().getSelectedItem().toString());
                    if (!tempTransType.equals("INIall")) {
                        // strip the three-character key prefix to get the type code
                        types[0] = tempTransType.substring(3, tempTransType.length());
                        queryTO.setTransactionType(types);
                    } else {
                        queryTO.setTransactionType(null);
                    }
                }
            }
            String transStatus = null;
            if (getCmbTransactionStatus().getModel().getSize() > 0) {

                String tempTransStatus = getCmbTransactionStatus().lookupKeyFromValue((String) getCmbTransactionStatus().getSelectedItem());
                if (!tempTransStatus.equals("INIboth")) {
                    if (tempTransStatus.equals("INIfinal"))
                        transStatus = "F";
                    else
                        transStatus = "I";
                }
            }
            queryTO.setMovementStatus(transStatus);
            String movementType = null;

            if (getCmbDebitCredit().getModel().getSize() > 0) {
                String tempMovementType = getCmbDebitCredit().lookupKeyFromValue((String) getCmbDebitCredit().getSelectedItem());
                if (!tempMovementType.equals("INIboth")) {
                    if (tempMovementType.equals("INIdebit")) {
                        movementType = TransactionType.DEBIT.getCode();
                    } else {
                        movementType = TransactionType.CREDIT.getCode();
                    }
                }
            }
            queryTO.setMovementType(movementType);
        }

        return queryTO;

    }

    public NavigationDataModel storeScreenData(String screenName, Map screenData) {
        return null;
    }

    public void setPreviousScreenData(NavigationDataModel dataModel, String previousScreen) {

    }

    public void setPreviousScreenData(NavigationDataModel dataModel) {

    }

    public void notifyAction(String action) {
        if ("TransactionDetails".equals(action)) {
            transactionDetailsTO = ((CommonTransactionTable) getTransactionTable()).setupTransactionDetailsTO();
            transactionDetailsTO.setAccountTypeDescription(accountTypeValue);

            transactionDetailsTO.setBic(lblAccountDetailsAccountBic.getText());

        } else if ("TransactionDescriptionAction".equals(action)) {
            transactionDetailTO = (TransactionDetailTO) FlowFactory.getInstance().getFlowController().getTO("fetchTransactionDetail", queryTransactionDetail());
            // issue log checking
            if (transactionDetailTO.getIssueLog() != null && !transactionDetailTO.getIssueLog().getIssues().isEmpty()) {
                if (IssueFinder.hasIssue("ValidationErrorCMPAY", "3000", transactionDetailTO.getIssueLog().getIssues())) {
                    SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRTransactionDetailServiceDown", "INIerror");
                }
            } else {
                if(transactionDetailTO.getBeneficiaryAccount() != null){
                    transactionDetailTO.setBic(screenConfigforAccountTypeTO.getAccountBIC());
                    transactionDetailTO.setStatementGenerationDate(new Date().getTime());
                    FlowFactory.getInstance().getFlowController().fireAction("PrintCVATransactionDetails");
                }
            }
        }

    }

    public Object setupForFetchReportTO(String action) {

        if (action.equals("ViewStatementAction") || "StatementPrintableBusinessCredit".equals(action) || action.equals("ViewNewStatementAction")) {

            int selectedRow = transactionTable.getSBTable3().getSelectedRow();
            Data row = transactionTable.getSBTable3().getDataForRow(selectedRow);
            statementKey = Long.valueOf(row.getValue("StatementKey"));

            ExportStatementQueryTO exportQueryTO = new ExportStatementQueryTO();
            RouterTO routerTO = getRouterTO();

            exportQueryTO.setStatementKey(statementKey);
            exportQueryTO.setAccountKey(selectedAccountKey.toString());
            exportQueryTO.setRouterTO(routerTO);

            return exportQueryTO;

        }
        return null;
    }
}
