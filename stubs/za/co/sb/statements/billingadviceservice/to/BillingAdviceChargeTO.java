package za.co.sb.statements.billingadviceservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's charge on a billing advice: a quantity at a basic charge, and its VAT.
 */
public class BillingAdviceChargeTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String chargeCode;
    private String description;
    private int chargeQuantity;
    private BigDecimal basicCharge;
    private BigDecimal totalExcludingVat;
    private BigDecimal vatAmount;
    private BigDecimal totalIncludingVat;

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChargeQuantity() {
        return chargeQuantity;
    }

    public void setChargeQuantity(int chargeQuantity) {
        this.chargeQuantity = chargeQuantity;
    }

    public BigDecimal getBasicCharge() {
        return basicCharge;
    }

    public void setBasicCharge(BigDecimal basicCharge) {
        this.basicCharge = basicCharge;
    }

    public BigDecimal getTotalExcludingVat() {
        return totalExcludingVat;
    }

    public void setTotalExcludingVat(BigDecimal totalExcludingVat) {
        this.totalExcludingVat = totalExcludingVat;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(BigDecimal vatAmount) {
        this.vatAmount = vatAmount;
    }

    public BigDecimal getTotalIncludingVat() {
        return totalIncludingVat;
    }

    public void setTotalIncludingVat(BigDecimal totalIncludingVat) {
        this.totalIncludingVat = totalIncludingVat;
    }
}
