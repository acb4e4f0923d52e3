package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the movements of an account: the account, value and book
 * date ranges, amount range and text filters.
 */
public class MovementQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long accountKey;
    private String accountNumber;
    private String accountName;
    private String serialNumber;
    private String accountTypeDesc;
    private String bic;
    private String branchCode;
    private String currency;
    private RouterTO routerTO;
    private Long valueStartDate;
    private Long valueEndDate;
    private Long bookStartDate;
    private Long bookEndDate;
    private BigDecimal startAmount;
    private BigDecimal endAmount;
    private String customerRef = "";
    private String description = "";
    private String[] transactionType;
    private String movementStatus;
    private String movementType;
    private List<Long> uagAccountKeys = new ArrayList<>();

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public RouterTO getRouterTO() {
        return routerTO;
    }

    public void setRouterTO(RouterTO routerTO) {
        this.routerTO = routerTO;
    }

    public Long getValueStartDate() {
        return valueStartDate;
    }

    public void setValueStartDate(Long valueStartDate) {
        this.valueStartDate = valueStartDate;
    }

    public Long getValueEndDate() {
        return valueEndDate;
    }

    public void setValueEndDate(Long valueEndDate) {
        this.valueEndDate = valueEndDate;
    }

    public Long getBookStartDate() {
        return bookStartDate;
    }

    public void setBookStartDate(Long bookStartDate) {
        this.bookStartDate = bookStartDate;
    }

    public Long getBookEndDate() {
        return bookEndDate;
    }

    public void setBookEndDate(Long bookEndDate) {
        this.bookEndDate = bookEndDate;
    }

    public BigDecimal getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(BigDecimal startAmount) {
        this.startAmount = startAmount;
    }

    public BigDecimal getEndAmount() {
        return endAmount;
    }

    public void setEndAmount(BigDecimal endAmount) {
        this.endAmount = endAmount;
    }

    public String getCustomerRef() {
        return customerRef;
    }

    public void setCustomerRef(String customerRef) {
        this.customerRef = customerRef;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String[] transactionType) {
        this.transactionType = transactionType;
    }

    public String getMovementStatus() {
        return movementStatus;
    }

    public void setMovementStatus(String movementStatus) {
        this.movementStatus = movementStatus;
    }

    public String getMovementType() {
        return movementType;
    }

    public void setMovementType(String movementType) {
        this.movementType = movementType;
    }

    public List<Long> getUagAccountKeys() {
        return uagAccountKeys;
    }

    public void setUagAccountKeys(List<Long> uagAccountKeys) {
        this.uagAccountKeys = uagAccountKeys;
    }
}
