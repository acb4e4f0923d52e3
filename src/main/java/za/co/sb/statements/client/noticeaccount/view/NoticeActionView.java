/*
 * Shows a panel of notice instructions: a search panel on top, a table in the middle whose columns
 * come from an XML definition, and a row of five action buttons below. The constructor builds
 * every part at once through setup and layoutComponents, so the search panel exists before any
 * caller reads query values or asks for validation. Data reaches the table only through
 * updateNoticeinstructions, which loads the rows and then hides those that fail the search panel's
 * maturity date range, notice type or notice status. The ScreenComponent callbacks are left empty,
 * and the buttons carry only action keys, label keys and one FAP_ value each.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.RowFilter;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.regex.RegexUtility;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

public class NoticeActionView extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 2466323574868243053L;

	private SBPanel pnlMain = new SBPanel();

	/**
	 * Resource name of the table definition, loaded through the thread context class loader; the
	 * column names MaturityDate, NoticeType and NoticeStatus used in filterTable are looked up in
	 * this definition.
	 */
	private static final String NOTICEACTION_TABLE_XML = "stat_noticeActionViewTable.xml";

	private SBScrollableTable3 tblNoticeAction;

	private SBPanel pnlNoticeActionButton = null;
	
	private SBNavButton btnGiveNotice = null;
	 
	private SBNavButton btnRepairNotice = null;
	
	private SBNavButton btnAuditNotice = null;

	private SBNavButton btnAuthoriseNotice = null;
	
	private SBNavButton btnCancelNotice = null;
	
	private static final String CANCEL_NOTICE="CancelNotice";

	protected static final String FAP_GIVE_NOTICE = "SelfAdminNoticeInstructionsCreate";
	
	protected static final String FAP_AUTHORISE_NOTICE = "SelfAdminNoticeInstructionsAuthorise";

	protected static final String FAP_AUDIT_NOTICE = "SelfAdminNoticeInstructionsAudit";
	
	protected static final String FAP_REPAIR_NOTICE = "SelfAdminNoticeInstructionsRepair";
	
	protected static final String FAP_CANCEL_NOTICE = "SelfAdminNoticeInstructionsCancel";
	
	private static final String VALIDATE_AND_GIVE_NOTICE = "ValidateActionGive";

	private static final String VALIDATE_AND_REPAIR_NOTICE = "ValidateActionRepair";

	private static final String VALIDATE_AND_AUDIT_NOTICE = "ValidateActionAudit";

	private static final String VALIDATE_AND_AUTHORISE_NOTICE = "ValidateActionAuthorise";

	/**
	 * Created by getPnlNoticeSearchView with a reference back to this view;
	 * getNoticeInstructionsQueryTO and validateValues read this field directly.
	 */
	protected NoticeActionSearchView pnlNoticeSearchView = null;

	public NoticeActionView() {
		super();

		setup();
	}

	private void setup() {
		// The child panels are placed into pnlMain first, so pnlMain is complete by the time it is
		// added to this panel's centre.
		layoutComponents();
		setLayout(new BorderLayout());
		add(pnlMain,BorderLayout.CENTER);
		setVisible(true);
		repaint();
	}

	private void layoutComponents() {
		// Row 0 holds the search panel; its weighty of 0 keeps it at its preferred height.
		final GridBagConstraints gbcPnlSearch = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		// Row 1 holds the table; weighty 1 and BOTH fill make it take all extra height and width.
		final GridBagConstraints gbcTable = new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 2, 0, 2), 0, 0);

		// Row 2 holds the buttons, again with no vertical weight, so they stay under the table.
		final GridBagConstraints gbcNoticeAction = new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		pnlMain.setLayout(new GridBagLayout());

		pnlMain.add(getPnlNoticeSearchView(), gbcPnlSearch);

		pnlMain.add(getTblNoticeAction(), gbcTable);

		pnlMain.add(getNoticeActionButtonPanel(), gbcNoticeAction);
	}

	/**
	 * @return SBScrollableTable3
	 */
	public SBScrollableTable3 getTblNoticeAction() {
		// Built once and then reused, so every later call works on the same table and its loaded
		// data.
		if (tblNoticeAction == null) {
			final SBTable3 table = new SBTable3(
					Thread.currentThread().getContextClassLoader().getResourceAsStream(NOTICEACTION_TABLE_XML)) {
				private static final long serialVersionUID = 3062976522865265099L;

				@Override
				public String getToolTipText(final MouseEvent e) {
					String tip = null;
					final Point p = e.getPoint();
					final int rowIndex = rowAtPoint(p);
					final int colIndex = columnAtPoint(p);
					// Cells whose text contains the localized STAT_ININoticeFLP value get the
					// localized failed-status message as tooltip; all other cells show their own
					// text, so a cut-off value can still be read in full.
					if (getValueAt(rowIndex, colIndex).toString()
							.contains(Internationalizer.getInstance().retrieveValue("STAT_ININoticeFLP"))) {
						tip = Internationalizer.getInstance().retrieveValue("STAT_MSGfailedNoticeStatus");
					} else {
						tip = getValueAt(rowIndex, colIndex).toString();
					}
					return tip;
				}
			};

			tblNoticeAction = new SBScrollableTable3(table);
		}
		return tblNoticeAction;
	}

	/**
	 * @return NoticeActionSearchView
	 */
	public NoticeActionSearchView getPnlNoticeSearchView() {
		if (pnlNoticeSearchView == null) {
			pnlNoticeSearchView = new NoticeActionSearchView(this);

		}
		return pnlNoticeSearchView;
	}

	/**
	 * @return SBPanel
	 */
	private SBPanel getNoticeActionButtonPanel() {
		if (pnlNoticeActionButton == null) {
			final int anchor = GridBagConstraints.WEST;
			final int nofill = GridBagConstraints.NONE;
			
			final GridBagConstraints gbcBtnGiveNotice = new GridBagConstraints(0, 0, 1, 1, 0,
					0, anchor, nofill, new Insets(0, 5, 5, 0), 0, 0);
			
			final GridBagConstraints gbcBtnRepairNotice = new GridBagConstraints(1, 0, 1, 1, 0,
					0, anchor, nofill, new Insets(0, 5, 5, 0), 0, 0);
			
			// Audit and authorise use the same grid cells as give and repair, but they sit in
			// their own centre panel, so there is no clash.
			final GridBagConstraints gbcBtnAuditNotice = new GridBagConstraints(0, 0, 1, 1, 0,
					0, anchor, nofill, new Insets(0, 5, 5, 0), 0, 0);

			final GridBagConstraints gbcBtnAuthoriseNotice = new GridBagConstraints(1, 0, 1, 1, 0,
					0, anchor, nofill, new Insets(0, 5, 5, 0), 0, 0);

			final SBPanel leftPanel = new SBPanel(new GridBagLayout());			
			leftPanel.add(getBtnGiveNotice(), gbcBtnGiveNotice);		
			leftPanel.add(getBtnRepairNotice(), gbcBtnRepairNotice);

			final SBPanel centerPanel = new SBPanel(new GridBagLayout());
			centerPanel.add(getBtnAuditNotice(), gbcBtnAuditNotice);
			centerPanel.add(getBtnAuthoriseNotice(), gbcBtnAuthoriseNotice);			

			final SBPanel rightPanel = new SBPanel(new GridBagLayout());			
			// Reuses the give-notice constraints; GridBagLayout keeps its own copy of constraints
			// when a component is added, so sharing the object does not tie the two panels
			// together.
			rightPanel.add(getBtnCancelNotice(), gbcBtnGiveNotice);

			pnlNoticeActionButton = new SBPanel();
			pnlNoticeActionButton.setLayout(new BorderLayout());
			// Give and repair sit at the left edge, audit and authorise in the middle, and cancel
			// at the right edge.
			pnlNoticeActionButton.add(leftPanel, BorderLayout.WEST);
			pnlNoticeActionButton.add(centerPanel, BorderLayout.CENTER);
			pnlNoticeActionButton.add(rightPanel, BorderLayout.EAST);
		}
		return pnlNoticeActionButton;
	}

	/**
	 * @return SBNavButton
	 */
	protected SBNavButton getBtnGiveNotice() {
		// The list is built on every call but is only passed to the button on the first call;
		// later calls return the cached button and drop the list.
		final List<String> faps = new ArrayList<>();
						
		faps.add(FAP_GIVE_NOTICE);
		if (btnGiveNotice == null) {
			btnGiveNotice = new SBNavButton(VALIDATE_AND_GIVE_NOTICE, "INIGiveNotice", faps);

		}
		return btnGiveNotice;
	}

	/**
	 * @return SBNavButton
	 */
	protected SBNavButton getBtnRepairNotice() {
		final List<String> faps = new ArrayList<>();
						
		faps.add(FAP_REPAIR_NOTICE);
		if (btnRepairNotice == null) {
			btnRepairNotice = new SBNavButton(VALIDATE_AND_REPAIR_NOTICE, "INIRepairNotice", faps);

		}
		return btnRepairNotice;
	}

	/**
	 * @return SBNavButton
	 */
	protected SBNavButton getBtnAuditNotice() {
		final List<String> faps = new ArrayList<>();
						
		faps.add(FAP_AUDIT_NOTICE);
		if (btnAuditNotice == null) {
			btnAuditNotice = new SBNavButton(VALIDATE_AND_AUDIT_NOTICE, "INIauditNotice", faps);

		}
		return btnAuditNotice;
	}

	/**
	 * @return SBNavButton
	 */
	protected SBNavButton getBtnAuthoriseNotice() {
		final List<String> faps = new ArrayList<>();
				
		faps.add(FAP_AUTHORISE_NOTICE);
		if (btnAuthoriseNotice == null) {
			btnAuthoriseNotice = new SBNavButton(VALIDATE_AND_AUTHORISE_NOTICE, "INIauthoriseNotice", faps);

		}
		return btnAuthoriseNotice;
	}
	
	/**
	 * @return SBNavButton
	 */
	protected SBNavButton getBtnCancelNotice() {
		final List<String> faps = new ArrayList<>();

		faps.add(FAP_CANCEL_NOTICE);
		if (btnCancelNotice == null) {
			btnCancelNotice = new SBNavButton(CANCEL_NOTICE,"INIcancelNotice", faps);

		}
		return btnCancelNotice;
	}

	/**
	 * The ScreenComponent lifecycle methods do nothing here, because all layout is done in the
	 * constructor.
	 */
	public void initializeAndLayoutComponents() {

	}

	public Object fetchInitializationData() {
		// No data is fetched at start-up, so setInitializationDataOnScreen receives nothing to
		// show.
		return null;
	}

	public void setInitializationDataOnScreen(final Object dataFromFetch) {

	}

	public void notifyAction(final String actionKey) {

	}

	@Override
	public void setNotifyReturnDataOnScreen(final String originalActionKey, final Object dataFromFetch) {

	}

	public NoticeInstructionsQueryTO getNoticeInstructionsQueryTO() {
		// Reads the field rather than calling getPnlNoticeSearchView; the constructor has already
		// built the panel.
		return pnlNoticeSearchView.getNoticeInstructionsQueryParameters();
	}

	public void updateNoticeinstructions(final List<Data> hpyData) {
		// The new rows replace the table's data first, and only then is the filter applied to
		// them.
		getTblNoticeAction().getSBTable3().setData(hpyData);
		filterNoticeInstructionsTable();
	}

	/**
	 * Applies the search filters only when the table has rows.
	 */
	private void filterNoticeInstructionsTable() {
		// Filtering is skipped when the new data has no rows.
		final int rowCount = getTblNoticeAction().getSBTable3().getRowCount();
		if (rowCount > 0) {
			filterTable();
		}
	}

	/**
	 * Filters the table by maturity date range, notice type and notice status
	 * taken from the search panel.
	 */
	@SuppressWarnings("unchecked")
	public void filterTable() {

		final List<RowFilter<Object, Object>> filters = new ArrayList<>();

		// Each bound is inclusive: an AFTER match or an EQUAL match on the MaturityDate column
		// passes, so a row whose date is exactly the from date is kept. With no from date set, no
		// lower bound is added.
		if (getNoticeInstructionsQueryTO().getFromMaturityDate() != null) {
			filters.add(RowFilter.orFilter(Arrays.asList(
					RowFilter.<Object, Object>dateFilter(
							RowFilter.ComparisonType.AFTER, getNoticeInstructionsQueryTO().getFromMaturityDate(), getTblNoticeAction()
									.getSBTable3().getTableModel().getColumnDefinitionIndex("MaturityDate")),
					RowFilter.<Object, Object>dateFilter(
							RowFilter.ComparisonType.EQUAL, getNoticeInstructionsQueryTO().getFromMaturityDate(), getTblNoticeAction()
									.getSBTable3().getTableModel().getColumnDefinitionIndex("MaturityDate")))));
		}
		// Same inclusive pattern for the upper bound: BEFORE or EQUAL the to date passes.
		if (getNoticeInstructionsQueryTO().getToMaturityDate() != null) {
			filters.add(
					RowFilter.orFilter(Arrays.asList(
							RowFilter.<Object, Object>dateFilter(
									RowFilter.ComparisonType.BEFORE, getNoticeInstructionsQueryTO().getToMaturityDate(), getTblNoticeAction()
											.getSBTable3().getTableModel().getColumnDefinitionIndex("MaturityDate")),
							RowFilter.<Object, Object>dateFilter(
									RowFilter.ComparisonType.EQUAL, getNoticeInstructionsQueryTO().getToMaturityDate(), getTblNoticeAction()
											.getSBTable3().getTableModel().getColumnDefinitionIndex("MaturityDate")))));
		}

		// A null type or the value All in any letter case adds no type filter, so every type is
		// shown.
		if ((getNoticeInstructionsQueryTO().getNoticeType() != null)
				&& (!"All".equalsIgnoreCase(getNoticeInstructionsQueryTO().getNoticeType()))) {

			final String status = RegexUtility
					.quoteReplacement(getNoticeInstructionsQueryTO().getNoticeType());
			final StringBuilder buffer = new StringBuilder(status);
			buffer.insert(0, "^");
			// After inserting ^ at index 0 the text is one character longer, so index
			// status.length()+1 is its end. For example, Open becomes ^Open and then ^Open$. This
			// anchors the pattern to the whole cell, so Open does not also match a longer value
			// that contains it.
			buffer.insert(status.length() + 1, "$");
			filters.add(
					RowFilter.regexFilter(buffer.toString(), getTblNoticeAction().getSBTable3().getTableModel()
							.getColumnDefinitionIndex("NoticeType")));
		}

		// filter for the noticeStatus
		if ((getNoticeInstructionsQueryTO().getNoticeStatus() != null)
				&& (!"All".equalsIgnoreCase(getNoticeInstructionsQueryTO().getNoticeStatus()))) {

			// Same exact-match pattern as the type filter, applied to the NoticeStatus column; a
			// null status or All adds no status filter.
			final String status = RegexUtility
					.quoteReplacement(getNoticeInstructionsQueryTO().getNoticeStatus());
			final StringBuilder buffer = new StringBuilder(status);
			buffer.insert(0, "^");
			buffer.insert(status.length() + 1, "$");
			filters.add(RowFilter.regexFilter(buffer.toString(), getTblNoticeAction().getSBTable3().getTableModel()
					.getColumnDefinitionIndex("NoticeStatus")));
		}
		// The list holds between zero and four filters, one for each criterion that was set, and
		// all of them are passed to the table together.
		getTblNoticeAction().getSBTable3().filter(filters);
	}

	public boolean validateValues() {
		// Validation is left entirely to the search panel.
		return pnlNoticeSearchView.validateValues();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#overrideIssues
	 * (java.lang.String, java.util.List)
	 */
	public boolean overrideIssues(final String actionKey, final List<IssueTO> issues) {
		// Always returns false, so this screen never overrides any issue list it is given.
		return false;
	}

}
