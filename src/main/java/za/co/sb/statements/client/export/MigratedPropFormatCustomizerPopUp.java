/*
 * Shows a pop-up panel with one checkbox that edits the VAT indicator flag held in the shared
 * static CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS. initializeAndLayoutComponents calls
 * setup, which first copies the shared flag into the checkbox and then builds the panels and
 * buttons through lazy getters. Save writes the checkbox back to the shared flag and then clicks
 * Cancel. Reset sets both the flag and the checkbox to true at once.
 */
package za.co.sb.statements.client.export;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.statements.common.client.export.CustomizerGeneral;

public class MigratedPropFormatCustomizerPopUp extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 9042567128408087785L;

	private SBPanel pnlMain = null;
	private SBPanel pnlStatement = null;
	private SBPanel btnPanel = null;

	private SBI18NButton btnSave = null;
	private SBNavButton btnCancel = null;
	private SBI18NButton btnReset = null;
	/**
	 * The checkbox is created eagerly, unlike the lazily built panels and buttons, so setup can
	 * set its state before any panel holding it exists.
	 */
	private final SBI18NCheckbox checkBoxVatIndicator = new SBI18NCheckbox("STAT_INIvatIndicator");

	public MigratedPropFormatCustomizerPopUp() {

	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void initializeAndLayoutComponents() {
		setup();
	}

	@Override
	public void notifyAction(final String command) {

	}

	@Override
	public void setInitializationDataOnScreen(final Object data) {

	}

	private void setup() {
		// The checkbox shows the shared flag as it stood when setup ran; later changes made
		// elsewhere are not shown until setup runs again.
		checkBoxVatIndicator.setSelected(CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		// A one-cell GridLayout makes pnlMain fill the whole pop-up.
		this.setLayout(new GridLayout(1, 1));
		this.add(getPnlMain());
	}

	private SBPanel getPnlMain() {
		if (pnlMain == null) {
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			// Both rows span two columns, with the statement box in row 0 above the button row in
			// row 1.
			final GridBagConstraints gbcPnlStatement = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
			final GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
			pnlMain.add(getStatementPanel(), gbcPnlStatement);
			pnlMain.add(getBtnPanel(), gbcBtnPanel);
		}
		return pnlMain;
	}

	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			btnPanel.setLayout(new GridBagLayout());
			final GridBagConstraints gbcBtnSave = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			// The empty label in column 1 takes all spare width through its weight, pushing Save
			// to the left edge and Reset and Cancel to the right.
			final GridBagConstraints gbcFill = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			final GridBagConstraints gbcBtnReset = new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			// The 10-pixel left inset keeps Cancel apart from Reset.
			final GridBagConstraints gbcBtnCancel = new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
			btnPanel.add(getBtnSave(), gbcBtnSave);
			btnPanel.add(new SBLabel(""), gbcFill);
			btnPanel.add(getBtnReset(), gbcBtnReset);
			btnPanel.add(getBtnCancel(), gbcBtnCancel);
		}

		return btnPanel;
	}

	private SBPanel getStatementPanel() {
		if (pnlStatement == null) {
			pnlStatement = new SBPanel();
			pnlStatement.setLayout(new GridBagLayout());
			pnlStatement.setBorder(new SBI18NTitledBorder("STAT_INIstatementContent"));
			final GridBagConstraints gbcCheckBoxVatIndicator = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);

			pnlStatement.add(checkBoxVatIndicator, gbcCheckBoxVatIndicator);
		}
		return pnlStatement;
	}

	private SBI18NButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new SBI18NButton("INIsave");
			btnSave.addActionListener(action -> {

				// Only Save copies the checkbox into the shared flag, so toggling the box and then
				// pressing Cancel leaves the flag unchanged.
				CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.setMigratedPropFormatVatIndicator(checkBoxVatIndicator.isSelected());
				// doClick fires Cancel's own action, so a save ends the same way as pressing
				// Cancel.
				getBtnCancel().doClick();
			});
		}
		return btnSave;
	}

	private SBNavButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBNavButton("Close", "INIcancel");
		}
		return btnCancel;
	}

	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(action -> {
				// Reset commits true straight to the shared flag without needing Save, so pressing
				// Cancel afterwards does not undo it.
				CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.setMigratedPropFormatVatIndicator(true);
				checkBoxVatIndicator.setSelected(true);

			});
		}
		return btnReset;
	}

}
