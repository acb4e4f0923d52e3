package za.co.sb.core.client.components.combobox;

/**
 * Stand-in for the framework's combo box of bundle keys: items are added as keys and shown (and
 * selected) as their texts, through its {@link SBI18NComboBoxModel}.
 */
public class SBI18NComboBox extends SBJComboBox {

    private static final long serialVersionUID = 1L;

    public SBI18NComboBox(SBI18NComboBoxModel model) {
        super();
        setModel(model);
    }

    /**
     * A combo box on a model of its own; the flag is handed to the model.
     */
    public SBI18NComboBox(boolean flag) {
        this(new SBI18NComboBoxModel(flag));
    }

    /**
     * The key whose text is given, or null.
     */
    public String lookupKeyFromValue(String text) {
        return ((SBI18NComboBoxModel) getModel()).lookupKeyFromValue(text);
    }

    /**
     * The text shown as chosen, or null.
     */
    public String getUiValue() {
        Object selected = getSelectedItem();
        return selected == null ? null : selected.toString();
    }
}
