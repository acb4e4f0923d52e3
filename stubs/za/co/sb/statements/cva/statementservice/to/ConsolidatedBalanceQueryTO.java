package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query of a consolidation: the balance date (in milliseconds) and
 * type, the currency to consolidate into, the two criteria to group by, and the scope (a user account group
 * or chosen account keys, an account currency and a BIC; "All" or none for no restriction).
 */
public class ConsolidatedBalanceQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long date;
    private String balanceType;
    private String consolidationCurrency;
    private String consolidationLevel1;
    private String consolidationLevel2;
    private String userAccountGroupKey;
    private List<String> selectedAccounts = new ArrayList<>();
    private String accountCurrency;
    private String bic;

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getConsolidationCurrency() {
        return consolidationCurrency;
    }

    public void setConsolidationCurrency(String consolidationCurrency) {
        this.consolidationCurrency = consolidationCurrency;
    }

    public String getConsolidationLevel1() {
        return consolidationLevel1;
    }

    public void setConsolidationLevel1(String consolidationLevel1) {
        this.consolidationLevel1 = consolidationLevel1;
    }

    public String getConsolidationLevel2() {
        return consolidationLevel2;
    }

    public void setConsolidationLevel2(String consolidationLevel2) {
        this.consolidationLevel2 = consolidationLevel2;
    }

    public String getUserAccountGroupKey() {
        return userAccountGroupKey;
    }

    public void setUserAccountGroupKey(String userAccountGroupKey) {
        this.userAccountGroupKey = userAccountGroupKey;
    }

    public List<String> getSelectedAccounts() {
        return selectedAccounts;
    }

    public void setSelectedAccounts(List<String> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }
}
