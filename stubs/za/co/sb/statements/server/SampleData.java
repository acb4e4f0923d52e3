package za.co.sb.statements.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.printreport.to.NoBlobReportTO;

/**
 * Sample data of the statements server stand-in: customer 1001 (the one signin.properties signs in)
 * and one other customer, whose data the signed-in user must never see.
 */
class SampleData {

    /** Bulk reports asked for by the customers, by customer key. */
    final Map<Long, List<NoBlobReportTO>> reports = new HashMap<>();

    /** Bodies of the reports that were generated, by report id. */
    final Map<Long, byte[]> reportBodies = new HashMap<>();

    SampleData() {
        addReport(1001L, 5001L, "StatementPrint_0123456789", date(2026, 9, 1), "S");
        addReport(1001L, 5002L, "RangePrint_0123456789", date(2026, 10, 3), "S");
        addReport(1001L, 5003L, "RangePrint_9100012345", date(2026, 11, 20), "DFP");
        addReport(1001L, 5004L, "StatementPrint_2233445566", date(2026, 11, 21), "GF");
        addReport(1001L, 5005L, "RangePrint_2233445566", date(2026, 11, 24), "FT");
        addReport(1002L, 5006L, "StatementPrint_7788990011", date(2026, 11, 2), "S");
    }

    private void addReport(long customerKey, long reportId, String templateName, Date requestTime, String status) {
        NoBlobReportTO report = new NoBlobReportTO();
        report.setReportId(reportId);
        report.setReportTemplateName(templateName);
        report.setRequestTime(requestTime);
        report.setReportStatus(status);
        report.setProduct("CVA");
        reports.computeIfAbsent(customerKey, key -> new ArrayList<>()).add(report);
        if ("S".equals(status)) {
            reportBodies.put(reportId, pdf(templateName + " requested " + requestTime));
        }
    }

    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day, 9, 30).getTime();
    }

    /**
     * A one-page PDF document showing the given line.
     */
    static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 50 780 Td (" + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder document = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int index = 0; index < objects.length; index++) {
            xref.append(String.format("%010d 00000 n \n", document.length()));
            document.append(index + 1).append(" 0 obj\n").append(objects[index]).append("\nendobj\n");
        }
        int xrefOffset = document.length();
        document.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        return document.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
