package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's movement of a statement as the exporters and prints write it.
 */
public class MovementExportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long movementKey;
    private String statementNumberOfMovement;
    private Long movementDate;
    private Date valueDate;
    private String movementType;
    private String movementStatus;
    private String type;
    private String transactionTypeFormat;
    private String statementCode;
    private BigDecimal amount;
    private BigDecimal runningBalance;
    private BigDecimal serviceFee;
    private String bankRef;
    private String customerReference;
    private String originatorReference;
    private String description;
    private String compositeDescription;
    private String supplementaryInfo;
    private String formattedSupplementaryInfo;
    private String description01;
    private String description02;
    private String description03;
    private String description04;
    private String description07;
    private String description09;
    private String description10;
    private String dateFormat;
    private Long openingBalanceDate;
    private BigDecimal openingBalanceAmount;
    private Long closingBalanceDate;
    private BigDecimal closingBalanceAmount;

    public Long getMovementKey() {
        return movementKey;
    }

    public void setMovementKey(Long movementKey) {
        this.movementKey = movementKey;
    }

    public String getStatementNumberOfMovement() {
        return statementNumberOfMovement;
    }

    public void setStatementNumberOfMovement(String statementNumberOfMovement) {
        this.statementNumberOfMovement = statementNumberOfMovement;
    }

    public Long getMovementDate() {
        return movementDate;
    }

    public void setMovementDate(Long movementDate) {
        this.movementDate = movementDate;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public String getMovementStatus() {
        return movementStatus;
    }

    public void setMovementStatus(String movementStatus) {
        this.movementStatus = movementStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactionTypeFormat() {
        return transactionTypeFormat;
    }

    public void setTransactionTypeFormat(String transactionTypeFormat) {
        this.transactionTypeFormat = transactionTypeFormat;
    }

    public String getStatementCode() {
        return statementCode;
    }

    public void setStatementCode(String statementCode) {
        this.statementCode = statementCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getRunningBalance() {
        return runningBalance;
    }

    public void setRunningBalance(BigDecimal runningBalance) {
        this.runningBalance = runningBalance;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getBankRef() {
        return bankRef;
    }

    public void setBankRef(String bankRef) {
        this.bankRef = bankRef;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public String getOriginatorReference() {
        return originatorReference;
    }

    public void setOriginatorReference(String originatorReference) {
        this.originatorReference = originatorReference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompositeDescription() {
        return compositeDescription;
    }

    public void setCompositeDescription(String compositeDescription) {
        this.compositeDescription = compositeDescription;
    }

    public String getSupplementaryInfo() {
        return supplementaryInfo;
    }

    public void setSupplementaryInfo(String supplementaryInfo) {
        this.supplementaryInfo = supplementaryInfo;
    }

    public String getFormattedSupplementaryInfo() {
        return formattedSupplementaryInfo;
    }

    public void setFormattedSupplementaryInfo(String formattedSupplementaryInfo) {
        this.formattedSupplementaryInfo = formattedSupplementaryInfo;
    }

    public String getDescription01() {
        return description01;
    }

    public void setDescription01(String description01) {
        this.description01 = description01;
    }

    public String getDescription02() {
        return description02;
    }

    public void setDescription02(String description02) {
        this.description02 = description02;
    }

    public String getDescription03() {
        return description03;
    }

    public void setDescription03(String description03) {
        this.description03 = description03;
    }

    public String getDescription04() {
        return description04;
    }

    public void setDescription04(String description04) {
        this.description04 = description04;
    }

    public String getDescription07() {
        return description07;
    }

    public void setDescription07(String description07) {
        this.description07 = description07;
    }

    public String getDescription09() {
        return description09;
    }

    public void setDescription09(String description09) {
        this.description09 = description09;
    }

    public String getDescription10() {
        return description10;
    }

    public void setDescription10(String description10) {
        this.description10 = description10;
    }

    public Long getOpeningBalanceDate() {
        return openingBalanceDate;
    }

    public void setOpeningBalanceDate(Long openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate;
    }

    /**
     * Takes the date as a statement gives it, kept as its time in milliseconds.
     */
    public void setOpeningBalanceDate(Date openingBalanceDate) {
        this.openingBalanceDate = openingBalanceDate == null ? null : openingBalanceDate.getTime();
    }

    public BigDecimal getOpeningBalanceAmount() {
        return openingBalanceAmount;
    }

    public void setOpeningBalanceAmount(BigDecimal openingBalanceAmount) {
        this.openingBalanceAmount = openingBalanceAmount;
    }

    public Long getClosingBalanceDate() {
        return closingBalanceDate;
    }

    public void setClosingBalanceDate(Long closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate;
    }

    /**
     * Takes the date as a statement gives it, kept as its time in milliseconds.
     */
    public void setClosingBalanceDate(Date closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate == null ? null : closingBalanceDate.getTime();
    }

    public BigDecimal getClosingBalanceAmount() {
        return closingBalanceAmount;
    }

    public void setClosingBalanceAmount(BigDecimal closingBalanceAmount) {
        this.closingBalanceAmount = closingBalanceAmount;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
