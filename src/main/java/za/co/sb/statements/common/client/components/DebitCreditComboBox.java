package za.co.sb.statements.common.client.components;

import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;

/**
 * The combo box of a transaction search that chooses credits, debits or both. It shows the texts of
 * its model's keys and gives the choice as the movement type code: "C" for credits, "D" for debits.
 */
public class DebitCreditComboBox extends SBI18NComboBox {

	private static final long serialVersionUID = 1L;

	private static final String CREDIT = "INIcredit";

	private static final String DEBIT = "INIdebit";

	/**
	 * Creates the combo box on a model of the keys INIboth, INIcredit and INIdebit.
	 * 
	 * @param model
	 *            the model of the choices
	 */
	public DebitCreditComboBox(SBI18NComboBoxModel model) {
		super(model);
	}

	/**
	 * Gives the chosen movement type.
	 * 
	 * @return "C" when credits are chosen, "D" when debits are, null when both are (or nothing is)
	 */
	public String getTOValue() {
		Object selected = getSelectedItem();
		if (selected == null) {
			return null;
		}
		String key = lookupKeyFromValue(selected.toString());
		if (CREDIT.equals(key)) {
			return "C";
		}
		if (DEBIT.equals(key)) {
			return "D";
		}
		return null;
	}
}
