package za.co.sb.core.client.components.table;

import java.awt.Component;

import za.co.sb.core.client.components.table.editors.SBExternalEditor3;
import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's provider of the editors of the columns whose renderer is "external".
 */
public interface ExternalTableCellEditorProvider {

    Component getTableCellEditorComponent(SBAbstractTable3 table, Object value, String columnName, Data dataForRow,
            SBExternalEditor3 externalEditor);

    Object getCellEditorValue(Component component);
}
