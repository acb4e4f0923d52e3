/*
 * Client model whose table data comes straight from the inherited server fetch in Model, with or
 * without a transfer object as the request. The other Model operations yield no result: one
 * overload throws, and the others return null.
 */
package za.co.sb.statements.client.accountgroups.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class AddAccountsForServiceAgreementModel extends Model {

	/**
	 * Constructor
	 * @param invocationClass 
	 * @param invocationMethod
	 */
	public AddAccountsForServiceAgreementModel(String invocationClass, String invocationMethod) {
		super(invocationClass, invocationMethod);
	}

	/**
	 * Constructor
	 * @param invocationClass 
	 * @param invocationMethod
	 * @param refreshTime 
	 * @param cacheable
	 */
	public AddAccountsForServiceAgreementModel(String invocationClass, String invocationMethod, long refreshTime, boolean cacheable) {
		super(invocationClass, invocationMethod, refreshTime, cacheable);
	}

	@Override
	public Data getTableData() {
		Data tableData = getDataObjectFromServer();
		return tableData;
	}

	@Override
	public Data getTableData(TransferObject transferObject) {
		Data tableData = getDataObjectFromServer(transferObject);
		return tableData;
	}

	@Override
	public TransferObject getTransferObject() {
		// Callers must use the overload that takes a transfer object, because this one always
		// throws a RuntimeException.
		throw new RuntimeException("Method not implemented");
	}

	@Override
	public TransferObject getTransferObject(TransferObject transferObject) {
		// Returns null, so callers must handle a missing transfer object.
		return null;
	}

	@Override
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		// No CRUD work is done here, and callers receive null instead of a ResultTO.
		return null;
	}
}
