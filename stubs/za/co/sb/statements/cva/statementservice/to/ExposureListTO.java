package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of exposures of an account.
 */
public class ExposureListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<ExposureTO> list = new ArrayList<>();

    public List<ExposureTO> getList() {
        return list;
    }

    public void setList(List<ExposureTO> list) {
        this.list = list;
    }

    /**
     * The same list as {@link #getList()}, by the name the exposure tab reads it.
     */
    public List<ExposureTO> getExposureTOList() {
        return list;
    }
}
