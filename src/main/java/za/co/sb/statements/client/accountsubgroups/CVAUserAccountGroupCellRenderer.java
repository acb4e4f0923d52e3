/*
 * Adapts the shared group cell renderer to UserAccountGroupDetailsTO, recognising those node
 * objects and reading their account group name.
 */
package za.co.sb.statements.client.accountsubgroups;

import za.co.sb.statements.common.client.accountsubgroups.UserAccountGroupCellRendererCommon;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;

public class CVAUserAccountGroupCellRenderer extends UserAccountGroupCellRendererCommon<UserAccountGroupDetailsTO> {

	protected String getAccountGroup(UserAccountGroupDetailsTO accountGroup) {
		return accountGroup.getAccountGroup();
	}

	@Override
	protected boolean isUserAccountGroupDetailsTO(Object userObject) {
		// Any other node object, such as a plain label or null, gives false.
		return userObject instanceof UserAccountGroupDetailsTO;
	}

}
