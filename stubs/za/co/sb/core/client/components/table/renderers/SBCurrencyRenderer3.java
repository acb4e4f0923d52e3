package za.co.sb.core.client.components.table.renderers;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Currency;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import za.co.sb.core.client.components.table.SBAbstractTable3;

/**
 * Stand-in for the framework's amount renderer (renderer="currency" in the table XML): amounts are
 * shown right-aligned with the decimals of the table model's currency (two where it has none), and a
 * cell without an amount shows the text given by setVal.
 */
public class SBCurrencyRenderer3 extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
    private String val = "";
    private int decimals = 2;

    public SBCurrencyRenderer3() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        String currency = table instanceof SBAbstractTable3
                ? ((SBAbstractTable3) table).getTableModel().getAssociatedCurrency() : null;
        decimals = currency == null ? 2 : Currency.getInstance(currency).getDefaultFractionDigits();
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    @Override
    protected void setValue(Object value) {
        String amount = value == null ? "" : value.toString().trim();
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        setText(amount.isEmpty() ? val : format.format(new BigDecimal(amount)));
    }
}
