package za.co.sb.core.reference.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's reference data list of SWIFT BICs.
 */
public class BICCodeListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<BICCodeTO> list = new ArrayList<>();

    public List<BICCodeTO> getList() {
        return list;
    }

    public void setList(List<BICCodeTO> list) {
        this.list = list;
    }
}
