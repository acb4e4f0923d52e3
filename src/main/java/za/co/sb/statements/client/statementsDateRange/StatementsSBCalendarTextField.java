package za.co.sb.statements.client.statementsDateRange;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.common.validations.ErrorState;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDialog;
import za.co.sb.core.client.components.field.TextSupplier;
import za.co.sb.core.client.components.tooltip.factory.ToolTipFactory;
import za.co.sb.core.client.components.utility.ComponentDimensionUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/**
 * A date text field with a button that pops up a calendar, used by Statements.
 * Dates are handled in the time zone supplied at construction.
 */

public class StatementsSBCalendarTextField extends SBPanel implements PropertyChangeListener, TextSupplier, ErrorState {
    /** Generated serial version */
    private static final long serialVersionUID = -2837829487646854645L;

    /* Button that shows the calendar */
    private JButton btnShowCalendar = null;
    
    /* The date formatted field component */
    private SBDateFormattedField txtDate = null;
         
    /* The calendar */
    private StatementsCalendarPanel calendarPanel = null; 
    
    private Date startDate = null;
    
    /* The frame that contains the calendar panel */
    private SBDialog calendarFrame = null;
    
    /* The calendar icon displayed on the button */
    private static ImageIcon calendarIcon = null; 
    
    private SBTimeZones timeZone;
    
    /** 
     * Creates the field with the given start date
     */
    public StatementsSBCalendarTextField(Date selectedDate, SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        startDate = selectedDate;
        layoutComponents();
        txtDate.setValue(selectedDate);
    }
    
    public StatementsSBCalendarTextField(Date selectedDate, SBTimeZones timeZone, int width, int height) {
        this(selectedDate, timeZone);
        ComponentDimensionUtility.setDimensions(this, width, height);
    }
    
    public StatementsSBCalendarTextField(SBTimeZones timeZone) {
        super();
        this.timeZone = timeZone;
        layoutComponents();
    }    
    
    public StatementsSBCalendarTextField(SBTimeZones timeZone, int width, int height) {
        this(timeZone);
        ComponentDimensionUtility.setDimensions(this, width, height);
    }
    /**
     * This method initializes this
     * 
     */
    private void layoutComponents() {
        
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(1);
        setLayout(new BorderLayout());
        setSize(135, 25);

        SBPanel mainPanel = new SBPanel();        
        mainPanel.setLayout(new BorderLayout());
        SBPanel btnPanel = new SBPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS ));
        btnPanel.add(getBtnShowCalendar(), null);
        btnPanel.add(Box.createHorizontalStrut(10));
        mainPanel.add(getTxtDate(), BorderLayout.CENTER);
        mainPanel.add(btnPanel, BorderLayout.EAST);
        this.add(mainPanel, BorderLayout.NORTH); 
    }

    /**
     * This method initializes txtDate
     * 
     * @return SBDateFormattedField
     */
    public SBDateFormattedField getTxtDate() {
        
        if (txtDate == null) {           
            
            try {
                txtDate = new SBDateFormattedField(timeZone);
                txtDate.setSize(new Dimension(85, 22));
                txtDate.setPreferredSize(new Dimension(85, 22));
            } catch (ParseException e) {
                throw new TanzaniteRuntimeException(
                    "ERRloadingFailure",
                    e);
            }
        }
        return txtDate;
    }

    /**
     * This method initializes btnShowCalendar.
     * 
     * @return javax.swing.JButton
     */
    public JButton getBtnShowCalendar() {
        
        if (btnShowCalendar == null) {
            btnShowCalendar = new JButton();
            final int WIDTH = 20;
            final int HEIGHT = 20;
            
            btnShowCalendar.setSize(new Dimension(WIDTH,HEIGHT));
            if (calendarIcon == null) {
                ImageIcon icon =  getIcon("/icons/date.png");
                calendarIcon = new ImageIcon(icon.getImage().getScaledInstance(WIDTH - 1,HEIGHT - 1, java.awt.Image.SCALE_SMOOTH));
            }
            btnShowCalendar.setIcon(calendarIcon);
            btnShowCalendar.setPreferredSize(new Dimension(WIDTH,HEIGHT));
            btnShowCalendar.setMaximumSize(new Dimension(WIDTH,HEIGHT));
            btnShowCalendar.setMinimumSize(new Dimension(WIDTH,HEIGHT));
            btnShowCalendar.addActionListener(new ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    btnShowCalendarClicked(e);
                }
            });
        }
        return btnShowCalendar;
    }
    
    /**
     * Methods that gets an ImageIcon from the supplied path and returns it
     * 
     * @param iconName path and name of the image
     * @return ImageIcon 
     */
    protected ImageIcon getIcon(String iconName) {
        URL url = this.getClass().getResource(iconName);
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        return new ImageIcon(img);
    }

    /**
     * This method initializes calendarFrame
     * 
     * @return SBDialog
     */
    private SBDialog getCalendarFrame() 
    {        
        if (calendarFrame == null) 
        {
            Window window = SwingUtilities.getWindowAncestor(this);
            calendarFrame = new SBDialog(window, "INIdate", Dialog.ModalityType.APPLICATION_MODAL);
            calendarFrame.setSize(new Dimension(228, 272));
            calendarFrame.setContentPane(getCalendarPanel());
            calendarFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            calendarFrame.setResizable(false);
        }
        return calendarFrame;
    }   

    /**
     * This method initializes calendarPanel.
     * 
     * @return za.co.sb.statements.client.statementsDateRange.StatementsCalendarPanel
     */
    private StatementsCalendarPanel getCalendarPanel() {
        
        if (calendarPanel == null) {
            calendarPanel = new StatementsCalendarPanel(timeZone);
            calendarPanel.addPropertyChangeListener("selectedDate", this);
        }
        return calendarPanel;
    }
        
    /**
     * Method that handles the show calendar button clicked action
     * 
     */
    private void btnShowCalendarClicked(java.awt.event.ActionEvent evt) {
       
        int componentHeight = getBtnShowCalendar().getHeight() + getCalendarFrame().getHeight();
        Point btnLocationOnScreen = getBtnShowCalendar().getLocationOnScreen();
        
        // Position calendar below the button if there is no room above it, else position above the button
        if (btnLocationOnScreen.y < componentHeight) {
            getCalendarFrame().setLocation((btnLocationOnScreen.x - getCalendarFrame().getWidth() + getBtnShowCalendar().getWidth()),
                                                 (btnLocationOnScreen.y + getBtnShowCalendar().getHeight() + 10));
        } 
        else {   
            getCalendarFrame().setLocation((btnLocationOnScreen.x - getCalendarFrame().getWidth() + getBtnShowCalendar().getWidth()),
                                                 (btnLocationOnScreen.y - getCalendarFrame().getHeight() - 10));
        }  
        if (getCalendarFrame().getX() < 0) {
            getCalendarFrame().setLocation(1, getCalendarFrame().getY());
        }        
        
        try { // set the calendar date to the current date in the field
            getCalendarPanel().setSelectedDate(getSelectedDate(SBDateFormattedField.DateType.FROM_DATE));
        } catch(TanzaniteBusinessException ex) {
            getCalendarPanel().setSelectedDate(startDate);
        }
        getCalendarFrame().setVisible(true);        
    }

    /**
     * This method is invoked by the PropertyChangeListener method
     * interface when a selected date is set
     * 
     * @param evt The property change event.
     */  
    public void propertyChange(PropertyChangeEvent evt) {
        
        if (evt.getPropertyName().equals("selectedDate")) {
            
            getCalendarFrame().setVisible(false);
            Date newDate = (Date) evt.getNewValue();
            txtDate.setValue(newDate);
        } 
    }
    
    /**
     * Resets the text field to the start date
     * 
     */
    public void reset() {
        if (startDate != null) {
            txtDate.setText(DateConverter2.renderDateAsString(startDate
                    , SBDateFormats.SHORT, SBDateFormats.NONE, timeZone));
            txtDate.setValue(startDate);
            getCalendarPanel().setSelectedDate(startDate);
        }
    }
   
    /**
     * Gets the date from the field
     * 
     * @param searchStyle determines how the date components lacking in the values are filled out
     * @return java.util.Date converted date
     * @throws TanzaniteBusinessException if date is not correct
     */
    public Date getSelectedDate(SBDateFormattedField.DateType searchStyle) throws TanzaniteBusinessException {
        return txtDate.getFormattedValue(searchStyle);
    }
    
    /**
     * Sets the date chosen on the calendar
     * @param selectedDate 
     */    
    public void setSelectedDate(Date selectedDate) {
        txtDate.setValue(selectedDate);
        getCalendarPanel().setSelectedDate(selectedDate);
    }
    
    /**
     * Disposes the calendar frame
     *
     */
    public void dispose() {
        if (calendarFrame != null){
            calendarFrame.dispose();
            calendarFrame = null;
        }
    }
    
    /** 
     * @param param whether to enable/disable the sub components
     */
    public void setEnabledSubComponents(boolean param) {
        getTxtDate().setEnabled(param);
        getBtnShowCalendar().setEnabled(param);
    }
    
    /**
     * Method override to return whether the text field is enabled or not
     */
    public boolean isEnabled() {
        return getTxtDate().isEnabled();
    }

    /**
     * Enables/disables the text field
     * 
     * @param enableIt whether to enable the text field or not
     */
    public void setEnabled(boolean enableIt) {
        getTxtDate().setEnabled(enableIt);
    }

    /**
     * Method used to return the text in the label corresponding to the calendar
     */
    public String getLabelTextFromComponent() {
        if (getTxtDate().getText().trim().length() < getTxtDate().getPattern().length()) {
            return "";
        }
        return getTxtDate().getText();
    }

    /**
     * Resets any previous error state of this component
     */
    @Override
    public void resetError() {
        getTxtDate().resetError();
    }

    /**
     * Set the reason that this component is erroneous
     * 
     * @param message String value representing the relevant translation key
     */
    @Override
    public void setInError(String message) {
        getTxtDate().setInError(message);
    }

    /**
     * Set the reason that this component is erroneous
     * 
     * @param message String value representing the relevant translation key
     * @param parameters String[] with the relevant messages to apply to the keys
     */
    @Override
    public void setInError(String message, String[] parameters) {
        getTxtDate().setInError(message, parameters);
    }
    
    /**
     * Creates the custom tooltip for the date field
     */
    public JToolTip createToolTip() {
       return new ToolTipFactory().createToolTip();
       
    } 
}
