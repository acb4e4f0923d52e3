package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the exposures of a foreign currency account.
 */
public class ExposureQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private RouterTO routerTO;
    private String accountKey;
    private String accountNumber;
    private String currenyCode;
    private BigDecimal availableBalance;

    public RouterTO getRouterTO() {
        return routerTO;
    }

    public void setRouterTO(RouterTO routerTO) {
        this.routerTO = routerTO;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrenyCode() {
        return currenyCode;
    }

    public void setCurrenyCode(String currenyCode) {
        this.currenyCode = currenyCode;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }
}
