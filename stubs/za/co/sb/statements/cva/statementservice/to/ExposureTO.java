package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's exposure of a foreign currency account on a value date.
 */
public class ExposureTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String valueDate;
    private BigDecimal availableBalance;
    private BigDecimal unClearedDebits;
    private BigDecimal exposure;
    private BigDecimal pledgeAmount;
    private String currency;

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getUnClearedDebits() {
        return unClearedDebits;
    }

    public void setUnClearedDebits(BigDecimal unClearedDebits) {
        this.unClearedDebits = unClearedDebits;
    }

    public BigDecimal getExposure() {
        return exposure;
    }

    public void setExposure(BigDecimal exposure) {
        this.exposure = exposure;
    }

    public BigDecimal getPledgeAmount() {
        return pledgeAmount;
    }

    public void setPledgeAmount(BigDecimal pledgeAmount) {
        this.pledgeAmount = pledgeAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
