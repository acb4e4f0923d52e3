/*
 * Shows six checkboxes that mirror static boolean flags on DelimitedFormatConfiguration, each flag
 * choosing whether one transaction column goes into a delimited export.
 * initializeAndLayoutComponents must run first: it copies the flags into the checkboxes and then
 * builds the panels, whose getters create each one once and return the cached instance after that.
 * Save writes the checkbox states back to the static flags and then clicks the Cancel navigation
 * button. Reset writes default values straight into the flags, including nine that have no
 * checkbox here, and reloads the checkboxes. Because the flags are static, any other code that
 * reads DelimitedFormatConfiguration sees these changes.
 */
package za.co.sb.statements.client.export;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;

/**
 * GUI for choosing the transaction columns included in a delimited export.
 */
public class DelimitedFormatCustomizerTransactions extends SBPanel implements ScreenComponent {

	/**
	 * Used both as the logger name and as the source class passed to every logp call.
	 */
	private final String CLASS_NAME = DelimitedFormatCustomizerTransactions.class.getName();

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);

	private SBPanel pnlMain = null;

	private SBPanel pnlColumns = null;

	private SBPanel btnPanel = null;

	private SBI18NButton btnSave = null;

	private SBNavButton btnCancel = null;

	private SBI18NButton btnReset = null;

	// components specific to this screen

	private SBI18NCheckbox chkTransactionType = new SBI18NCheckbox("INItransactionType");

	private SBI18NCheckbox chkValueDate = new SBI18NCheckbox("INIvalueDate");

	private SBI18NCheckbox chkDescription = new SBI18NCheckbox("INIdescription");

	private SBI18NCheckbox chkAmount = new SBI18NCheckbox("STAT_INIamount");

	private SBI18NCheckbox chkBookDate = new SBI18NCheckbox("INIbookDate");

	/**
	 * Bound to the accOwnerRef flag, although its key and its grid constraints name the originator
	 * reference.
	 */
	private SBI18NCheckbox chkAccOwnerRef = new SBI18NCheckbox("INIoriginatorReference");

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent# initializeAndLayoutComponents()
	 */
	public void initializeAndLayoutComponents() {
		// Nothing else in this class calls setup, so the panel stays empty until this method runs.
		setup();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent# fetchInitializationData()
	 */
	public Object fetchInitializationData() {
		// No data is fetched; the checkboxes take their state from the static configuration in
		// initialiseComponents.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent# setInitializationDataOnScreen(java.lang .Object)
	 */
	public void setInitializationDataOnScreen(Object data) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent# initializeScreen()
	 */
	public void initializeScreen() {
	}

	/**
	 * Only the checkboxes exist after construction, created unselected by their field
	 * initialisers; the layout is built later in setup.
	 */
	public DelimitedFormatCustomizerTransactions() {
		super();
	}

	/**
	 * Set up components on pnlMain.
	 */
	private void setup() {
		// Loading the flags before the layout means the checkboxes already show the current
		// configuration when they are first added.
		initialiseComponents();
		log.logp(Level.FINE, CLASS_NAME, "setup", "Entering into Setup method");
		// A 1x1 grid makes pnlMain fill this whole panel.
		setLayout(new GridLayout(1, 1));
		add(getPnlMain());
		log.logp(Level.FINE, CLASS_NAME, "setup", "Exiting from Setup method");
	}

	/**
	 * Copies the six flags that have checkboxes into them; Reset also calls this to refresh the
	 * screen after it changes the flags.
	 */
	protected void initialiseComponents() {
		chkValueDate.setSelected(DelimitedFormatConfiguration.valueDate);
		chkDescription.setSelected(DelimitedFormatConfiguration.description);
		chkAmount.setSelected(DelimitedFormatConfiguration.amount);
		chkAccOwnerRef.setSelected(DelimitedFormatConfiguration.accOwnerRef);
		chkBookDate.setSelected(DelimitedFormatConfiguration.bookDate);
		chkTransactionType.setSelected(DelimitedFormatConfiguration.transactionType);
	}

	/**
	 * Detail panel.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlMain() {
		// Lazy creation, so repeated calls return the same panel with the same children.
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			GridBagConstraints gbcPnlColumns = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
			// Row 1 holds no component, so GridBagLayout gives it zero height and the buttons sit
			// directly under the columns panel, 10 pixels below it because of the top inset.
			GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);

			pnlMain.add(getColumnsPanel(), gbcPnlColumns);
			pnlMain.add(getBtnPanel(), gbcBtnPanel);

		}
		return pnlMain;
	}

	/**
	 * Button panel.
	 * 
	 * @return btnPanel SBPanel
	 */
	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			btnPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbcBtnSave = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			// The empty label takes all spare width (weightx 1), which pushes Save to the left
			// edge and Reset and Cancel to the right edge.
			GridBagConstraints gbcFill = new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcBtnReset = new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			// The 10-pixel left inset keeps Cancel apart from Reset.
			GridBagConstraints gbcBtnCancel = new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);

			btnPanel.add(getBtnSave(), gbcBtnSave);
			btnPanel.add(new SBLabel(""), gbcFill);
			btnPanel.add(getBtnReset(), gbcBtnReset);
			btnPanel.add(getBtnCancel(), gbcBtnCancel);
		}
		return btnPanel;
	}

	private SBPanel getColumnsPanel() {
		if (pnlColumns == null) {
			pnlColumns = new SBPanel();
			pnlColumns.setLayout(new GridBagLayout());
			pnlColumns.setBorder(new SBI18NTitledBorder("INIcolumnsVisibleInvisible"));

			// The left column holds value date, amount and book date in rows 0 to 2; the right
			// column's constraints below use a 200-pixel left inset, which creates the gap between
			// the two columns.
			GridBagConstraints gbcChkValueDates = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

			GridBagConstraints gbcChkAmount = new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

			GridBagConstraints gbcChkBookDate = new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

			GridBagConstraints gbcChkTranactionType = new GridBagConstraints(1, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);

			GridBagConstraints gbcChkOriginatorReference = new GridBagConstraints(1, 1, 2, 1, 1, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);

			GridBagConstraints gbcChkDescription = new GridBagConstraints(1, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);

			// Where each checkbox appears depends only on its constraints, so the order of these
			// add calls does not change the layout.
			pnlColumns.add(chkValueDate, gbcChkValueDates);
			pnlColumns.add(chkTransactionType, gbcChkTranactionType);
			pnlColumns.add(chkAmount, gbcChkAmount);
			pnlColumns.add(chkAccOwnerRef, gbcChkOriginatorReference);
			pnlColumns.add(chkBookDate, gbcChkBookDate);
			pnlColumns.add(chkDescription, gbcChkDescription);

		}
		return pnlColumns;
	}

	/**
	 * Button with save functionality.
	 * 
	 * @return btnSave SBI18NButton
	 */
	private SBI18NButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new SBI18NButton("INIsave");
			btnSave.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent actionEvnt) {
					// The flags are written before the click, so the chosen columns are already
					// stored when Cancel's navigation action closes the screen.
					updateDelimitedFormatConfiguration();
					getBtnCancel().doClick();
				}
			});
		}
		return btnSave;
	}

	/**
	 * Button with cancel functionality.
	 * 
	 * @return btnCancel SBNavButton
	 */
	private SBNavButton getBtnCancel() {
		if (btnCancel == null) {
			// No listener is attached here, so leaving through Cancel discards checkbox changes;
			// only Save writes them to the configuration.
			btnCancel = new SBNavButton("Close", "INIcancel");

		}
		return btnCancel;
	}

	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent actionEvnt) {
					// Defaults go straight into the static flags without a Save, so they stay in
					// force even if the user then cancels. bankRef, branchNo, supDetails and
					// eodTotals become false, and every other flag becomes true, so afterwards all
					// six checkboxes are ticked.
					DelimitedFormatConfiguration.date = true;
					DelimitedFormatConfiguration.valueDate = true;
					DelimitedFormatConfiguration.description = true;
					DelimitedFormatConfiguration.amount = true;
					DelimitedFormatConfiguration.balance = true;
					DelimitedFormatConfiguration.bankRef = false;
					DelimitedFormatConfiguration.transType = true;
					DelimitedFormatConfiguration.branchNo = false;
					DelimitedFormatConfiguration.accOwnerRef = true;
					DelimitedFormatConfiguration.supDetails = false;
					DelimitedFormatConfiguration.allDates = true;
					DelimitedFormatConfiguration.eodTotals = false;
					DelimitedFormatConfiguration.openingBal = true;

					DelimitedFormatConfiguration.bookDate = true;
					DelimitedFormatConfiguration.transactionType = true;

					// Refreshes the checkboxes from the flags just set, so the screen matches the
					// new configuration.
					initialiseComponents();
				}
			});
		}
		return btnReset;
	}

	/**
	 * Writes only the six flags that have checkboxes; the others, such as balance or eodTotals,
	 * keep their current values.
	 */
	private void updateDelimitedFormatConfiguration() {
		DelimitedFormatConfiguration.valueDate = chkValueDate.isSelected();
		DelimitedFormatConfiguration.description = chkDescription.isSelected();
		DelimitedFormatConfiguration.amount = chkAmount.isSelected();

		DelimitedFormatConfiguration.bookDate = chkBookDate.isSelected();
		DelimitedFormatConfiguration.accOwnerRef = chkAccOwnerRef.isSelected();
		DelimitedFormatConfiguration.transactionType = chkTransactionType.isSelected();

	}

	/**
	 * Standalone launcher that places a CATsCustomizer panel in a frame, outside the navigation
	 * framework.
	 */
	public static void main(String args[]) {
		CATsCustomizer catsCustomizer = new CATsCustomizer();

		JFrame frame = new JFrame("CATs Customizer PopUp");

		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());

		contentPane.add(catsCustomizer, BorderLayout.CENTER);

		// Closing the window ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		// Calling setSize after pack replaces the packed preferred size with a fixed 460 by 420
		// pixels.
		frame.setSize(460, 420);

		frame.setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction (java.lang.String)
	 */
	public void notifyAction(String theAction) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO ()
	 */
	public AbstractCRUDTO getCRUDTO() {
		// No transfer object is kept, because the screen's state lives in the static configuration
		// fields.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setCRUDTO (za.co.sb.core.to.TransferObject)
	 */
	public void setCRUDTO(TransferObject transferObject) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#notifyReturn (java.lang.String)
	 */
	public void notifyReturn(String returnParam) {
		// NOOP
	}
}
