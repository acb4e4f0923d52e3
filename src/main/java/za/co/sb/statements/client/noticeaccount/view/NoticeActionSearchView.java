/*
 * Builds a search filter panel for notice instructions and turns its current choices into a
 * NoticeInstructionsQueryTO. The panel holds a maturity date range, a status combo box, a type
 * combo box and Search and Reset buttons. The constructor creates the date panel and the titled
 * border before initialize() lays them out, and the combo boxes and button panel are built lazily
 * by their getters the first time the layout asks for them. The buttons are only exposed through
 * getters and get no listeners here. validateValues checks the date range,
 * getNoticeInstructionsQueryParameters reads the filters, and reset puts both combo boxes back on
 * their first entry and clears the dates.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

public class NoticeActionSearchView extends SBPanel {

	private static final long serialVersionUID = 7351821478303897516L;

	private SBDateRangePanel pnlDateRange;

	private SBPanel pnlButtons = null;

	private SBI18NTitledBorder borderFilter;

	private static final String INI_NOTICE_MATURITY = "INImaturityNotice";

	private static final String INI_NOTICE_SEARCH = "INIsearchNotice";

	private static final String INI_NOTICE_STATUS = "INInoticeStatus";

	private static final String INI_NOTICE_TYPE = "INInoticeType";

	private static final Logger LOGGER = LoggerFactory.getLoggerComponent().getLogger(NoticeActionSearchView.class.getName());

	/**
	 * Hold the maturity dates read by the last getNoticeInstructionsQueryParameters call; each
	 * call overwrites both, with null when the panel has no date.
	 */
	private Date storeMaturityFromDate = null;

	private Date storeMaturityToDate = null;
	
	private SBI18NLabel lblNoticeStatus = new SBI18NLabel(INI_NOTICE_STATUS);

	private SBJComboBox cmbNoticeStatus = null;
	
	private SBJComboBox cmbNoticeType = null;
	
	private SBI18NLabel lblNoticeType= new SBI18NLabel(INI_NOTICE_TYPE);
	
	private SBI18NButton btnSearch = new SBI18NButton("INIsearch");

	private SBI18NButton btnReset = new SBI18NButton("INIreset");

	/**
	 * @param noticeActionView
	 *            NoticeActionView
	 */
	public NoticeActionSearchView(final NoticeActionView noticeActionView) {
		super();

		// Both dates are then set to null, so the panel starts with no maturity filter filled in.
		pnlDateRange = new SBDateRangePanel(INI_NOTICE_MATURITY, null, new Date(), SBTimeZones.SERVER);
		pnlDateRange.setFromDate(null);
		pnlDateRange.setToDate(null);
		borderFilter = new SBI18NTitledBorder(INI_NOTICE_SEARCH);
		initialize();
	}

	/**
	 * @return SBI18NButton.
	 */
	public SBI18NButton getBtnSearch() {
		return btnSearch;
	}

	/**
	 * @return SBI18NButton.
	 */
	public SBI18NButton getBtnReset() {
		return btnReset;
	}

	/**
	 * Must run after pnlDateRange and borderFilter are assigned, since both are added here. The
	 * date range spans grid columns 0-1 and rows 0-1. The status label and combo sit in column 2,
	 * rows 0 and 1, and the type pair sits in column 4. The button panel and two blank labels go
	 * in row 6.
	 */
	private void initialize() {
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(800, 400));
		this.setBorder(borderFilter);

		final GridBagConstraints gbc1stDateRange = new GridBagConstraints(0, 0, 2, 2, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
		this.add(pnlDateRange, gbc1stDateRange);
		
		final GridBagConstraints gbcLblNoticeStatus = new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(2, 69, 0, 0), 0, 0);
		this.add(lblNoticeStatus, gbcLblNoticeStatus);

		final GridBagConstraints gbcNoticeStatus = new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(2, 69, 0, 0), 0, 0);
		this.add(getCmbNoticeStatus(), gbcNoticeStatus);	
		
		final GridBagConstraints gbcLblNoticeType = new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(2, 69, 0, 0), 0, 0);
		this.add(lblNoticeType, gbcLblNoticeType);

		final GridBagConstraints gbcNoticeType = new GridBagConstraints(4, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(2, 69, 0, 0), 0, 0);
		this.add(getCmbNoticeType(), gbcNoticeType);
		
		// add the buttons to the panel
		final GridBagConstraints gbcBtnPnl = new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		// add a blank label to the panel
		final GridBagConstraints gbcBlank2 = new GridBagConstraints(2, 6, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		// add a blank label to the panel
		final GridBagConstraints gbcBlank3 = new GridBagConstraints(6, 6, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

		this.add(getBtnPanel(), gbcBtnPnl);
		this.add(new SBLabel(), gbcBlank2);
		this.add(new SBLabel(), gbcBlank3);

	}

	/**
	 * @return SBPanel.
	 */
	private SBPanel getBtnPanel() {
		// Built once; later calls return the same panel, so the buttons are never added twice.
		if (pnlButtons == null) {
			pnlButtons = new SBPanel();
			pnlButtons.setLayout(new GridBagLayout());

			// Search goes in grid column 0 and Reset in column 1 of the same row, each with a 10
			// px left inset.
			final GridBagConstraints gbcbtnSearch = new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
					GridBagConstraints.NONE,
					new Insets(0, 10, 0, 0), 0, 0);

			final GridBagConstraints gbcbtnReset = new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST,
					GridBagConstraints.NONE,
					new Insets(0, 10, 0, 0), 0, 0);

			pnlButtons.add(btnSearch, gbcbtnSearch);
			pnlButtons.add(btnReset, gbcbtnReset);
		}
		return pnlButtons;
	}

	/**
	 * @return SBJComboBox.
	 */

	public SBJComboBox getCmbNoticeStatus() {
		// Created on first call, from initialize. The items are localized texts, and index 0 is
		// the "INIall" entry that reset falls back to, so their order matters.
		if (cmbNoticeStatus == null) {
			cmbNoticeStatus = new SBJComboBox();
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("INIall"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeACI"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeACA"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeACR"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeRFP"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeABP"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeDFP"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticePR"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeNNA"));
			cmbNoticeStatus.addItem(Internationalizer.getInstance().retrieveValue("STAT_ININoticeRD"));
			cmbNoticeStatus.setSelectedIndex(0);
		}
		return cmbNoticeStatus;
	}
	
	/**
	 * Only replaces the field. A box set after initialize is not the one shown in the layout, but
	 * the query and reset read the new one.
	 */
	public void setCmbNoticestatus(SBJComboBox noticeStatus) {
		this.cmbNoticeStatus = noticeStatus;
	}
	/**
	 * @return SBJComboBox.
	 */
	public SBJComboBox getCmbNoticeType() {
		if (cmbNoticeType == null) {
			cmbNoticeType = new SBJComboBox(false, 130, 22);
			cmbNoticeType.addItem(Internationalizer.getInstance().retrieveValue("INIall"));
			cmbNoticeType.addItem(Internationalizer.getInstance().retrieveValue("INIgiveNotice"));
			cmbNoticeType.addItem(Internationalizer.getInstance().retrieveValue("INIcancel"));
			cmbNoticeType.addItem(Internationalizer.getInstance().retrieveValue("INIrepairNotice"));
			cmbNoticeType.setSelectedIndex(0);
		}
		return cmbNoticeType;
	}
	
	public void setCmbNoticeType(SBJComboBox noticeType) {
		this.cmbNoticeType = noticeType;
	}

	/**
	 * @return NoticeInstructionsQueryTO
	 */
	public NoticeInstructionsQueryTO getNoticeInstructionsQueryParameters() {
		// Dates are first copied into the stored fields inside the try block and only applied to
		// the query after it. If a TanzaniteBusinessException is thrown there, it is logged and
		// any date not yet read keeps its value from the previous call.
		final NoticeInstructionsQueryTO queryTO = new NoticeInstructionsQueryTO();
		try {
			if (pnlDateRange.getFromDate() != null) {
				storeMaturityFromDate = pnlDateRange.getFromDate();
			} else {
				storeMaturityFromDate = null;
			}
			if (pnlDateRange.getToDate() != null) {
				storeMaturityToDate = pnlDateRange.getToDate();
			} else {
				storeMaturityToDate = null;
			}
			if (getCmbNoticeType().getSelectedItem() != null) {
				// The displayed, localized string is passed as the filter. For example, choosing
				// the first entry sends the translated "INIall" text as the type rather than
				// leaving it unset.
				queryTO.setNoticeType((String) getCmbNoticeType().getSelectedItem());
			}
			if (getCmbNoticeStatus().getSelectedItem() != null) {
				queryTO.setNoticeStatus((String) getCmbNoticeStatus().getSelectedItem());
			}

		} catch (final TanzaniteBusinessException tanzaniteBusinessException) {
			LOGGER.logp(Level.SEVERE, NoticeActionSearchView.class.getName(), "getNoticeInstructionsQueryParameters", "Exception occured:",
					tanzaniteBusinessException);
		}
		if (storeMaturityFromDate != null) {
			queryTO.setFromMaturityDate(storeMaturityFromDate);
		}
		if (storeMaturityToDate != null) {
			queryTO.setToMaturityDate(storeMaturityToDate);
		}

		return queryTO;
	}

	/**
	 * @return boolean status
	 */
	public boolean validateValues() {
		// Only the date panel is checked. listMessages therefore always holds exactly the date
		// panel's messages.
		try {
			final List<SBMessage> listMessages = new ArrayList<SBMessage>();

			final List<SBMessage> listDatePnl1 = pnlDateRange.validateFieldValues();

			if (!listDatePnl1.isEmpty()) {
				listMessages.addAll(listDatePnl1);
			}
			// An empty list means the dates are valid, so the method returns true. Otherwise a
			// single message goes through setMessage and several through setMessages, and the
			// method falls through to false.
			if (listDatePnl1.isEmpty()) {
				return true;
			} else {
				if (listMessages.size() == 1) {
					setMessage(listMessages.get(0));
				} else {
					setMessages(listMessages);
				}
			}
		} catch (final TanzaniteBusinessException tanzaniteBusinessException) {
			// A TanzaniteBusinessException is shown to the user in an information dialog, and the
			// method returns false.
			final String string = tanzaniteBusinessException.getMessage();
			SBI18NDisplayDialog.showInformationDialog(this, string, "Information");
		}
		return false;
	}

	public void reset() {
		// Reads the fields directly, which initialize has already filled through the getters. The
		// displayed text is compared with "All" ignoring case; for example, with "Cancel" selected
		// the test fails and index 0 is selected.
		if (!"All".equalsIgnoreCase(cmbNoticeStatus.getSelectedItem().toString())) {
			cmbNoticeStatus.setSelectedIndex(0);
		}
		if (!"All".equalsIgnoreCase(cmbNoticeType.getSelectedItem().toString())) {
			cmbNoticeType.setSelectedIndex(0);
		}
		// Clearing both dates restores the constructor's start state, so the next query carries no
		// maturity dates.
		pnlDateRange.setFromDate(null);
		pnlDateRange.setToDate(null);
	}
}
