package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's list of the service agreements whose accounts the customer may
 * group.
 */
public class ServiceAgreementListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<ServiceAgreementTO> list = new ArrayList<>();

    public List<ServiceAgreementTO> getList() {
        return list;
    }

    public void setList(List<ServiceAgreementTO> list) {
        this.list = list;
    }
}
