package za.co.sb.statements.client.utils;

import java.util.logging.Logger;

import za.co.sb.statements.common.client.model.AWSExportLogModel;

/**
 * Stand-in for the statements client's sender of export-log entries to the bank's export-log
 * service, which can't be had here: each entry is logged through java.util.logging instead.
 */
public final class AWSLogsExporterUtil {

    private static final Logger LOG = Logger.getLogger(AWSLogsExporterUtil.class.getName());

    private AWSLogsExporterUtil() {
    }

    /**
     * Logs the entry of an export.
     *
     * @param model the exported accounts and the screen
     * @param reportName the name of the exported format
     * @param exportType the kind of export, e.g. "Delimited Export"
     * @param clientType the kind of client, e.g. "Thick"
     */
    public static void awsLogSenderWorker(AWSExportLogModel model, String reportName, String exportType,
            String clientType) {
        LOG.info(String.format("Export log: screen=%s, export=%s, format=%s, client=%s, accounts=%s, bic=%s, accountType=%s",
                model.getScreenName(), exportType, reportName, clientType, model.getAccountNumber(), model.getBic(),
                model.getAccountType()));
    }
}
