package za.co.sb.statements.common.client.components;

import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;

/**
 * The combo box of a transaction search that chooses a transaction type. Its items are the keys
 * "INI" followed by a transaction type code, besides INIall (every type) and INIother (the types
 * without a text of their own, which the search keeps itself); it gives the choice as the
 * transaction type code.
 */
public class TransactionTypeComboBox extends SBI18NComboBox {

	private static final long serialVersionUID = 1L;

	private static final String KEY_PREFIX = "INI";

	private static final String ALL = "INIall";

	private static final String OTHER = "INIother";

	/**
	 * Creates the combo box on a model the transaction types are added to.
	 * 
	 * @param model
	 *            the model of the choices
	 */
	public TransactionTypeComboBox(SBI18NComboBoxModel model) {
		super(model);
	}

	/**
	 * Gives the code of the chosen transaction type.
	 * 
	 * @return the code, or null when every type (or the other types, or nothing) is chosen
	 */
	public String getTOValue() {
		Object selected = getSelectedItem();
		if (selected == null) {
			return null;
		}
		String key = lookupKeyFromValue(selected.toString());
		if (key == null || ALL.equals(key) || OTHER.equals(key) || !key.startsWith(KEY_PREFIX)) {
			return null;
		}
		return key.substring(KEY_PREFIX.length());
	}
}
