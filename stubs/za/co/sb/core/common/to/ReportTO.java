package za.co.sb.core.common.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's report request of a screen: the module it belongs to and, for a report of
 * several parts, the transfer object of each part.
 */
public class ReportTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String module;
    private boolean multireport;
    private List<? extends TransferObject> multiReportTransferObjects = new ArrayList<>();

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isMultireport() {
        return multireport;
    }

    public void setMultireport(boolean multireport) {
        this.multireport = multireport;
    }

    public List<? extends TransferObject> getMultiReportTransferObjects() {
        return multiReportTransferObjects;
    }

    public void setMultiReportTransferObjects(List<? extends TransferObject> multiReportTransferObjects) {
        this.multiReportTransferObjects = multiReportTransferObjects;
    }
}
