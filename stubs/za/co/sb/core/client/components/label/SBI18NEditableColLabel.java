package za.co.sb.core.client.components.label;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's note that tells the user which table columns can be edited.
 */
public class SBI18NEditableColLabel extends SBLabel {

    private static final long serialVersionUID = 1L;

    public SBI18NEditableColLabel() {
        super(Internationalizer.getInstance().retrieveValue("INIeditableColumnsNote"));
    }
}
