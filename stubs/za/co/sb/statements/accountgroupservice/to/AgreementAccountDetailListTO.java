package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's accounts of one service agreement, with the currencies they are
 * held in.
 */
public class AgreementAccountDetailListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<CustomerAccountGroupAccountTO> list = new ArrayList<>();
    private String[] accountCurrencies;

    public List<CustomerAccountGroupAccountTO> getList() {
        return list;
    }

    public void setList(List<CustomerAccountGroupAccountTO> list) {
        this.list = list;
    }

    public String[] getAccountCurrencies() {
        return accountCurrencies;
    }

    public void setAccountCurrencies(String[] accountCurrencies) {
        this.accountCurrencies = accountCurrencies;
    }
}
