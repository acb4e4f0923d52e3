package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's movement (transaction) on an account, as the transactions tab lists it.
 */
public class MovementTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long txEntityKey;
    private Long statementKey;
    private String statementNumber;
    private String accountnumber;
    private String accountName;
    private String bic;
    private String currency;
    private Long bookDate;
    private Date valueDate;
    private String movementType;
    private String movementStatus;
    private String transactionType;
    private String statementCode;
    private BigDecimal amount;
    private BigDecimal signedAmount;
    private BigDecimal runningBalanceAmount;
    private BigDecimal serviceFee;
    private String bankRef;
    private String customerRef;
    private Long instructionKey;
    private String description;
    private String itemizedDescription;
    private String description01;
    private String description02;
    private String description03;
    private String description04;
    private String description05;
    private String description06;
    private String description07;
    private String description10;
    private Long openingBalanceDate;
    private BigDecimal openingBalanceAmount;
    private Long closingBalanceDate;
    private BigDecimal closingBalanceAmount;

    public Long getTxEntityKey() {
        return txEntityKey;
    }

    public void setTxEntityKey(Long txEntityKey) {
        this.txEntityKey = txEntityKey;
    }

    public Long getStatementKey() {
        return statementKey;
    }

    public void setStatementKey(Long statementKey) {
        this.statementKey = statementKey;
    }

    public String getStatementNumber() {
        return statementNumber;
    }

    public void setStatementNumber(String statementNumber) {
        this.statementNumber = statementNumber;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getBookDate() {
        return bookDate;
    }

    public void setBookDate(Long bookDate) {
        this.bookDate = bookDate;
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

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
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

    public BigDecimal getSignedAmount() {
        return signedAmount;
    }

    public void setSignedAmount(BigDecimal signedAmount) {
        this.signedAmount = signedAmount;
    }

    public BigDecimal getRunningBalanceAmount() {
        return runningBalanceAmount;
    }

    public void setRunningBalanceAmount(BigDecimal runningBalanceAmount) {
        this.runningBalanceAmount = runningBalanceAmount;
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

    public String getCustomerRef() {
        return customerRef;
    }

    public void setCustomerRef(String customerRef) {
        this.customerRef = customerRef;
    }

    public Long getInstructionKey() {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey) {
        this.instructionKey = instructionKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemizedDescription() {
        return itemizedDescription;
    }

    public void setItemizedDescription(String itemizedDescription) {
        this.itemizedDescription = itemizedDescription;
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

    public String getDescription05() {
        return description05;
    }

    public void setDescription05(String description05) {
        this.description05 = description05;
    }

    public String getDescription06() {
        return description06;
    }

    public void setDescription06(String description06) {
        this.description06 = description06;
    }

    public String getDescription07() {
        return description07;
    }

    public void setDescription07(String description07) {
        this.description07 = description07;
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

    public BigDecimal getClosingBalanceAmount() {
        return closingBalanceAmount;
    }

    public void setClosingBalanceAmount(BigDecimal closingBalanceAmount) {
        this.closingBalanceAmount = closingBalanceAmount;
    }
}
