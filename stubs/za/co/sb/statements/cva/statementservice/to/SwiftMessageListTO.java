package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's SWIFT messages of several accounts' statements.
 */
public class SwiftMessageListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<SwiftMessageTO> swiftMessageListTO = new ArrayList<>();

    public List<SwiftMessageTO> getSwiftMessageListTO() {
        return swiftMessageListTO;
    }

    public void setSwiftMessageListTO(List<SwiftMessageTO> swiftMessageListTO) {
        this.swiftMessageListTO = swiftMessageListTO;
    }
}
