package za.co.sb.core.client.components.textfield;

/**
 * Stand-in for the framework's whole-number field: it takes digits only, no more than the given
 * number of them.
 */
public class SBIntegerFormattedField extends SBTextField {

    private static final long serialVersionUID = 1L;

    public SBIntegerFormattedField(int maxDigits) {
        super();
        limitText(maxDigits, "\\D");
    }
}
