/*
 * Supplies the editor component for a cell of the download-report table: a hyperlink for the
 * status column when the row's status is GF, otherwise a plain text field.
 * getTableCellEditorComponent picks the component, fills it with the cell value and records the
 * choice in isTextField. getCellEditorValue reads that flag, so it must be called after the
 * component has been prepared for the same cell.
 */
package za.co.sb.statements.clients.downloadreport.view;

import java.awt.Component;

import za.co.sb.core.client.components.hyperlink.SBHyperLink;
import za.co.sb.core.client.components.table.ExternalTableCellEditorProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.editors.SBExternalEditor3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;

public class DownloadReportHyperLinkExternalTableCellEditor implements
		ExternalTableCellEditorProvider {

	/**
	 * Same command string that the table's click listener fires through the flow controller.
	 */
	private static final String DOUBLE_CLICK_ACTION = "DoubleClickAction";
	
	private final SBTextField textField = new SBTextField();
	
	private final SBHyperLink hyperLink = new SBHyperLink();
	
	/**
	 * Starts true, so a value request made before any editor is prepared reads the empty text
	 * field.
	 */
	private boolean isTextField = true;

	public DownloadReportHyperLinkExternalTableCellEditor() {
		
		hyperLink.setOpaque(true);
		textField.setOpaque(true);
	}
	
	public Object getCellEditorValue(Component component) {
		
		if(isTextField) {
			
			return textField.getText();
		} else {
			
			return hyperLink.getText();
		}
	}

	@Override
	public Component getTableCellEditorComponent(SBAbstractTable3 table,
			Object value, String columnName, Data dataForRow,
			SBExternalEditor3 externalEditor) {
		
		if(isDownloadReportEnabled(dataForRow, columnName)) {
			
			hyperLink.setText(String.valueOf(value == null ? "" : value));
			isTextField = false;
			hyperLink.setActionCommand(DOUBLE_CLICK_ACTION);
			return hyperLink;
		} else {
			
			textField.setText(String.valueOf(value == null ? "" : value));
			isTextField = true;
			return textField;
		}
	}
	
	private boolean isDownloadReportEnabled(Data dataForRow, String columnName) {
		
		// True only when columnName is exactly "status" and the row holds a non-null status equal
		// to GF ignoring case; for example "gf" gives the hyperlink, while "S" gives the text
		// field.
		return (dataForRow.getValueKeyList().contains(columnName)
				&& dataForRow.getValue(columnName) != null
				&& "status".equals(columnName)
				&& ("GF".equalsIgnoreCase(dataForRow.getValue("status")))); 
	}
	
}
