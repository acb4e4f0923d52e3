/*
 * Shows, in a paging table, the persons picked so far and lets the user remove some of them.
 * Callers add persons through addSelected. The paging table then asks this owner for a query whose
 * person key is set to the number of picked persons. It hands back rows whose person IDs are read
 * as positions in the picked list, and preParseDataForPagingTable swaps each one for a display row
 * built from the local PersonTO. The picked list and the table are shared state: the remove button
 * and enableButtons both read the table's selection. getPanel must run first, because it creates
 * the table that every other table call uses.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.admin.to.customerperson.CustomerPersonFullQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.paging.PagingTableOwner;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.translator.DataTranslator;

public class SelectedUsersPanel extends SBPanel implements PagingTableOwner, ListSelectionListener {

	
	/** This table contains the list of users to be used for the endorsement */
	private SBScrollableTable3 tblCustomerUserList;
	/**
	 * Created on the first request and reused afterwards, so each later request only overwrites
	 * its person key.
	 */
	private CustomerPersonFullQueryTO searchQuery;
	private SBI18NButton btnRemoveUser = null;
	
	/**
	 * Created lazily by getSelectedPersons; positions returned by the paging table index into this
	 * list, so its order decides which person each row shows.
	 */
	private List<PersonTO> selectedPersons = null;
	
	/**
	 * Keys are country names and values are codes, as read by getCountryCodeFromCountryMap; it
	 * stays null until setCountryMap is called, which must happen before rows with a country code
	 * are built.
	 */
	private Map<String, String> countryMap = null;

	/**
	 * This method initializes this
	 * 
	 */
	public SelectedUsersPanel getPanel() {
		// Must run before enableButtons below, which reads the table's selected rows.
		initCustomerUserListTable();
		setLayout(new GridBagLayout());

		// The button sits in row 0 and the table in row 2; only the table has weights of 1 and
		// fill BOTH, so it takes all the extra space.
		GridBagConstraints btnRemoveUserConstraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0);
		GridBagConstraints tblCustomerUsetListConstraints = new GridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0);

		add(getBtnRemoveUser(), btnRemoveUserConstraints);

		add(tblCustomerUserList, tblCustomerUsetListConstraints);

		setBorder(new SBI18NTitledBorder("INIselectedUsers"));
		enableButtons();
		return this;
	}

	/**
	 * This method builds a Selected users table using the ch_accountSelectUsersTable.xml table builder.
	 */
	private void initCustomerUserListTable() {
		// getResourceAsStream returns null when the resource is not on the context class path.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_accountSelectUsersTable.xml");
		tblCustomerUserList = new SBScrollableTable3(new SBPagingTable3(inputStream, this));
		// Listening to the selection model keeps the remove button's state in step with the
		// selected rows.
		tblCustomerUserList.getSBPaginTable3().getSelectionModel().addListSelectionListener(this);
	}

	
	public void valueChanged(ListSelectionEvent e) {
		enableButtons();
	}
	
	
	/** 
	 * {@inheritDoc}
	 */
	public ListQueryTransferObject getListTransfertObjectForPagingTable() {
		if (searchQuery == null)
			searchQuery = new CustomerPersonFullQueryTO();
		
		// Sends the count of picked persons rather than a real key, so with three picked persons
		// the key is 3.
		Long personKey = new Long(getSelectedPersons().size());
		searchQuery.setPersonKey(personKey);
		
		return searchQuery;
		
	}

	/** 
	 * {@inheritDoc}
	 */
	public String getModelKeyForPagingTable() {
		return "AccountSelectUsersModel";
	}

	/** 
	 * {@inheritDoc}
	 */
	public List<Data> preParseDataForPagingTable(List<Data> personList) {
		 List<Data> dataList = new ArrayList<Data>();
		 
		 // If either list is null or empty, no rows are returned.
		 if (getSelectedPersons() != null && personList != null && !getSelectedPersons().isEmpty() && !personList.isEmpty()){
			 Iterator<Data> personItr = personList.iterator();
			 PersonTO personTO = null;
			 while (personItr.hasNext()) { 
				 personTO = (PersonTO) DataTranslator.populateTransferObjectWith(personItr.next());
				 if(personTO != null){
					 // The returned ID is used as a position. With three picked persons, rows with
					 // IDs "0", "1" and "2" map to those persons, while "5" is dropped; an ID that
					 // is not a number makes parseInt throw NumberFormatException.
					 int personIdPos = Integer.parseInt(personTO.getPersonID());
					 if(personIdPos < getSelectedPersons().size()){
						 dataList.add(createData(getSelectedPersons().get(personIdPos)));
					 }	 
				 }
			 }
		 }	
		 return dataList;
	}
	
	/**
	 * This method creates the Data list from the PersonTO.
	 * @param personTO The personTO.
	 * @return The Data list.
	 */
	private Data createData(PersonTO personTO){

		// Stays null, leaving the status column empty, unless the action is "N".
		String statusValue = null;
		Data data = new DataImpl();
		if ("N".equals(personTO.getAction())) 
			statusValue = Internationalizer.getInstance().retreiveSuspendableEntityStatus(personTO.getAction(), retreiveSuspended(personTO.isSuspended()));

		data.addValue("PersonId", personTO.getPersonID());
		data.addValue("PersonName", personTO.getFirstName());
		data.addValue("EmailAddress", personTO.getPersonContactDetailsTO().getEmailAddress());
		data.addValue("BirthDate", personTO.getBirthDate());
		data.addValue("PersonKey", String.valueOf(personTO.getPersonKey()));
		data.addValue("Version", String.valueOf(personTO.getVersion()));
		// The country column holds the name found by reverse lookup, and it is left out when there
		// is no address or no code.
		if (personTO.getPersonAddressInfoTO() != null && 
				personTO.getPersonAddressInfoTO().getCountryCode() != null)
			data.addValue("CountryCode", getCountryCodeFromCountryMap(personTO.getPersonAddressInfoTO().getCountryCode()));
		data.addValue("EndorseStatus", statusValue);
		
		return data;
	}
	
	/**
	 * This method converts the suspended flag to the format used for the entity status lookup.
	 * @param isSuspended True or False
	 * @return The value used in the lookup (T or F)
	 */
	private String retreiveSuspended(boolean isSuspended){
		// For example, a suspended person gives "T" for the status lookup.
		return isSuspended ? "T" : "F";	
	}
	
	/**
	 * getCountryCodeFromCountryMap.
	 * @param countryCode The country code
	 * @return The country name
	 */
	private String getCountryCodeFromCountryMap(String countryCode){
		// Scans the keys for one whose value equals the code and returns the first found in the
		// map's iteration order, or null when no value matches.
		if (getCountryMap().containsValue(countryCode)) {
			for (Iterator itr = getCountryMap().keySet().iterator(); itr.hasNext();) {
				String country = (String) itr.next();
				if (getCountryMap().get(country).equals(countryCode))
					return country;
			}
		}
		return null;
	}
	
	/**
	 * This method adds the given persons to the selected list, skipping those already present.
	 * @param list PersonTo list for person to insert
	 */
	public void addSelected(List<PersonTO> list) {
		if (list != null) {
			for(PersonTO person : list) {
				// Matching is by person ID only; a person with a null ID never matches, so such a
				// person is always appended.
				if(!contains(person)) {
				getSelectedPersons().add(person);
				}
			}
			// Runs only when a list was given; a null list changes nothing.
			enableButtons();
		}
	}
	
	private boolean contains(PersonTO person) {
		if (person!=null && person.getPersonID()!=null) {
			for(PersonTO p : getSelectedPersons()) {
				if (p!=null && p.getPersonID()!=null && p.getPersonID().equals(person.getPersonID()))
					return true;
			}
		}
		return false;
	}
	
	public List<PersonTO> getSelectedPersons() {
		if (selectedPersons == null)
			selectedPersons = new ArrayList<PersonTO>();
		return selectedPersons;
	}

	public void setSelectedPersons(List<PersonTO> selectedPersons) {
		this.selectedPersons = selectedPersons;
	}

	/**
	 * This method initializes BtnRemoveSelectedUser	
	 * 	
	 * @return SBI18NButton
	 */
	private SBI18NButton getBtnRemoveUser() {
		if (btnRemoveUser == null) {			
			btnRemoveUser = new SBI18NButton("INIremoveSelectedUser");
			btnRemoveUser.setSize(new Dimension(120, 22));			
			btnRemoveUser.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvnt){
					resetMessage();
					boolean answer = false;
					// The dialog appears only when rows are selected; with none, answer stays
					// false and nothing is removed.
					if (getCustomerUserListTable().getSBPaginTable3().getSelectedRows().length > 0)
						answer = warningRemove();
					
					if (answer) {
						Data data = null;
						int [] rows = getCustomerUserListTable().getSBAbstractTable3().getSelectedRows();
						// Each selected row's PersonId is removed from the picked list before the
						// rows leave the table and the first page is reloaded from the shortened
						// list.
						for (int i = 0; i < rows.length; i++) {
							data = getCustomerUserListTable().getSBAbstractTable3().getDataForRow(rows[i]);							
							deletePersonFromList(data.getValue("PersonId"));
						}
						getCustomerUserListTable().getSBAbstractTable3().removeSelectedRows();
						getCustomerUserListTable().getSBPaginTable3().setData(getCustomerUserListTable().getSBPaginTable3().getFirstPage());
						enableButtons();
					}
				}
			});						
		}
		return btnRemoveUser;
	}
	
	/**
	 * This method enables and disables buttons according to whether there are selected persons or not.
	 */
	public void enableButtons() {	
		// The button is enabled only when persons are picked and at least one row is selected.
		boolean isFull = (getSelectedPersons().isEmpty() == false) && (getCustomerUserListTable().getSBPaginTable3().getSelectedRows().length > 0);
		getBtnRemoveUser().setEnabled(isFull);
	}
	
	/**
	 * This method is used to remove person from the selected list when the remove button is pressed.
	 */
	public void deletePersonFromList(String personId) {
		if (personId != null) {
			for (PersonTO person : getSelectedPersons()) {
				if (person!=null && person.getPersonID()!=null && personId.equals(person.getPersonID())) {
					// Leaving the loop right after the removal avoids the
					// ConcurrentModificationException the for-each iterator would throw on its
					// next step; only the first match is removed.
					getSelectedPersons().remove(person);
					break;
				}
			}
		}
	}
	
	/**
	 * This method is used to confirm the removal of the selected users.
	 * @return Boolean refering to confirmation or not
	 */
	private boolean warningRemove(){
		int returnValue = SBI18NDisplayDialog.showI18NWarningDialog(this, "STAT_WRNremoveUser", "STAT_INIwarning", 0);
		// A return of 0 counts as confirmation, and any other value cancels the removal.
		return (returnValue == 0);
	}
	
	public SBScrollableTable3 getCustomerUserListTable() {
		return tblCustomerUserList;
	}

	/**
	 * Sets the same field that setTblCustomerUserList sets.
	 */
	public void setCustomerUserListTable(SBScrollableTable3 tblCustomerUserList) {
		this.tblCustomerUserList = tblCustomerUserList;
	}

	public Map<String, String> getCountryMap() {
		return countryMap;
	}

	public void setCountryMap(Map<String, String> countryMap) {
		this.countryMap = countryMap;
	}

	public SBScrollableTable3 getTblCustomerUserList() {
		return tblCustomerUserList;
	}

	public void setTblCustomerUserList(SBScrollableTable3 tblCustomerUserList) {
		this.tblCustomerUserList = tblCustomerUserList;
	}
	
	/**
	 * Reset the view to a pristine state
	 */
	public void reset(){
		// The list is cleared before the table is reset and reloaded, so the first page is built
		// from an empty selection.
		getSelectedPersons().clear();
		enableButtons();
		getTblCustomerUserList().getSBPaginTable3().reset();
		firstPage();	
	}
	
	public void firstPage(){
		// Loads the first page, which calls back into getListTransfertObjectForPagingTable and
		// preParseDataForPagingTable.
		tblCustomerUserList.getSBPaginTable3().setPageDataOnTable(tblCustomerUserList.getSBPaginTable3().getFirstPage());
	}
}
