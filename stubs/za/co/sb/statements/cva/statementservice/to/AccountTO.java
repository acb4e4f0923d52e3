package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;

/**
 * Stand-in for the statements service's account of a customer, as listed for choosing accounts.
 */
public class AccountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private String domesticAccountNumber;
    private String domesticBranchIdentifier;
    private String swiftBicCode;
    private String accountName;
    private String accountType;
    private String currency;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getDomesticAccountNumber() {
        return domesticAccountNumber;
    }

    public void setDomesticAccountNumber(String domesticAccountNumber) {
        this.domesticAccountNumber = domesticAccountNumber;
    }

    public String getDomesticBranchIdentifier() {
        return domesticBranchIdentifier;
    }

    public void setDomesticBranchIdentifier(String domesticBranchIdentifier) {
        this.domesticBranchIdentifier = domesticBranchIdentifier;
    }

    public String getSwiftBicCode() {
        return swiftBicCode;
    }

    public void setSwiftBicCode(String swiftBicCode) {
        this.swiftBicCode = swiftBicCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * This account as a table row: a value under each getter's name.
     */
    public Data returnAsData() {
        return TransferObjectUtil.returnAsData(this);
    }
}
