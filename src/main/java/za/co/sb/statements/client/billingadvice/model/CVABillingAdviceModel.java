/*
 * Model that adds no behaviour of its own: each constructor passes module, function and the other
 * settings straight to Model, and each public method forwards to the matching inherited server
 * call.
 */
package za.co.sb.statements.client.billingadvice.model;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

public class CVABillingAdviceModel extends Model {

	public CVABillingAdviceModel(String module, String function, long refreshRate, boolean isCacheable) {
		super(module, function, refreshRate, isCacheable);
	}

	public CVABillingAdviceModel(String module, String function, String method, boolean remote) {
		super(module, function, method, remote);
	}

	public CVABillingAdviceModel(String module, String function, String method, long refreshRate, boolean isCacheable, boolean remote) {
		super(module, function, method, refreshRate, isCacheable, remote);
	}

	public CVABillingAdviceModel(String module, String function) {
		super(module, function);
	}

	/**
	 * The CRUD request and its ResultTO pass through unchanged.
	 */
	public ResultTO doCRUD(AbstractCRUDTO crudTO) {
		return doCRUDServer(crudTO);
	}

	public Data getTableData() {
		return getDataObjectFromServer();
	}

	/**
	 * The TransferObject overloads hand the argument on as given, so any request criteria come
	 * from the object the caller builds.
	 */
	public Data getTableData(TransferObject transferObject) {
		return getDataObjectFromServer(transferObject);
	}

	public TransferObject getTransferObject() {
		return getTransferObjectFromServer();
	}

	/**
	 * Returns the server's TransferObject as the inherited call gives it, with no cast or check.
	 */
	public TransferObject getTransferObject(TransferObject transferObject) {
		return getTransferObjectFromServer(transferObject);
	}
}
