package za.co.sb.core.client.components.table.renderers;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Stand-in for the framework's amount renderer (renderer="currency" in the table XML): amounts are
 * shown right-aligned with two decimals, and a cell without an amount shows the text given by setVal.
 */
public class SBCurrencyRenderer3 extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
    private String val = "";

    public SBCurrencyRenderer3() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    protected void setValue(Object value) {
        String amount = value == null ? "" : value.toString().trim();
        setText(amount.isEmpty() ? val : new DecimalFormat("#,##0.00").format(new BigDecimal(amount)));
    }
}
