package za.co.sb.statements.client.accounts.view;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.statements.common.client.view.InterestView;
import za.co.sb.statements.cva.statementservice.to.BalanceRateTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;

public class StatementInterestView extends InterestView{
	
	private InterestStatementTO interestStatementTO = null;
	public StatementInterestView(){
		super();
	}
	
	/**
	 * This method fills the view from the current interest statement and returns the table rows.
	 * @return the list of rows set on the transactions table, or null if there is no statement
	 */
	public Object fetchInitializationData() {
		if(interestStatementTO == null){
			return (Object)null;
		}
		statementDateValue.setText(interestStatementTO.getStatementDate());
		
		Data data;
		List<Data> dataList = new ArrayList<Data>();
		
		creditInterestTxt.setText(interestStatementTO.getCreditInterest()!= null?interestStatementTO.getCreditInterest().toString():null);
		debitInterestTxt.setText(interestStatementTO.getDebitInterest()!= null?interestStatementTO.getDebitInterest().toString():null);
		totalInterestTxt.setText(interestStatementTO.getTotalInterestDue()!= null?interestStatementTO.getTotalInterestDue().toString():null);
		adjustedInterestPreviousMonthTxt.setText(interestStatementTO.getAdjustedInterestPreviousMonth() != null?interestStatementTO.getAdjustedInterestPreviousMonth().toString():null );
		interestDueMonthTxt.setText(interestStatementTO.getInterestDueCurrentMonth() != null?interestStatementTO.getInterestDueCurrentMonth().toString():null);
		
		for(BalanceRateTO balanceRateList : interestStatementTO.getBalanceRateList() ){
			data = new DataImpl();
			data.addValue("ValueDate", balanceRateList.getValueDate() != null?balanceRateList.getValueDate().toString():null);
			data.addValue("InterestRate", balanceRateList.getInterestRate() != null?balanceRateList.getInterestRate().toString():null);
			data.addValue("Balance", balanceRateList.getBalanceAmount() != null?balanceRateList.getBalanceAmount().toString():null);
			data.addValue("Currency", interestStatementTO.getCurrencyCode() != null?interestStatementTO.getCurrencyCode().toString():null);
			dataList.add(data);
		}
		getTransactionsTable().getSBTable3().setData(dataList);
		return (Object) dataList;
	}
	
	/**
	 * This method must be implemented to set the supplied data model onto screen and display it.
	 * @param dataFromFetch the data that needs to be set onto this view
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		interestStatementTO = (InterestStatementTO) dataFromFetch;
		getTransactionsTable().getSBTable3().removeAllRows();
		fetchInitializationData();
	}

}
