package za.co.sb.core.client.components.combobox;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's combo box model that is filled with bundle keys: it holds each key's
 * text (an unknown key throws UnableToFindInternationalizationKeyException), selects by key or text,
 * and finds the key of a text. Built with the flag set, it keeps the texts added in order (an entry
 * inserted at an index stays there), so a screen picks its default by index among sorted texts.
 */
public class SBI18NComboBoxModel extends DefaultComboBoxModel<Object> {

    private static final long serialVersionUID = 1L;
    private final Map<String, String> keysByText = new HashMap<>();
    private final Map<String, String> textsByKey = new HashMap<>();
    private boolean sorted;

    public SBI18NComboBoxModel() {
        super();
    }

    public SBI18NComboBoxModel(boolean sorted) {
        super();
        this.sorted = sorted;
    }

    @Override
    public void addElement(Object key) {
        String text = text(key);
        int index = getSize();
        while (sorted && index > 0 && text.compareTo(getElementAt(index - 1).toString()) < 0) {
            index--;
        }
        super.insertElementAt(text, index);
        if (getSize() == 1) {
            setSelectedItem(text);
        }
    }

    @Override
    public void insertElementAt(Object key, int index) {
        super.insertElementAt(text(key), index);
    }

    /**
     * Selects the text of a key of the model, or else the item given.
     */
    @Override
    public void setSelectedItem(Object item) {
        String text = item == null ? null : textsByKey.get(item.toString());
        super.setSelectedItem(text == null ? item : text);
    }

    /**
     * The key whose text is given, or null.
     */
    public String lookupKeyFromValue(String text) {
        return keysByText.get(text);
    }

    private String text(Object key) {
        String text = Internationalizer.getInstance().retrieveValue(key.toString());
        keysByText.put(text, key.toString());
        textsByKey.put(key.toString(), text);
        return text;
    }
}
