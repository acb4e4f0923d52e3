/*
 * Builds a Swing screen that collects consolidation and selection criteria, sends a
 * consolidated-balance query through the flow controller and shows the returned balance tree in an
 * SBAccountTreePanel. The screen framework first gets the lists of BICs and currencies from
 * fetchInitializationData and hands them to setInitializationDataOnScreen. That method fills the
 * combos, applies any values set from the dashboard and clicks Submit by itself when a currency
 * can be found. Submit checks the fields, builds a ConsolidatedBalanceQueryTO on the calling
 * thread, fetches the balances in the background and then updates the tree and the list of
 * excluded accounts. Two radio buttons, also driven by the level 1 combo, switch between filtering
 * by a user account group and by a chosen account list. notifyAction records the double-clicked
 * row for other screens and re-fetches the data for printing.
 */
package za.co.sb.statements.client.accounts.consolidation.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;

import org.apache.commons.lang.StringUtils;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBRadioButton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.combobox.SBSortedComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.accounts.consolidation.view.treetable.SBAccountTreePanel;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesListTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesNodeTO;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;

/**
 * Every component is created lazily by its getter, so the first getter call both builds it and
 * sizes it. Layout methods add components through these getters rather than through the fields.
 */
public class ConsolidatedBalancesView extends SBPanel implements ScreenComponent {
	/**
	 * The INI_ keys are both the elements of the I18N combo models and the values that
	 * lookupKeyFromValue returns, so getCriteria and getBalanceType compare selections against
	 * these constants.
	 */
	private static final String INI_BIC_CODE_SWIFT = "INIbicCodeSwift";
	private static final String INI_CURRENCY = "INIcurrency";
	private static final String INI_ACCOUNT_SUB_GROUP = "INIaccountSubGroup";
	private static final String INI_ACCOUNT_OWNER = "INIaccountOwner";
	private static final String INI_ACCOUNT_TYPE = "INIaccountType";
	private static final String INI_CLOSING_BALANCE= "INIclosingBalance";
	private static final String INI_INTERIM_BALANCE= "INIinterimBalance";
	private static final String MSG_DUPLICATE_CONSOLIDATION_LEVEL = "MSGduplicateConsolidationLevel";
	/**
	 * The criteria value that getCriteria returns for the account sub group level; validation and
	 * printing test level 1 against it.
	 */
	private static final String ACCOUNTGROUP = "accountgroup";
	/**
	 * This value serves three purposes: it is the dashboard balance type that selects closing
	 * balance, the balance type sent in the query, and the test that picks the second table
	 * schema.
	 */
	private static final String CLOSINGBALANCE = "closingbalance";
    /**
     * The default table schema for the tree panel; getConsolidatedBalanceQueryTO swaps in another
     * schema for closing balances.
     */
    private static final String STAT_CONSOLIDATED_ACCOUNT_TABLE_XML = "stat_consolidatedAccountTable.xml";
    /**
     * Set by setUserAccountGroupName; it appears in the print header in place of the group key.
     */
    private String userAccountGroupName = null;
	/**
	 * Set by setUserAccountGroupKey and sent in the query. The account list radio button resets it
	 * to an empty string, and validation treats null, empty and blank all as "no group".
	 */
	private String userAccountGroupKey = null;
   	/**
   	 * Replaced by each search or print result and exposed through getExcludedAccounts; short
   	 * reason codes in it are replaced by localised text.
   	 */
   	private List<ConsolidatedBalanceTO> excludedAccounts = new ArrayList<ConsolidatedBalanceTO>();
	private static final long serialVersionUID = 1L;

	private SBPanel selectionCriteriaPanel = null;

	private SBTextField txtAccountSubGroup = null;
	private SBJComboBox cmbBicSwift = null;
	private SBI18NComboBox cmbBalanceType = null;
	private SBCalendarTextField calendarDate = null;
	private SBI18NLabel lblDate = null;
	private SBI18NLabel lblMandatoryDate = null;
	private SBI18NLabel lblOptionalDate = null;
	/**
	 * True once changeAccountSubGroupLabelToOptional has run; the swap to the mandatory label only
	 * happens while it is true.
	 */
	private boolean changeAccSubGrpLbl = false;
	/**
	 * False while the mandatory date label is shown, which matches the label getSBPanel starts
	 * with; true after the swap to the optional label.
	 */
	private boolean changeDateLbl = false;
	private SBJComboBox cmbCurrency = null;
	private SBI18NNavHyperLink selectUserAccountGroupHyperlink = null;

	private SBPanel consolidationCriteriaPanel = null;

	private SBI18NComboBox cmbConsolidationLevel1 = null;
	private SBI18NComboBox cmbConsolidationLevel2 = null;
	private SBJComboBox cmbConsolidationCurrency = null;

	private SBI18NButton btnSearch = null;
	private SBI18NButton btnReset = null;

	private SBPanel btnPanel = null;

	/**
	 * The selected* fields below hold the row last double-clicked in the tree. notifyAction fills
	 * them and they are read only through their public accessors.
	 */
	private String selectedAccountNumber = null;
	private String selectedAccountType = null;
	private Long selectedAccountKey = null;
	private String selectedAccountBic = null;
	private String selectedAccountCurrencyCode = null;
	private String selectedAccountSortCode = null;
	private String selectedAccountName = null;
	private String selectedAccountOwner = null;
	private String selectedAccountIBAN = null;
	private String selectedSerialNumber = null;
	private String selectedAccountTypeShortDesc = null;
	private String selectedAccountTypeCode = null;
	private String selectedBranchName = null;
	/**
	 * Milliseconds of the date accepted by the last successful date check in validateSearchFields;
	 * it goes into the query unchanged.
	 */
	private Long selectedDate = null;
	/**
	 * Collects validation messages during one validateSearchFields call; removeErrors empties it
	 * before each submit.
	 */
	private List<SBMessage> errMessages = new ArrayList<SBMessage>();

	/**
	 * The background of the read-only sub-group text field as captured when it was created; reset
	 * and removeErrors put it back after an error marker.
	 */
	private Color disabledColor;

	/**
	 * The result of the initialisation fetch; getAccountsForUAG reads its account balances.
	 */
	private AccountBalanceListTO accountBalanceListTO = null;

	private SBI18NLabel lblAccountSubGroup = null;
	private SBI18NLabel lblMandatoryAccountSubGroup = null;
	private SBI18NLabel lblOptionalAccountSubGroup = null;

	/**
	 * The three dashboard values are set through setters before initialisation and only take
	 * effect in setInitializationDataOnScreen, updateSearchCriteria and
	 * updateConsolidationCriteria.
	 */
	private String currencyFromDashboard;
	private String countryFromDashboard;
	private String balanceTypeFromDashboard;

	private SBRadioButton accountGroupListRadioBtn;
	private SBRadioButton accountListRadioBtn;
	private SBI18NLabel accountListLabel;
	private SBTextField accountListTextField;
	private SBI18NNavHyperLink selectAccountListLink;

	/**
	 * Nothing in this class assigns these two flags, so they stay false and the radio listeners
	 * act on the button's own selected state.
	 */
	private boolean isAccountListRadioBtnSelected;
	private boolean isAccountGrpListRadioBtnSelected;
	/**
	 * Account numbers shown in the account list field: one number is shown as itself, more than
	 * one as MULTIPLE_ACCOUNT_SELECTION.
	 */
	private List<String> selectedAccountNumbers;
	/**
	 * The account identifiers sent in the query through setSelectedAccounts; the group radio
	 * button sets this to null and the getter creates a new empty list.
	 */
	private List<String> selectedAccounts;
	/**
	 * Looked up once when the class loads, so the locale in force at that moment decides its text.
	 */
	private static final String MULTIPLE_ACCOUNT_SELECTION = Internationalizer
			.getInstance().retrieveValue("STAT_INImultipleAccountSelection");
	

	/**
	 * Entry point of the screen lifecycle for building the layout; no data is loaded here.
	 */
	public void initializeAndLayoutComponents() {
		initialize();
		return;
	}

	/**
	 * Runs the FetchConsolidatedBalancesScreenDetails flow with an empty request;
	 * setInitializationDataOnScreen casts the returned object to AccountBalanceListTO.
	 */
	public Object fetchInitializationData() {

		return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
				.getFlowController()
				.getTO("FetchConsolidatedBalancesScreenDetails",
						new EmptyTO()));
	}

	/**
	 * Receives the fetched data, fills both criteria areas, applies the dashboard balance type and
	 * may start a search at once.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		this.accountBalanceListTO = (AccountBalanceListTO) dataFromFetch;

		// If the fetch returned nothing, the BIC and currency combos keep their empty models, but
		// the consolidation currencies are still loaded below.
		if (accountBalanceListTO != null) {
			updateSearchCriteria(accountBalanceListTO);
		}

		// Runs after updateSearchCriteria so the dashboard currency is also pre-selected as the
		// consolidation currency.
		updateConsolidationCriteria();

		// Any non-empty dashboard value other than closingbalance selects interim balance. Setting
		// the item fires cmbBalanceClicked, which swaps the date label and enables or disables the
		// date field.
		if(StringUtils.isNotEmpty(balanceTypeFromDashboard)) {
			if(CLOSINGBALANCE.equals(balanceTypeFromDashboard)) {
				getCmbBalanceType().setSelectedItem(INI_CLOSING_BALANCE);
			}else {
				getCmbBalanceType().setSelectedItem(INI_INTERIM_BALANCE);
			}
		}
		// Without a dashboard currency this asks the server for the customer's default, which is a
		// second call after the one made in updateConsolidationCriteria.
		String tmpCurrencyFromDashboard=StringUtils.isNotEmpty(currencyFromDashboard)?currencyFromDashboard:getDefaultCurrency();
		if(StringUtils.isNotEmpty(tmpCurrencyFromDashboard)) {
			// doClick runs the Submit listener exactly as a user click would, so validation still
			// decides whether the search runs. For example, a consolidation currency that was not
			// pre-selected stops it with a message.
			getBtnSearch().doClick();
		}
	}
	/**
	 * Intentionally empty; every set-up step happens in initialize and
	 * setInitializationDataOnScreen.
	 */
	public void initializeScreen() {}

	/**
	 * Lays out the criteria panel above the tree panel, attaches the radio listeners and starts in
	 * account-list mode.
	 */
	private void initialize() {

		// Constraints for the tree panel in row 1. Both weights are 1.0, so the tree takes all
		// extra space when the window grows.
		GridBagConstraints gbc_2 = new GridBagConstraints();
		gbc_2.gridx = 0;
		gbc_2.fill = GridBagConstraints.BOTH;
		gbc_2.weightx = 1.0;
		gbc_2.weighty = 1.0;
		gbc_2.insets = new Insets(0, 10, 0, 10);
		gbc_2.gridy = 1;

		// These constraints are built but never passed to add.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.gridy = 1;
		gbc.ipadx = 790;
		gbc.ipady = 210;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;

		// Criteria panel in row 0 with weighty 0, so it keeps its natural height and stretches
		// only across.
		GridBagConstraints gbc_1 = new GridBagConstraints();
		gbc_1.insets = new Insets(5, 10, 0, 10);
		gbc_1.gridy = 0;
		gbc_1.ipady = 4;
		gbc_1.anchor = GridBagConstraints.NORTHWEST;
		gbc_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_1.weighty = 0;
		gbc_1.weightx = 1.0;
		gbc_1.gridx = 0;

		setLayout(new GridBagLayout());

		// Building this panel creates every criteria combo and the selection panel through their
		// getters.
		this.add(getConsolidationCriteriaPanel(), gbc_1);

		this.add(getTreePanel(), gbc_2);


		// Size, minimum and preferred size are all 1000 by 297, so the layout of any parent
		// container starts from that size.
		setSize(new Dimension(1000, 297));

		setMinimumSize(new Dimension(1000, 297));
		setPreferredSize(new Dimension(1000, 297));
		// Called after the tree panel has been added and the size set.
		getTreePanel().resizeTree();
		// Listeners must be attached before the doClick below, otherwise the click would select
		// the button without switching the enabled fields.
		prepareAccountSearchCriteriaListeners();
		// doClick fires the item listener, which clears the group key, and then the action
		// listener, which disables the sub-group controls and enables the account list controls.
		getAccountListRadioBtn().doClick();
	}


	/**
	 * The two action listeners keep the radio buttons mutually exclusive by enabling one option
	 * and disabling the other.
	 */
	private void prepareAccountSearchCriteriaListeners(){
		getAccountListRadioBtn().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				SBRadioButton radioButton=(SBRadioButton)e.getSource();
				// Switches mode only when the click left this button selected. If a click on the
				// active button cleared it, the else branch selects it again, so one option always
				// stays on.
				if(!isAccountListRadioBtnSelected && radioButton.isSelected()) {
					disableAccountSubGroupOption();
					enableAccountListOption();
				}else {
					radioButton.setSelected(Boolean.TRUE);
				}

			}
		});

		getAccountGroupListRadioBtn().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SBRadioButton radioButton=(SBRadioButton)e.getSource();
				// The same rule as the account list button, in the other direction: the sub-group
				// controls come on and the account list controls go off.
				if(!isAccountGrpListRadioBtnSelected&& radioButton.isSelected()) {
					enableAccountSubGroupOption();
					disableAccountListOption();
				}else {
					radioButton.setSelected(Boolean.TRUE);
				}


			}
		});

	}

	/**
	 * Clears any shown group text but leaves userAccountGroupKey as it is. The link is enabled
	 * here whatever the permission checked when it was created.
	 */
	private void enableAccountSubGroupOption() {
		getAccountGroupListRadioBtn().setSelected(Boolean.TRUE);
		lblAccountSubGroup.setEnabled(Boolean.TRUE);
		getUserAccountGroupHyperlink().setEnabled(Boolean.TRUE);
		getTxtAccountSubGroup().setText("");
		getTxtAccountSubGroup().setEnabled(Boolean.TRUE);
	}

	private void disableAccountSubGroupOption() {
		getAccountGroupListRadioBtn().setSelected(Boolean.FALSE);
		lblAccountSubGroup.setEnabled(Boolean.FALSE);
		getUserAccountGroupHyperlink().setEnabled(Boolean.FALSE);
		getTxtAccountSubGroup().setText("");
		getTxtAccountSubGroup().setEnabled(Boolean.FALSE);
	}

	/**
	 * Both selected-account lists are emptied each time the option is switched on or off, so
	 * earlier choices never survive a mode change.
	 */
	private void enableAccountListOption() {
		getSelectedAccounts().clear();
		getSelectedAccountNumbers().clear();
		getAccountListTextField().setText("");
		getAccountListRadioBtn().setSelected(Boolean.TRUE);
		getAccountListLabel().setEnabled(Boolean.TRUE);
		getSelectAccountListLink().setEnabled(Boolean.TRUE);
		getAccountListTextField().setEnabled(Boolean.TRUE);
	}

	private void disableAccountListOption() {
		getSelectedAccounts().clear();
		getSelectedAccountNumbers().clear();
		getAccountListTextField().setText("");
		getAccountListRadioBtn().setSelected(Boolean.FALSE);
		getAccountListLabel().setEnabled(Boolean.FALSE);
		getSelectAccountListLink().setEnabled(Boolean.FALSE);
		getAccountListTextField().setEnabled(Boolean.FALSE);
	}

	/**
	 * Setting the current, preferred, maximum and minimum size to the same value keeps
	 * GridBagLayout from stretching or shrinking the combo. The height is always 22 pixels.
	 */
	private void setCustomCmbBoxSizes(SBJComboBox cmbBox, int width) {
		cmbBox.setSize(width, 22);
		cmbBox.setPreferredSize(new Dimension(width, 22));
		cmbBox.setMaximumSize(new Dimension(width, 22));
		cmbBox.setMinimumSize(new Dimension(width, 22));

	}

	
	/**
	 * Created lazily with the default schema; getConsolidatedBalanceQueryTO may change its schema
	 * before each query.
	 */
	private SBAccountTreePanel treePanel = null;

	/**
	 * This method initializes treePanel
	 *
	 * @return the treePanel
	 */
	private SBAccountTreePanel getTreePanel() {
		if (treePanel == null) {

			treePanel = new SBAccountTreePanel(null,STAT_CONSOLIDATED_ACCOUNT_TABLE_XML);

		}
		return treePanel;
	}

	/**
	 * @param treePanel the treePanel to set
	 */
	public void setTreePanel(SBAccountTreePanel treePanel) {
		this.treePanel = treePanel;
	}

	/**
	 * If this runs before the layout exists, it creates the panel with
	 * consolidatedAccountTable.xml rather than the schema getTreePanel uses. The list returned is
	 * whatever the last search or print stored, and it is null after a reset or an empty result.
	 */
	public ConsolidatedBalancesListTO getConsolidatedBalancesListTO()
	{
		if (treePanel==null)
		{
			treePanel = new SBAccountTreePanel(null,"consolidatedAccountTable.xml");
		}

		return (treePanel.getConsolidatedBalancesList());

	}
	/**
	 * This method initializes btnPanel
	 *
	 * @return the btnPanel
	 */
	private SBPanel getBtnPanel() {
		// Submit and Reset sit left-aligned with a 10-pixel gap; the layout has no padding of its
		// own.
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			btnPanel.add(getBtnSearch(), null);
			btnPanel.add(Box.createHorizontalStrut(10), null);
			btnPanel.add(getBtnReset(), null);
		}
		return btnPanel;
	}

	/**
	 * The mandatory and optional date labels are each built once and swapped in and out of the
	 * same grid cell by changeDateLabelToMandatory and changeDateLabelToOptional.
	 */
	private SBI18NLabel getMandatoryDateLabel() {
		if (lblMandatoryDate == null) {
			lblMandatoryDate = new SBI18NLabel("INIdate", true, 0);
		}
		return lblMandatoryDate;
	}

	private SBI18NLabel getOptionalDateLabel() {
		if (lblOptionalDate == null) {
			lblOptionalDate = new SBI18NLabel("INIdate");
		}
		return lblOptionalDate;
	}

	/**
	 * Row 0 holds the account-list controls and the sub-group controls, and several of them share
	 * grid cells, told apart only by their insets. Row 1 puts each label and its combo into the
	 * same cell: the label has a top inset of 5 and a bottom inset of 20, the combo a top inset of
	 * 21, so the label sits above the combo.
	 */
	private SBPanel getSBPanel() {
		if (selectionCriteriaPanel == null) {

			GridBagConstraints gbc_hlp = new GridBagConstraints();
			gbc_hlp.gridx = 2;
			gbc_hlp.anchor = GridBagConstraints.WEST;
			gbc_hlp.insets = new Insets(20, 0, 4, 30);
			gbc_hlp.gridy = 0;

			// An empty label in column 4 with weightx 1.0 takes up the spare width, which keeps
			// the real fields packed to the left.
			GridBagConstraints gbc_3 = new GridBagConstraints();
			gbc_3.gridx = 4;
			gbc_3.fill = GridBagConstraints.HORIZONTAL;
			gbc_3.weightx = 1.0;
			gbc_3.anchor = GridBagConstraints.WEST;
			gbc_3.gridwidth = 1;
			gbc_3.ipadx = 27;
			gbc_3.gridy = 1;

			GridBagConstraints gbc_accountGroupField = new GridBagConstraints();
			gbc_accountGroupField.gridx = 1;
			gbc_accountGroupField.anchor = GridBagConstraints.SOUTHWEST;
			gbc_accountGroupField.insets = new Insets(0,10,4, 0);
			gbc_accountGroupField.gridy = 0;

			GridBagConstraints gridConstraintsCurrency = new GridBagConstraints();
			gridConstraintsCurrency.fill = GridBagConstraints.NONE;
			gridConstraintsCurrency.gridx = 3;
			gridConstraintsCurrency.gridy = 1;
			gridConstraintsCurrency.ipadx = 0;
			gridConstraintsCurrency.ipady = 0;
			gridConstraintsCurrency.weightx = 0;
			gridConstraintsCurrency.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsCurrency.insets = new Insets(21, 60, 5, 0);

			GridBagConstraints gridConstraintsCurrencyLabel = new GridBagConstraints();
			gridConstraintsCurrencyLabel.insets = new Insets(5, 60, 20, 0);
			gridConstraintsCurrencyLabel.gridy = 1;
			gridConstraintsCurrencyLabel.ipadx = 0;
			gridConstraintsCurrencyLabel.ipady = 0;
			gridConstraintsCurrencyLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsCurrencyLabel.gridx = 3;

			GridBagConstraints gridConstraintsDateLabel = new GridBagConstraints();
			gridConstraintsDateLabel.insets = new Insets(5, 60, 20, 0);
			gridConstraintsDateLabel.gridy = 1;
			gridConstraintsDateLabel.ipadx = 0;
			gridConstraintsDateLabel.ipady = 0;
			gridConstraintsDateLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsDateLabel.gridx = 2;

			GridBagConstraints gridConstraintsDate = new GridBagConstraints();
			gridConstraintsDate.insets = new Insets(21, 60, 5, 0);
			gridConstraintsDate.gridy = 1;
			gridConstraintsDate.ipadx = 0;
			gridConstraintsDate.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsDate.ipady = 3;
			gridConstraintsDate.gridx = 2;

			GridBagConstraints gridConstraintsBalanceType = new GridBagConstraints();
			gridConstraintsBalanceType.fill = GridBagConstraints.NONE;
			gridConstraintsBalanceType.gridx = 1;
			gridConstraintsBalanceType.gridy = 1;
			gridConstraintsBalanceType.ipadx = 0;
			gridConstraintsBalanceType.ipady = 0;
			gridConstraintsBalanceType.weightx = 0;
			gridConstraintsBalanceType.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsBalanceType.insets = new Insets(21, 60, 5, 0);

			GridBagConstraints gridConstraintsBalanceTypeLabel = new GridBagConstraints();
			gridConstraintsBalanceTypeLabel.insets = new Insets(5, 60, 20, 0);
			gridConstraintsBalanceTypeLabel.gridy = 1;
			gridConstraintsBalanceTypeLabel.ipadx = 0;
			gridConstraintsBalanceTypeLabel.ipady = 0;
			gridConstraintsBalanceTypeLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsBalanceTypeLabel.gridx = 1;

			GridBagConstraints gbc_bic = new GridBagConstraints();
			gbc_bic.fill = GridBagConstraints.NONE;
			gbc_bic.gridx = 0;
			gbc_bic.gridy = 1;
			gbc_bic.ipadx = 0;
			gbc_bic.ipady = 0;
			gbc_bic.weightx = 0;
			gbc_bic.anchor = GridBagConstraints.NORTHWEST;
			gbc_bic.insets = new Insets(21, 20, 5, 0);

			GridBagConstraints gbc_bicLabel = new GridBagConstraints();
			gbc_bicLabel.insets = new Insets(5, 20, 20, 9);
			gbc_bicLabel.gridy = 1;
			gbc_bicLabel.ipadx = 0;
			gbc_bicLabel.ipady = 0;
			gbc_bicLabel.anchor = GridBagConstraints.NORTHWEST;
			gbc_bicLabel.gridx = 0;

			GridBagConstraints gbc_accountGroupLabel = new GridBagConstraints();
			gbc_accountGroupLabel.fill = GridBagConstraints.NONE;
			gbc_accountGroupLabel.gridx = 1;
			gbc_accountGroupLabel.gridy = 0;
			gbc_accountGroupLabel.ipadx = 0;
			gbc_accountGroupLabel.ipady = 1;
			gbc_accountGroupLabel.weightx = 0;
			gbc_accountGroupLabel.anchor = GridBagConstraints.NORTHWEST;
			gbc_accountGroupLabel.insets = new Insets(20, 60,4, 0);

			
			GridBagConstraints gbc_accountGroupNameLabel = new GridBagConstraints();
			gbc_accountGroupNameLabel.insets = new Insets(4, 60, 24, 0);
			gbc_accountGroupNameLabel.gridy = 0;
			gbc_accountGroupNameLabel.ipadx = 1;
			gbc_accountGroupNameLabel.ipady = 0;
			gbc_accountGroupNameLabel.anchor = GridBagConstraints.NORTHWEST;
			gbc_accountGroupNameLabel.gridx = 0;

			SBI18NLabel lblCurrency = new SBI18NLabel(INI_CURRENCY);

			// Starts with the mandatory label, which matches changeDateLbl being false and closing
			// balance being the first balance type.
			lblDate = getMandatoryDateLabel();

			SBI18NLabel lblBalanceType = new SBI18NLabel("INIbalanceType");

			SBI18NLabel lblBicSwift = new SBI18NLabel(INI_BIC_CODE_SWIFT);

			// Starts with the optional label even though changeAccSubGrpLbl is false, so the first
			// swap to mandatory does nothing until the optional swap has run once.
			lblAccountSubGroup = getOptionalAccountSubGroupLabel();

			selectionCriteriaPanel = new SBPanel();
			selectionCriteriaPanel.setBorder(new SBI18NTitledBorder(
					"INIselectionCriteria"));
			selectionCriteriaPanel.setLayout(new GridBagLayout());

			selectionCriteriaPanel.add(lblAccountSubGroup,
					gbc_accountGroupNameLabel);
			selectionCriteriaPanel.add(getTxtAccountSubGroup(),
					gbc_accountGroupLabel);

			selectionCriteriaPanel.add(lblBicSwift, gbc_bicLabel);
			selectionCriteriaPanel.add(getCmbBicSwift(), gbc_bic);
			selectionCriteriaPanel.add(lblBalanceType,
					gridConstraintsBalanceTypeLabel);
			selectionCriteriaPanel.add(getCmbBalanceType(),
					gridConstraintsBalanceType);
			selectionCriteriaPanel.add(getCalendarDate(), gridConstraintsDate);
			selectionCriteriaPanel.add(lblDate, gridConstraintsDateLabel);
			selectionCriteriaPanel.add(lblCurrency,
					gridConstraintsCurrencyLabel);
			selectionCriteriaPanel.add(getCmbCurrency(),
					gridConstraintsCurrency);
			// The empty label that holds the filler constraints described above.
			selectionCriteriaPanel.add(new SBLabel(""), gbc_3);
			selectionCriteriaPanel.add(getUserAccountGroupHyperlink(), gbc_hlp);

			GridBagConstraints gridConstraintsAccGrpListRadio = new GridBagConstraints();
			gridConstraintsAccGrpListRadio.fill = GridBagConstraints.NONE;
			gridConstraintsAccGrpListRadio.gridx = 1;
			gridConstraintsAccGrpListRadio.gridy = 0;
			gridConstraintsAccGrpListRadio.anchor = GridBagConstraints.WEST;
			gridConstraintsAccGrpListRadio.insets = new Insets(20, 40, 4, 30);

			GridBagConstraints gridConstraintsAccListRadio = new GridBagConstraints();
			gridConstraintsAccListRadio.fill = GridBagConstraints.NONE;
			gridConstraintsAccListRadio.gridx = 0;
			gridConstraintsAccListRadio.gridy = 0;
			gridConstraintsAccListRadio.anchor = GridBagConstraints.WEST;
			gridConstraintsAccListRadio.insets = new Insets(20, 0, 4, 30);

			GridBagConstraints gridConstraintsAccListLbl = new GridBagConstraints();
			gridConstraintsAccListLbl.insets = new Insets(4, 20, 24, 0);
			gridConstraintsAccListLbl.gridy = 0;
			gridConstraintsAccListLbl.gridx = 0;
			gridConstraintsAccListLbl.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridConstraintsAccListTxt = new GridBagConstraints();
			gridConstraintsAccListTxt.insets = new Insets(20, 20, 4, 0);
			gridConstraintsAccListTxt.gridx = 0;
			gridConstraintsAccListTxt.gridy = 0;
			gridConstraintsAccListTxt.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridConstraintsAccListSelectionLink = new GridBagConstraints();
			gridConstraintsAccListSelectionLink.insets = new Insets(20, 0, 4, 30);
			gridConstraintsAccListSelectionLink.gridx = 1;
			gridConstraintsAccListSelectionLink.gridy = 0;
			gridConstraintsAccListSelectionLink.anchor = GridBagConstraints.WEST;

			selectionCriteriaPanel.add(getAccountGroupListRadioBtn(),
					gridConstraintsAccGrpListRadio);
			selectionCriteriaPanel.add(getAccountListRadioBtn(),
					gridConstraintsAccListRadio);
			selectionCriteriaPanel.add(getAccountListLabel(),
					gridConstraintsAccListLbl);
			selectionCriteriaPanel.add(getAccountListTextField(),
					gridConstraintsAccListTxt);
			selectionCriteriaPanel.add(getSelectAccountListLink(),
					gridConstraintsAccListSelectionLink);
		}
		return selectionCriteriaPanel;
	}

	/**
	 * GridBagLayout needs the constraints again when a component is re-added, so they are rebuilt
	 * to match the ones used in getSBPanel. The flag check stops the label being removed and added
	 * twice.
	 */
	private  void changeDateLabelToMandatory() {
		if (changeDateLbl) {
			GridBagConstraints gridConstraintsDateLabel = new GridBagConstraints();
			gridConstraintsDateLabel.insets = new Insets(5, 60, 20, 0);
			gridConstraintsDateLabel.gridy = 1;
			gridConstraintsDateLabel.ipadx = 0;
			gridConstraintsDateLabel.ipady = 0;
			gridConstraintsDateLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsDateLabel.gridx = 2;

			// The old label is removed first, so only one date label ever sits in that cell.
			getSBPanel().remove(lblDate);
			lblDate = getMandatoryDateLabel();
			changeDateLbl = false;
			getSBPanel().add(lblDate, gridConstraintsDateLabel);

			lblDate.revalidate();
			lblDate.repaint();
		}
	}

	/**
	 * Mirror of changeDateLabelToMandatory; it runs only while the mandatory label is the one
	 * shown.
	 */
	private void changeDateLabelToOptional() {
		if (!changeDateLbl) {
			GridBagConstraints gridConstraintsDateLabel = new GridBagConstraints();
			gridConstraintsDateLabel.insets = new Insets(5, 60, 20, 0);
			gridConstraintsDateLabel.gridy = 1;
			gridConstraintsDateLabel.ipadx = 0;
			gridConstraintsDateLabel.ipady = 0;
			gridConstraintsDateLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsDateLabel.gridx = 2;

			getSBPanel().remove(lblDate);
			lblDate = getOptionalDateLabel();
			changeDateLbl = true;
			getSBPanel().add(lblDate, gridConstraintsDateLabel);

			lblDate.revalidate();
			lblDate.repaint();
		}
	}

	/**
	 * Row 0 holds the consolidation currency, level 1 and level 2 combos, each with its label
	 * placed through insets. Row 1 holds the selection panel across three columns and row 2 holds
	 * the buttons.
	 */
	private SBPanel getConsolidationCriteriaPanel() {
		if (consolidationCriteriaPanel == null) {

			GridBagConstraints gridConstraintsButtonPanel = new GridBagConstraints();
			gridConstraintsButtonPanel.insets = new Insets(5, 5, 1, 5);
			gridConstraintsButtonPanel.gridy = 2;
			gridConstraintsButtonPanel.fill = GridBagConstraints.HORIZONTAL;
			gridConstraintsButtonPanel.gridwidth = 3;
			gridConstraintsButtonPanel.gridx = 0;

			GridBagConstraints gridConstraintsLevel2Combo = new GridBagConstraints();
			gridConstraintsLevel2Combo.fill = GridBagConstraints.NONE;
			gridConstraintsLevel2Combo.gridx = 2;
			gridConstraintsLevel2Combo.gridy = 0;
			gridConstraintsLevel2Combo.weightx = 0;
			gridConstraintsLevel2Combo.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLevel2Combo.insets = new Insets(15, 60, 5, 0);

			GridBagConstraints gridConstraintsLevel1Combo = new GridBagConstraints();
			gridConstraintsLevel1Combo.fill = GridBagConstraints.NONE;
			gridConstraintsLevel1Combo.gridx = 1;
			gridConstraintsLevel1Combo.gridy = 0;
			gridConstraintsLevel1Combo.weightx = 0;
			gridConstraintsLevel1Combo.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLevel1Combo.insets = new Insets(15, 45, 5, 0);

			GridBagConstraints gridConstraintsCurrencyCombo = new GridBagConstraints();
			gridConstraintsCurrencyCombo.fill = GridBagConstraints.NONE;
			gridConstraintsCurrencyCombo.gridx = 0;
			gridConstraintsCurrencyCombo.gridy = 0;
			gridConstraintsCurrencyCombo.weightx = 0;
			gridConstraintsCurrencyCombo.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsCurrencyCombo.insets = new Insets(15, 32, 5, 0);

			GridBagConstraints gridConstraintsLevel2ComboLabel = new GridBagConstraints();
			gridConstraintsLevel2ComboLabel.insets = new Insets(0, 60, 24, 0);
			gridConstraintsLevel2ComboLabel.gridy = 0;
			gridConstraintsLevel2ComboLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLevel2ComboLabel.gridx = 2;

			GridBagConstraints gridConstraintsLevel1ComboLabel = new GridBagConstraints();
			gridConstraintsLevel1ComboLabel.insets = new Insets(0, 45, 24, 0);
			gridConstraintsLevel1ComboLabel.gridy = 0;
			gridConstraintsLevel1ComboLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsLevel1ComboLabel.gridx = 1;

			GridBagConstraints gridConstraintsCurrencyComboLabel = new GridBagConstraints();
			gridConstraintsCurrencyComboLabel.insets = new Insets(0, 32, 24, 0);
			gridConstraintsCurrencyComboLabel.gridy = 0;
			gridConstraintsCurrencyComboLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsCurrencyComboLabel.gridx = 0;

			GridBagConstraints gridConstraintsSelectionPanel = new GridBagConstraints();
			gridConstraintsSelectionPanel.insets = new Insets(5, 5, 5, 5);
			gridConstraintsSelectionPanel.gridx = 0;
			gridConstraintsSelectionPanel.gridy = 1;
			gridConstraintsSelectionPanel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsSelectionPanel.fill = GridBagConstraints.HORIZONTAL;
			gridConstraintsSelectionPanel.weighty = 0;
			gridConstraintsSelectionPanel.weightx = 1.0;
			gridConstraintsSelectionPanel.gridwidth = 3;

			SBI18NLabel lblConsolidationCurrency = new SBI18NLabel(
					"INIconsolidationCurrency", true, 0);
			SBI18NLabel lblConsolidationLevel2 = new SBI18NLabel(
					"INIconsolidationLevel2");
			SBI18NLabel lblConsolidationLevel1 = new SBI18NLabel(
					"INIconsolidationLevel1", true, 0);

			consolidationCriteriaPanel = new SBPanel();
			consolidationCriteriaPanel.setBorder(new SBI18NTitledBorder(
					"INIconsolidationCriteria"));
			consolidationCriteriaPanel.setLayout(new GridBagLayout());

			consolidationCriteriaPanel.add(lblConsolidationLevel1,
					gridConstraintsLevel1ComboLabel);
			consolidationCriteriaPanel.add(lblConsolidationLevel2,
					gridConstraintsLevel2ComboLabel);
			consolidationCriteriaPanel.add(lblConsolidationCurrency,
					gridConstraintsCurrencyComboLabel);
			// This builds level 1, and its constructor's default selection runs the listener,
			// before getSBPanel below has created the sub-group label.
			consolidationCriteriaPanel.add(getCmbConsolidationLevel1(),
					gridConstraintsLevel1Combo);
			consolidationCriteriaPanel.add(getCmbConsolidationLevel2(),
					gridConstraintsLevel2Combo);
			consolidationCriteriaPanel.add(getCmbConsolidationCurrency(),
					gridConstraintsCurrencyCombo);
			consolidationCriteriaPanel.add(getSBPanel(),
					gridConstraintsSelectionPanel);
			consolidationCriteriaPanel.add(getBtnPanel(),
					gridConstraintsButtonPanel);
		}
		return consolidationCriteriaPanel;
	}

	/**
	 * This method initializes txtAccountSubGroup
	 *
	 * @return the txtAccountSubGroup
	 */
	private SBTextField getTxtAccountSubGroup() {
		// The field is read-only. Its text comes from setUserAccountGroupName,
		// setUserAccountGroupKey and setNotifyReturnDataOnScreen.
		if (txtAccountSubGroup == null) {
			txtAccountSubGroup = new SBTextField();
			txtAccountSubGroup.setSize(new Dimension(200, 22));
			txtAccountSubGroup.setMinimumSize(new Dimension(200, 22));
			txtAccountSubGroup.setPreferredSize(new Dimension(200, 22));
			txtAccountSubGroup.setMaximumSize(new Dimension(200, 22));
			txtAccountSubGroup.setEditable(false);
			// reset and removeErrors call this getter before using disabledColor, so the colour
			// has always been captured by then.
			disabledColor = txtAccountSubGroup.getBackground();
		}
		return txtAccountSubGroup;
	}

	/**
	 *
	 * @return the cmbBicSwift
	 */
	private SBJComboBox getCmbBicSwift() {
		if (cmbBicSwift == null) {
			cmbBicSwift = new SBJComboBox();
			cmbBicSwift.setSize(new Dimension(187, 22));
			cmbBicSwift.setMinimumSize(new Dimension(187, 22));
			cmbBicSwift.setPreferredSize(new Dimension(187, 22));
			cmbBicSwift.setMaximumSize(new Dimension(187, 22));
		}
		return cmbBicSwift;
	}

	/**
	 * This method initializes cmbBalanceType
	 *
	 * @return the cmbBalanceType
	 */
	private SBI18NComboBox getCmbBalanceType() {
		// The listener runs on every action event, including programmatic selection from the
		// dashboard or from reset, so the date field state always follows the balance type.
		if (cmbBalanceType == null) {
			SBI18NComboBoxModel model = new SBI18NComboBoxModel(true);
			model.addElement(INI_CLOSING_BALANCE);
			model.addElement(INI_INTERIM_BALANCE);
			cmbBalanceType = new SBI18NComboBox(model);
			cmbBalanceType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					cmbBalanceClicked();
				}
			});

			setCustomCmbBoxSizes(cmbBalanceType, 200);
		}
		return cmbBalanceType;
	}

	private SBCalendarTextField getCalendarDate() {
		if (calendarDate == null) {
			// Defaults to today in the server time zone; reset and interim selection set it back
			// to the current date.
			calendarDate = new SBCalendarTextField(new Date(),
					SBTimeZones.SERVER);

			calendarDate.setSize(new Dimension(100, 22));
			calendarDate.setMinimumSize(new Dimension(100, 22));
			calendarDate.setPreferredSize(new Dimension(100, 22));
			calendarDate.setMaximumSize(new Dimension(100, 22));

		}
		return calendarDate;
	}

	/**
	 * This method initializes cmbCurrency
	 *
	 * @return the cmbCurrency
	 */
	private SBJComboBox getCmbCurrency() {
		if (cmbCurrency == null) {
			cmbCurrency = new SBJComboBox(true);
			setCustomCmbBoxSizes(cmbCurrency, 200);

			cmbCurrency.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					// The tooltip repeats the selected text, which has the form "code - name" that
					// getCurrencyCode cuts to three characters.
					cmbCurrency.setToolTipText((String)cmbCurrency.getSelectedItem());
				}
			});
		}
		return cmbCurrency;
	}

	
	/**
	 * Navigates with the action key SelectUserGroupAction, whose return is handled in
	 * setNotifyReturnDataOnScreen. The permission only sets the starting state:
	 * enableAccountSubGroupOption and disableAccountSubGroupOption set it directly afterwards.
	 */
	private SBI18NNavHyperLink getUserAccountGroupHyperlink() {
		if (selectUserAccountGroupHyperlink == null) {
			selectUserAccountGroupHyperlink = new SBI18NNavHyperLink(
					"INIselect", "SelectUserGroupAction");

			if (AccessPermissionsSingleton.getInstance().hasPermission(
					"StatementsCustomerAccountGroupView" )) {
				selectUserAccountGroupHyperlink.setEnabled(true);
			} else {
				selectUserAccountGroupHyperlink.setEnabled(false);
			}

		}
		return selectUserAccountGroupHyperlink;
	}

	
	/**
	 * Five grouping keys in a fixed order. Index 3 is INI_ACCOUNT_SUB_GROUP, which both this
	 * getter and reset select by index, so reordering the elements changes the default.
	 */
	private SBI18NComboBox getCmbConsolidationLevel1() {
		if (cmbConsolidationLevel1 == null) {
			SBI18NComboBoxModel model = new SBI18NComboBoxModel(true);
			model.addElement(INI_CURRENCY);
			model.addElement(INI_ACCOUNT_TYPE);
			model.addElement(INI_ACCOUNT_OWNER);
			model.addElement(INI_ACCOUNT_SUB_GROUP);
			model.addElement(INI_BIC_CODE_SWIFT);
			cmbConsolidationLevel1 = new SBI18NComboBox(model);
			cmbConsolidationLevel1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {

					// Choosing sub group forces level 2 back to index 0, the blank entry, and
					// locks it, because grouping by sub group allows only one level. It also makes
					// the group mandatory and switches to sub-group mode. Any other choice unlocks
					// level 2 and returns to account-list mode.
					if (getCmbConsolidationLevel1().lookupKeyFromValue(
							(String) getCmbConsolidationLevel1()
									.getSelectedItem()).equals(
							INI_ACCOUNT_SUB_GROUP)) {
						getCmbConsolidationLevel2().setEnabled(false);
						getCmbConsolidationLevel2().setSelectedIndex(0);
						changeAccountSubGroupLabelToMandatory();
						enableAccountSubGroupOption();
						disableAccountListOption();
					} else {
						getCmbConsolidationLevel2().setEnabled(true);
						changeAccountSubGroupLabelToOptional();
						disableAccountSubGroupOption();
						enableAccountListOption();
					}
				}
			});
			setCustomCmbBoxSizes(cmbConsolidationLevel1, 200);
			cmbConsolidationLevel1.setSelectedIndex(3);
		}
		return cmbConsolidationLevel1;
	}

	/**
	 * Index 0 is INIblank, which getCriteria turns into an empty string, meaning no second level.
	 * Level 1 has no blank entry, so the duplicate check never fires for an empty level 2.
	 */
	private SBI18NComboBox getCmbConsolidationLevel2() {
		if (cmbConsolidationLevel2 == null) {

			SBI18NComboBoxModel model = new SBI18NComboBoxModel(true);
			model.addElement("INIblank");
			model.addElement(INI_ACCOUNT_TYPE);
			model.addElement(INI_ACCOUNT_OWNER);
			model.addElement(INI_BIC_CODE_SWIFT);
			model.addElement(INI_CURRENCY);
			cmbConsolidationLevel2 = new SBI18NComboBox(model);
			setCustomCmbBoxSizes(cmbConsolidationLevel2, 200);
		}
		return cmbConsolidationLevel2;
	}

	/**
	 * This method initializes cmbConsolidationCurrency
	 *
	 * @return the cmbConsolidationCurrency
	 */
	private SBJComboBox getCmbConsolidationCurrency() {
		// Filled only by updateConsolidationCriteria. getConsolidationCurrency takes the first
		// three characters of the selected item.
		if (cmbConsolidationCurrency == null) {

			cmbConsolidationCurrency = new SBJComboBox(true);
			setCustomCmbBoxSizes(cmbConsolidationCurrency, 200);
			cmbConsolidationCurrency.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					cmbConsolidationCurrency.setToolTipText((String)cmbConsolidationCurrency.getSelectedItem());					
				}
			});

		}
		return cmbConsolidationCurrency;
	}

	/**
	 * This method initializes btnSearch
	 *
	 * @return the btnSearch
	 */
	private SBI18NButton getBtnSearch() {
		if (btnSearch == null) {
			btnSearch = new SBI18NButton("INIsubmit");
			// ThreadedActionListener splits the work into setup, background task and screen
			// update. Setup returns false to stop the search after showing the collected messages.
			btnSearch.addActionListener(new ThreadedActionListener() {

				public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
					// Earlier messages and error markers are cleared first, because
					// validateSearchFields adds to errMessages rather than replacing them.
					resetMessage();
					removeErrors();
					if (validateSearchFields()){
						// Both modes build the same query, since getConsolidatedBalanceQueryTO
						// reads the group key and the selected accounts together. If neither
						// button is selected, no query is stored, yet the method still returns
						// true.
						if (getAccountGroupListRadioBtn().isSelected()) {
                            ConsolidatedBalanceQueryTO queryTO = getConsolidatedBalanceQueryTO();
                            actionContext.setResultOfsetupForBackgroundTask(queryTO);
                        } else if (getAccountListRadioBtn().isSelected()) {
                            ConsolidatedBalanceQueryTO  queryTO= getConsolidatedBalanceQueryTO();
                            actionContext.setResultOfsetupForBackgroundTask(queryTO);
                        }
						return true;
					} else {
						setMessages(errMessages);
						return false;
					}
				}

				// Runs the FetchConsolidatedBalances flow with the query stored during setup.
				public Object performBackgroundTask(ThreadedActionContext actionContext) {
					ConsolidatedBalanceQueryTO  queryTO= (ConsolidatedBalanceQueryTO) actionContext.getResultOfsetupForBackgroundTask();
					return FlowFactory.getInstance().getFlowController().getTO("FetchConsolidatedBalances",queryTO);
				}

                public void updateScreen(ThreadedActionContext actionContext) {
                    ConsolidatedBalancesListTO resultBalancesTree = (ConsolidatedBalancesListTO) actionContext.getResultOfBackgroundTask();
                    // A result counts as found when its root node has at least one account or it
                    // lists at least one excluded account. A null result, or zero accounts with no
                    // exclusions, goes to the no-match branch.
                    if (resultBalancesTree != null && (resultBalancesTree.getNode().getNumberOfAccounts() != 0 || (resultBalancesTree.getExcludedAccounts() != null && resultBalancesTree.getExcludedAccounts().size() != 0))) {
                        // The level keys are handed to the tree panel before the list, using the
                        // combo selections as they are when the result arrives.
                        getTreePanel().setLevel1CriteriaKey(getCmbConsolidationLevel1().lookupKeyFromValue((String)getCmbConsolidationLevel1().getSelectedItem()));
                        getTreePanel().setLevel2CriteriaKey(getCmbConsolidationLevel2().lookupKeyFromValue((String)getCmbConsolidationLevel2().getSelectedItem()));
                        getTreePanel().setConsolidatedBalancesList(resultBalancesTree);

                       excludedAccounts = resultBalancesTree.getExcludedAccounts();
                       if (excludedAccounts != null && !excludedAccounts.isEmpty()) {
						for (ConsolidatedBalanceTO consolidatedBalanceTO : excludedAccounts) {
							// A reason that is shorter than two characters after trimming is
							// treated as a code and replaced with the text for that code's message
							// key. For example, a reason of " 4" is looked up as
							// STAT_MSGconsolidatedBalances.result.exludedaccountreason.4. Longer
							// reasons are kept as they are.
							if (consolidatedBalanceTO.getExcludedReason().trim().length() < 2) {

								consolidatedBalanceTO.setExcludedReason(Internationalizer.getInstance().retrieveValue(
										"STAT_MSGconsolidatedBalances.result.exludedaccountreason." + consolidatedBalanceTO.getExcludedReason().trim()));
							}
						}
                         }
                
                    } else {
                        // Clears the tree and shows MSGnoMatchingResults, then empties the list of
                        // excluded accounts kept from the previous result.
                        getTreePanel().setConsolidatedBalancesList(null);
                        setMessage(new SBMessage(1,"MSGnoMatchingResults"));
				    	excludedAccounts.clear();
                    }
                    // Repaints and revalidates so the new tree and messages are drawn.
                    repaint();
                    revalidate();
                }

            });
		}
		return btnSearch;
	}

	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt) {
					btnResetClicked();
				}
			});
		}
		return btnReset;
	}

	/**
	 * The size check skips the handler while the model holds no items, since there is no selection
	 * to look up. Interim makes the date optional, disabled and set to today; closing makes it
	 * mandatory and editable. Both clear the date error and the screen message.
	 */
	private void cmbBalanceClicked() {
		if(!(getCmbBalanceType().getModel().getSize()==0)){
		String selectedKey = getCmbBalanceType().lookupKeyFromValue(
				(String) getCmbBalanceType().getSelectedItem());
		if (INI_INTERIM_BALANCE.equals(selectedKey)) {
			changeDateLabelToOptional();
			getCalendarDate().setEnabledSubComponents(false);
			getCalendarDate().setSelectedDate(new Date());
			getCalendarDate().getTxtDate().resetError();
			removeMessage();
		} else {
			changeDateLabelToMandatory();
			getCalendarDate().setEnabledSubComponents(true);
			getCalendarDate().getTxtDate().resetError();
			removeMessage();
		}
		}
	}

	/**
	 * Puts every criterion back to its start state. Level 1 goes to index 3, level 2 to blank,
	 * BIC, balance type and currency to index 0, and the consolidation currency to no selection,
	 * so the next submit asks for one. The final doClick leaves the screen in account-list mode
	 * with empty account lists.
	 */
	public void reset() {
		resetMessage();
		userAccountGroupKey = null;
		userAccountGroupName = null;
		// The item-count guards skip combos whose models have not been filled yet, such as when
		// the initialisation data was null.
		if (getCmbConsolidationLevel1().getItemCount() > 0) {
			cmbConsolidationLevel1.setSelectedIndex(3);
			cmbConsolidationLevel1.resetError();
		}
		if (getCmbConsolidationLevel2().getItemCount() > 0) {
			getCmbConsolidationLevel2().setSelectedIndex(0);
			getCmbConsolidationLevel2().resetError();
		}
		if (getCmbConsolidationCurrency().getItemCount() > 0) {
			// Index -1 clears the selection; validateSearchFields reports it through
			// getSelectedIndex.
			getCmbConsolidationCurrency().setSelectedIndex(-1);
			getCmbConsolidationCurrency().resetError();
		}
		if (getCmbBicSwift().getItemCount() > 0) {
			getCmbBicSwift().setSelectedIndex(0);
			getCmbBicSwift().resetError();
		}
		if (getCmbBalanceType().getItemCount() > 0) {
			getCmbBalanceType().setSelectedIndex(0);
			getCmbBalanceType().resetError();
		}
		if (getCmbCurrency().getItemCount() > 0) {
			getCmbCurrency().setSelectedIndex(0);
			getCmbCurrency().resetError();
		}
		getCalendarDate().setSelectedDate(new Date());
		getCalendarDate().getTxtDate().resetError();
		getTxtAccountSubGroup().setText("");
		getTxtAccountSubGroup().resetError();
		getTxtAccountSubGroup().setBackground(disabledColor);
		getTreePanel().setConsolidatedBalancesList(null);
		getAccountListTextField().setText("");
		getSelectedAccounts().clear();
		getSelectedAccountNumbers().clear();
		getAccountListRadioBtn().doClick();
	}

	/**
	 * Fills the consolidation currency combo only while its model is null or empty, so later calls
	 * keep the existing list and selection. Duplicates are dropped through a HashSet, each name is
	 * localised from the gINI bundle and the sorted model orders them.
	 */
	public void updateConsolidationCriteria() {

		List<String> currencyList = CurrencyDetails.getInstance().getCurrencyCodeAndNameList();

		if (currencyList != null && currencyList.size() > 0 && ( 
				getCmbConsolidationCurrency().getModel() == null || 
				getCmbConsolidationCurrency().getModel().getSize() <= 0)) {
			Set<String> setNoDuplicates = new HashSet<String>(currencyList);		
			List<String> i18NCurrencyList= new ArrayList<String>();
			Iterator iterator=setNoDuplicates.iterator();
    	    String currencyName;
			while(iterator.hasNext()){
				currencyName=(String)iterator.next();
				// Null entries are skipped rather than localised.
				if(currencyName != null){
					i18NCurrencyList.add(Internationalizer.getInstance().retrieveValue("gINI", currencyName));
				}
			}

			getCmbConsolidationCurrency().setModel(new SBSortedComboBoxModel(i18NCurrencyList.toArray()));
			// The target is the dashboard currency, or else the customer's default from the
			// server.
			String tmpCurrencyFromdashboard=StringUtils.isNotEmpty(currencyFromDashboard)?currencyFromDashboard:getDefaultCurrency();
			if(!StringUtils.isEmpty(tmpCurrencyFromdashboard)){
				for(Object item:setNoDuplicates.toArray()){
					// Matches on the first three characters of the raw entry and then selects its
					// localised form. For a target of "USD", the first entry starting with "USD"
					// is selected and the loop stops. With no match, nothing is selected.
					if(((String)item).substring(0,3).equals(tmpCurrencyFromdashboard)){
						getCmbConsolidationCurrency().getModel().setSelectedItem(Internationalizer.getInstance().retrieveValue("gINI", (String)item));
						break;
					}
				}
			}else
				getCmbConsolidationCurrency().setSelectedIndex(-1);
			
		}

	}

	/**
	 * The BIC and currency combos each get a sorted model with the localised "All" put in at index
	 * 0. getBic and getCurrencyCode treat index 0 as "no filter".
	 */
	public void updateSearchCriteria(AccountBalanceListTO accountBalanceList) {

		SBSortedComboBoxModel bicModel = new SBSortedComboBoxModel(accountBalanceList.getBics());
		bicModel.insertElementAt(Internationalizer.getInstance().retrieveValue("INIall"), 0);
		getCmbBicSwift().setModel(bicModel);

		if(StringUtils.isNotEmpty(countryFromDashboard)){
			// Characters 5 and 6 of a BIC are its country code, so for the BIC AAAAZAJJ,
			// substring(4, 6) gives "ZA". The loop does not stop at the first match, so the last
			// matching BIC is the one left selected.
			for(String bic:accountBalanceList.getBics()){
				if(bic.substring(4, 6).equals(countryFromDashboard))
					getCmbBicSwift().setSelectedItem(bic);
			}
		}else
			getCmbBicSwift().setSelectedIndex(0);
		
		
		// Each element of the returned array is replaced by "code - localised name", the form that
		// getCurrencyCode cuts back to its first three characters.
		String[] currencies = accountBalanceList.getCurrencies();

		for ( int i=0; i < currencies.length; i++ ) {
			String i18NCurrencies = CurrencyDetails.getInstance().getCurrency(currencies[i]).getCurrencyName();
			currencies[i] = currencies[i]+" - "+Internationalizer.getInstance().retrieveValue("gINI", i18NCurrencies);
		}
		SBSortedComboBoxModel currencyModel = new SBSortedComboBoxModel(currencies);
		currencyModel.insertElementAt(Internationalizer.getInstance().retrieveValue("INIall"), 0);
		getCmbCurrency().setModel(currencyModel);
		getCmbCurrency().setSelectedIndex(0);
	}

	private void btnResetClicked() {
		reset();
	}

	
	/**
	 * Adds a message to errMessages for each failed check and returns true only when none were
	 * added. It relies on removeErrors having emptied errMessages first.
	 */
	private boolean validateSearchFields() {

		SBMessage errOnDate = null;
		String[] params = null;
		try {

            // On a valid date the result is stored in selectedDate for the query; with no text
            // component, selectedDate is set to null.
            if ( getCalendarDate().getTxtDate() != null ){
			      errOnDate = getCalendarDate().getTxtDate().validateDate();
			      if (errOnDate != null) {
			    	  // The date label text, with a leading space, is added as one extra message
			    	  // parameter. For example, parameters [p1] become [p1, " " + label].
			    	  params = errOnDate.getParams();
			    	  String [] temp = new String[params.length+1];
			    	  System.arraycopy(params, 0, temp, 0, params.length);
			    	  temp[temp.length-1]= " "+lblDate.getText();
			    	  params = temp;
			    	  errMessages.add(new SBMessage(0, "ERRinvalidDateFormat", params));
			      } else {
					  selectedDate=getDate().getTime();
				  }
            }else {
            	selectedDate=null;
            }
		} catch (TanzaniteBusinessException e) {
			String[] tmp;
			tmp = new String[1];
			tmp[tmp.length -1] = lblDate.getText();
			
			errMessages.add(new SBMessage(0, "gERRmandatoryField", tmp));
			getCalendarDate().getTxtDate().resetError();
			getCalendarDate().getTxtDate()
					.setInError("gERRmandatoryField",tmp);

		}

		// Both levels resolving to the same criteria string, such as currency and currency, marks
		// both combos.
		if (getCriteria1().equals(getCriteria2())) {
			errMessages.add(new SBMessage(0,
					MSG_DUPLICATE_CONSOLIDATION_LEVEL));
			getCmbConsolidationLevel1().setInError(
					MSG_DUPLICATE_CONSOLIDATION_LEVEL);
			getCmbConsolidationLevel2().setInError(
					MSG_DUPLICATE_CONSOLIDATION_LEVEL);
		}

		// Grouping by account sub group needs a group key, and the account list radio button
		// leaves it as an empty string, which fails here.
		if (( userAccountGroupKey == null || userAccountGroupKey.trim().equals(""))
				&& getCriteria1().equals(ACCOUNTGROUP)) {
			errMessages.add(new SBMessage(0, "MSGnoUserGroupSelected"));
			getTxtAccountSubGroup().setInError("MSGnoUserGroupSelected");
		}

		if (getCmbConsolidationCurrency().getSelectedIndex() == -1) {
			errMessages.add(new SBMessage(0, "MSGnoConsolidationCurrencySelected"));
			getCmbConsolidationCurrency().setInError("MSGnoConsolidationCurrencySelected");
		}

		if (errMessages.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads every criterion from the widgets as they stand. The date comes from selectedDate, so
	 * the print path in notifyAction, which skips validation, reuses the date from the last
	 * successful check.
	 */
	private ConsolidatedBalanceQueryTO getConsolidatedBalanceQueryTO() {
		ConsolidatedBalanceQueryTO queryTO = new ConsolidatedBalanceQueryTO();

		queryTO.setAccountCurrency(getCurrencyCode());
		queryTO.setBalanceType(getBalanceType());
		queryTO.setBic(getBic());
		queryTO.setUserAccountGroupKey(userAccountGroupKey);
		queryTO.setConsolidationCurrency(getConsolidationCurrency());
		queryTO.setConsolidationLevel1(getCriteria1());
		queryTO.setConsolidationLevel2(getCriteria2());
		queryTO.setDate(selectedDate);
		// Also switches the tree panel schema as a side effect: closing balances use
		// stat_consolidatedAccountTable2.xml, and anything else, including no balance type, uses
		// the default schema.
		if(treePanel!=null){
			if(getBalanceType()!=null){
				if(getBalanceType().equalsIgnoreCase(CLOSINGBALANCE)){
				treePanel.setSchemaLocation("stat_consolidatedAccountTable2.xml");
				}else{
				treePanel.setSchemaLocation(STAT_CONSOLIDATED_ACCOUNT_TABLE_XML);
				}
			}else{
				treePanel.setSchemaLocation(STAT_CONSOLIDATED_ACCOUNT_TABLE_XML);
			}
			treePanel.revalidate();
			treePanel.repaint();

		}
		// Passes the current list object itself, so the query reflects any later change to that
		// list.
		queryTO.setSelectedAccounts(getSelectedAccounts());

		return queryTO;
	}

	/**
	 * Null, or "All" in any case, becomes the localised "All"; any other code is returned
	 * unchanged. notifyAction applies this to the BIC as well, and getI18NBic follows the same
	 * rule.
	 */
	public String getI18NCurrencyCode(String currencyCode){
		return (currencyCode!= null && !currencyCode.equalsIgnoreCase("All")) ? currencyCode : Internationalizer.getInstance().retrieveValue("INIall");
	}
	public String getI18NBic(String bic){
		return (bic!= null && !bic.equalsIgnoreCase("All")) ? bic : Internationalizer.getInstance().retrieveValue("INIall");
	}
	/**
	 * Turns the level 1 display text back into its key and then into the criteria string the query
	 * expects.
	 */
	public String getCriteria1() {
		String selectedItem=getCmbConsolidationLevel1().lookupKeyFromValue((String) getCmbConsolidationLevel1()
						.getSelectedItem());
		return getCriteria(selectedItem);
	}



	public String getCriteria2() {
		String selectedItem = getCmbConsolidationLevel2().lookupKeyFromValue(
				(String) getCmbConsolidationLevel2().getSelectedItem());
		return getCriteria(selectedItem);
	}

	/**
	 * Maps combo keys to query criteria strings. The blank key gives an empty string and any key
	 * not listed gives null.
	 */
	public String getCriteria(String selectedItem) {
		if (INI_ACCOUNT_OWNER.equals(selectedItem)) {
			return "accountowner";
		} else if (INI_BIC_CODE_SWIFT.equals(selectedItem)) {
			return "bic";
		} else if (INI_CURRENCY.equals(selectedItem)) {
			return "currency";
		} else if (INI_ACCOUNT_SUB_GROUP.equals(selectedItem)) {
			return ACCOUNTGROUP;
		} else if (INI_ACCOUNT_TYPE.equals(selectedItem)) {
			return "accountType";
		} else if ("INIblank".equals(selectedItem)) {
			return "";
		}
		return null;
	}


	/**
	 * Takes the first three characters, the currency code, of the selected item. In the search
	 * path, validation has already confirmed an item is selected.
	 */
	public String getConsolidationCurrency() {
		return ((String)getCmbConsolidationCurrency().getSelectedItem()).substring(0,3);
	}

	/**
	 * Index 0 is the inserted "All" entry, and null tells the query not to filter by BIC.
	 */
	public String getBic() {
		if (getCmbBicSwift().getSelectedIndex() == 0) {
			return null;
		}
		return (String) getCmbBicSwift().getSelectedItem();
	}

	/**
	 * Reads the field directly, so the combo must already exist; initialize creates it. Index 0 is
	 * "All" and gives null; otherwise the code is the first three characters of "code - name".
	 */
	public String getCurrencyCode() {
		if (cmbCurrency.getSelectedIndex() == 0) {
			return null;
		}
		return ((String)cmbCurrency.getSelectedItem()).substring(0,3);
	}

	/**
	 * Maps the balance type key to the value the query expects: intradaybalance for interim,
	 * closingbalance for closing, and null when the key matches neither.
	 */
	public String getBalanceType() {
		String selectedItem = getCmbBalanceType().lookupKeyFromValue(
				(String) getCmbBalanceType().getSelectedItem());
		if (INI_INTERIM_BALANCE.equals(selectedItem)) {
			return "intradaybalance";
		} else if (INI_CLOSING_BALANCE.equals(selectedItem)) {
			return CLOSINGBALANCE;
		}
		return null;
	}

	
	/**
	 * Reads the date as a TO_DATE value. A missing date is an error only for closing balances; for
	 * any other type the method returns null.
	 */
	public Date getDate() throws TanzaniteBusinessException {
		Date selectedDate = null;
        selectedDate = getCalendarDate().getSelectedDate(SBDateFormattedField.DateType.TO_DATE);
        if (selectedDate == null && CLOSINGBALANCE.equals(getBalanceType())) {
	       throw new TanzaniteBusinessException("MSGinvalidDate");
        }
	
		return selectedDate;
	}

	/**
	 * The navigation and CRUD hooks that follow do nothing or return null on this screen.
	 */
	public void setPreviousScreenData(NavigationDataModel dataModel) {}

	public void setPreviousScreenData(NavigationDataModel dataModel, String actionKey) {}

	public NavigationDataModel storeScreenData(String action, Map values) {
		return null;
	}


    /**
     * Handles two actions. DoubleClickAction copies the first selected tree row into the selected*
     * fields. PrintConsolidatedBalances fetches the data again and attaches header data for
     * printing.
     */
    public void notifyAction(String action) {


        if ("DoubleClickAction".equals(action)) {
            SBAbstractTable3 selectedTable = getTreePanel().getSelectedTable().getSBAbstractTable3();
            if (selectedTable.getSelectedRowCount() > 0) {
                Data selectedRow = (Data)selectedTable.getDataForSelectedRows().get(0);
                // Each missing column gives an empty string, and a missing AccountKey gives 0. A
                // present AccountKey must parse as a long, or parseLong throws.
                setSelectedAccountKey(selectedRow.hasValueKey("AccountKey")? Long.parseLong(selectedRow.getValue("AccountKey")):0L);
                setSelectedAccountNumber(selectedRow.hasValueKey("AccountNumber")? selectedRow.getValue("AccountNumber"):"");
                setSelectedAccountType(selectedRow.hasValueKey("AccountType")? selectedRow.getValue("AccountType"):"");
                setSelectedAccountBIC(selectedRow.hasValueKey("Bic")? selectedRow.getValue("Bic"):"");
                setSelectedAccountOwner(selectedRow.hasValueKey("CustomerName")? selectedRow.getValue("CustomerName"):"");
                setSelectedAccountName(selectedRow.hasValueKey("AccountName")? selectedRow.getValue("AccountName"):"");
                setSelectedAccountSortCode(selectedRow.hasValueKey("BranchCode")? selectedRow.getValue("BranchCode"):"");
                setSelectedAccountCurrencyCode(selectedRow.hasValueKey("Currency")? selectedRow.getValue("Currency"):"");

                String accType=selectedRow.getValue("AccountTypeShortDesc");
                setSelectedAccountTypeShortDesc(accType);
                setSelectedAccountTypeCode(selectedRow.getValue("AccountTypeCode"));
                setSelectedBranchName(selectedRow.getValue("BranchName"));

                // The serial number is set only for account types that GendepAccountTypes
                // recognises. When such a row has no SerialNumber value, the previous serial
                // number is kept.
                if (accType!=null && GendepAccountTypes.isGendepAccount(accType) ) {

                    if (selectedRow.getValue("SerialNumber")!=null) {
                        setSelectedSerialNumber(selectedRow.getValue("SerialNumber"));
                    }
                } else {
                    setSelectedSerialNumber(null);
                }
            } else {
                // With no row selected, only the key and number are cleared; the other selected*
                // fields keep their earlier values.
                setSelectedAccountKey(null);
                setSelectedAccountNumber(null);
            }
        }

		// Runs only after a search has put a list into the tree panel. The fetch below runs on the
		// calling thread, not through ThreadedActionListener.
		if ( "PrintConsolidatedBalances".equals(action) && treePanel.getConsolidatedBalancesList() != null) {
			ConsolidatedBalanceQueryTO headerData = getConsolidatedBalanceQueryTO();
			ConsolidatedBalancesListTO valueObj= (ConsolidatedBalancesListTO) FlowFactory.getInstance().getFlowController().
														getTO("FetchConsolidatedBalances",headerData);
			excludedAccounts = valueObj.getExcludedAccounts();
			if (excludedAccounts != null && !excludedAccounts.isEmpty()) {
				for (ConsolidatedBalanceTO consolidatedBalanceTO : excludedAccounts) {
					// Replaces short excluded-account reasons with localised text, the same way
					// the Submit listener's updateScreen does.
					if (consolidatedBalanceTO.getExcludedReason().trim().length() < 2) {

						consolidatedBalanceTO.setExcludedReason(Internationalizer.getInstance().retrieveValue(
								"STAT_MSGconsolidatedBalances.result.exludedaccountreason." + consolidatedBalanceTO.getExcludedReason().trim()));
					}
				}
			 }
			getTreePanel().setConsolidatedBalancesList(valueObj);
			repaint();
			revalidate();
			// The header reuses the group-key field to carry display text. One selected account
			// shows its number, several show MULTIPLE_ACCOUNT_SELECTION, and otherwise any key
			// that is not an empty string, null included, is replaced by the group name.
			if(headerData.getSelectedAccounts()!=null&& !headerData.getSelectedAccounts().isEmpty()){
				if(getSelectedAccountNumbers().size()==1){
					headerData.setUserAccountGroupKey(getSelectedAccountNumbers().get(0));
				}else{
					headerData.setUserAccountGroupKey(MULTIPLE_ACCOUNT_SELECTION);
				}
			}else if(!"".equals(headerData.getUserAccountGroupKey())){
                headerData.setUserAccountGroupKey(userAccountGroupName);
			}
			// A null BIC or currency, meaning no filter, is printed as the localised "All".
			headerData.setBic(getI18NCurrencyCode(headerData.getBic()));
			headerData.setAccountCurrency(getI18NCurrencyCode(headerData.getAccountCurrency()));
			treePanel.getConsolidatedBalancesList().setHeaderData(headerData);
			// When grouped by account group, the root's children are replaced by the flattened
			// list built by restructureNodes.
			if (treePanel.getConsolidatedBalancesList().getHeaderData().getConsolidationLevel1()
					.equalsIgnoreCase(ACCOUNTGROUP)) {
				ConsolidatedBalancesNodeTO copyObj = treePanel.getConsolidatedBalancesList()
						.getNode();
				treePanel.getConsolidatedBalancesList().setNode(restructureNodes(copyObj));
		    }
		}
	}

	public void setupForNotifyReturn(String originalActionKey) {}

	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	/**
	 * Refreshes a text field after a selection screen returns. The group name or the account
	 * numbers must already have been stored through the public setters, since this reads only the
	 * fields.
	 */
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		if ("SelectUserGroupAction".equals(originalActionKey)) {
			if(userAccountGroupName != null && !userAccountGroupName.trim().equals("")){
				getTxtAccountSubGroup().setText(this.userAccountGroupName);
			}
		}
		
		// The field is cleared first, so an empty selection leaves it blank.
		if ("SelectAccountListAction".equals(originalActionKey)) {
			getAccountListTextField().setText("");
			if(!getSelectedAccountNumbers().isEmpty()){
				String selectedAccountNumber = getSelectedAccountNumbers().size() == 1?getSelectedAccountNumbers().get(0):MULTIPLE_ACCOUNT_SELECTION;
				getAccountListTextField().setText(selectedAccountNumber);

			}
		}
	}

	public void notifyReturn(String action) {}

	/**
	 * Null is ignored. Both this setter and setUserAccountGroupKey write into the same text field,
	 * so whichever is called last decides what it shows.
	 */
	public void setUserAccountGroupName(String userAccountGroupName) {
		if(userAccountGroupName!=null){
		this.userAccountGroupName = userAccountGroupName;
		getTxtAccountSubGroup().setText(userAccountGroupName);
		}
	}

	/**
	 * Null is ignored, but an empty string is stored and clears the text field, which the account
	 * list radio button relies on.
	 */
	public void setUserAccountGroupKey(String userAccountGroupKey) {
		if(userAccountGroupKey!=null){
		this.userAccountGroupKey = userAccountGroupKey;
		getTxtAccountSubGroup().setText(userAccountGroupKey);
		}
	}

	public List<ConsolidatedBalanceTO> getExcludedAccounts() {
		return excludedAccounts;
	}

	public void removeMessage() {
		resetMessage();
	}

	/**
	 * Clears every error marker that validateSearchFields can set and empties errMessages. The
	 * Submit listener calls this before validating.
	 */
	public void removeErrors() {
		getCalendarDate().getTxtDate().resetError();
		getCmbConsolidationLevel1().resetError();
		getCmbConsolidationLevel2().resetError();
		getTxtAccountSubGroup().resetError();
		getTxtAccountSubGroup().setBackground(disabledColor);
		getCmbConsolidationCurrency().resetError();
		errMessages.clear();
	}

	/**
	 * The localised caption that identifies this screen to screens opened from it.
	 */
	public String getNavigatedFromClass() {
		return Internationalizer.getInstance().retrieveValue("STAT_INIconsolidationView");
	}

	/**
	 * Returns an empty list instead of null when no initialisation data was received.
	 */
	public List getAccountsForUAG() {
		if ( accountBalanceListTO != null ) {
			return accountBalanceListTO.getAccountBalances();
		}

		return new ArrayList();
	}


	public AbstractCRUDTO getCRUDTO() {
		return null;
	}


	public void setCRUDTO(TransferObject transferObject) {
	}

	/**
	 * @return the selectedAccountKey
	 */
	public Long getSelectedAccountKey() {
		return selectedAccountKey;
	}

	/**
	 * @param selectedAccountKey the selectedAccountKey to set
	 */
	public void setSelectedAccountKey(Long selectedAccountKey) {
		this.selectedAccountKey = selectedAccountKey;
	}

	/**
	 * @return the selectedAccountNumber
	 */
	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	/**
	 * @param selectedAccountNumber the selectedAccountNumber to set
	 */
	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	public String getSelectedAccountType() {
		return this.selectedAccountType;
	}

	public void setSelectedAccountType(String selectedAccountType) {
		this.selectedAccountType = selectedAccountType;

	}

	public void setSelectedAccountBIC(String selectedAccountBic){
		this.selectedAccountBic = selectedAccountBic;
	}

	public String getSelectedAccountBIC(){
		return this.selectedAccountBic;
	}

	public String getSelectedAccountCurrencyCode() {
		return selectedAccountCurrencyCode;
	}

	public void setSelectedAccountCurrencyCode(
			String selectedAccountCurrencyCode) {
		this.selectedAccountCurrencyCode = selectedAccountCurrencyCode;
	}

	/**
	 * @return the selectedAccountSortCode
	 */
	public String getSelectedAccountSortCode() {
		return selectedAccountSortCode;
	}

	/**
	 * @param selectedAccountSortCode the selectedAccountSortCode to set
	 */
	public void setSelectedAccountSortCode(String selectedAccountSortCode) {
		this.selectedAccountSortCode = selectedAccountSortCode;
	}

	public String getSelectedAccountName() {
		return selectedAccountName;
	}

	public void setSelectedAccountName(String selectedAccountName) {
		this.selectedAccountName = selectedAccountName;
		}

	public String getSelectedSerialNumber() {
		return selectedSerialNumber;
	}

	public void setSelectedSerialNumber(String selectedSerialNumber) {
		this.selectedSerialNumber = selectedSerialNumber;
	}

	public String getSelectedAccountTypeShortDesc() {
		return selectedAccountTypeShortDesc;
	}

	public void setSelectedAccountTypeShortDesc(String selectedAccountTypeShortDesc) {
		this.selectedAccountTypeShortDesc = selectedAccountTypeShortDesc;
	}

	public String getSelectedAccountTypeCode() {
		return selectedAccountTypeCode;
	}

	public void setSelectedAccountTypeCode(String selectedAccountTypeCode) {
		this.selectedAccountTypeCode = selectedAccountTypeCode;
	}

	/**
	 * @return the selectedBranchName
	 */
	public String getSelectedBranchName() {
		return selectedBranchName;
	}

	/**
	 * @param selectedBranchName the selectedBranchName to set
	 */
	public void setSelectedBranchName(String selectedBranchName) {
		this.selectedBranchName = selectedBranchName;
	}
	/**
	 * @return the selectedAccountOwner
	 */
	public String getSelectedAccountOwner() {
		return selectedAccountOwner;
	}

	/**
	 * @param selectedAccountOwner the selectedAccountOwner to set
	 */
	public void setSelectedAccountOwner(String selectedAccountOwner) {
		this.selectedAccountOwner = selectedAccountOwner;
	}

	/**
	 * @return the selectedAccountIBAN
	 */
	public String getSelectedAccountIBAN() {
		return selectedAccountIBAN;
	}

	/**
	 * @param selectedAccountIBAN the selectedAccountIBAN to set
	 */
	public void setSelectedAccountIBAN(String selectedAccountIBAN) {
		this.selectedAccountIBAN = selectedAccountIBAN;
	}


	/**
	 * Mandatory and optional sub-group labels are each built once and swapped in the same cell
	 * (column 1, row 0) by the two change methods below.
	 */
	private SBI18NLabel getMandatoryAccountSubGroupLabel(){
		if (lblMandatoryAccountSubGroup == null) {
			lblMandatoryAccountSubGroup = new SBI18NLabel(INI_ACCOUNT_SUB_GROUP, true,
					0);
		}
		return lblMandatoryAccountSubGroup;
	}

	private SBI18NLabel getOptionalAccountSubGroupLabel(){
		if (lblOptionalAccountSubGroup == null) {
			lblOptionalAccountSubGroup = new SBI18NLabel(INI_ACCOUNT_SUB_GROUP);
		}
		return lblOptionalAccountSubGroup;
	}

	/**
	 * Runs only after the optional swap has set the flag, and rebuilds the constraints because
	 * re-adding needs them.
	 */
	private void changeAccountSubGroupLabelToMandatory() {
		if (changeAccSubGrpLbl) {
			GridBagConstraints gridConstraintsAccountSubGroupLabel = new GridBagConstraints();
			gridConstraintsAccountSubGroupLabel.insets = new Insets(4, 60, 24, 0);
			gridConstraintsAccountSubGroupLabel.gridy = 0;
			gridConstraintsAccountSubGroupLabel.ipadx = 0;
			gridConstraintsAccountSubGroupLabel.ipady = 0;
			gridConstraintsAccountSubGroupLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsAccountSubGroupLabel.gridx = 1;

			getSBPanel().remove(lblAccountSubGroup);
			lblAccountSubGroup = getMandatoryAccountSubGroupLabel();
			changeAccSubGrpLbl =false;
			getSBPanel().add(lblAccountSubGroup, gridConstraintsAccountSubGroupLabel);

			lblAccountSubGroup.revalidate();
			lblAccountSubGroup.repaint();
		}
	}

	/**
	 * Runs while the flag is false, including the first time, when it swaps the optional label for
	 * itself and sets the flag.
	 */
	private void changeAccountSubGroupLabelToOptional() {
		if (!changeAccSubGrpLbl) {
			GridBagConstraints gridConstraintsAccountSubGroupLabel = new GridBagConstraints();
			gridConstraintsAccountSubGroupLabel.insets = new Insets(4, 60, 24, 0);
			gridConstraintsAccountSubGroupLabel.gridy = 0;
			gridConstraintsAccountSubGroupLabel.ipadx = 0;
			gridConstraintsAccountSubGroupLabel.ipady = 0;
			gridConstraintsAccountSubGroupLabel.anchor = GridBagConstraints.NORTHWEST;
			gridConstraintsAccountSubGroupLabel.gridx = 1;

			getSBPanel().remove(lblAccountSubGroup);
			lblAccountSubGroup = getOptionalAccountSubGroupLabel();
			changeAccSubGrpLbl =true;
			getSBPanel().add(lblAccountSubGroup, gridConstraintsAccountSubGroupLabel);

			lblAccountSubGroup.revalidate();
			lblAccountSubGroup.repaint();
		}
	}

	/**
	 * Flattens the tree below the root into a list of pairs, each holding a parent's values with
	 * one original child, in depth-first order. For a root R with children A and B, where A has
	 * child A1, the list is R with an empty-identifier copy of R, then R with A, A with A1, and R
	 * with B. The root's own child list is replaced and the same root object is returned after
	 * removeEmptyNodes filters it.
	 */
	private ConsolidatedBalancesNodeTO restructureNodes(ConsolidatedBalancesNodeTO rootNode){
		List<ConsolidatedBalancesNodeTO> newList = new ArrayList<ConsolidatedBalancesNodeTO>();
		// The first entry pairs R with a copy of R whose identifier is blank; that copy's own
		// child is a new, empty node.
		ConsolidatedBalancesNodeTO emptyRootNode = cloneNode(rootNode,new ConsolidatedBalancesNodeTO());

		emptyRootNode.setNodeIdentifier("");
		ConsolidatedBalancesNodeTO rootParentNode = cloneNode(rootNode,emptyRootNode);
		newList.add(rootParentNode);

		for (ConsolidatedBalancesNodeTO child : rootNode.getChildNodeList()){
			ConsolidatedBalancesNodeTO parent = cloneNode(rootNode, child);
			newList.add(parent);
			if (child.getChildNodeList().size()>0){
				restructureChildNodes(child, newList);
			}
		}
		ConsolidatedBalancesNodeTO root = rootNode;
		// Clearing the list before setting the new one leaves the root holding only the flattened
		// pairs.
		root.setChildNodeList(null);
		root.setChildNodeList(newList);

		return removeEmptyNodes(root);
	}

	/**
	 * Each entry holds one child, since cloneNode adds only the child it was passed. An entry with
	 * a non-empty identifier is kept when its child has account balances. An entry with no
	 * identifier is kept only when its child has an identifier and balances. It is then replaced
	 * by a copy of that child holding the child itself, and that child's identifier is blanked.
	 */
	private ConsolidatedBalancesNodeTO removeEmptyNodes(ConsolidatedBalancesNodeTO rootNode){
		List<ConsolidatedBalancesNodeTO> nodeList = rootNode.getChildNodeList();
		List<ConsolidatedBalancesNodeTO> newList = new ArrayList<ConsolidatedBalancesNodeTO>();
		for(ConsolidatedBalancesNodeTO node:nodeList){
			ConsolidatedBalancesNodeTO child=node.getChildNodeList().get(0);
			if (node.getNodeIdentifier() == null || node.getNodeIdentifier().equals("")){
				if (node.getChildNodeList()!= null && node.getChildNodeList().size()> 0){
					if(child != null && !child.getNodeIdentifier().equals("") && child.getAccountBalanceList().size()>0){
						node = cloneNode(child,child);
						node.getChildNodeList().get(0).setNodeIdentifier("");
						newList.add(node);
					}
				}
			}else{
				if (!child.getAccountBalanceList().isEmpty()){
					newList.add(node);
				}
			}
		}
		rootNode.setChildNodeList(null);
		rootNode.setChildNodeList(newList);
		return rootNode;
	}

	/**
	 * Recurses depth first, adding one parent-child pair for each edge, so the recursion goes as
	 * deep as the tree.
	 */
	private void restructureChildNodes(ConsolidatedBalancesNodeTO parentNode, List<ConsolidatedBalancesNodeTO> newList){
		for (ConsolidatedBalancesNodeTO child : parentNode.getChildNodeList()){
			ConsolidatedBalancesNodeTO parent = cloneNode(parentNode, child);
			newList.add(parent);
			if (child.getChildNodeList().size()>0){
				restructureChildNodes(child, newList);
			}
		}
	}

	
	/**
	 * The copy takes the values returned by the original's getters, and the given child becomes
	 * its only child. The child itself is not copied, so later changes to it show through the
	 * copy.
	 */
	private ConsolidatedBalancesNodeTO cloneNode(ConsolidatedBalancesNodeTO originalNode, ConsolidatedBalancesNodeTO child){

		ConsolidatedBalancesNodeTO clone = new ConsolidatedBalancesNodeTO();
		clone.setAccountBalanceList(originalNode.getAccountBalanceList());
		clone.setBaseConversionRate(originalNode.getBaseConversionRate());
		clone.setConsolidationCurrency(originalNode.getConsolidationCurrency());
		clone.setNodeIdentifier(originalNode.getNodeIdentifier());
		clone.setNumberOfAccounts(originalNode.getNumberOfAccounts());
		clone.setTotalAmount(originalNode.getTotalAmount());
		clone.setChildNodeList(null);
		clone.addChildNode(child);
		return clone;
	}

	public String getCurrencyFromDashboard() {
		return currencyFromDashboard;
	}

	/**
	 * The dashboard setters must run before setInitializationDataOnScreen for their values to take
	 * effect.
	 */
	public void setCurrencyFromDashboard(String currencyFromDashboard) {
		this.currencyFromDashboard = currencyFromDashboard;
	}

	/**
	 * Asks the server through GetDefaultCurrencyForTheCustomer for the customer's default currency
	 * code.
	 */
	private String getDefaultCurrency() {
		StringTO defaultCurrencyTO = (StringTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetDefaultCurrencyForTheCustomer", new EntityKeyQueryTO()));
		return defaultCurrencyTO.getValue();
	}

	/**
	 * @return the countryFromDashboard
	 */
	public String getCountryFromDashboard() {
		return countryFromDashboard;
	}

	/**
	 * @param countryFromDashboard the countryFromDashboard to set
	 */
	public void setCountryFromDashboard(String countryFromDashboard) {
		this.countryFromDashboard = countryFromDashboard;
	}

	/**
	 * @return the balanceTypeFromDashboard
	 */
	public String getBalanceTypeFromDashboard() {
		return balanceTypeFromDashboard;
	}

	/**
	 * @param balanceTypeFromDashboard the balanceTypeFromDashboard to set
	 */
	public void setBalanceTypeFromDashboard(String balanceTypeFromDashboard) {
		this.balanceTypeFromDashboard = balanceTypeFromDashboard;
	}

	/**
	 * The item listener fires on both selection and deselection. It clears the account list text
	 * and nulls selectedAccounts, which getSelectedAccounts later recreates as an empty list.
	 */
	public SBRadioButton getAccountGroupListRadioBtn() {
		if(accountGroupListRadioBtn == null){
			accountGroupListRadioBtn = new SBRadioButton();

			accountGroupListRadioBtn.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					getAccountListTextField().setText("");
					setSelectedAccounts(null);
				}
			});
		}
		return accountGroupListRadioBtn;
	}

	/**
	 * The item listener fires on every state change. It sets the group key to an empty string,
	 * which also clears the sub-group text through setUserAccountGroupKey.
	 */
	public SBRadioButton getAccountListRadioBtn() {
		if(accountListRadioBtn == null){
			accountListRadioBtn = new SBRadioButton();
			accountListRadioBtn.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					setUserAccountGroupKey("");
				}
			});
		}
		return accountListRadioBtn;
	}

	public SBI18NLabel getAccountListLabel() {
		if(accountListLabel == null){
			accountListLabel = new SBI18NLabel("STAT_INIaccountsList");
		}
		return accountListLabel;
	}

	/**
	 * Read-only; setNotifyReturnDataOnScreen and the mode-switch helpers set its text.
	 */
	public SBTextField getAccountListTextField() {
		if(accountListTextField == null){
			accountListTextField = new SBTextField();
			accountListTextField.setSize(new Dimension(187, 22));
			accountListTextField.setMinimumSize(new Dimension(187, 22));
			accountListTextField.setPreferredSize(new Dimension(187, 22));
			accountListTextField.setMaximumSize(new Dimension(187, 22));
			accountListTextField.setEditable(false);

		}
		return accountListTextField;
	}

	/**
	 * The action key SelectAccountListAction is handled on return by setNotifyReturnDataOnScreen,
	 * which reads getSelectedAccountNumbers.
	 */
	public SBI18NNavHyperLink getSelectAccountListLink() {
		if(selectAccountListLink == null) {
			selectAccountListLink= new SBI18NNavHyperLink("INIselect", "SelectAccountListAction");
		}
		return selectAccountListLink;
	}
	
	/**
	 * Never returns null: a null set through setSelectedAccounts or by the group radio button is
	 * replaced with a new empty list.
	 */
	public List<String> getSelectedAccounts() {
		
		if(selectedAccounts== null){
			selectedAccounts= new ArrayList<String>();
		}
		return selectedAccounts;
	}

	public void setSelectedAccounts(List<String> selectedAccounts) {
		this.selectedAccounts = selectedAccounts;
	}

	/**
	 * Never returns null for the same reason; setSelectedAccountNumbers may store null and the
	 * next get replaces it.
	 */
	public List<String> getSelectedAccountNumbers() {
		if(selectedAccountNumbers==null){
			selectedAccountNumbers= new ArrayList<String>();
		}
		return selectedAccountNumbers;
	}

	public void setSelectedAccountNumbers(List<String> selectedAccountNumbers) {
		this.selectedAccountNumbers = selectedAccountNumbers;
	}
	
}
