/*
 * Builds a Swing pop-up panel where the user types a reason for cancelling or declining a notice
 * instruction, then packs that reason into a transfer object. The caller sets noticeActionKey,
 * noticeInstructionsTO and noticeActionTO before initializeAndLayoutComponents, because the label
 * and save button are built lazily and pick their text from the action key only on first creation.
 * A key listener on the reason area enables the save button only for a non-blank reason of at most
 * 250 characters. When notifyAction receives "Submit" or "Decline", it copies fields from both
 * transfer objects plus the reason into noticeInstructionsCRUDTO, which getCRUDTO then returns;
 * "Cancel" only sets invokeBackToScreen.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;

import javax.swing.SwingConstants;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;

public class CancelNoticeInstructionPopUp extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -2072618628166494211L;

	/**
	 * Serves two roles: it is the cancel button's key that notifyAction checks, and it is the
	 * notice type written into the transfer object on a "Submit" action.
	 */
	private static final String CANCEL = "Cancel";

	private SBPanel mainPanel = null;

	/**
	 * The text field which provide the reason for status change
	 */
	protected SBTextArea reasonForStsChange;

	/**
	 * The label which provide the reason for status change
	 */
	private SBI18NLabel reasonForStsChangeLbl = null;

	/**
	 * The label which provide mandatory fields for status change
	 */
	private SBI18NLabel mandatoryChangeLbl = null;

	/**
	 * The label which provide note for status change
	 */
	private SBI18NLabel noteChangeLbl = null;

	/**
	 * The panel which provide the save button
	 */
	protected SBPanel saveBtnPanel = null;

	/**
	 * The panel which provide the cancel button
	 */
	protected SBPanel cancelBtnPanel = null;

	/**
	 * The save button
	 */
	protected SBNavButton saveBtn = null;

	/**
	 * The cancel button
	 */
	protected SBNavButton cancelBtn = null;

	/**
	 * The width.
	 */
	protected static final int WIDTH = 150;

	/**
	 * Stays null until the first "Submit" or "Decline" action creates it, unless the setter
	 * supplied one, so getCRUDTO returns null if neither action has happened yet.
	 */
	private NoticeInstructionsCRUDTO noticeInstructionsCRUDTO = null;

	private String noticeType = null;

	private NoticeInstructionsTO noticeInstructionsTO = null;

	private String selectedAccountCurrencyCode = null;

	private String noticeActionLabel;

	/**
	 * Read only when the reason label and save button are first created, so changing it after
	 * initializeAndLayoutComponents leaves both unchanged.
	 */
	private String noticeActionKey = null;

	private String maturityDateForMessage;

	/**
	 * Becomes true only on a "Cancel" action; nothing in this class resets it except the setter.
	 */
	private boolean invokeBackToScreen;

	private String selectedAccountNumber = null;
	private String selectedSerialNumber = null;
	private String selectedAccountNoticePeriod = null;
	private String selCurrencyCode = null;

	/**
	 * Formats the maturity date as four-digit year, two-digit month and two-digit day separated by
	 * slashes.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Starts as an empty object rather than null, so the null check in
	 * setInitializationDataOnScreen fails only after setNoticeActionTO(null).
	 */
	private NoticeActionTO noticeActionTO = new NoticeActionTO();
	private static final String SUBMIT = "Submit";
	private static final String DECLINE = "Decline";
	/**
	 * Passed as the second constructor argument to both save button variants; only the first
	 * argument, one of the strings notifyAction tests, differs between them.
	 */
	private static final String INI_SUBMIT = "INIsubmit";

	private void initialize() {
		setLayout(new GridBagLayout());
		// Row 0 holds the reason label, row 1 the text area, and row 2 both button panels in the
		// same cell, kept apart by opposite anchors and insets (cancel at the right with inset 25,
		// save at the left with inset 10).
		GridBagConstraints gc1 = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(30, 30, 0, 0), 0, 0);
		GridBagConstraints gc2 = new GridBagConstraints(0, 1, 1, 1, 2.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 0, 0);
		GridBagConstraints gc3 = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE, new Insets(30, 0, 0, 25), 0, 0);
		GridBagConstraints gc4 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(30, 10, 0, 0), 0, 0);
		// A grid width and height of 0 equal GridBagConstraints.REMAINDER; with left insets of 210
		// and 240 these put the note and mandatory labels in row 0, to the right of the reason
		// label.
		GridBagConstraints gc5 = new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 210, 0, 0), 0, 0);
		GridBagConstraints gc6 = new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 240, 0, 0), 0, 0);

		// mainPanel is this panel itself, so every component goes straight onto the pop-up and
		// this layout replaces the one set just above.
		mainPanel = this;
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.add(getReasonlbl(), gc1);
		mainPanel.add(getReasonScrTxtFld(), gc2);
		mainPanel.add(getCancelBtnPanel(), gc3);
		mainPanel.add(getSaveBtnPnl(), gc4);
		mainPanel.add(getNoteLbl(), gc5);
		mainPanel.add(getMandatoryLbl(), gc6);

	}

	/**
	 * This method initializes reasonForStsChangeLbl
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getReasonlbl() {
		if (reasonForStsChangeLbl == null) {
			// The action key must already be set: "AuthoriseNotice" or "AuditNotice" picks the
			// decline wording, and any other value, null included, picks the cancel wording.
			if ("AuthoriseNotice".equals(getNoticeActionKey())
					|| "AuditNotice".equals(getNoticeActionKey())) {
				reasonForStsChangeLbl = new SBI18NLabel("INIreasonForNoticeDeclineLabel", true, SwingConstants.CENTER);
			} else {
				reasonForStsChangeLbl = new SBI18NLabel("INIreasonForCancelLabel", true, SwingConstants.CENTER);
			}
		}
		return reasonForStsChangeLbl;
	}

	/**
	 * This method initializes mandatoryChangeLbl
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getMandatoryLbl() {
		if (mandatoryChangeLbl == null) {
			mandatoryChangeLbl = new SBI18NLabel("INIquoteMandatoryFields", true, SwingConstants.CENTER);
		}
		return mandatoryChangeLbl;
	}

	/**
	 * This method initializes noteChangeLbl
	 * 
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getNoteLbl() {
		if (noteChangeLbl == null) {
			noteChangeLbl = new SBI18NLabel("INInoteQuote", false, SwingConstants.CENTER);
		}
		return noteChangeLbl;
	}

	/**
	 * This method initializes reasonForStsChange
	 * 
	 * @return SBTextArea
	 */
	public SBTextArea getReasonScrTxtFld() {
		if (reasonForStsChange == null) {
			reasonForStsChange = new SBTextArea(250);
			// Preferred, minimum and maximum sizes are all pinned to 330 by 120, so the layout,
			// which uses fill NONE, keeps the area at that size.
			reasonForStsChange.setPreferredSize(new java.awt.Dimension(330, 120));
			reasonForStsChange.setSize(new java.awt.Dimension(330, 120));
			reasonForStsChange.setMinimumSize(new Dimension(330, 120));
			reasonForStsChange.setMaximumSize(new Dimension(330, 120));
			reasonForStsChange.setEnabled(true);
		}
		return reasonForStsChange;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * initializeAndLayoutComponents()
	 */
	@Override
	public void initializeAndLayoutComponents() {
		// Must run before the listener is attached, because initialize creates saveBtn through
		// getSaveBtnPnl and the listener writes to that field directly.
		initialize();
		getReasonScrTxtFld().addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				// Not Required

			}

			@Override
			public void keyReleased(KeyEvent e) {
				// Example: three spaces have length 3 but trim to empty, so the button stays
				// disabled; a 251-character reason disables it; "ok" enables it.
				if (getReasonScrTxtFld().getText() != null && getReasonScrTxtFld().getText().length() > 0
						&& !"".equals(getReasonScrTxtFld().getText().trim())
						&& (getReasonScrTxtFld().getText().length() <= 250)) {
					saveBtn.setEnabled(true);
				} else {
					saveBtn.setEnabled(false);
				}

			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Not Required

			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * fetchInitializationData()
	 */
	@Override
	public Object fetchInitializationData() {
		// Supplies no data; setInitializationDataOnScreen ignores its argument and reads the
		// fields set by the caller instead.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#
	 * setInitializationDataOnScreen(java.lang.Object)
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// The currency lands in selCurrencyCode, read by getCurrencyCode, not in
		// selectedAccountCurrencyCode.
		if (noticeActionTO != null) {
			setCurrencyCode(noticeActionTO.getCurrency());
		}

		// Leaves maturityDateForMessage unchanged when no instruction has been set.
		if (noticeInstructionsTO != null) {
			setMaturityDateForMessage(format.format(noticeInstructionsTO.getMaturityDate()));
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(
	 * java.lang.String)
	 */
	@Override
	public void notifyAction(String actionKey) {

		// noticeInstructionsTO and noticeActionTO are used here without null checks, so both must
		// be set before either of these actions arrives.
		if (SUBMIT.equals(actionKey) || DECLINE.equals(actionKey)) {
			// The same CRUD object is reused across actions, so fields this branch does not write
			// keep the values from earlier calls.
			if (noticeInstructionsCRUDTO == null) {
				noticeInstructionsCRUDTO = new NoticeInstructionsCRUDTO();
			}
			noticeInstructionsCRUDTO.setNoticeInstructionsKey(noticeInstructionsTO.getNoticeInstructionsKey());
			noticeInstructionsCRUDTO.setBalance(noticeInstructionsTO.getBalance());
			noticeInstructionsCRUDTO.setNoticeCreationData(noticeInstructionsTO.getNoticeCreationDate());

			noticeInstructionsCRUDTO.setAccountKey(noticeInstructionsTO.getAccountKey());
			noticeInstructionsCRUDTO.setNoticeStatus(noticeInstructionsTO.getNoticeStatus());
			noticeInstructionsCRUDTO.setNoticeAmount(noticeInstructionsTO.getNoticeAmount());
			noticeInstructionsCRUDTO.setMaturityDate(noticeInstructionsTO.getMaturityDate());

			String accountNumber = null;
			// Example: account "123" with serial "4" gives "123/4"; with a null serial the result
			// is just "123".
			if (noticeActionTO.getSerialNumber() != null) {
				accountNumber = noticeActionTO.getAccountNumber() + "/" + noticeActionTO.getSerialNumber();
			} else {
				accountNumber = noticeActionTO.getAccountNumber();
			}

			noticeInstructionsCRUDTO.setAccountNumber(accountNumber);
			noticeInstructionsCRUDTO.setBicCode(noticeActionTO.getBicCode());

			// Submit records a cancellation with the cancel reason and notice period; Decline
			// keeps the instruction's own notice type and stores the text as the decline reason
			// instead.
			if (SUBMIT.equals(actionKey)) {
				noticeInstructionsCRUDTO.setNoticeType(CANCEL);
				noticeInstructionsCRUDTO.setCancelReason(getReasonScrTxtFld().getText());
				noticeInstructionsCRUDTO.setTotalNoticePeriod(selectedAccountNoticePeriod);
			} else {
				noticeInstructionsCRUDTO.setNoticeType(noticeInstructionsTO.getNoticeType());
				noticeInstructionsCRUDTO.setDeclineReason(getReasonScrTxtFld().getText());
			}

		}

		// Cancel leaves the CRUD object untouched and only flags a return to the previous screen.
		if (CANCEL.equals(actionKey)) {
			invokeBackToScreen = true;
		}

	}

	/**
	 * This method initializes save button panel
	 * 
	 * @return SBPanel
	 */
	private SBPanel getSaveBtnPnl() {
		if (saveBtnPanel == null) {
			saveBtnPanel = new SBPanel();
			// Left-aligned flow with a 5-pixel horizontal gap and no vertical gap, so the save
			// button hugs the left edge of its cell.
			saveBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			saveBtnPanel.add(getSaveBtn(), null);
		}
		return saveBtnPanel;
	}

	/**
	 * This method initializes the Save button
	 * 
	 * @return SBNavButton
	 */
	protected SBNavButton getSaveBtn() {
		if (saveBtn == null) {
			// Only "CancelNotice" gives the Submit button; every other key, null included, gives
			// Decline. Both start disabled until the key listener sees a valid reason.
			if ("CancelNotice".equals(getNoticeActionKey())) {
				saveBtn = new SBNavButton(SUBMIT, INI_SUBMIT);
				saveBtn.setPreferredSize(new java.awt.Dimension(70, 22));
				saveBtn.setEnabled(false);
			} else {
				saveBtn = new SBNavButton(DECLINE, INI_SUBMIT);
				saveBtn.setPreferredSize(new java.awt.Dimension(70, 22));
				saveBtn.setEnabled(false);
			}
		}
		return saveBtn;
	}

	/**
	 * This method initializes cancelBtnPanel
	 * 
	 * @return SBPanel
	 */
	protected SBPanel getCancelBtnPanel() {
		if (cancelBtnPanel == null) {
			cancelBtnPanel = new SBPanel();
			// Right-aligned flow, so the cancel button sits at the right edge of its cell,
			// mirroring the save panel.
			cancelBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			cancelBtnPanel.add(getCancelBtn(), null);
		}
		return cancelBtnPanel;
	}

	/**
	 * This method initializes the cancel button
	 * 
	 * @return SBNavButton
	 */
	private SBNavButton getCancelBtn() {
		if (cancelBtn == null) {
			cancelBtn = new SBNavButton(CANCEL, "INIcancel");
			cancelBtn.setPreferredSize(new java.awt.Dimension(70, 22));
		}
		return cancelBtn;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns the same object as getNoticeInstructionsCRUDTO: null before any Submit or
		// Decline action, or the one filled by the latest of them.
		return noticeInstructionsCRUDTO;
	}

	/**
	 * @return the noticeType
	 */
	public String getNoticeType() {
		return noticeType;
	}

	/**
	 * @param noticeType
	 *            the noticeType to set
	 */
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	/**
	 * @return the noticeInstructionsTO
	 */
	public NoticeInstructionsTO getNoticeInstructionsTO() {
		return noticeInstructionsTO;
	}

	/**
	 * @param noticeInstructionsTO
	 *            the noticeInstructionsTO to set
	 */
	public void setNoticeInstructionsTO(NoticeInstructionsTO noticeInstructionsTO) {
		// Must be called before a "Submit" or "Decline" action, which copies this object's fields
		// into the CRUD object.
		this.noticeInstructionsTO = noticeInstructionsTO;
	}

	/**
	 * @return the noticeInstructionsCRUDTO
	 */
	public NoticeInstructionsCRUDTO getNoticeInstructionsCRUDTO() {
		return noticeInstructionsCRUDTO;
	}

	/**
	 * @param noticeInstructionsCRUDTO
	 *            the noticeInstructionsCRUDTO to set
	 */
	public void setNoticeInstructionsCRUDTO(NoticeInstructionsCRUDTO noticeInstructionsCRUDTO) {
		this.noticeInstructionsCRUDTO = noticeInstructionsCRUDTO;
	}

	/**
	 * @return the selectedAccountCurrencyCode
	 */
	public String getSelectedAccountCurrencyCode() {
		return selectedAccountCurrencyCode;
	}

	/**
	 * @param selectedAccountCurrencyCode
	 *            the selectedAccountCurrencyCode to set
	 */
	public void setSelectedAccountCurrencyCode(String selectedAccountCurrencyCode) {
		this.selectedAccountCurrencyCode = selectedAccountCurrencyCode;
	}

	/**
	 * @return the noticeActionLabel
	 */
	public String getNoticeActionLabel() {
		return noticeActionLabel;
	}

	/**
	 * @param noticeActionLabel
	 *            the noticeActionLabel to set
	 */
	public void setNoticeActionLabel(String noticeActionLabel) {
		this.noticeActionLabel = noticeActionLabel;
	}

	/**
	 * @return the noticeActionKey
	 */
	public String getNoticeActionKey() {
		return noticeActionKey;
	}

	/**
	 * @param noticeActionKey
	 *            the noticeActionKey to set
	 */
	public void setNoticeActionKey(String noticeActionKey) {
		// Must be called before initializeAndLayoutComponents for the key to affect the label and
		// button choice.
		this.noticeActionKey = noticeActionKey;
	}

	/**
	 * @return the maturityDateForMessage
	 */
	public String getMaturityDateForMessage() {
		return maturityDateForMessage;
	}

	/**
	 * @param maturityDateForMessage
	 *            the maturityDateForMessage to set
	 */
	public void setMaturityDateForMessage(String maturityDateForMessage) {
		this.maturityDateForMessage = maturityDateForMessage;
	}

	/**
	 * @return the invokeBackToScreen
	 */
	public boolean isInvokeBackToScreen() {
		return invokeBackToScreen;
	}

	/**
	 * @param invokeBackToScreen
	 *            the invokeBackToScreen to set
	 */
	public void setInvokeBackToScreen(boolean invokeBackToScreen) {
		this.invokeBackToScreen = invokeBackToScreen;
	}

	/**
	 * @return the selectedAccountNumber
	 */
	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	/**
	 * @param selectedAccountNumber
	 *            the selectedAccountNumber to set
	 */
	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	/**
	 * @return the selectedSerialNumber
	 */
	public String getSelectedSerialNumber() {
		return selectedSerialNumber;
	}

	/**
	 * @param selectedSerialNumber
	 *            the selectedSerialNumber to set
	 */
	public void setSelectedSerialNumber(String selectedSerialNumber) {
		this.selectedSerialNumber = selectedSerialNumber;
	}

	/**
	 * @return the selectedAccountNoticePeriod
	 */
	public String getSelectedAccountNoticePeriod() {
		return selectedAccountNoticePeriod;
	}

	/**
	 * @param selectedAccountNoticePeriod
	 *            the selectedAccountNoticePeriod to set
	 */
	public void setSelectedAccountNoticePeriod(String selectedAccountNoticePeriod) {
		// Copied into the CRUD object only on a "Submit" action, not on "Decline".
		this.selectedAccountNoticePeriod = selectedAccountNoticePeriod;
	}

	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		// Reads selCurrencyCode, which setInitializationDataOnScreen fills from noticeActionTO's
		// currency.
		return selCurrencyCode;
	}

	/**
	 * @param currencyCode
	 *            the currencyCode to set
	 */
	public void setCurrencyCode(String currencyCode) {
		this.selCurrencyCode = currencyCode;
	}

	/**
	 * @return the noticeActionTO
	 */
	public NoticeActionTO getNoticeActionTO() {
		return noticeActionTO;
	}

	/**
	 * @param noticeActionTO
	 *            the noticeActionTO to set
	 */
	public void setNoticeActionTO(NoticeActionTO noticeActionTO) {
		// Replaces the default empty object; passing null makes the Submit and Decline paths of
		// notifyAction fail, since they read it without a check.
		this.noticeActionTO = noticeActionTO;
	}

}
