package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's consolidated balance of the customer's accounts in one country, in the consolidation (base) currency and in the country's own (local) currency.
 */
public class ConsolidatedBalancesEntryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String countryCode;
    private String baseCurrency;
    private BigDecimal baseAmount;
    private String localCurrency;
    private BigDecimal localAmount;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public BigDecimal getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(BigDecimal baseAmount) {
        this.baseAmount = baseAmount;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public BigDecimal getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(BigDecimal localAmount) {
        this.localAmount = localAmount;
    }
}
