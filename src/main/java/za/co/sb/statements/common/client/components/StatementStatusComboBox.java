package za.co.sb.statements.common.client.components;

import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;

/**
 * The combo box of a search that chooses final statements, interim ones or both. It shows the texts
 * of its model's keys and gives the choice as the statement status code: "F" for final, "I" for
 * interim.
 */
public class StatementStatusComboBox extends SBI18NComboBox {

	private static final long serialVersionUID = 1L;

	private static final String FINAL = "INIfinal";

	private static final String INTERIM = "INIinterim";

	/**
	 * Creates the combo box on a model of the keys INIboth, INIfinal and INIinterim.
	 * 
	 * @param model
	 *            the model of the choices
	 */
	public StatementStatusComboBox(SBI18NComboBoxModel model) {
		super(model);
	}

	/**
	 * Gives the chosen statement status.
	 * 
	 * @return "F" when final statements are chosen, "I" when interim ones are, null when both are (or
	 *         nothing is)
	 */
	public String getTOValue() {
		Object selected = getSelectedItem();
		if (selected == null) {
			return null;
		}
		String key = lookupKeyFromValue(selected.toString());
		if (FINAL.equals(key)) {
			return "F";
		}
		if (INTERIM.equals(key)) {
			return "I";
		}
		return null;
	}
}
