package za.co.sb.core.printreport.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the print-report service's list of report headers.
 */
public class NoBlobReportListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<NoBlobReportTO> reportListTO = new ArrayList<>();

    public List<NoBlobReportTO> getReportListTO() {
        return reportListTO;
    }
}
