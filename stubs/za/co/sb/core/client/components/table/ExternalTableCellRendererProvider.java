package za.co.sb.core.client.components.table;

import java.awt.Component;

import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's provider of the cells of the columns whose renderer is "external".
 */
public interface ExternalTableCellRendererProvider {

    Component getTableCellRendererComponent(SBAbstractTable3 table, Object value, String columnName, Data dataForRow,
            SBExternalRenderer3 externalRenderer);
}
