package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's list of the customer's account groups.
 */
public class CustomerAccountGroupListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<CustomerAccountGroupDetailTO> list = new ArrayList<>();

    public List<CustomerAccountGroupDetailTO> getList() {
        return list;
    }

    public void setList(List<CustomerAccountGroupDetailTO> list) {
        this.list = list;
    }
}
