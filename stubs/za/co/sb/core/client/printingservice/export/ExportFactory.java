package za.co.sb.core.client.printingservice.export;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.shell.ReportPrinter;
import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's report exporter. The report renderer is not rebuilt: the file gets
 * the reports' data as text (a heading naming the report, then each report's values), in place of
 * the rendered document.
 */
public final class ExportFactory {

    private static final Logger LOG = Logger.getLogger(ExportFactory.class.getName());
    private static final ExportFactory INSTANCE = new ExportFactory();

    private boolean catsFormat;

    private ExportFactory() {
    }

    public static ExportFactory getInstance() {
        return INSTANCE;
    }

    public void setIsCATsFormat(boolean catsFormat) {
        this.catsFormat = catsFormat;
    }

    /**
     * Writes the reports to the file of the path with the report's extension (.pdf); 0 when written, -1
     * when the file could not be written.
     */
    public int exportMultipleRMReports(String reportName, List<TransferObject> reports, String filePath,
            int exportFormat, String functionClassName) {
        StringBuilder text = new StringBuilder();
        text.append("Report ").append(reportName).append(" (format ").append(exportFormat)
                .append(catsFormat ? ", CATs" : "").append(functionClassName == null ? "" : ", functions " + functionClassName).append(")\n");
        for (TransferObject report : reports) {
            text.append('\n').append(ReportPrinter.text(report));
        }
        try {
            Files.write(Paths.get(filePath + ".pdf"), text.toString().getBytes(StandardCharsets.UTF_8));
            return 0;
        }
        catch (IOException exception) {
            LOG.log(Level.SEVERE, "Cannot write " + filePath, exception);
            return -1;
        }
    }
}
