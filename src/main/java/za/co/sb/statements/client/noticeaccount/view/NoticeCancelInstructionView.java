/*
 * Swing screen that shows one notice instruction (creation date, nominated account, amount and
 * maturity date) and lets the user submit, approve, cancel or decline it within a flow. The flow
 * first sets the action key, action label, instruction and action transfer objects through
 * setters. It then calls initializeAndLayoutComponents, which builds the panels once and picks the
 * buttons from the action key, and setInitializationDataOnScreen, which fills in the values and
 * may queue a maturity-date confirmation. After that, validateScreen checks Proceed against the
 * maturity day, and notifyAction records submission or cancellation flags. On Approve,
 * notifyAction also copies the instruction into the CRUD object that getCRUDTO returns.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;

/**
 * This class models the Notice Cancel Instruction Screen.
 * 
 */
public class NoticeCancelInstructionView extends SBPanel implements ScreenComponent {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -5086890928256143542L;

	/**
	 * The Key used to retrieve the Screen's Border Title from the Core Platform
	 * resource bundle.
	 */
	private static final String INI_NOTICE_INSTRUCTION_AUTHORISE = "INInoticeInstructionAuthorise";

	/** Key for Proceed Action */
	private static final String PROCEED = "Proceed";
	/** Key for Submit Action */
	private static final String SUBMIT = "Submit";

	/** Key for Cancel Action */
	private static final String CANCEL = "Cancel";

	/** The form border */
	private SBI18NTitledBorder borderFilter;

	/** The date created label */
	private SBI18NLabel dateCreatedLbl = null;

	/**
	 * Heading over the nominated account number; setup hides it together with
	 * nominatedAccountNumberValue when the instruction has no nominated account.
	 */
	private SBI18NLabel nominatedAccountNumberLbl = null;

	/** The notice amount label */
	private SBI18NLabel amountNoticeLbl = null;

	/**
	 * Heading over the maturity date shown in noticeMaturityDateLable.
	 */
	private SBI18NLabel maturityLbl = null;

	/**
	 * Built lazily by getCancel, which attaches its own confirmation listener instead of using a
	 * navigation action key.
	 */
	private SBI18NButton cancel_Button = null;

	/**
	 * Created with the Decline key that notifyAction checks for; it is only placed on the button
	 * panel when the action key is neither CancelNotice nor AuditNotice.
	 */
	private SBNavButton decline = null;

	/**
	 * Bordered panel holding the four heading/value pairs; created once by getPnlNoticeSearch.
	 */
	private SBPanel pnlNoticeSearch = null;

	/**
	 * Created once by getActionButtonPnl, so its layout is fixed by whatever noticeActionKey holds
	 * at that moment.
	 */
	private SBPanel pnlBtnAction = null;

	/**
	 * Its action key (Approve or Proceed) is chosen from noticeActionKey when it is first created
	 * and is not revisited afterwards.
	 */
	private SBNavButton submit_Button = null;

	/**
	 * The instruction being shown; read by setup, setInitializationDataOnScreen, the maturity
	 * dialog, validation and the Approve branch, so it must be set before those run.
	 */
	private NoticeInstructionsTO noticeInstructionsTO = null;

	/**
	 * Year/month/day display pattern for the creation and maturity dates on screen.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Day/month/year pattern, used only for the maturity date parameter of the cut-off error
	 * message.
	 */
	private SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Shows the date this screen object was constructed, not a date read from the instruction, and
	 * is fixed at field initialisation.
	 */
	private SBLabel creationDateString = new SBLabel(format.format(new Date()));

	private SBLabel nominatedAccountNumberValue = new SBLabel();

	private SBLabel noticeAmountLabel = new SBLabel();
	private SBLabel noticeMaturityDateLable = new SBLabel();
	/**
	 * Set by notifyAction for Proceed, Submit or Decline and never cleared in this class; read
	 * through getIsSubmitted.
	 */
	private boolean isSubmitted;
	/**
	 * Working copy of the instruction's maturity date, reloaded from noticeInstructionsTO by each
	 * method that reads it.
	 */
	private Date maturityDtVal = null;
	/**
	 * Overwritten from the maturity label text whenever getMaturityDateForMessage is called.
	 */
	private String maturityDateForMessage;
	/**
	 * Today's date, recomputed on every cancel validation.
	 */
	private Date date = null;
	private String noticeActionLabel = null;
	private String noticeActionKey = null;
	/**
	 * Set to true whenever the user leaves by cancelling: through the Cancel button, the Cancel
	 * action, or by declining the maturity warning.
	 */
	private boolean invokeBackToScreen;
	private String selectedAccountNumber = null;
	private String selectedSerialNumber = null;
	/**
	 * Copied into the CRUD object's total notice period on Approve.
	 */
	private String selectedAccountNoticePeriod = null;
	/**
	 * Null until the first Approve action; after that it is reused and refilled on each later
	 * Approve and returned by getCRUDTO.
	 */
	private NoticeInstructionsCRUDTO noticeInstructionsCRUDTO = null;
	/**
	 * Starts as a new empty object, so it is non-null unless setNoticeActionTO passes null;
	 * supplies currency, notice period, account, serial and BIC data.
	 */
	private NoticeActionTO noticeActionTO = new NoticeActionTO();
	/**
	 * Message key added by isCancelRequestValid when the maturity date is today.
	 */
	public static final String NOTICE_CANCEL_EXPIRY = "ERRNoticeInstructioncutoffexpiry";

	private String selectedAccountCurrencyCode = null;
	/**
	 * Set from noticeActionTO's currency when the amount is displayed.
	 */
	private String selCurrencyCode = null;

	/**
	 * Inline validation messages; cleared and refilled on each Proceed validation.
	 */
	private List<SBMessage> errorMessages = new ArrayList<SBMessage>();

	/**
	 * Compared exactly, case included, with the instruction's notice status to decide whether a
	 * past maturity date must be confirmed.
	 */
	private static final String NOTICE_AWAITING_AUDIT = "Awaiting Audit";
	private static final String NOTICE_AWAITING_AUTHORISATION = "Awaiting Authorisation";
	/**
	 * Cleared on Proceed validation and must be empty for validation to pass.
	 */
	private List<SBMessage> popupErrorMessages = new ArrayList<SBMessage>();

	/**
	 * Constructor.
	 */
	public NoticeCancelInstructionView() {
		// The border is created here, before initialize, so getPnlNoticeSearch can attach it and
		// initialize can later retitle the same object.
		borderFilter = new SBI18NTitledBorder(INI_NOTICE_INSTRUCTION_AUTHORISE);
	}

	/**
	 * Initialize the form.
	 */
	private void initialize() {
		// Set layout of entire form.
		setLayout(new GridBagLayout());
		setSize(new Dimension(800, 370));

		/* pnlNoticeSearch */
		GridBagConstraints gbcSearchpnl = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 20, 10, 0), 10, 0);
		// The detail panel spans both columns of row 0.
		add(getPnlNoticeSearch(), gbcSearchpnl);

		// The button panel sits at row 4 below the detail panel; rows 1 to 3 of this outer grid
		// hold nothing.
		GridBagConstraints gbcBtnPnl = new GridBagConstraints(0, 4, 2, 6, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 20, 10, 0), 0, 0);

		// getActionButtonPnl reads noticeActionKey, so the key must be set before
		// initializeAndLayoutComponents is called.
		add(getActionButtonPnl(), gbcBtnPnl);
		// When a label is set, the resource-bundle title from the constructor is replaced by a
		// fixed English prefix plus the label; with a null label the original title stays.
		if (getNoticeActionLabel() != null) {
			borderFilter.setTitle("Notice instruction - " + getNoticeActionLabel());
		}
	}

	/**
	 * This method returns pnlNoticeSearch
	 * 
	 * @return pnlNoticeSearch
	 */
	public SBPanel getPnlNoticeSearch() {
		// Built once; later calls return the same panel, including one supplied through
		// setPnlNoticeSearch.
		if (pnlNoticeSearch == null) {
			pnlNoticeSearch = new SBPanel(new GridBagLayout());
			pnlNoticeSearch.setBorder(borderFilter);
			// Setting the preferred, minimum and maximum sizes to the same value pins the panel at
			// 550 by 150 whatever its content.
			Dimension dimension = new Dimension(550, 150);
			pnlNoticeSearch.setPreferredSize(dimension);
			pnlNoticeSearch.setMaximumSize(dimension);
			pnlNoticeSearch.setMinimumSize(dimension);

			// Date Created label
			int anchor = GridBagConstraints.WEST;
			int nofill = GridBagConstraints.NONE;
			int gridWidth = 2;
			int gridHeight = 1;

			// Grid of two columns by four rows: headings on rows 0 and 2 with values beneath them
			// on rows 1 and 3; column 0 holds date created and amount, column 1 the nominated
			// account and maturity.
			GridBagConstraints gbcDateCreated = new GridBagConstraints(0, 0, gridWidth, gridHeight, 1.0, 1.0, anchor,
					nofill, new Insets(0, 20, 0, 0), 0, 0);
			pnlNoticeSearch.add(getDateCreatedLbl(), gbcDateCreated);
			GridBagConstraints gbcDateCreatedvalue = new GridBagConstraints(0, 1, 1, gridHeight, 1.0, 1.0, anchor,
					nofill, new Insets(0, 20, 0, 0), 0, 0);

			pnlNoticeSearch.add(creationDateString, gbcDateCreatedvalue);

			GridBagConstraints gbcLblNominatedAccountNumber = new GridBagConstraints(1, 0, 1, gridHeight, 1.0, 1.0,
					anchor, nofill, new Insets(0, 0, 0, 0), 0, 0);
			pnlNoticeSearch.add(getNominatedAccountNumberLbl(), gbcLblNominatedAccountNumber);

			GridBagConstraints gbcNominatedAccountNumberValue = new GridBagConstraints(1, 1, 1, gridHeight, 1.0, 1.0,
					anchor, nofill, new Insets(0, 0, 0, 0), 0, 0);

			// Text is filled in by setInitializationDataOnScreen; visibility is set by setup.
			pnlNoticeSearch.add(nominatedAccountNumberValue, gbcNominatedAccountNumberValue);

			// Notice Amount Label
			GridBagConstraints gbcnoticelabel = new GridBagConstraints(0, 2, 1, gridHeight, 1.0, 1.0, anchor, nofill,
					new Insets(0, 20, 0, 0), 0, 0);
			pnlNoticeSearch.add(getAmountNoticeLbl(), gbcnoticelabel);

			// Notice Amount value
			GridBagConstraints gbcnoticetxtbox = new GridBagConstraints(0, 3, 1, gridHeight, 1.0, 1.0, anchor, nofill,
					new Insets(0, 20, 0, 0), 0, 0);

			// Filled with the currency-formatted amount in setInitializationDataOnScreen.
			pnlNoticeSearch.add(noticeAmountLabel, gbcnoticetxtbox);

			// Maturity Date Label
			GridBagConstraints gbcLblMaturitydate = new GridBagConstraints(1, 2, 1, gridHeight, 1.0, 1.0, anchor,
					nofill, new Insets(0, 0, 0, 0), 0, 0);
			pnlNoticeSearch.add(getMaturityLbl(), gbcLblMaturitydate);

			// Maturity Date value
			GridBagConstraints gbcMaturitydatevalue = new GridBagConstraints(1, 3, 1, gridHeight, 1.0, 1.0, anchor,
					nofill, new Insets(0, 0, 0, 0), 0, 0);

			// Shows the stored maturity date, or the recomputed one when the user confirms the
			// maturity warning.
			pnlNoticeSearch.add(noticeMaturityDateLable, gbcMaturitydatevalue);

		}
		return pnlNoticeSearch;
	}

	/**
	 * Three layouts keyed on noticeActionKey. CancelNotice and AuditNotice show Submit and Cancel
	 * separated by an empty spacer label; any other key, null included, shows Submit, Cancel and
	 * Decline.
	 */
	private SBPanel getActionButtonPnl() {
		if (pnlBtnAction == null) {

			GridBagConstraints gbcBtnSubmit;
			GridBagConstraints gbcBtnClose;
			GridBagConstraints gbcBtnDecline;
			GridBagConstraints gbcBtnSpace;

			// CancelNotice: the spacer in column 2 (150-pixel left inset) and Cancel in column 3
			// (200-pixel inset) push Cancel to the right; column 1 stays empty.
			if (getNoticeActionKey() != null && "CancelNotice".equals(getNoticeActionKey())) {
				gbcBtnSubmit = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), 0, 0);
				gbcBtnSpace = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.BOTH, new Insets(0, 150, 5, 0), 0, 0);
				gbcBtnClose = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.BOTH, new Insets(0, 200, 5, 0), 0, 0);

				pnlBtnAction = new SBPanel(new GridBagLayout());
				pnlBtnAction.add(getSubmit(), gbcBtnSubmit);
				pnlBtnAction.add(new SBLabel(), gbcBtnSpace);
				pnlBtnAction.add(getCancel(), gbcBtnClose);
			} else if (getNoticeActionKey() != null && "AuditNotice".equals(getNoticeActionKey())) {
				// AuditNotice: the spacer in column 1 takes all extra width (weight 1.0) plus a
				// 400-pixel inset, keeping Cancel at the far right.
				gbcBtnSubmit = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), 0, 0);
				gbcBtnSpace = new GridBagConstraints(1, 0, 1, 1, 1.0, 10.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 400, 5, 0), 0, 0);

				gbcBtnClose = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), 0, 0);

				pnlBtnAction = new SBPanel(new GridBagLayout());
				pnlBtnAction.add(getSubmit(), gbcBtnSubmit);
				pnlBtnAction.add(new SBLabel(), gbcBtnSpace);
				pnlBtnAction.add(getCancel(), gbcBtnClose);
			} else {

				// Any other key, for example AuthoriseNotice: there is no spacer, and Decline
				// follows Cancel in column 3, with insets of 150 and 200 pixels.
				gbcBtnSubmit = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), 0, 0);

				gbcBtnClose = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.BOTH, new Insets(0, 150, 5, 0), 0, 0);

				gbcBtnDecline = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
						GridBagConstraints.BOTH, new Insets(0, 200, 5, 0), 0, 0);

				pnlBtnAction = new SBPanel(new GridBagLayout());
				pnlBtnAction.add(getSubmit(), gbcBtnSubmit);
				pnlBtnAction.add(getCancel(), gbcBtnClose);
				pnlBtnAction.add(getDecline(), gbcBtnDecline);
			}
		}

		return pnlBtnAction;
	}

	/**
	 * This method initializes the notice amount label.
	 * 
	 * @return amountNoticeLbl
	 */
	public SBI18NLabel getAmountNoticeLbl() {
		if (amountNoticeLbl == null) {
			amountNoticeLbl = new SBI18NLabel("INIamountNotice");
		}
		return amountNoticeLbl;
	}

	/**
	 * @param amountNoticeLbl the amountNoticeLbl to set
	 */
	public void setAmountNoticeLbl(SBI18NLabel amountNoticeLbl) {
		this.amountNoticeLbl = amountNoticeLbl;
	}

	public SBI18NLabel getMaturityLbl() {
		if (maturityLbl == null) {
			maturityLbl = new SBI18NLabel("INImaturityLbl");
		}
		return maturityLbl;
	}

	/**
	 * @param maturityLbl the maturityLbl to set
	 */
	public void setMaturityLbl(SBI18NLabel maturityLbl) {
		this.maturityLbl = maturityLbl;
	}

	/**
	 * @return the nominated account number label
	 */
	public SBI18NLabel getNominatedAccountNumberLbl() {
		if (nominatedAccountNumberLbl == null) {
			nominatedAccountNumberLbl = new SBI18NLabel("INInominatedAccount");
		}
		return nominatedAccountNumberLbl;
	}

	/**
	 * @param nominatedAccountNumberLbl the nominatedAccountNumberLbl to set
	 */
	public void setNominatedAccountNumberLbl(SBI18NLabel nominatedAccountNumberLbl) {
		this.nominatedAccountNumberLbl = nominatedAccountNumberLbl;
	}

	/**
	 * Layout and visibility are decided from state set beforehand (action key, label,
	 * instruction); setup runs second and hides the nominated account row when the instruction has
	 * no such number.
	 */
	@Override
	public void initializeAndLayoutComponents() {
		initialize();
		setup();
	}

	/**
	 * Setup the screen.
	 */
	private void setup() {
		// A null instruction and a null or empty nominated number each give false, hiding both
		// heading and value.
		boolean nominatedAccountPresented = noticeInstructionsTO != null
				&& StringUtils.isNotEmpty(noticeInstructionsTO.getNominatedAccountNumber());

		getNominatedAccountNumberLbl().setVisible(nominatedAccountPresented);
		nominatedAccountNumberValue.setVisible(nominatedAccountPresented);

	}

	/**
	 * Nothing is fetched here; the screen works from the transfer objects passed to its setters.
	 */
	@Override
	public Object fetchInitializationData() {
		return null;
	}

	/**
	 * Ignores dataFromFetch and fills the value labels from noticeInstructionsTO and
	 * noticeActionTO; when the instruction is null it does nothing.
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		if (noticeInstructionsTO != null) {
			// CurrencyDetails formats the amount with the action's currency, and that currency is
			// kept as selCurrencyCode; with a null amount the label stays blank and the code stays
			// unset.
			if (noticeInstructionsTO.getNoticeAmount() != null && noticeActionTO != null) {
				noticeAmountLabel.setText(CurrencyDetails.getInstance()
						.getFormattedAmount(noticeInstructionsTO.getNoticeAmount().toString(), noticeActionTO.getCurrency()));
				setCurrencyCode(noticeActionTO.getCurrency());
			}
			if (noticeInstructionsTO.getMaturityDate() != null) {
				maturityDtVal = noticeInstructionsTO.getMaturityDate();
				noticeMaturityDateLable.setText(format.format(maturityDtVal));

				// A maturity date already in the past, on an instruction awaiting audit or
				// authorisation, triggers the confirmation dialog; with any other status the
				// stored date is just displayed.
				if ((noticeInstructionsTO.getNoticeStatus().equals(NOTICE_AWAITING_AUDIT)
						|| noticeInstructionsTO.getNoticeStatus().equals(NOTICE_AWAITING_AUTHORISATION))
						&& DateUtilities.isDateInThePast(maturityDtVal)) {
					confirmMaturityDateDialog();
				}
			}

			if (noticeInstructionsTO.getNominatedAccountNumber() != null) {
				nominatedAccountNumberValue.setText(noticeInstructionsTO.getNominatedAccountNumber());
			}
		}
	}

	/**
	 * Queued through SwingUtilities.invokeLater, so the dialog opens only after the current
	 * event-thread work, including this population of the screen, has finished.
	 */
	private void confirmMaturityDateDialog() {
		SwingUtilities.invokeLater(new ConfirmMaturityDate());
	}

	/**
	 * Asks whether to continue with a past maturity date. On yes it replaces the date with one
	 * counted from today; on no it fires Cancel to leave the screen.
	 */
	private class ConfirmMaturityDate implements Runnable {
		@Override
		public void run() {

			Calendar calendar = Calendar.getInstance();
			maturityDtVal = noticeInstructionsTO.getMaturityDate();
			String[] options = { "INIproceed", "INIcancel" };
			String[] params = new String[] {};
			SBMessage sbMessage = new SBMessage(2, "WRNconfirmMaturityNotice", params);
			int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(sbMessage, "INIwarning", params,
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
			// JOptionPane pairs YES_OPTION with the first entry of options, INIproceed.
			if (returnValue == JOptionPane.YES_OPTION) {
				if (noticeActionTO.getNoticePeriod() != null) {
					// The new maturity is today plus (notice period minus one) days, keeping the
					// current time of day. For example, a period of "32" gives today plus 31 days,
					// and a null period also gives today plus 31. A non-numeric period makes
					// Integer.valueOf throw NumberFormatException.
					calendar.add(Calendar.DATE, (Integer.valueOf(noticeActionTO.getNoticePeriod())) - 1);
				} else {
					calendar.add(Calendar.DATE, 31);
				}
				noticeMaturityDateLable.setText(format.format(calendar.getTime()));
				noticeInstructionsTO.setMaturityDate(calendar.getTime());
				// The flag reaches the CRUD object through notifyAction's Approve branch.
				noticeInstructionsTO.setMaturityDateModified(Boolean.TRUE);
			} else {
				// Declining leaves through the same Cancel action the Cancel button fires, after
				// the return flag is set.
				invokeBackToScreen = true;
				FlowFactory.getInstance().getFlowController().fireAction("Cancel");
			}
		}
	}

	/**
	 * inspects the action and if the action is one that we are interested in we
	 * collect information from the screen.
	 * 
	 * @param actionKey
	 *            The String action that the FlowModel is triggering.
	 */
	@Override
	public void notifyAction(String actionKey) {
		// Proceed, Submit and Decline only mark the screen as submitted; no screen data is
		// gathered for them here.
		if (PROCEED.equals(actionKey)) {
			isSubmitted = true;
		}
		if (SUBMIT.equals(actionKey)) {
			isSubmitted = true;
		}
		if ("Decline".equals(actionKey)) {
			isSubmitted = true;
		}
		// Approve copies the displayed instruction into the CRUD object returned by getCRUDTO,
		// reusing an existing one if present.
		if ("Approve".equals(actionKey)) {
			if (noticeInstructionsCRUDTO == null) {
				noticeInstructionsCRUDTO = new NoticeInstructionsCRUDTO();
			}
			noticeInstructionsCRUDTO.setNoticeInstructionsKey(noticeInstructionsTO.getNoticeInstructionsKey());
			noticeInstructionsCRUDTO.setNoticeType(noticeInstructionsTO.getNoticeType());
			noticeInstructionsCRUDTO.setBalance(noticeInstructionsTO.getBalance());
			noticeInstructionsCRUDTO.setNoticeCreationData(noticeInstructionsTO.getNoticeCreationDate());
			noticeInstructionsCRUDTO.setAccountKey(noticeInstructionsTO.getAccountKey());
			noticeInstructionsCRUDTO.setNoticeStatus(noticeInstructionsTO.getNoticeStatus());
			noticeInstructionsCRUDTO.setNoticeAmount(noticeInstructionsTO.getNoticeAmount());
			// This may be the date recomputed by the confirmation dialog rather than the stored
			// one.
			noticeInstructionsCRUDTO.setMaturityDate(noticeInstructionsTO.getMaturityDate());
			String accountNumber = null;
			// When a serial is present it is appended after a slash; for example, account 123 with
			// serial 4 gives "123/4". Otherwise the bare account number is used.
			if (noticeActionTO.getSerialNumber() != null) {
				accountNumber = (noticeActionTO.getAccountNumber() + "/" + noticeActionTO.getSerialNumber());
			} else {
				accountNumber = noticeActionTO.getAccountNumber();
			}
			noticeInstructionsCRUDTO.setAccountNumber(accountNumber);
			noticeInstructionsCRUDTO.setBicCode(noticeActionTO.getBicCode());
			// Taken from selectedAccountNoticePeriod, not from the noticeActionTO period that the
			// maturity dialog uses.
			noticeInstructionsCRUDTO.setTotalNoticePeriod(getSelectedAccountNoticePeriod());
			noticeInstructionsCRUDTO.setMaturityDateModified(noticeInstructionsTO.isMaturityDateModified());
			noticeInstructionsCRUDTO.setNominatedAccountNumber(noticeInstructionsTO.getNominatedAccountNumber());

		}
		// Only sets the return flag; the confirm-then-fire logic lives in the Cancel button's
		// listener.
		if ("Cancel".equals(actionKey)) {
			invokeBackToScreen = true;
		}
	}

	public SBI18NButton getCancel() {
		if (cancel_Button == null) {
			cancel_Button = new SBI18NButton("INIcancel");
			// Confirms with a Yes/No dialog before firing Cancel; choosing No leaves the screen
			// and its flags untouched.
			cancel_Button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					String[] options = { "INIyes", "INIno" };
					int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel", "INIwarning",
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
					if (returnValue == JOptionPane.YES_OPTION) {
						invokeBackToScreen = true;
						FlowFactory.getInstance().getFlowController().fireAction(CANCEL);
					}
				}
			});
		}
		return cancel_Button;
	}

	public SBNavButton getDecline() {
		if (decline == null) {
			decline = new SBNavButton("Decline", "INIdecline");
		}
		return decline;
	}

	/**
	 * @param cancel
	 *            the btnCancel to set
	 */
	public void setCancel(SBNavButton cancel) {
		// A button set here stops getCancel from creating its own, so it comes without the
		// confirmation listener that getCancel would attach.
		cancel_Button = cancel;
	}

	/**
	 * This method initializes the date created label.
	 * 
	 * @return dateCreatedLbl
	 */
	public SBLabel getDateCreatedLbl() {
		if (dateCreatedLbl == null) {
			dateCreatedLbl = new SBI18NLabel("INIdateCreated");
		}
		return dateCreatedLbl;
	}

	/**
	 * This method sets pnlNoticeSearch
	 * 
	 * @param pnlNoticeSearch
	 *            pnlNoticeSearch
	 */
	public void setPnlNoticeSearch(SBPanel pnlNoticeSearch) {
		// Takes effect only before initialize, because initialize adds whatever getPnlNoticeSearch
		// returns at that point.
		this.pnlNoticeSearch = pnlNoticeSearch;
	}

	/**
	 * This method sets pnlBtnSearch
	 * 
	 * @param pnlBtnSearch
	 *            pnlBtnSearch
	 */
	public void setPnlBtnSearch(SBPanel pnlBtnSearch) {
		// Replaces the button panel; like setPnlNoticeSearch, it only affects layout if called
		// before initialize.
		this.pnlBtnAction = pnlBtnSearch;
	}

	public SBNavButton getSubmit() {
		if (submit_Button == null) {
			// AuditNotice and AuthoriseNotice get an Approve button, which makes notifyAction
			// build the CRUD object. Every other key, including CancelNotice and null, gets a
			// Proceed button, which triggers the maturity-day check in validateScreen.
			if ("AuditNotice".equals(getNoticeActionKey()) || "AuthoriseNotice".equals(getNoticeActionKey())) {
				submit_Button = new SBNavButton("Approve", "INIapprove");
			} else {
				submit_Button = new SBNavButton(PROCEED, "INIsubmit");
			}
		}
		return submit_Button;
	}

	/**
	 * @param submit
	 *            the btnSubmit to set
	 */
	public void setSubmit(SBNavButton submit) {
		// A button set here is kept, since getSubmit only creates one when the field is null.
		submit_Button = submit;
	}

	public NoticeInstructionsTO getNoticeInstructionsTO() {
		return noticeInstructionsTO;
	}

	public void setNoticeInstructionsTO(NoticeInstructionsTO noticeInstructionsTO) {
		this.noticeInstructionsTO = noticeInstructionsTO;
	}

	public boolean getIsSubmitted() {
		return isSubmitted;
	}

	/**
	 * Fails when the maturity date falls on today's calendar day, adding the cut-off expiry
	 * message. Any collected messages are shown through setMessages; otherwise resetMessage clears
	 * the display.
	 */
	private boolean isCancelRequestValid() {

		date = new Date(); // get today's date

		maturityDtVal = noticeInstructionsTO.getMaturityDate();
		// DateUtils.isSameDay compares calendar days only, so a maturity date later today still
		// fails, while a maturity tomorrow or a null maturity passes.
		if (maturityDtVal != null && DateUtils.isSameDay(date, maturityDtVal)) {
			// Parameters in order: currency, the amount's toString, then the maturity date as
			// day/month/year.
			String[] params = new String[] { noticeActionTO.getCurrency(), noticeInstructionsTO.getNoticeAmount().toString(),
					format1.format(noticeInstructionsTO.getMaturityDate()) };
			errorMessages.add(new SBMessage(0, NOTICE_CANCEL_EXPIRY, params));
		}

		if (!errorMessages.isEmpty()) {
			setMessages(errorMessages);
		} else {
			resetMessage();
		}
		// Both message lists must be empty for the request to pass.
		if (errorMessages.isEmpty() && popupErrorMessages.isEmpty()) {
			return true;
		}
		return false;

	}

	/**
	 * Validate the cancel request when proceeding
	 * 
	 * @param actionKey
	 *            - the action key
	 * 
	 * @return true if valid, false otherwise
	 */
	@Override
	public boolean validateScreen(String actionKey) {

		// Only Proceed is validated. The lists and the displayed messages are cleared first so
		// errors from an earlier attempt do not accumulate; every other key passes unchecked.
		if (PROCEED.equals(actionKey)) {
			resetMessage();
			errorMessages.clear();
			popupErrorMessages.clear();
			return isCancelRequestValid();
		}
		return true;
	}

	public String getNoticeActionLabel() {
		return noticeActionLabel;
	}

	public void setNoticeActionLabel(String noticeActionLabel) {
		this.noticeActionLabel = noticeActionLabel;
	}

	public String getNoticeActionKey() {
		return noticeActionKey;
	}

	public void setNoticeActionKey(String noticeActionKey) {
		this.noticeActionKey = noticeActionKey;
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
	 * Null until an Approve action has been notified.
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return noticeInstructionsCRUDTO;
	}

	@Override
	public void setCRUDTO(TransferObject transferObject) {
		// Nothing to  do
	}

	/**
	 * This method returns selectedAccountCurrencyCode
	 * 
	 * @return selectedAccountCurrencyCode
	 */
	public String getSelectedAccountCurrencyCode() {
		return selectedAccountCurrencyCode;
	}

	/**
	 * This method sets selectedAccountCurrencyCode
	 * 
	 * @param selectedAccountCurrencyCode selectedAccountCurrencyCode
	 */
	public void setSelectedAccountCurrencyCode(String selectedAccountCurrencyCode) {
		this.selectedAccountCurrencyCode = selectedAccountCurrencyCode;
	}

	/**
	 * This method returns maturityDateForMessage
	 * 
	 * @return maturityDateForMessage
	 */
	public String getMaturityDateForMessage() {
		// The label field is set at construction and never reassigned, so this always re-reads the
		// year/month/day text, including a date replaced by the maturity dialog.
		if (noticeMaturityDateLable != null) {
			maturityDateForMessage = noticeMaturityDateLable.getText();
		}
		return maturityDateForMessage;
	}

	/**
	 * This method sets maturityDateForMessage
	 * 
	 * @param maturityDateForMessage maturityDateForMessage
	 */
	public void setMaturityDateForMessage(String maturityDateForMessage) {
		this.maturityDateForMessage = maturityDateForMessage;
	}

	/**
	 * This method returns selectedAccountNumber
	 * 
	 * @return selectedAccountNumber
	 */
	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	/**
	 * This method sets selectedAccountNumber
	 * 
	 * @param selectedAccountNumber selectedAccountNumber
	 */
	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	/**
	 * This method returns invokeBackToScreen
	 * 
	 * @return invokeBackToScreen
	 */
	public boolean isInvokeBackToScreen() {
		return invokeBackToScreen;
	}

	/**
	 * This method sets invokeBackToScreen
	 * 
	 * @param invokeBackToScreen invokeBackToScreen
	 */
	public void setInvokeBackToScreen(boolean invokeBackToScreen) {
		this.invokeBackToScreen = invokeBackToScreen;
	}

	/**
	 * This method returns selectedSerialNumber
	 * 
	 * @return selectedSerialNumber
	 */
	public String getSelectedSerialNumber() {
		return selectedSerialNumber;
	}

	/**
	 * This method sets selectedSerialNumber
	 * 
	 * @param selectedSerialNumber selectedSerialNumber
	 */
	public void setSelectedSerialNumber(String selectedSerialNumber) {
		this.selectedSerialNumber = selectedSerialNumber;
	}

	/**
	 * This method returns selectedAccountNoticePeriod
	 * 
	 * @return selectedAccountNoticePeriod
	 */
	public String getSelectedAccountNoticePeriod() {
		return selectedAccountNoticePeriod;
	}

	/**
	 * This method sets selectedAccountNoticePeriod
	 * 
	 * @param selectedAccountNoticePeriod selectedAccountNoticePeriod
	 */
	public void setSelectedAccountNoticePeriod(String selectedAccountNoticePeriod) {
		this.selectedAccountNoticePeriod = selectedAccountNoticePeriod;
	}

	/**
	 * This method returns noticeActionTO
	 * 
	 * @return noticeActionTO
	 */
	public NoticeActionTO getNoticeActionTO() {
		return noticeActionTO;
	}

	/**
	 * This method sets noticeActionTO
	 * 
	 * @param noticeActionTO noticeActionTO
	 */
	public void setNoticeActionTO(NoticeActionTO noticeActionTO) {
		this.noticeActionTO = noticeActionTO;
	}

	/**
	 * This method returns selCurrencyCode
	 * 
	 * @return selCurrencyCode
	 */
	public String getCurrencyCode() {
		// The currency recorded when the amount was displayed, or null if no amount has been
		// shown.
		return selCurrencyCode;
	}

	/**
	 * This method sets selCurrencyCode
	 * 
	 * @param selCurrencyCode selCurrencyCode
	 */
	public void setCurrencyCode(String selCurrencyCode) {
		this.selCurrencyCode = selCurrencyCode;
	}
}
