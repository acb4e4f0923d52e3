package za.co.sb.core.client.components.containers;

import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's number range panel: a from and a to field under a titled border (a
 * bundle key), either for amounts (type 0: digits with at most two decimals) or for whole numbers
 * (type 1). Either end may be left empty.
 */
public class NumberRangePanel extends SBPanel {

    private static final long serialVersionUID = 1L;
    private static final int ERROR = 0;
    private static final int WHOLE_NUMBER = 1;
    private static final String AMOUNT_PATTERN = "\\d+(\\.\\d{1,2})?";
    private static final String WHOLE_NUMBER_PATTERN = "\\d+";

    private final String headingKey;
    private final String numberPattern;
    private final SBTextField txtFrom = new SBTextField();
    private final SBTextField txtTo = new SBTextField();

    /**
     * An amount range under the heading "Amount".
     */
    public NumberRangePanel() {
        this("INIamount", 0);
    }

    public NumberRangePanel(String headingKey, int type) {
        super(new GridLayout(1, 0, 15, 0));
        this.headingKey = headingKey;
        numberPattern = type == WHOLE_NUMBER ? WHOLE_NUMBER_PATTERN : AMOUNT_PATTERN;
        setBorder(new CompoundBorder(new SBI18NTitledBorder(headingKey), new EmptyBorder(0, 5, 5, 5)));
        add(labelled("INIfrom", txtFrom));
        add(labelled("INIto", txtTo));
    }

    private static SBPanel labelled(String labelKey, SBTextField field) {
        SBPanel panel = new SBPanel(new GridLayout(2, 1));
        panel.add(new SBI18NLabel(labelKey));
        panel.add(field);
        return panel;
    }

    /**
     * The from amount as typed, or null when none is given.
     */
    public String getFromAmount() {
        return txtFrom.getText().trim().isEmpty() ? null : txtFrom.getText().trim();
    }

    /**
     * The to amount as typed, or null when none is given.
     */
    public String getToAmount() {
        return txtTo.getText().trim().isEmpty() ? null : txtTo.getText().trim();
    }

    public SBTextField getTxtFromAmount() {
        return txtFrom;
    }

    public SBTextField getTxtToAmount() {
        return txtTo;
    }

    public String getFromInteger() {
        return txtFrom.getText().trim();
    }

    public String getToInteger() {
        return txtTo.getText().trim();
    }

    public void reset() {
        txtFrom.setText("");
        txtTo.setText("");
    }

    /**
     * @return the message for a value that is not a number of the panel's type or a from value
     *         above the to value, null when the range is valid
     */
    public SBMessage validateRange() {
        String from = txtFrom.getText().trim();
        String to = txtTo.getText().trim();
        String[] parameters = { Internationalizer.getInstance().retrieveValue(headingKey) };
        if (!from.isEmpty() && !from.matches(numberPattern) || !to.isEmpty() && !to.matches(numberPattern)) {
            return new SBMessage(ERROR, "MSGinvalidNumberFormat", parameters);
        }
        if (!from.isEmpty() && !to.isEmpty() && new BigDecimal(from).compareTo(new BigDecimal(to)) > 0) {
            return new SBMessage(ERROR, "MSGinvalidNumberRange", parameters);
        }
        return null;
    }
}
