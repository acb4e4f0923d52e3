/*
 * Lays out a two-row advanced search form for notice actions from seven input components, each
 * wrapped in a StateAwareField with a name and a string key, with vertically filling blank labels
 * between them. Lazy getters supply the components: each is built and sized on first request, and
 * the same instance is returned after that. Both initialize and setup place whatever those getters
 * currently return. The setters swap a stored component without touching the layout, so a
 * replacement appears only after setup rebuilds the panel.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Dimension;

import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.StateAwareField;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;

public class NoticeActionAdvancedSearchPanel extends SBPanel {

	private static final long serialVersionUID = 1317436809323318605L;

	/**
	 * Shared pixel bounds for all seven input components, giving each a 150 by 20 box.
	 */
	private static final int WIDTH = 150;

	private static final int HEIGHT = 20;

	private SBTextField noticeActionAccountNameTxtField = null;

	private SBTextField noticeActionSortCodeTxtField = null;

	private SBJComboBox noticeActionAccountNumberCmbox = null;

	private SBJComboBox noticeActionNoticePeriodCmbox = null;

	private SBJComboBox noticeActionInterestRateCmbox = null;

	private SBJComboBox noticeActionBicCmbox = null;

	private SBJComboBox noticeActionCurrencyCmbox = null;

	private static final String FILLER = "filler";

	/**
	 * Builds the layout at once, so the panel is complete without a separate setup call.
	 */
	public NoticeActionAdvancedSearchPanel() {
		initialize();
	}

	private void initialize() {
		FluentGridBagHelper helper = new FluentGridBagHelper(this);

		// Every input wrapper gets the same false flag and FillBehavior.NONE, while the fillers
		// below use VERTICAL.
		StateAwareField noticeActionAccountNumber = new StateAwareField("noticeActionAccountNumber",
				getNoticeActionAccountNumberCmbox(), false, FillBehavior.NONE, "INIaccountNumber");

		StateAwareField noticeActionAccountName = new StateAwareField("noticeActionAccountName",
				getNoticeActionAccountNameTxtField(), false, FillBehavior.NONE, "INIaccountName");

		StateAwareField noticeActionNoticePeriod = new StateAwareField("noticeActionNoticePeriod",
				getNoticeActionNoticePeriodCmbox(), false, FillBehavior.NONE, "INInoticePeriod");

		StateAwareField noticeActionInterestRate = new StateAwareField("noticeActionInterestRate",
				getNoticeActionInterestRateCmbox(), false, FillBehavior.NONE, "INInoticeInterestRate");

		StateAwareField noticeActionBic = new StateAwareField("noticeActionBic", getNoticeActionBicCmbox(), false,
				FillBehavior.NONE, "INIbic");

		StateAwareField noticeActionCurrency = new StateAwareField("noticeActionCurrency",
				getNoticeActionCurrencyCmbox(), false, FillBehavior.NONE, "INIcurrency");

		StateAwareField noticeActionSortCode = new StateAwareField("noticeActionSortCode",
				getNoticeActionSortCodeTxtField(), false, FillBehavior.NONE, "INIsortCode");

		// Seven separate blank labels are needed, one after each input field, because a Swing
		// component can have only one parent at a time; they all share the name "filler".
		StateAwareField filler1 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler2 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler3 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler4 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler5 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler6 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");
		StateAwareField filler7 = new StateAwareField("filler", new SBLabel(), false, FillBehavior.VERTICAL, "");

		// The chain order is the on-screen order. Row one holds account number, account name,
		// notice period and interest rate, and newRow starts row two with BIC, currency and sort
		// code. Each field is followed by its filler, so row one has eight cells and row two has
		// six. The weights and fill are set at the head of the chain, before any field is added.
		helper.weightX(1.0f).weightY(1.0f).fillBoth().add(noticeActionAccountNumber).add(filler1)
				.add(noticeActionAccountName).add(filler2).add(noticeActionNoticePeriod).add(filler3)
				.add(noticeActionInterestRate).add(filler4).newRow().add(noticeActionBic).add(filler5)
				.add(noticeActionCurrency).add(filler6).add(noticeActionSortCode).add(filler7);

	}

	/**
	 * Rebuilds the panel in place and returns this for chaining. removeAll drops the old wrappers,
	 * and initialize wraps the components the getters now return, which are the earlier instances
	 * unless a setter replaced them. validate then lays out the new children.
	 */
	public NoticeActionAdvancedSearchPanel setup() {
		removeAll();
		initialize();
		repaint();
		validate();
		return this;
	}

	/**
	 * This method initialises noticeActionAccountNameTxtField
	 *
	 * @return SBTextField
	 */
	public SBTextField getNoticeActionAccountNameTxtField() {
		// Builds the field only on the first call, so later calls, including those made by setup,
		// reuse it and keep its contents.
		if (noticeActionAccountNameTxtField == null) {
			noticeActionAccountNameTxtField = new SBTextField();
			// Preferred, current, minimum and maximum size are all pinned to 150 by 20, so layout
			// can neither grow nor shrink the field.
			noticeActionAccountNameTxtField.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionAccountNameTxtField.setSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionAccountNameTxtField.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionAccountNameTxtField.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			// Caps typed input at 50 characters.
			noticeActionAccountNameTxtField.setMaxLength(50);
		}
		return noticeActionAccountNameTxtField;
	}

	/**
	 * @return SBTextField
	 */
	public SBTextField getNoticeActionSortCodeTxtField() {
		if (noticeActionSortCodeTxtField == null) {
			noticeActionSortCodeTxtField = new SBTextField();
			noticeActionSortCodeTxtField.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionSortCodeTxtField.setSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionSortCodeTxtField.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionSortCodeTxtField.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			// Uses the same 50-character cap and fixed 150 by 20 bounds as the account name field.
			noticeActionSortCodeTxtField.setMaxLength(50);
		}
		return noticeActionSortCodeTxtField;
	}

	/**
	 * @return SBJComboBox
	 */
	public SBJComboBox getNoticeActionAccountNumberCmbox() {
		// Combo boxes get minimum, preferred and maximum sizes of 150 by 20 but no setSize call,
		// unlike the two text fields.
		if (noticeActionAccountNumberCmbox == null) {
			noticeActionAccountNumberCmbox = new SBJComboBox();
			noticeActionAccountNumberCmbox.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionAccountNumberCmbox.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionAccountNumberCmbox.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		}
		return noticeActionAccountNumberCmbox;
	}

	/**
	 * @return SBJComboBox
	 */
	public SBJComboBox getNoticeActionNoticePeriodCmbox() {
		if (noticeActionNoticePeriodCmbox == null) {
			noticeActionNoticePeriodCmbox = new SBJComboBox();
			noticeActionNoticePeriodCmbox.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionNoticePeriodCmbox.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionNoticePeriodCmbox.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		}
		return noticeActionNoticePeriodCmbox;
	}

	/**
	 * @return SBJComboBox
	 */
	public SBJComboBox getNoticeActionInterestRateCmbox() {
		if (noticeActionInterestRateCmbox == null) {
			noticeActionInterestRateCmbox = new SBJComboBox();
			noticeActionInterestRateCmbox.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionInterestRateCmbox.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionInterestRateCmbox.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		}
		return noticeActionInterestRateCmbox;
	}

	/**
	 * @return SBJComboBox
	 */
	public SBJComboBox getNoticeActionBicCmbox() {
		if (noticeActionBicCmbox == null) {
			noticeActionBicCmbox = new SBJComboBox();
			noticeActionBicCmbox.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionBicCmbox.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionBicCmbox.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		}
		return noticeActionBicCmbox;
	}

	/**
	 * @return SBJComboBox
	 */
	public SBJComboBox getNoticeActionCurrencyCmbox() {
		if (noticeActionCurrencyCmbox == null) {
			noticeActionCurrencyCmbox = new SBJComboBox();
			noticeActionCurrencyCmbox.setMinimumSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionCurrencyCmbox.setPreferredSize(new java.awt.Dimension(WIDTH, HEIGHT));
			noticeActionCurrencyCmbox.setMaximumSize(new java.awt.Dimension(WIDTH, HEIGHT));
		}
		return noticeActionCurrencyCmbox;
	}

	/**
	 * Each setter only stores the component. The old one stays on screen until the next setup
	 * call. A null value makes the matching getter build a fresh default on its next call.
	 */
	public void setNoticeActionAccountNameTxtField(SBTextField noticeActionAccountNameTxtField) {
		this.noticeActionAccountNameTxtField = noticeActionAccountNameTxtField;
	}

	public void setNoticeActionSortCodeTxtField(SBTextField noticeActionSortCodeTxtField) {
		this.noticeActionSortCodeTxtField = noticeActionSortCodeTxtField;
	}

	public void setNoticeActionAccountNumberCmbox(SBJComboBox noticeActionAccountNumberCmbox) {
		this.noticeActionAccountNumberCmbox = noticeActionAccountNumberCmbox;
	}

	public void setNoticeActionNoticePeriodCmbox(SBJComboBox noticeActionNoticePeriodCmbox) {
		this.noticeActionNoticePeriodCmbox = noticeActionNoticePeriodCmbox;
	}

	public void setNoticeActionInterestRateCmbox(SBJComboBox noticeActionInterestRateCmbox) {
		this.noticeActionInterestRateCmbox = noticeActionInterestRateCmbox;
	}

	public void setNoticeActionBicCmbox(SBJComboBox noticeActionBicCmbox) {
		this.noticeActionBicCmbox = noticeActionBicCmbox;
	}

	public void setNoticeActionCurrencyCmbox(SBJComboBox noticeActionCurrencyCmbox) {
		this.noticeActionCurrencyCmbox = noticeActionCurrencyCmbox;
	}

}
