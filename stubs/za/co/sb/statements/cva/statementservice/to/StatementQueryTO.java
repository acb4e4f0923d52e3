package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statement query.
 */
public class StatementQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountKey;
    private RouterTO routerTO;
    private String accountNumber;
    private String bicCode;
    private String accountTypeDesc;
    private String accountTypeShortDesc;
    private String statementType;
    private Long fromStatementDate;
    private Long toStatementDate;
    private String fromStatementNumber;
    private String toStatementNumber;

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public RouterTO getRouterTO() {
        return routerTO;
    }

    public void setRouterTO(RouterTO routerTO) {
        this.routerTO = routerTO;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBicCode() {
        return bicCode;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }

    public String getAccountTypeDesc() {
        return accountTypeDesc;
    }

    public void setAccountTypeDesc(String accountTypeDesc) {
        this.accountTypeDesc = accountTypeDesc;
    }

    public String getAccountTypeShortDesc() {
        return accountTypeShortDesc;
    }

    public void setAccountTypeShortDesc(String accountTypeShortDesc) {
        this.accountTypeShortDesc = accountTypeShortDesc;
    }

    public String getStatementType() {
        return statementType;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public Long getFromStatementDate() {
        return fromStatementDate;
    }

    public void setFromStatementDate(Long fromStatementDate) {
        this.fromStatementDate = fromStatementDate;
    }

    public Long getToStatementDate() {
        return toStatementDate;
    }

    public void setToStatementDate(Long toStatementDate) {
        this.toStatementDate = toStatementDate;
    }

    public String getFromStatementNumber() {
        return fromStatementNumber;
    }

    public void setFromStatementNumber(String fromStatementNumber) {
        this.fromStatementNumber = fromStatementNumber;
    }

    public String getToStatementNumber() {
        return toStatementNumber;
    }

    public void setToStatementNumber(String toStatementNumber) {
        this.toStatementNumber = toStatementNumber;
    }
}
