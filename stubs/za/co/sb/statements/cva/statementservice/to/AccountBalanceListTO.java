package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of account balances.
 */
public class AccountBalanceListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<AccountBalanceTO> accountBalances = new ArrayList<>();
    private boolean showAvailableBalance;
    private boolean showMultipleAccount;
    private String bic;
    private String[] bics = new String[0];
    private String[] currencies = new String[0];

    public List<AccountBalanceTO> getAccountBalances() {
        return accountBalances;
    }

    public void setAccountBalances(List<AccountBalanceTO> accountBalances) {
        this.accountBalances = accountBalances;
    }

    public void addAccountBalanceTO(AccountBalanceTO accountBalanceTO) {
        accountBalances.add(accountBalanceTO);
    }

    public boolean isShowAvailableBalance() {
        return showAvailableBalance;
    }

    public void setShowAvailableBalance(boolean showAvailableBalance) {
        this.showAvailableBalance = showAvailableBalance;
    }

    public boolean isShowMultipleAccount() {
        return showMultipleAccount;
    }

    public void setShowMultipleAccount(boolean showMultipleAccount) {
        this.showMultipleAccount = showMultipleAccount;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    /**
     * The BICs of the customer's accounts.
     */
    public String[] getBics() {
        return bics;
    }

    public void setBics(String[] bics) {
        this.bics = bics;
    }

    /**
     * The currency codes of the customer's accounts.
     */
    public String[] getCurrencies() {
        return currencies;
    }

    public void setCurrencies(String[] currencies) {
        this.currencies = currencies;
    }
}
