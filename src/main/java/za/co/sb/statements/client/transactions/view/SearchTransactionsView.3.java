package za.co.sb.statements.client.transactions.view;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	private SBPanel				pnlAccountDetailsPanel = null;

	//gendep
	private SBLabel lblAccountDetailsAccountNumber;
	private SBLabel lblAccountDetailsAccountBic;
	private SBLabel lblAccountDetailsAccountName;
	private SBLabel lblAccountDetailsAccountCurrency;
	private SBLabel lblAccountDetailsAccountType;
	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountIntrestRateValue;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;
	private SBLabel lblAccountDetailsAccountIntrestRateHEAD;
	private SBLabel lblAccountDetailsAccountInvestmentPeriodHEAD;
	private SBLabel lblAccountDetailsAccountMaturityDateHEAD;

	private SBLabel	lblSerialNumber = new SBLabel();
	private SBLabel	lblAccountOwner = new SBLabel();

	private int fieldSizeBig = 180;

	private SBLabel lblBranchName;
	protected SBLabel lblBranchNameHEAD;

	private SBLabel lblSortCode;
	protected SBLabel lblSortCodeHEAD;

	protected SBLabel lblBicSwiftHEAD;
	protected SBLabel lblBicSwift;

	protected SBLabel	lblDaysOfNotice;
	protected SBLabel	lblDaysOfNoticeHEAD;

	protected SBLabel	lblTotalDepositsExcludingUnderNotice;
	protected SBLabel	lblTotalDepositsExcludingUnderNoticeHEAD;

	protected SBLabel	lblBalance;
	protected SBLabel	lblBalanceHEAD;

	protected SBLabel	lblTotalNoticePeriod;
	protected SBLabel	lblTotalNoticePeriodHEAD;

	protected SBLabel	lblAvailableBalance;
	protected SBLabel	lblAvailableBalanceHEAD;

	protected SBLabel	lblTotalAvailableBalance;
	protected SBLabel	lblTotalAvailableBalanceHEAD;

	protected SBLabel	lblTotalFinalBalance;
	protected SBLabel	lblTotalFinalBalanceHEAD;

	protected SBLabel lblMasterAccountNumber;
	protected SBLabel lblAccountNumberGendep;

	protected SBLabel	lblMasterAccountNumberHEAD;

	protected SBLabel	lblAccountLimit;
	protected SBLabel	lblAccountLimitHEAD;

	protected SBLabel	lblAccountBalance;
	protected SBLabel	lblAccountBalanceHEAD;

	protected SBLabel lblAccountNumberHEAD;	

	protected SBLabel	lblOpeningBalance;
	protected SBLabel	lblClosingBalance;

	private String accountTypeValue;
	private String accountTypeShortDesc;

	private SBPanel getAccountDetailsPanel() {
		
		int selectedRow = 0;
		
		if (getAccountComboTable().getScrollableTable().getSBAbstractTable3().getSelectedRow() != -1 && getAccountComboTable().getSelectedIndex() != -1) {
			selectedRow = getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
		}
		
		// Read the account type of the selected account
		accountTypeShortDesc = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
		accountTypeValue = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
		
		// Build The Panel
		
		if (pnlAccountDetailsPanel == null) {
			
			pnlAccountDetailsPanel = new SBPanel();
			pnlAccountDetailsPanel.setLayout(new GridBagLayout());
			pnlAccountDetailsPanel.setBorder(new SBI18NTitledBorder("STAT_INIaccountDetails"));
			
			//--> remove
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountInvestmentPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountInvestmentPeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountMaturityDateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label Init
			/*
			 * Gendep account details
			 */
			
			lblAccountDetailsAccountNumber = new SBLabel();
			lblAccountDetailsAccountName = new SBLabel();
			lblAccountDetailsAccountBic = new SBLabel();
			lblAccountDetailsAccountCurrency = new SBLabel();
			lblAccountDetailsAccountType = new SBLabel();
			lblAccountDetailsAccountIntrestRate = new SBLabel();
			lblAccountDetailsAccountIntrestRateValue = new SBLabel();
			lblAccountDetailsAccountInvestmentPeriod = new SBLabel();
			lblAccountDetailsAccountMaturityDate = new SBLabel();

			lblBranchName = new SBLabel();
			lblSortCode = new SBLabel();
			lblDaysOfNotice = new SBLabel();

			lblTotalDepositsExcludingUnderNotice = new SBLabel();
			lblBalance = new SBLabel();

			lblTotalNoticePeriod = new SBLabel();

			lblBicSwift = new SBLabel();
			
			lblAvailableBalance = new SBLabel();

			lblTotalAvailableBalance = new SBLabel();

			lblTotalFinalBalance = new SBLabel();
			
			lblMasterAccountNumber = new SBLabel();
			lblAccountNumberGendep = new SBLabel();

			lblAccountLimit = new SBLabel();

			lblAccountBalance = new SBLabel();

			lblOpeningBalance = new SBLabel();
			lblClosingBalance = new SBLabel();
			
			lblSerialNumber = new SBLabel();
			
			
			lblAccountDetailsAccountIntrestRateHEAD = new SBI18NLabel("STAT_INIinterestRate1");
			lblAccountDetailsAccountInvestmentPeriodHEAD = new SBI18NLabel("STAT_INIinvestmentPeriod");
			lblAccountDetailsAccountMaturityDateHEAD = new SBI18NLabel("STAT_INImaturityDateFormat");

			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			
			lblBranchNameHEAD = new SBI18NLabel("STAT_INIBranchName");
			lblSortCodeHEAD = new SBI18NLabel("STAT_INISortcode");

			lblDaysOfNoticeHEAD = new SBI18NLabel("STAT_INIDaysOfNotice");

			lblTotalDepositsExcludingUnderNoticeHEAD = new SBI18NLabel("STAT_INItotaldespositsexcludingundernotice");
			lblBalanceHEAD = new SBI18NLabel("STAT_INIBalance");

			lblTotalNoticePeriodHEAD = new SBI18NLabel("STAT_INItotalNoticePeriod");

			lblAvailableBalanceHEAD = new SBI18NLabel("STAT_INIavailableBalance");

			lblTotalAvailableBalanceHEAD = new SBI18NLabel("STAT_INItotalAvailableBalance");

			lblTotalFinalBalanceHEAD = new SBI18NLabel("STAT_INItotalFinalBalance");
			
			lblMasterAccountNumberHEAD = new SBI18NLabel("STAT_INIMasterAccountNumber");

			lblAccountLimitHEAD = new SBI18NLabel("STAT_INIaccountLimit");

			lblAccountBalanceHEAD = new SBI18NLabel("STAT_INIAccountBalance");
			
			lblAccountNumberHEAD = new SBI18NLabel("INIaccountNumber");
			
			
			//--> Add the components
			pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountNumber, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);


			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateHEAD, gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRate, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriodHEAD, gbcLblAccountInvestmentPeriod);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriod, gbcAccountInvestmentPeriodValue);

			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDateHEAD, gbcLblAccountMaturityDate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDate, gbcAccountMaturityDateValue);

			setFixedDepositFieldVisibility(false);
			setNoticeDepositFieldVisibility(false);
			setCallDepositFieldVisibility(false);
			setBusinessCardFieldVisibility(false);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);


		//gendep switches
		} else if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
			/*
			 * Fixed deposit GDM
			 */
			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			setFixedDepositFieldVisibility(true);
			
			//Fixed deposit values
			lblAccountDetailsAccountNumber.setText("");
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblAccountDetailsAccountBic.setText("");
			lblSortCode.setText("");
			lblSerialNumber.setText("");
			
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");
			
			lblBicSwiftHEAD.setText("");
			lblAccountOwner.setText("");
			
			lblAccountDetailsAccountMaturityDate.setText("");
			lblAccountDetailsAccountInvestmentPeriod.setText("");
			
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			int left = 0;
			int right = 0;

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 285;
				left = 18;
				right = 1;
			} else {
				left = 40;
				right = 5;
				fieldSizeBig = 100;
			}

			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 1), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 1), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 1), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountInvestmentPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblCapitalIncludingInterest = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblTotalCapitalAmount = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 1), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountInvestmentPeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountMaturityDateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcCapitalIncludingInterestValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcTotalCapitalAmountValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			setLabelSizes(lblAccountDetailsAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);

			setLabelSizes(lblAccountDetailsAccountInvestmentPeriod);
			setLabelSizes(lblAccountDetailsAccountMaturityDate);
			
			setLabelSizes(lblClosingBalance);
			setLabelSizes(lblOpeningBalance);
			
			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinvestmentPeriod"), gbcLblAccountInvestmentPeriod);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriod, gbcAccountInvestmentPeriodValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INImaturityDateFormat"), gbcLblAccountMaturityDate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDate, gbcAccountMaturityDateValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblCapitalIncludingInterest);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcCapitalIncludingInterestValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblTotalCapitalAmount);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcTotalCapitalAmountValue);


			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);
			
		} else if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) { 
			
			//Notice deposit
			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			setNoticeDepositFieldVisibility(true);
			
			//Notice values
			lblAccountDetailsAccountNumber.setText("");
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");		
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblSerialNumber.setText("");
			
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");

			lblAccountDetailsAccountBic.setText("");

			lblTotalDepositsExcludingUnderNotice.setText("");
			lblAccountOwner.setText("");
			lblDaysOfNotice.setText("");
			
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblTotalNoticePeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblClosingBalnce = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			
			
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 40), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcTotalNoticePeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcClosingBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);

			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 285;
			} else {
				fieldSizeBig = 100;
			}

			setLabelSizes(lblAccountDetailsAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);
			setLabelSizes(lblOpeningBalance);
			setLabelSizes(lblDaysOfNotice);
			setLabelSizes(lblClosingBalance);
			setLabelSizes(new SBLabel());

			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);


			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblBalance);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcBalanceValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INInoticePeriod"), gbcLblTotalNoticePeriod);
			pnlAccountDetailsPanel.add(lblDaysOfNotice, gbcTotalNoticePeriodValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblClosingBalnce);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcClosingBalanceValue);
				
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);

		} else if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
			//Call deposit
			setCallDepositFieldVisibility(true);
			
			lblAccountDetailsAccountNumber.setText("");
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");		
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblAvailableBalance.setText("");
			lblSerialNumber.setText("");
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");
			
			lblAccountOwner.setText("");
			
			pnlAccountDetailsPanel.removeAll();
			//--> Gridbags Init
			int left = 0;
			int right = 0;

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 180;
				left = 25;
				right = 1;
			} else {
				left = 40;
				right = 5;
				fieldSizeBig = 100;
			}

			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);		
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAvailableBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblTotalFinalBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAvailableBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcTotalFinalBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			setLabelSizes(lblAccountDetailsAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);

			setLabelSizes(lblOpeningBalance);
			setLabelSizes(lblAvailableBalance);
			setLabelSizes(lblClosingBalance);

			setLabelSizes(lblSerialNumber);
			setLabelSizes(new SBLabel());


			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblAvailableBalance);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcAvailableBalanceValue);
				
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblTotalFinalBalance);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcTotalFinalBalanceValue);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);
		
		} else if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
			//credit card
			setBusinessCardFieldVisibility(true);
			
			//Business card values
			lblAccountDetailsAccountNumber.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblMasterAccountNumber.setText("");
			
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblMasterAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountLimit = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);

			GridBagConstraints gbcMasterAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountLimitValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);


			//--> Label sizes

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 230;
			} else {
				fieldSizeBig = 100;
			}

			setLabelSizes(lblMasterAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblAccountLimit);
			setLabelSizes(lblAccountBalance);
			
			setLabelSizes(lblAccountDetailsAccountCurrency);


			//--> Add the components

			pnlAccountDetailsPanel.add(lblMasterAccountNumberHEAD, gbcLblMasterAccountNumber);
			pnlAccountDetailsPanel.add(lblMasterAccountNumber, gbcMasterAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccountLimit"), gbcLblAccountLimit);
			pnlAccountDetailsPanel.add(lblAccountLimit, gbcAccountLimitValue);

			pnlAccountDetailsPanel.add(lblAccountBalanceHEAD, gbcLblAccountBalance);
			pnlAccountDetailsPanel.add(lblAccountBalance, gbcAccountBalanceValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);
			
		} else {
			//no gendep
			pnlAccountDetailsPanel.removeAll();

			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label Init
			lblAccountDetailsAccountNumber = new SBLabel();
			lblAccountDetailsAccountName = new SBLabel();
			lblAccountDetailsAccountBic = new SBLabel();
			lblAccountDetailsAccountCurrency = new SBLabel();
			lblAccountDetailsAccountType = new SBLabel();


			//--> Add the components
			pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountNumber, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);

			setFixedDepositFieldVisibility(false);
			setNoticeDepositFieldVisibility(false);
			setCallDepositFieldVisibility(false);
			setBusinessCardFieldVisibility(false);
		}

		pnlAccountDetailsPanel.revalidate();
		pnlAccountDetailsPanel.repaint();
		
		return pnlAccountDetailsPanel;
	}
	

}
