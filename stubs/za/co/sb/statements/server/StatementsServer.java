package za.co.sb.statements.server;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.printreport.to.NoBlobReportListTO;
import za.co.sb.core.printreport.to.NoBlobReportTO;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;

/**
 * Stand-in for the statements server: one handler per action name, each computing its answer from
 * the sample data and the query, for the customer of the signed-in user.
 */
public final class StatementsServer {

    private static final StatementsServer INSTANCE = new StatementsServer();

    private final SampleData data = new SampleData();
    private final Map<String, Function<TransferObject, TransferObject>> handlers = new HashMap<>();

    private StatementsServer() {
        handlers.put("getStatementsReportListTO", query -> getStatementsReportList());
        handlers.put("getStatementsReportTO", query -> getStatementsReport((ReportQueryTO) query));
    }

    public static StatementsServer getInstance() {
        return INSTANCE;
    }

    public synchronized TransferObject handle(String action, TransferObject query) {
        Function<TransferObject, TransferObject> handler = handlers.get(action);
        if (handler == null) {
            throw new TanzaniteRuntimeException("Unknown server action " + action);
        }
        return handler.apply(query);
    }

    private NoBlobReportListTO getStatementsReportList() {
        NoBlobReportListTO list = new NoBlobReportListTO();
        list.getReportListTO().addAll(data.reports.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList()));
        return list;
    }

    private ReportTO getStatementsReport(ReportQueryTO query) {
        for (NoBlobReportTO report : getStatementsReportList().getReportListTO()) {
            if (report.getReportId().equals(query.getReportId())) {
                ReportTO reportTO = new ReportTO();
                reportTO.setReportBody(data.reportBodies.get(report.getReportId()));
                return reportTO;
            }
        }
        throw new TanzaniteRuntimeException("No report " + query.getReportId() + " for this customer");
    }
}
