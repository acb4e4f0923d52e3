/*
 * Turns a fetched exposure list into string-valued table rows and loads them into the inherited
 * exposure table. setInitializationDataOnScreen stores the fetched object and then calls
 * fetchInitializationData, which reads that stored list, so the setter must run first.
 */
package za.co.sb.statements.client.accounts.view;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.statements.common.client.view.ExposureView;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;

public class AccountExposureView extends ExposureView {
	
	private ExposureListTO exposureListTO = null;

	/**
	 * Casts the argument to ExposureListTO, so any other type throws ClassCastException; the rows
	 * returned by fetchInitializationData are discarded here.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		exposureListTO = (ExposureListTO) dataFromFetch;
		this.fetchInitializationData();
	}

	public Object fetchInitializationData() {

		// A null list leaves the table untouched and returns null.
		if (exposureListTO.getExposureTOList() == null)
			return null;
		List<Data> dataList = new ArrayList<Data>();
		for (ExposureTO exposure : exposureListTO.getExposureTOList()) {
			Data rowData = new DataImpl();
			// A missing value date stays null, while missing amounts below become "0".
			rowData.addValue("ValueDate", (exposure.getValueDate() == null) ? null : exposure.getValueDate().toString());
			rowData.addValue("AvailableBalance", (exposure.getAvailableBalance() == null) ? "0" : exposure.getAvailableBalance().toString());
			rowData.addValue("UnClearedDebits", (exposure.getUnClearedDebits() == null) ? "0" : exposure.getUnClearedDebits().toString());
			rowData.addValue("Exposure", (exposure.getExposure() == null) ? "0" : exposure.getExposure().toString());
			rowData.addValue("Currency", exposure.getCurrency());
			dataList.add(rowData);
		}
		this.getExposureTable().getSBTable3().setRowSorter(null);
		this.getExposureTable().getSBTable3().setData(dataList);
		
		return dataList;
	}
}
