/*
 * Scrollable table for download reports that installs its own renderer, editor, editability rule
 * and mouse listeners on the inner table. Cells in the reportNumber column render as hyperlinks
 * when the row's status is S, and every other cell renders as red text. Moving the pointer over an
 * enabled, non-empty hyperlink shows the hand cursor, and clicking one fires DoubleClickAction
 * through the flow controller.
 */
package za.co.sb.statements.clients.downloadreport.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableCellRenderer;

import za.co.sb.core.client.components.hyperlink.SBHyperLink;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.EditableCellController;
import za.co.sb.core.client.components.table.ExternalTableCellRendererProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;

public class DownloadReportTable extends SBScrollableTable3 {

	private static final long serialVersionUID = 1921185122092137646L;

	private static final String STATUS = "status";

	private static final String REPORT_NUMBER = "reportNumber";

	public DownloadReportTable() {

		super();
		// initialize runs after the field initializers, so listener and motionListener are already
		// built when they are registered.
		initialize();
	}

	public DownloadReportTable(SBAbstractTable3 table) {
		super(table);
		initialize();
	}

	private void initialize() {

		getSBTable3().setExternalTableCellRendererProvider(
				new DownloadReportRenderer());
		getSBTable3().setExternalTableCellEditorProvider(
				new DownloadReportHyperLinkExternalTableCellEditor());

		// Every cell is enabled, but only the status column, matched ignoring case, is passed to
		// isDownloadReportEnabled to decide editability; all other columns are read-only.
		getSBTable3().setEditableCellController(new EditableCellController() {

			@Override
			public boolean shouldCellBeEnabled(int row, String colDataKey,
					Object value, Data dataForRow, SBAbstractTable3 source) {

				return true;
			}

			@Override
			public boolean shouldCellBeEditable(int row, String colDataKey,
					Object value, Data dataForRow, SBAbstractTable3 source) {

				if (STATUS.equalsIgnoreCase(colDataKey)) {

					return isDownloadReportEnabled(dataForRow, colDataKey);
				}

				return false;
			}
		});

		getSBTable3().addMouseListener(listener);
		getSBTable3().addMouseMotionListener(motionListener);
	}

	private boolean isDownloadReportEnabled(Data dataForRow, String columnName) {

		// True only for the reportNumber column, ignoring case, when the row has a non-null value
		// for it and a status equal to S ignoring case; for example, report number "123" with
		// status "s" qualifies, while status "GF" does not.
		return (dataForRow.getValueKeyList().contains(columnName)
				&& dataForRow.getValue(columnName) != null
				&& REPORT_NUMBER.equalsIgnoreCase(columnName)
				&& dataForRow.getValueKeyList().contains(STATUS) && "S"
					.equalsIgnoreCase(dataForRow.getValue(STATUS)));
	}

	/**
	 * A single renderer reuses one hyperlink and one text field for every cell, so each call
	 * overwrites their text before returning them.
	 */
	class DownloadReportRenderer implements ExternalTableCellRendererProvider {

		private final SBTextField textField;

		private final SBHyperLink hyperLink;

		public DownloadReportRenderer() {

			textField = new SBTextField();
			hyperLink = new SBHyperLink();
			hyperLink.setOpaque(true);
			textField.setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(SBAbstractTable3 table,
				Object value, String columnName, Data dataForRow,
				SBExternalRenderer3 externalRenderer) {

			if (isDownloadReportEnabled(dataForRow, columnName)) {

				hyperLink.setText(String.valueOf(value == null ? "" : value));
				return hyperLink;
			}

			textField.setText(String.valueOf(value == null ? "" : value));
			// Set on every call because the same text field is returned for all cells that are not
			// links.
			textField.setForeground(Color.RED);
			return textField;
		}
	};

	transient MouseMotionListener motionListener = new MouseMotionListener() {

		Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

		Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

		@Override
		public void mouseMoved(MouseEvent event) {

			Point pnt = event.getPoint();

			SBAbstractTable3 table = getSBAbstractTable3();

			int row = table.rowAtPoint(pnt);

			int column = table.columnAtPoint(pnt);

			// When the pointer is outside any cell, the cursor is left as it was.
			if (row != -1 && column != -1) {

				TableCellRenderer renderer = table.getCellRenderer(row, column);

				// Preparing the renderer again shows which component is painted in that cell, so
				// the cursor follows the same rule as the rendering.
				Component component = table.prepareRenderer(renderer, row,
						column);

				if (component instanceof SBHyperLink) {
					SBHyperLink hyperlink = (SBHyperLink) component;
					// A null report number renders as empty text, which keeps the default cursor.
					if (hyperlink.isEnabled() && !hyperlink.getText().isEmpty()) {
						table.setCursor(Cursor
								.getPredefinedCursor(Cursor.HAND_CURSOR));
					} else {
						table.setCursor(Cursor.getDefaultCursor());
					}
				} else {
					table.setCursor(Cursor.getDefaultCursor());
				}
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {

		}

	};

	transient MouseListener listener = new MouseListener() {

		@Override
		public void mouseReleased(MouseEvent event) {

		}

		@Override
		public void mousePressed(MouseEvent event) {

		}

		@Override
		public void mouseExited(MouseEvent event) {

		}

		@Override
		public void mouseEntered(MouseEvent event) {

		}

		@Override
		public void mouseClicked(MouseEvent event) {

			Point pnt = event.getPoint();

			SBAbstractTable3 table = getSBAbstractTable3();

			int row = table.rowAtPoint(pnt);

			int column = table.columnAtPoint(pnt);

			if (row != -1 && column != -1) {
				TableCellRenderer renderer = table.getCellRenderer(row, column);

				Component component = table.prepareRenderer(renderer, row,
						column);

				if (component instanceof SBHyperLink) {
					SBHyperLink hyperlink = (SBHyperLink) component;
					if (hyperlink.isEnabled() && !hyperlink.getText().isEmpty()) {
						// Fires on any click count, since clickCount is not checked, and passes
						// only the action name, not the row or value.
						FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
					}
				} 
			}
		}
	};

}
