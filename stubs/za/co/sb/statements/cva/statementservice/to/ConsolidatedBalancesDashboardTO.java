package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's consolidated balances for the dashboard: the customer's total in its consolidation currency and the total of each country.
 */
public class ConsolidatedBalancesDashboardTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String totalCurrency;
    private BigDecimal totalAmount;
    private List<ConsolidatedBalancesEntryTO> entries = new ArrayList<>();

    public String getTotalCurrency() {
        return totalCurrency;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.totalCurrency = totalCurrency;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ConsolidatedBalancesEntryTO> getEntries() {
        return entries;
    }

    public void setEntries(List<ConsolidatedBalancesEntryTO> entries) {
        this.entries = entries;
    }
}
