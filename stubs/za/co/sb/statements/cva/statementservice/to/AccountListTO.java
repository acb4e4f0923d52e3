package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of a customer's accounts.
 */
public class AccountListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<AccountTO> accountList = new ArrayList<>();

    public List<AccountTO> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountTO> accountList) {
        this.accountList = accountList;
    }
}
