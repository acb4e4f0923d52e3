/*
 * A pick-list popup that searches the current customer's active persons in a paging table, lets
 * the user move chosen rows into a selected-users panel, and then sends a set of statements to
 * those persons. Layout is built in initializeAndLayoutComponents. fetchInitializationData loads
 * countries and the first page, and setInitializationDataOnScreen shows them. Both search panels
 * write into the one shared searchQuery. Each page passes through preParseDataForPagingTable,
 * which rebuilds personMap, and the "AddSelected" action resolves selected rows through that map.
 * The "Send" action builds a StatementH2hTO from the selected persons and the statement keys set
 * by the caller, then submits it.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import za.co.sb.admin.to.customer.CustomerListQueryTO;
import za.co.sb.admin.to.customerperson.CustomerPersonFullQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.picklist.view.PickListWithPaginationController;
import za.co.sb.core.client.picklist.view.RightHandLabelTypeWithPagination;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.LongTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;

/**
 * Supplies the panels, action keys, model key and table XML that PickListWithPaginationController
 * works with, and handles the actions fired from the popup in notifyAction.
 */
public class AccountAddUsersPopup extends PickListWithPaginationController{

	/**
	 * Field names used both to register components with addSimpleField and to find them again with
	 * findComponent, so reset and the populate methods depend on them matching exactly.
	 */
	private final String SIMPLE_SEARCH_FIELD = "simpleSearchField";
    private final String PERSON_NAME = "personName";
    private final String USER_ID = "userId";
    private final String EMAIL_ADDRESS = "emailAddress";
    private final String COUNTRY = "country";
	/**
	 * One query object shared by both search modes, fetchInitializationData and reset. Because it
	 * is mutated rather than rebuilt per search, an advanced search with no country selected keeps
	 * whatever country code the object already held.
	 */
	private CustomerPersonFullQueryTO searchQuery; 
	private StatementH2hTO statementsCRUDTO = null;
	/**
	 * Maps trimmed country name to trimmed country code; the combo shows the names and queries
	 * send the codes.
	 */
	private Map<String, String> countryMap;
    /**
     * Rebuilt for every page in preParseDataForPagingTable, keyed by person key, so "AddSelected"
     * can only resolve persons from the page currently loaded.
     */
    private Map<Long, PersonTO> personMap;
	private SimpleFieldContainer advanceSearchPanel = null;
    private SimpleFieldContainer  simpleSearchPanel = null;
    private SelectedUsersPanel selectedUsersPanel = null;
    private SimpleFieldContainer bottomButtonPanel= null;
    private SBI18NButton btnCancel = null;
    private SBNavButton btnSubmit = null;
    private SBI18NButton btnReset = null;
    
	private Long customerKey = null;
	/**
	 * Statement keys to send, supplied by the caller through setSelectedStatementKeys; a null
	 * value is read as an empty array by the getter.
	 */
	private String[] selectedStatementKeys = null; 
	
	
	@Override
	public void initializeAndLayoutComponents() {
		// Must be assigned before getSelectedUsersPanel is called further down when the panel is
		// laid out.
		this.selectedUsersPanel =  new SelectedUsersPanel().getPanel();
		SimpleFieldContainer parentSearchPanel = new SimpleFieldContainer();
		FluentGridBagHelper helper = new FluentGridBagHelper(parentSearchPanel);
		parentSearchPanel.setBorder(new SBI18NTitledBorder("INIsearchUsers"));
		
		// The first row spans three columns and stretches horizontally.
		helper.weightX(1).gridWidth(3).fillHoriz(); 
		
		// Each field is registered under a name, which is how the button state is later reached
		// with findComponent("btnAddSelected").
		helper.addSimpleField("searchCriteriaPanel", new SimpleFieldContainer(), false, FillBehavior.BOTH, null);
        helper.newRow().weightX(0).gridWidth(1).insets(5,5,5,5).addSimpleField("btnSearch", new SBI18NButton("INIsearch"), false, FillBehavior.NONE, null);
        helper.anchorNW().addSimpleField("hypSimpleAdvancedSearch", new SBI18NHyperLink("INImoreSearchOptions"), false, FillBehavior.NONE, null);
	    // This button carries the "AddSelected" action key, which notifyAction handles.
	    helper.newRow().weightY(0).gridWidth(3).fillNone().addSimpleField("btnAddSelected", new SBNavButton(getAddSelectedAction(), "INIaddSelectedUser"), false, FillBehavior.HORIZONTAL, null);
	    
		// The paging table's columns come from the XML resource, and this controller is passed to
		// the table.
		SBScrollableTable3 scrollableTable3 = new SBScrollableTable3(new SBPagingTable3(getTableXMLInputstream(), this));

		helper.newRow().anchorNW().weightY(1).weightX(1).gridWidth(3).fillBoth().insets(5, 5, 5, 5).addSimpleField("tblScrollTable", scrollableTable3, false, FillBehavior.BOTH, null);

		//THE FINAL PANEL
		FluentGridBagHelper rootHelper = new FluentGridBagHelper(this);
		rootHelper.anchorE().weightX(1).weightY(0).insets(5,5,5,5).addSimpleField("Label", new SBI18NLabel("gINInoteToSelectMultiple"), false, FillBehavior.HORIZONTAL, null);
		rootHelper.weightX(1).fillHoriz();
		rootHelper.newRow().anchorNW().weightY(1).fillBoth().addSimpleField("parentSearchPanel", parentSearchPanel, false, FillBehavior.BOTH, null);
		rootHelper.newRow().insets(5,5,5,5).addSimpleField("SelectedUsersPanel", getSelectedUsersPanel(), false, FillBehavior.BOTH, null);
		rootHelper.newRow().weightY(0).addSimpleField("BottomButtonPanel", getPnlBottomButton(), false, FillBehavior.BOTH, null);

		((AbstractButton)findComponent("btnAddSelected")).setEnabled(false);
		// Runs last, once every named component has been added.
		this.attachListeners();
		
	}  
	
	
	
    /**
     * Built once, lazily. Submit sits on the left, weightX 1 pushes Reset to the right, and Cancel
     * follows it.
     */
    private SBPanel getPnlBottomButton(){
        if( bottomButtonPanel== null ) {
        	bottomButtonPanel= new SimpleFieldContainer();
            FluentGridBagHelper helper= new FluentGridBagHelper(bottomButtonPanel);
            helper.fillNone().anchorNW().weightX(0).addSimpleField("Send", getBtnSubmit(), false, FillBehavior.BOTH, null);
            helper.anchorNE().weightX(1).addSimpleField("btnReset", getBtnReset(), false, FillBehavior.BOTH, null);
            helper.weightX(0).addSimpleField("Cancel", getBtnCancel(), false, FillBehavior.BOTH, null);
        }
       return bottomButtonPanel;
    }
    
    private SBNavButton getBtnSubmit() {
        if(btnSubmit == null) {
            // "Send" is the action key notifyAction compares case-insensitively.
            btnSubmit = new SBNavButton("Send", "STAT_INIsubmit");
            btnSubmit.setSize(new Dimension(120,22));
        }
        return btnSubmit;
    }
    
    private SBI18NButton getBtnCancel() {
        if(btnCancel == null) {
            btnCancel = new SBI18NButton("STAT_INIcancel");                 
            // Only a YES answer fires the "Close" action; NO or dismissing the dialog leaves the
            // popup open with its selections.
            btnCancel.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent actionEvnt){
                    String[] options= {"INIyes","INIno"};
                    int answer= 
                        SBI18NDisplayDialog.showI18NOptionsDialog("STAT_WRNcancel",
                                "STAT_INIwarning", JOptionPane.YES_NO_OPTION, 
                            JOptionPane.WARNING_MESSAGE, options);
                            if(answer == JOptionPane.YES_OPTION) {

                        		FlowFactory.getInstance().getFlowController().fireAction(getDialogCloseAction());
                            }
                }
            });
        }
        return btnCancel;
    }
    
    private SBI18NButton getBtnReset() {     
        if(btnReset == null) {
            // No listener is attached here.
            btnReset = new SBI18NButton("INIreset");
        }
        return btnReset;
    }

	@Override
    public Object fetchInitializationData() {
        // Countries are loaded before the first page so preParseDataForPagingTable can turn
        // country codes into names. This step relies on searchQuery already existing, from
        // createNewQueryTransferObject or reset.
        this.retrieveCountryList();
        searchQuery.setCustomerKey(UserSingleton.getCustomerKey());
		searchQuery.setStatus("A");
		// Resets paging, then fetches page one with the customer key and status "A" filter.
		getScrollTable().getSBPaginTable3().reset();
		return getScrollTable().getSBPaginTable3().getFirstPage();
	}
	
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Fills the country combo from the map loaded in fetchInitializationData, and gives the
		// selected-users panel the same map.
		this.addCountryList();
		this.getSelectedUsersPanel().setCountryMap(this.getCountryMap());
		getScrollTable().getSBPaginTable3().setPageDataOnTable((List<Data>)dataFromFetch);
	}
	
	
	@Override
	public void notifyAction(String actionKey) {
		// Null or empty keys are ignored.
		if (actionKey == null || "".equals(actionKey)) {
			return;
		}

		if ("Send".equalsIgnoreCase(actionKey)) {
		    // Sending requires at least one selected person. Otherwise the glasspane is lowered so
		    // the modal warning can be used, then raised again.
		    if(!this.getSelectedUsersPanel().getSelectedPersons().isEmpty()){
                this.createSendStatementsCRUDTO();	    		
                ResultTO result= null;
                try{
                	// Any exception from the call is turned into a null result, which leads to the
                	// failure message below.
                	result = (ResultTO) FlowFactory.getInstance().getFlowController().getTO("SendStatementsCRUDModel", this.getCRUDTO());
                }catch (Exception e){           
                	result = null;
                }
                // The dialog is closed in both the success and failure cases before the message is
                // set.
                FlowFactory.getInstance().getFlowController().fireAction(getDialogCloseAction());
                
                if(result != null && !result.hasIssues()){
                    // The success message gets the file name taken from the StatementH2hTO that
                    // the model returns.
                    String fileName = ((StatementH2hTO) result.getTransferObject()).getFileName();
                	SBMessage sbMessage=new SBMessage(-1, "MSGIMStatementSuccesfullySent", new String[]{fileName});
                	setMessage(sbMessage);
            	} else{
                	SBMessage sbMessage=new SBMessage(0, "MSGEMStatementSendUnsuccessful");
                	setMessage(sbMessage);
            	}
            }else{
                FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                    SBI18NDisplayDialog.showI18NWarningMessage(this, "STAT_WRNnouser",
                    		"STAT_INIwarning", JOptionPane.WARNING_MESSAGE);
                    FlowFactory.getInstance().getFlowController().activateGlasspane();
            }
		}
		
		// Adds the selected table rows to the selected-users panel, then shows its first page.
		if("AddSelected".equals(actionKey)){
			List<PersonTO> persons = new ArrayList<>();
			int[] selectedRows = getScrollTable().getSBPaginTable3().getSelectedRows();
            for(int i = 0; i < selectedRows.length; i++){
                // View rows are converted to model rows so sorting does not pick the wrong person.
                int modelRow = getScrollTable().getSBPaginTable3().convertRowIndexToModel(selectedRows[i]);
                Long personKey = (Long) getScrollTable().getSBPaginTable3().getTableModel().getAbsoluteValueAt(modelRow, "PersonKey");
                // Rows without a key, or whose key is not in personMap, are skipped.
                if(personKey != null){
                    PersonTO currentPerson = personMap.get(personKey);
                    if(currentPerson != null){
                        persons.add(currentPerson);
                    }               
                }
            }
            getSelectedUsersPanel().addSelected(persons);
            getSelectedUsersPanel().firstPage();

		}
	}
	
	/**
	 * Builds the send request from the customer key, a LongTO per selected person and a
	 * StatementTO per statement key, and stores it through setCRUDTO so getCRUDTO returns it for
	 * the call in notifyAction.
	 */
	private void createSendStatementsCRUDTO() {
		StatementH2hTO result = new StatementH2hTO();
		result.setCustomerKey(UserSingleton.getCustomerKey());
		result.setPersonKeyList(this.getSelectedPersonKeys());
		result.setStatementList(this.getStatementKeys());
		this.setCRUDTO(result);
	}


	@Override
	public void setCRUDTO(TransferObject crudTO) {
		// Any other TransferObject type is ignored, and the previous value is kept.
		if(crudTO instanceof StatementH2hTO) {
			statementsCRUDTO = (StatementH2hTO) crudTO;
		}	
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return statementsCRUDTO;
	}


	@Override
	public String getModelKeyForPagingTable() {
		return "AccountAddUsersModel";
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Data> preParseDataForPagingTable(List<Data> dataList) {
	    
		this.personMap = new HashMap<>();
        PersonTO personTO = null;
        Data data = null;
        List<Data> list = new ArrayList<>();
        Data personData = null;
        Iterator<Data> itr = dataList.iterator();
        while(itr.hasNext()){
            personData = itr.next();
            personTO = (PersonTO) DataTranslator.populateTransferObjectWith(personData);
            data=personData;
            list.add(data);
            personMap.put(personTO.getPersonKey(), personTO);
            personData.addValue("PersonId",personTO.getPersonID());
            personData.addValue("PersonName",personTO.getFirstName());
            // The person's contact details object is dereferenced without a check, so it must be
            // present for every row.
            personData.addValue("EmailAddress",personTO.getPersonContactDetailsTO().getEmailAddress());
            if(personTO.getPersonAddressInfoTO() != null && personTO.getPersonAddressInfoTO().getCountryCode() != null){
                // The code is mapped back to a country name; when the lookup fails, the column
                // gets null, and when the person has no address or code, the column is not added.
                personData.addValue("CountryCode", this.getCountryCodeFromCountryMap(personTO.getPersonAddressInfoTO().getCountryCode()));
            }
            String statusValue = null;
		    // Suspended persons get a null status. Action "N" uses the suspendable-entity status,
		    // with "F" for not suspended; any other action uses the authorisation status.
		    if(!personTO.isSuspended()){
		        if("N".equals(personTO.getAction())){
		        	statusValue = Internationalizer.getInstance().retreiveSuspendableEntityStatus(personTO.getAction(),retreiveSuspended(personTO.isSuspended()));
		        }else{
		        	statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(personTO.getAction(), personTO.getAuthoriseStatus());
		        }
		    }

			personData.addValue("EndorseStatus",statusValue);
        }
		if(list.isEmpty()) {
            resetMessage();
			SBMessage sbMessage=new SBMessage(1, "gMSGnoMatchingResults");
			setMessage(sbMessage);
        }
		return list;
	}
	
	/**
	 * Reverse lookup from code to name by scanning the whole map. It returns null when the code is
	 * absent, and if two names share one code, whichever comes first in HashMap order wins.
	 */
	private String getCountryCodeFromCountryMap(String countryCode){
        if(getCountryMap().containsValue(countryCode)){
            for(String key: getCountryMap().keySet()){
                if(getCountryMap().get(key).equals(countryCode)){
                    return  key;
                }
            }
        }
        return null;
    }

    /**
     * Encodes the flag as "T" or "F" for the Internationalizer lookup.
     */
    private String retreiveSuspended(boolean isSuspended) {
		return isSuspended ? "T" : "F";
	}


	@Override
	protected int isShowHideSearchRequired() {
		return 0;
	}
	
    /**
     * Replaces searchQuery with a new object, which drops every earlier criterion including the
     * customer key and status, which are set again by later query builders. It then clears both
     * search panels, resets the table's paging, column order and sort, and empties the selected
     * users.
     */
    protected void reset() {
    	this.searchQuery = new CustomerPersonFullQueryTO();
        //Reset advanced search fields
        ((SBTextField) this.getAdvancedSearchPanel().findComponent(PERSON_NAME)).setText("");    
        ((SBTextField) this.getAdvancedSearchPanel().findComponent(USER_ID)).setText("");    
        ((SBTextField) this.getAdvancedSearchPanel().findComponent(EMAIL_ADDRESS)).setText("");    
        ((SBJComboBox) this.getAdvancedSearchPanel().findComponent(COUNTRY)).setSelectedIndex(-1);    

        
        //Reset simple search fields
        ((SBTextField) this.getSimpleSearchPanel().findComponent(SIMPLE_SEARCH_FIELD)).setText("");
        
        getScrollTable().getSBPaginTable3().reset();
        getScrollTable().getSBPaginTable3().resetColumnOrder();
        getScrollTable().getSBPaginTable3().resetSort();
   	    this.getSelectedUsersPanel().reset();
    }


	@Override
	protected String getParentSearchPanelBorderTitle() {
		return "STAT_INIsearchUsers";
	}

	@Override
	protected boolean validateScreenForQuery(ListQueryTransferObject querySearchTO) {
		return true;
	}
	
	@Override
	protected ListQueryTransferObject populateQueryoTOFromSimpleSearchPanel(ListQueryTransferObject querySearchTO) {
	    String text;
	    SBTextField searchField = (SBTextField) this.getSimpleSearchPanel().findComponent(SIMPLE_SEARCH_FIELD);
        if( searchField == null ){
            text = null ;
        }else{
            text = searchField.getText();
        }   
        if(text != null && text.isEmpty()) {
			text = null;
		}
		searchQuery.setPersonName(text);
		searchQuery.setPersonId(text);       
        searchQuery.setEmailAddress(text);
        searchQuery.setOrSearch(Boolean.TRUE);
		searchQuery.setCustomerKey(UserSingleton.getCustomerKey());
		searchQuery.setStatus("A");
		searchQuery.setCountryCode(null);

		return searchQuery;
	}
	
	@Override
	protected ListQueryTransferObject populateQueryoTOFromAdvancedSearchPanel(ListQueryTransferObject querySearchTO) {
		searchQuery.setStatus("A");
		searchQuery.setOrSearch(Boolean.FALSE);
		String text = this.getTextFromFieldAdvPanel(PERSON_NAME);
		searchQuery.setPersonName(text);
		text = this.getTextFromFieldAdvPanel(USER_ID);
		searchQuery.setPersonId(text);
		text = this.getTextFromFieldAdvPanel(EMAIL_ADDRESS);
		searchQuery.setEmailAddress(text);
        SBJComboBox countries = ((SBJComboBox)this.getAdvancedSearchPanel().findComponent(COUNTRY));
        if(countries != null && countries.getSelectedIndex() != -1){
            // The selected combo item is a country name, and the map turns it into the code sent
            // in the query.
            String countryCode = getCountryMap().get(countries.getSelectedItem());
            searchQuery.setCountryCode(countryCode);
            
        }

		return searchQuery;

	}
	
	    private String getTextFromFieldAdvPanel(String component){
	        SBTextField field = ((SBTextField)this.getAdvancedSearchPanel().findComponent(component));
	        // A missing field or an empty text both give null rather than an empty string.
	        return (field == null || "".equals(field.getText())) ? null : field.getText();
	    }
	
	@Override
	protected ListQueryTransferObject createNewQueryTransferObject() {
		// The query is created once; later calls reuse it and only stamp the customer key and
		// status "A" again.
		if(searchQuery == null){
			searchQuery = new CustomerPersonFullQueryTO();
		}
		searchQuery.setCustomerKey(UserSingleton.getCustomerKey());
		searchQuery.setStatus("A");
		
		return searchQuery;
	}


	@Override
	protected InputStream getTableXMLInputstream() {
		// Read by name through the context class loader; returns null if the resource is not on
		// the classpath.
		return Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_accountAddUsersTable.xml");
	}


	@Override
	protected boolean isAllowMultiSelect() {
		// Multi-select matches the MULTI_SELECT_COLUMN label type returned by
		// getRightHandLabelType.
		return true;
	}


	@Override
	protected String getLabelKey() {
		return "STAT_INIlistOfUsers";
	}


	@Override
	protected String getAddSelectedAction() {
		return "AddSelected";
	}


	@Override
	protected String getDialogCloseAction() {
		return "Close";
	}


	@Override
	protected SimpleFieldContainer getAdvancedSearchPanel() {
		// Built once, with four fields each sized 150 by 22. The country combo stays empty until
		// addCountryList fills it.
		if (advanceSearchPanel == null) {

			advanceSearchPanel = new SimpleFieldContainer();
			
			//set the anchor
			FluentGridBagHelper helper = new FluentGridBagHelper(advanceSearchPanel);
			helper.gridWidth(1).weightX(1.0F).anchorNW();

			helper.addSimpleField(PERSON_NAME, new SBTextField(), false, FillBehavior.HORIZONTAL, "INIpersonname");
			helper.addSimpleField(USER_ID, new SBTextField(), false, FillBehavior.HORIZONTAL, "INIuserId");
			
			helper.insets(5, 5, 5, 5);
			
			
			helper.addSimpleField(EMAIL_ADDRESS, new SBTextField(), false, FillBehavior.HORIZONTAL, "INIemailAddress");
			helper.addSimpleField(COUNTRY, new SBJComboBox(), false, FillBehavior.HORIZONTAL, "INIcountryRegion");
			this.advanceSearchPanel.findField(PERSON_NAME).setComponentDimensions(150, 22);
			this.advanceSearchPanel.findField(USER_ID).setComponentDimensions(150, 22);
			this.advanceSearchPanel.findField(EMAIL_ADDRESS).setComponentDimensions(150, 22);
			this.advanceSearchPanel.findField(COUNTRY).setComponentDimensions(150, 22);

		}

		return this.advanceSearchPanel;
	}


	@Override
	protected SimpleFieldContainer getSimpleSearchPanel() {
		if( this.simpleSearchPanel == null ){
			this.simpleSearchPanel = new SimpleFieldContainer();
			FluentGridBagHelper helper= new FluentGridBagHelper(this.simpleSearchPanel);
			helper.gridWidth(1).weightX(1.0F);
			helper.addSimpleField(SIMPLE_SEARCH_FIELD, new SBTextField(),false,FillBehavior.HORIZONTAL,null);
			this.simpleSearchPanel.findField(SIMPLE_SEARCH_FIELD).setComponentDimensions(150, 22);
		}
		return simpleSearchPanel;
	}


	@Override
	protected RightHandLabelTypeWithPagination getRightHandLabelType() {
		return RightHandLabelTypeWithPagination.MULTI_SELECT_COLUMN;
	}
	
    private void retrieveCountryList() {
        // Loads countries through the "LoadCountries" model. Entries that are null, or lack a name
        // or code, are skipped. The map is added to, not cleared, so a later name replaces an
        // earlier one with the same trimmed name.
        CountryListTO countryListTO = (CountryListTO) FlowFactory.getInstance().getFlowController().getTO("LoadCountries", new CustomerListQueryTO());
        List<CountryTO> countryTOs = countryListTO.getCountries();
        
        if(countryTOs == null || countryTOs.isEmpty()) {
            return;
        }
        
        Iterator<CountryTO> iterator = countryTOs.iterator();
        CountryTO countryTO = null;
        while(iterator.hasNext()) {
            countryTO = iterator.next();
            if(countryTO != null && countryTO.getCountryName() != null && countryTO.getCountryCode() != null) {
                this.getCountryMap().put(countryTO.getCountryName().trim(), countryTO.getCountryCode().trim());
            }
        }
    }

    /**
     * Appends every country name to the combo in HashMap iteration order, so a second call would
     * add the names again. Selection is cleared to -1 even when the map is empty.
     */
    public void addCountryList() {
		SBJComboBox countries = ((SBJComboBox)this.getAdvancedSearchPanel().findComponent(COUNTRY));
		if(countries != null) {
		    if(getCountryMap() != null && !getCountryMap().isEmpty()){
                Set<String> countrySet = this.getCountryMap().keySet();
    			Iterator<String> iterator = countrySet.iterator();
    			String countryName = null;
    			while(iterator.hasNext()) {
    				countryName = iterator.next();
                    countries.addItem(countryName);                
    			}
		    }
		    countries.setSelectedIndex(-1);
		}
	}

    /**
     * Created lazily, so callers never receive null unless setCountryMap is given null.
     */
    public Map<String, String> getCountryMap() {
    	if(countryMap == null) {
    		countryMap = new HashMap<>();
    	}
        return countryMap;
    }


    public void setCountryMap(Map<String, String> countryMap) {
        this.countryMap = countryMap;
    }

    public Long getCustomerKey() {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }

    /**
     * Wraps each selected person's key in a LongTO for the send request, and returns an empty list
     * when nobody is selected.
     */
    public List<LongTO> getSelectedPersonKeys() {
        List<LongTO> customerPersonList = new ArrayList<> (); 
        LongTO key = null;
        for(PersonTO person : getSelectedPersons()){
        	key = new LongTO();
        	key.setValue(person.getPersonKey());
            customerPersonList.add(key);
        }
        return customerPersonList;
    }
	
    /**
     * Wraps each statement key in a StatementTO; an empty list results when no keys have been set.
     */
    public List<StatementTO> getStatementKeys() {
        List<StatementTO> statements = new ArrayList <StatementTO>();
		StatementTO stmtTo = null;
      	for(String key : getSelectedStatementKeys()){
       		stmtTo = new StatementTO();
       		stmtTo.setStatementKey(key);
       		statements.add(stmtTo);
       	}
        return statements;
    }  
    
	/**
	 * Replaces a null array with an empty one and keeps it, so later callers see the same
	 * instance.
	 */
	public String[] getSelectedStatementKeys() {
		if(selectedStatementKeys == null){
			selectedStatementKeys = new String[0];
		}
		return selectedStatementKeys;
	}

	public void setSelectedStatementKeys(String[] selectedStatementKeys) {
		this.selectedStatementKeys = selectedStatementKeys;
	}


	public SelectedUsersPanel getSelectedUsersPanel() {
		return selectedUsersPanel;
	}


	public void setSelectedUsersPanel(SelectedUsersPanel selectedUsersPanel) {
		this.selectedUsersPanel = selectedUsersPanel;
	}

	/**
	 * Reads the current selection straight from the selected-users panel, which therefore must
	 * already be set.
	 */
	public List<PersonTO> getSelectedPersons() {
		return this.getSelectedUsersPanel().getSelectedPersons();
	}

}
