package com.norvono.viscontainer.entityresume;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.dqmgeneric.DQMGenericHome;
import com.norvono.dqmgeneric.DQMGenericVO;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityInfo;
import com.norvono.gemeventsituation.EventAlertTableInfo;
import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.sepconflict.SepConflictVO;
import com.norvono.seprole.SepRoleInfo;
import com.norvono.swing.AbstractJListPopupMenuProducer;
import com.norvono.swing.AbstractJTablePopupMenuProducer;
import com.norvono.swing.DataSourceAccountList;
import com.norvono.swing.EASAntiAliasedJLabel;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.JTwistiePanel;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.swing.SepRoleList;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.EntityElementDeDuplicator;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.common.GenericInfo;
import com.norvono.viscontainer.report.BaseReportForm;
import com.norvono.viscontainer.report.ReportPipeThread;
import com.norvono.viscontainer.report.ScreenPrinter;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.viewinterfaces.DefaultVisualizerView;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.screencopyprovider.ScreenCopyProvider;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestListener;
import com.norvono.viscontainer.viewinterfaces.viewrequest.ViewRequestProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as a PropertyChangeListener so it can reload after a disclosure is deleted, as a
 * ViewRequestProvider that forwards navigation requests to its listeners, and as a
 * ScreenCopyProvider whose copy result is the text built by getTextForClipboard.
 */
public class EntityPanel extends DefaultVisualizerView 
                            implements java.beans.PropertyChangeListener, ViewRequestProvider, ScreenCopyProvider{
    
    /**
     * Shared by the panel and by the static popup producers nested below, which log each failure
     * here before they show the error dialog.
     */
    private static Logger logger = Logger.getLogger(EntityPanel.class.getName());

    /**
     * Singleton taken in the constructor. It supplies the data source name, the external program
     * path setting, exec, showURL and the error dialog used throughout the class.
     */
    private AppState appState;
    
    /**
     * Source of the entity, DQMGeneric and event situation homes. The static popup producers reach
     * it through their EntityPanel reference, because they are nested in this class.
     */
    private ServiceLocator serviceLocator;
    
    /**
     * The entity currently shown. setEntity compares the argument with it by reference to decide
     * whether to reload, and the load thread and the button handlers read it. setEntity(null) does
     * not clear it.
     */
    private Entity entity;
    private JPanel buttonPanel;
    /**
     * Holds the header table built by each load. The load thread empties it and adds the new
     * header, so there is only ever one header inside it.
     */
    private JPanel headerPanel;
    /**
     * Empty panel in the last grid row. It is the only component with vertical weight, so it takes
     * all spare height and keeps the sections packed at the top.
     */
    private JPanel fillerPanel;
    private String dataSourceName;

	private DisclosedRelationsTable disclosedRelationsTable;
    private RelatedEntityInfoTable relatedEntityInfoTable;
	private AddressTable addressTable;
	private AttributeTable attributeTable;
	private EMailAddressTable emailAddressTable;
	private DataSourceAccountList dataSourceAccountList;
	/**
	 * Not created in initComponents. The load thread builds a new one on each load whose data
	 * source list is not null, so it stays null until the first such load; getTextForClipboard
	 * checks for that.
	 */
	private EntityResumeDataSourceTable dataSourceAccountTable;
	private ResumeAlertTable sepConflictTable;
	private EventAlertTable eventAlertTable;
	private JLabel messageLabel;
	/**
	 * Created by each load and swapped into headerPanel, so it is null before the first load. That
	 * is why setEntity checks it before changing its visibility.
	 */
	private EntityResumeHeaderTable headerTable;
	private NumberTable numberTable;
	private NameList relationshipList;
	private SepRoleList sepRoleList;

	private NameList nameList;
	private JGlassButton visualizeBtn;
    private JGlassButton showEventsBtn;
	private JGlassButton visualizeJgraphBtn;
    private JGlassButton printReportButton;
    private JGlassButton printScreenButton;
	/**
	 * Built on the first right-button press on any section title and reused for every later press.
	 */
	private JPopupMenu twistiePopupMenu;
	private JTwistiePanel dataSourceTwistiePanel;
	private JTwistiePanel namesTwistiePanel;
	private JTwistiePanel rolesTwistiePanel;
	private JTwistiePanel addressTwistiePanel;
	private JTwistiePanel numberTwistiePanel;
	private JTwistiePanel attributeTwistiePanel;
	private JTwistiePanel emailAddressTwistiePanel;
	private JTwistiePanel disclosureTwistiePanel;
	private JTwistiePanel relatedEntitiesTwistiePanel;
	private JTwistiePanel alertsTwistiePanel;
	private JTwistiePanel eventAlertsTwistiePanel;
    private VisualizerWindow parentWindow;
    /**
     * Created on the first addViewRequestListener call. While it is null or empty, every fire
     * method returns without doing anything.
     */
    private List viewRequestListeners;
    /**
     * The composed title that getTitle returns. setCompositeTitle rebuilds it from titleText,
     * titleSeparator and subTitleText whenever one of the setters runs.
     */
    private String resumeTitle;
    
    private String titleText;
    private String subTitleText;
    private String titleSeparator;
    /**
     * Set to -1 when no entity is shown. The load thread sets it to the id read from the loaded
     * EntityInfo before it posts any UI task for that load.
     */
    private long currentEntityID = -1L;
    
    //CENTRIFUGE COMMAND////////////////////////////////////////
    public static final String CENTRIFUGE_PARAMS = "\"-L!" +
        " -EEntity_ORACLE -Vrelationship -RCentrifuge_Entity|1|<conflictid/>|Y\"";

    /**Creates new form EntityPanel */
    public EntityPanel(VisualizerWindow window) {
        ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
        this.setTitle(bun.getString("EntityResume"));
        appState = AppState.getInstance();
        serviceLocator = ServiceLocator.getInstance();
        parentWindow = window;
        // initComponents passes parentWindow to the tables it creates, so the window must be
        // stored before this call.
        initComponents();
    }

    /**
     * Sets the table's minimum and preferred height to the row height times the row count and
     * keeps the current preferred width, so a table that sits in a section without a scroll pane
     * shows every row. Example: 5 rows of height 16 give 80; an empty table still gets one row's
     * height, 16.
     */
    public static void adjustTableSize(JTable table) {
        Dimension d = table.getPreferredSize();
        if (table.getRowCount() > 0) {
          d.setSize(d.getWidth(), table.getRowHeight() *
                    table.getRowCount());
        }
        else {
          d.setSize(d.getWidth(), table.getRowHeight());
        }
        table.setMinimumSize(d);
        table.setPreferredSize(d);
    }
    
	/**
	 * initComponents registers this panel on the disclosure table for the delete_disclosure
	 * property only. The event forces a reload of the same entity so the deleted disclosure leaves
	 * the table. The property name is matched ignoring case, and any exception from the reload is
	 * dropped without a message.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (evt.getPropertyName().equalsIgnoreCase("delete_disclosure")) {
            try {
                if (entity != null) {
                    setEntity(entity, true);
                }
            } catch (Exception te) {
            }
        }
	}

	/**
	 * Sends keyboard focus to the graph button instead of to the panel itself.
	 */
	public void requestFocus() {
		visualizeJgraphBtn.requestFocus();
	}
	
    /**
     * Reloads only when aEntity is a different object from the one shown; use the two-argument
     * form to force a reload of the same object.
     */
    public void setEntity(Entity aEntity) {
        setEntity(aEntity, false);
    }

    /**
     * First shows or hides the external program button from the current path setting. A null
     * entity shows the message label and hides the header and all sections. Otherwise the header
     * and sections are shown, and a reload starts when the entity object changed or forceLoad is
     * true: old rows are cleared, the entity is stored, an EntityLoadThread is started and the
     * progress dialog is shown.
     */
    public void setEntity(Entity aEntity, boolean forceLoad) {
        // See if we should set the centrifuge button
        String centPath = getCentrifugePath();
        
        // getCentrifugePath trims its result, so a path made only of whitespace counts as unset
        // here and hides the button.
        if (centPath == null || centPath.length() == 0) {
            visualizeBtn.setVisible(false);
        }
        else {
            visualizeBtn.setVisible(true);
        }
        
        // No entity to load
        if (aEntity == null) {
            // -1 marks that no entity is shown.
            currentEntityID = -1L;
            ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
            setTitle(bun.getString("EntityResume"));
            messageLabel.setVisible(true);
            if (headerTable != null)
                headerTable.setVisible(false);
            changeAllTwistieVisibleStates(false);
            // Resets the desktop cursor, because no load thread is started on this path.
            ProgressWaitManager.resetCursor(VisualizerDesktop.getInstance());
        // Entity to load
        } else {
            messageLabel.setVisible(false);
            if (headerTable != null)
                headerTable.setVisible(true);
            // All section titles are made visible here. The set...Data calls made during the load
            // hide again each section whose list turns out empty.
            changeAllTwistieVisibleStates(true);
            // Load only if the entity changed or a reload is forced
            if (entity != aEntity || forceLoad == true) {
                // Clears the previous entity's rows before the new thread posts any update, so
                // rows from the old entity do not stay on screen while the new one loads.
                flushOldInfo();
                this.entity = aEntity;
                EntityLoadThread elt = new EntityLoadThread();
                // The listener runs on the event thread, because the thread fires loadStatus from
                // an invokeLater task. That task is posted once at the end of run(), after both a
                // successful and a failed load, so the dialog is hidden in both cases.
                elt.addPropertyChangeListener("loadStatus", new PropertyChangeListener() {
                    public void propertyChange(java.beans.PropertyChangeEvent e) {
                        ProgressWaitManager.hideProgressDialog(VisualizerDesktop.getInstance());
                    }
                });
                // The thread is started before the dialog is shown. run() yields in a loop until
                // ProgressWaitManager reports the dialog visible, so the hide fired at the end of
                // the load cannot come before the show.
                elt.start();
                ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
                String msg = bun.getString("LoadingEntity");
                ProgressWaitManager.showIndeterminateProgressDialog(VisualizerDesktop.getInstance(), true, msg);
            }
        }
    }
    
    /**
     * Builds plain text for screen copy. It starts with the title and a blank line, then the
     * header table, then each section's title and rows in on-screen order, each section followed
     * by a blank line. A section is included whenever its objects exist, even if it is hidden and
     * empty; the two alert tables are the exception and are left out when they have no rows.
     */
    public String getTextForClipboard() {
    	StringBuffer sb = new StringBuffer();
        sb.append(getTitle()).append("\n\n");
    	if (headerTable != null) {
	    	sb.append(Utilities.getClipboardTextForTable(headerTable));
	    	sb.append("\n");
    	}
		if (dataSourceTwistiePanel != null) {
			// This table is null until a load has built it.
			if (dataSourceAccountTable != null) {
		    	sb.append(dataSourceTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(dataSourceAccountTable));
		    	sb.append("\n");
			}
		}
		if (rolesTwistiePanel != null) {
			if (sepRoleList != null) {
		    	sb.append(rolesTwistiePanel.getTwistieText());
		    	sb.append("\n");
				if (sepRoleList != null) {
					if (sepRoleList.getModel() != null) {
						// Lists have no table helper, so each list element is formatted on its own
						// with Utilities.getTableDisplayForObject and written on its own line.
						for (int i = 0; i < sepRoleList.getModel().getSize(); i++) {
							sb.append(Utilities.getTableDisplayForObject(sepRoleList.getModel().getElementAt(i), 2, true));
							sb.append("\n");
						}
					}
				}
		    	sb.append("\n");
			}
		}
		if (namesTwistiePanel != null) {
			if (nameList != null) {
		    	sb.append(namesTwistiePanel.getTwistieText());
		    	sb.append("\n");
				if (nameList != null) {
					if (nameList.getModel() != null) {
						for (int i = 0; i < nameList.getModel().getSize(); i++) {
							sb.append(Utilities.getTableDisplayForObject(nameList.getModel().getElementAt(i), 2, true));
							sb.append("\n");
						}
					}
				}
		    	sb.append("\n");
			}
		}
		if (addressTwistiePanel != null) {
			if (addressTable != null) {
		    	sb.append(addressTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(addressTable));
		    	sb.append("\n");
			}
		}
		if (numberTwistiePanel != null) {
			if (numberTable != null) {
		    	sb.append(numberTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(numberTable));
		    	sb.append("\n");
			}
		}
		if (attributeTwistiePanel != null) {
			if (attributeTable != null) {
		    	sb.append(attributeTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(attributeTable));
		    	sb.append("\n");
			}
		}
		if (emailAddressTwistiePanel != null) {
			if (emailAddressTable != null) {
		    	sb.append(emailAddressTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(emailAddressTable));
		    	sb.append("\n");
			}
		}
		if (disclosureTwistiePanel != null) {
			if (disclosedRelationsTable != null) {
    	    	sb.append(disclosureTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(disclosedRelationsTable));
		    	sb.append("\n");
			}
		}
		if (relatedEntitiesTwistiePanel != null) {
			if (relatedEntityInfoTable != null) {
    	    	sb.append(relatedEntitiesTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(relatedEntityInfoTable));
		    	sb.append("\n");
			}
		}
		if (alertsTwistiePanel != null) {
			// Alert sections are copied only when they have rows, unlike the sections above, which
			// are written even when empty.
			if (sepConflictTable != null && sepConflictTable.getRowCount() > 0) {
    	    	sb.append(alertsTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(sepConflictTable));
		    	sb.append("\n");
			}
		}
		if (eventAlertsTwistiePanel != null) {
			if (eventAlertTable != null && eventAlertTable.getRowCount() > 0) {
    	    	sb.append(eventAlertsTwistiePanel.getTwistieText()).append("\n");
		    	sb.append(Utilities.getClipboardTextForTable(eventAlertTable));
		    	sb.append("\n");
			}
		}
    	return sb.toString();
    }
    
    /**
     * Sets a title with no subtitle: the separator and subtitle are cleared before the title is
     * composed.
     */
    public void setTitle(String aTitle) {
        titleText = aTitle;
        titleSeparator = "";
        subTitleText = "";
        setCompositeTitle();
    }
    
    /**
     * Example: "Resume", " - " and "ID = 42" compose to "Resume - ID = 42". The load thread uses
     * this form to add the entity id.
     */
    public void setTitle(String aTitleText, String aTitleSeparator, String aSubTitleText) {
        titleText = aTitleText;
        titleSeparator = aTitleSeparator;
        subTitleText = aSubTitleText;
        setCompositeTitle();
    }
    
    /**
     * Replaces only the separator and the part after the title; the title itself stays.
     */
    public void setSubTitle(String aSubTitleText, String aTitleSeparator) {
        titleSeparator = aTitleSeparator;
        subTitleText = aSubTitleText;
        setCompositeTitle();
    }
    
    /**
     * Returns the title composed by setCompositeTitle. The setTitle methods in this class do not
     * pass their text to a superclass.
     */
    public String getTitle() {
        return this.resumeTitle;
    }
    
    /**
     * Returns -1 whatever entity is shown; the loaded id is kept in currentEntityID.
     */
    public long getEntityID() {
        return -1L;
    }

    /**
     * Returns the shown entity, or null if none was ever set. After setEntity(null) it still
     * returns the last entity, because that path leaves the field as it is.
     */
    public Entity getCurrentEntity() {
      Entity ent = null;
      if (this.entity != null) {
        ent = entity;
      }
      return ent;
    }
    
    /**
     * Ignores null and listeners that are already registered, so each listener is called once per
     * request however many times it was added.
     */
    public void addViewRequestListener(ViewRequestListener listener) {
        if (listener != null) {
            if (viewRequestListeners == null) {
                viewRequestListeners = new ArrayList();
            }
            if (!viewRequestListeners.contains(listener)) {
                viewRequestListeners.add(listener);
            }
        }
    }
    
    /**
     * Does nothing when no listener was ever added or when the listener is not registered.
     */
    public void removeViewRequestListener(ViewRequestListener listener) {
        if (viewRequestListeners != null) {
            if (viewRequestListeners.contains(listener)) {
                viewRequestListeners.remove(listener);
            }
        }		
    }
    
    /**
     * Calls the listeners from last to first. Walking the list backwards lets a listener remove
     * itself during its callback without any other listener being skipped.
     */
    private void fireEntityResumeViewRequest(Entity anEntity, boolean newWindow) {
        // Only fire if someone is listening
        if (viewRequestListeners != null && viewRequestListeners.size() > 0) {
            for (int i = viewRequestListeners.size() -1; i >= 0; i--) {
                ((ViewRequestListener)viewRequestListeners.get(i)).showEntityResume(anEntity, newWindow);
            }
        }
    }

    /**
     * Uses the same backward loop as the resume request and passes both the entity and the
     * EntityInfo that the caller has just read.
     */
    private void fireEntityEventsViewRequest(Entity anEntity, EntityInfo entInfo, boolean newWindow) {
        // Only fire if someone is listening
        if (viewRequestListeners != null && viewRequestListeners.size() > 0) {
            for (int i = viewRequestListeners.size() -1; i >= 0; i--) {
                ((ViewRequestListener)viewRequestListeners.get(i)).showEntityEventsView(anEntity, entInfo, newWindow);
            }
        }
    }

    /**
     * Always true, so copying is allowed before any entity is loaded; the text then holds the
     * title and the titles of the sections that exist.
     */
    public boolean canScreenCopy() {
        return true;
    }
    
    /**
     * The action event is not used; the result is the text from getTextForClipboard.
     */
    public Object screenCopyActionPerformed(java.awt.event.ActionEvent ae) {
        return getTextForClipboard(); 
    }
    
    /**
     * Graph requests carry only the EntityInfo, not the Entity, and always ask for the current
     * window in the shown callers.
     */
    private void fireEntityGraphViewRequest(EntityInfo anEntity, boolean newWindow) {
        // Only fire if someone is listening
        if (viewRequestListeners != null && viewRequestListeners.size() > 0) {
            for (int i = viewRequestListeners.size() -1; i >= 0; i--) {
                ((ViewRequestListener)viewRequestListeners.get(i)).showEntityGraph(anEntity, newWindow);
            }
        }
    }

    /**
     * showSelectedConflict passes null for the summary, so listeners get only the selected
     * conflict row.
     */
    private void fireAlertDetailViewRequest(SepConflictSummary sepConSum, SepConflictVO sepConflictVO, boolean newWindow) {
        // Only fire if someone is listening
        if (viewRequestListeners != null && viewRequestListeners.size() > 0) {
            for (int i = viewRequestListeners.size() -1; i >= 0; i--) {
                ((ViewRequestListener)viewRequestListeners.get(i)).showAlertDetail(sepConSum, sepConflictVO, newWindow);
            }
        }
    }

    /**
     * Uses the same backward loop as the other requests, for an event situation that
     * showSelectedEventAlert has already fetched.
     */
    private void fireEventAlertDetailViewRequest(GemEventSituationInfo sitEventInfo, boolean newWindow) {
        // Only fire if someone is listening
        if (viewRequestListeners != null && viewRequestListeners.size() > 0) {
            for (int i = viewRequestListeners.size() -1; i >= 0; i--) {
                ((ViewRequestListener)viewRequestListeners.get(i)).showEventAlertDetail(sitEventInfo, newWindow);
            }
        }
    }

    /**
     * Joins the title, separator and subtitle and skips null or empty parts. The separator is
     * added only when a subtitle follows it. Example: title "Resume", separator " - " and empty
     * subtitle give "Resume"; with subtitle "ID = 7" they give "Resume - ID = 7".
     */
    private void setCompositeTitle() {
        StringBuffer tb = new StringBuffer();
        if (titleText != null && titleText.length() > 0) {
            tb.append(titleText);
        }
        if (subTitleText != null && subTitleText.length() > 0) {
            if (titleSeparator != null && titleSeparator.length() > 0) {
                tb.append(titleSeparator);
            }
            tb.append(subTitleText);
        }
        this.resumeTitle = tb.toString(); 
    }
    
    /**
     * A value from appState.getMuffin takes priority. The properties file is read only when the
     * muffin value is null, not when it is empty. The result is trimmed, so callers that check for
     * length 0 treat a value made only of spaces as unset.
     */
    private String getCentrifugePath(){
        String centPath = null;
        centPath = appState.getMuffin("centrifugeApplicationPath");
        // If we didnt get it from the muffins, get it from the properties file
        if (centPath == null) {
            centPath = appState.getProperty("centrifugeApplicationPath");
        }
        if (centPath != null){
            centPath = centPath.trim();
        }
        return centPath;
    }
    
    /**
     * Prints this panel under its current title. Any exception from ScreenPrinter is caught and
     * shown as a printing error dialog instead of being passed on.
     */
    private void printScreenActionPerformed(java.awt.event.ActionEvent evt){
        try {
            ScreenPrinter.print(this, getTitle(), null);
        } catch (Exception e) {
             JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorThereWasAnErrorPrintingTheReport"), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorPrinting"), JOptionPane.ERROR_MESSAGE);  
        }
    }
    /**
     * Gets the ENTITY report URL from BaseReportForm, appends the entity_id parameter with the
     * shown entity's id, and runs it through ReportPipeThread with this panel as owner. Only
     * RemoteException is caught here; it is logged and shown as a fatal error dialog.
     */
    private void printReportActionPerformed(java.awt.event.ActionEvent evt){
        String repName = (new BaseReportForm().setupURL("ENTITY"));
        try{
            ReportPipeThread.runReportThread(ReportPipeThread.addURLParam(repName, "entity_id", Long.toString(this.entity.getVO().getId())) , this);
        }
        catch(RemoteException e){
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
    }
  
	/**
	 * A double click opens the selected related entity's resume. Single clicks only change the
	 * selection, which relatedEntityInfoTableValueChanged handles.
	 */
	private void relatedEntityInfoTableMouseClicked(java.awt.event.MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			loadEntityResumeForRelated();
		}
	}

	/**
	 * When a related entity is selected, asks the shown entity for its match info against that
	 * entity and gives each section the matching list, so shared rows can be marked. Clearing the
	 * selection clears every mark. The map keys read are nameList, addressList, numberList,
	 * attributeList, emailAddressList and disclosedList; a missing key yields null, which clears
	 * that section's marks as the empty branch does.
	 */
	private void relatedEntityInfoTableValueChanged(javax.swing.event.ListSelectionEvent evt) {
		// Ignore extra messages.
 		try {
			// Skips the events fired while a selection is still being dragged, so match info is
			// fetched once for the final row.
			if (evt.getValueIsAdjusting())
				return;
			ListSelectionModel lsm = (ListSelectionModel)evt.getSource();
	        if (lsm.isSelectionEmpty()) {
				nameList.setRelatedToList(null);
				addressTable.setRelatedToList(null);
				numberTable.setRelatedToList(null);
				attributeTable.setRelatedToList(null);
				emailAddressTable.setRelatedToList(null);
				disclosedRelationsTable.setRelatedToList(null);
	        } else {
	        	// The table is set to single selection, so the minimum index is the one selected
	        	// row.
	        	int selectedRow = lsm.getMinSelectionIndex();
				Map hmap = entity.getMatchInfo(relatedEntityInfoTable.getEntityIDBehindRow(selectedRow));

				List list = (List)hmap.get("nameList");
				nameList.setRelatedToList(list);

				list = (List)hmap.get("addressList");
				addressTable.setRelatedToList(list);

				list = (List)hmap.get("numberList");
				numberTable.setRelatedToList(list);

				list = (List)hmap.get("attributeList");
				attributeTable.setRelatedToList(list);

				list = (List)hmap.get("emailAddressList");
				emailAddressTable.setRelatedToList(list);

				list = (List)hmap.get("disclosedList");
				disclosedRelationsTable.setRelatedToList(list);
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);

			AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Marks, in the names, addresses, numbers, attributes and e-mail sections, the rows that came
	 * from the selected data source account. A negative id from the table means no row is
	 * selected, and -1 is passed to clear the marks. Disclosures are not filtered by data source.
	 */
	private void dataSourceTableValueChanged(javax.swing.event.ListSelectionEvent evt) {
		if (dataSourceAccountTable.getSelectedRowDataSourceVOID() < 0) {
			nameList.setRelatedToDataSourceID(-1);
			addressTable.setRelatedToDataSourceID(-1);
			numberTable.setRelatedToDataSourceID(-1);
			attributeTable.setRelatedToDataSourceID(-1);
			emailAddressTable.setRelatedToDataSourceID(-1);
		} else {
			// Get the ID behind the row
			long dataSourceVOID = dataSourceAccountTable.getSelectedRowDataSourceVOID();
			
			nameList.setRelatedToDataSourceID(dataSourceVOID);
			addressTable.setRelatedToDataSourceID(dataSourceVOID);
			numberTable.setRelatedToDataSourceID(dataSourceVOID);
			attributeTable.setRelatedToDataSourceID(dataSourceVOID);
			emailAddressTable.setRelatedToDataSourceID(dataSourceVOID);
		}
		// Repaint since coloring could have changed within lists
		revalidate();
		repaint();
	}

	/**
	 * A double click opens the detail of the selected role alert.
	 */
	private void sepConflictTableMouseClicked(java.awt.event.MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			showSelectedConflict();
		}
	}

    /**
     * Does nothing when no row is selected. Otherwise it asks the listeners to show the conflict
     * behind the row in the current window.
     */
    private void showSelectedConflict() {
		int selectedRow = sepConflictTable.getSelectedRow();
		if (selectedRow >= 0) {
			fireAlertDetailViewRequest(null, sepConflictTable.get(selectedRow), false);
		}
	}

	/**
	 * Shows the user the GemEventSituationInfo
	 */
    private void showSelectedEventAlert() {
		// The table row holds only the event situation id, so the full GemEventSituationInfo is
		// fetched from the current data source before the request is sent. A failure is only
		// logged; no dialog is shown.
		int selectedRow = eventAlertTable.getSelectedRow();
		if (selectedRow >= 0) {
			try {
				EventAlertTableInfo eventAlertTableInfo = eventAlertTable.get(selectedRow);
				fireEventAlertDetailViewRequest(serviceLocator.getGemEventSituationHome().selectGemEventSituationInfoById(getDataSourceName(), eventAlertTableInfo.getEventSitId()), false);
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);
			}
		}
	}

	/**
	 * Uses the same show/hide rule as the other sections, showing the title, table and header
	 * together. Clearing the selection before new rows arrive fires the selection listener with an
	 * empty selection if a row was selected, which resets the match marks in the other sections.
	 */
	private void setRelatedEntityInfoTableData(List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	relatedEntitiesTwistiePanel.setVisible(true);
	    	relatedEntityInfoTable.setVisible(true);
	    	relatedEntityInfoTable.getTableHeader().setVisible(true);
			relatedEntityInfoTable.clearSelection();
	    	relatedEntityInfoTable.setData(data);
	    	adjustTableSize(relatedEntityInfoTable);
	    } else {
	    	relatedEntitiesTwistiePanel.setVisible(false);
	    	relatedEntityInfoTable.setVisible(false);
	    	relatedEntityInfoTable.getTableHeader().setVisible(false);
	    }
	}

	/**
	 * The entity id goes to the table together with the rows; on empty data the section title,
	 * table and header are all hidden.
	 */
	private void setSepConflictTableData(long entityID, List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	alertsTwistiePanel.setVisible(true);
	    	sepConflictTable.setVisible(true);
	    	sepConflictTable.getTableHeader().setVisible(true);
	    	sepConflictTable.setData(data, entityID);
	    	adjustTableSize(sepConflictTable);
	    } else {
	    	alertsTwistiePanel.setVisible(false);
	    	sepConflictTable.setVisible(false);
	    	sepConflictTable.getTableHeader().setVisible(false);
	    }
	}

	/**
	 * Same rule as the role alert section, for the event alert table.
	 */
	private void setEventAlertTableData(long entityID, List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	eventAlertsTwistiePanel.setVisible(true);
	    	eventAlertTable.setVisible(true);
	    	eventAlertTable.getTableHeader().setVisible(true);
	    	eventAlertTable.setData(data, entityID);
	    	adjustTableSize(eventAlertTable);
	    } else {
	    	eventAlertsTwistiePanel.setVisible(false);
	    	eventAlertTable.setVisible(false);
	    	eventAlertTable.getTableHeader().setVisible(false);
	    }
	}
	
    /**
     * Duplicate roles are dropped by description before the list gets them. On empty data only the
     * list is hidden; the roles section title keeps the visibility that setEntity gave it.
     */
    private void setSepRoleListData(List data) {
        if (data != null && data.size() != 0) {
            sepRoleList.setVisible(true);
            data = removeDuplicateSepRoles(data);
            sepRoleList.setData(data);
        } else {
            sepRoleList.setVisible(false);
        }
    }
	
	/**
	 * The address rows reach the table as AddressVOGroup objects from removeAddressVOListDups, one
	 * per distinct address key. On empty data the match marks are cleared too, since no rows
	 * remain to mark.
	 */
	private void setAddressTableData(List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	addressTwistiePanel.setVisible(true);
	    	addressTable.setVisible(true);
	    	addressTable.getTableHeader().setVisible(true);
            data = removeAddressVOListDups(data);
	    	addressTable.setData(data);
	    	adjustTableSize(addressTable);
	    } else {
	    	addressTwistiePanel.setVisible(false);
	    	addressTable.setVisible(false);
	    	addressTable.getTableHeader().setVisible(false);
			addressTable.setRelatedToList(null);
	    }
	}

	/**
	 * The attribute rows reach the table as AttributeInfoGroup objects, one per distinct type and
	 * value key. On empty data the match marks are cleared as well.
	 */
	private void setAttributeTableData(List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	attributeTwistiePanel.setVisible(true);
	    	attributeTable.setVisible(true);
	    	attributeTable.getTableHeader().setVisible(true);
            data = removeAttributeListDups(data);
	    	attributeTable.setData(data);
	    	adjustTableSize(attributeTable);
	    } else {
	    	attributeTwistiePanel.setVisible(false);
	    	attributeTable.setVisible(false);
	    	attributeTable.getTableHeader().setVisible(false);
			attributeTable.setRelatedToList(null);
	    }
	}

	/**
	 * The e-mail rows reach the table as EMailAddressVOGroup objects keyed by address, ignoring
	 * case. On empty data the match marks are cleared.
	 */
	private void setEMailAddressTableData(List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	emailAddressTwistiePanel.setVisible(true);
	    	emailAddressTable.setVisible(true);
	    	emailAddressTable.getTableHeader().setVisible(true);
            data = removeEmailListDups(data);
	    	emailAddressTable.setData(data);
	    	adjustTableSize(emailAddressTable);
	    } else {
	    	emailAddressTwistiePanel.setVisible(false);
	    	emailAddressTable.setVisible(false);
	    	emailAddressTable.getTableHeader().setVisible(false);
			emailAddressTable.setRelatedToList(null);
	    }
	}

	/**
	 * Disclosures are not grouped, so each item is its own row. The resume entity id is given to
	 * the table after the data.
	 */
	private void setDisclosedRelationsTableData(long entityID, List data) {
    	// Hide the section if there is no data
		if (data != null && data.size() != 0) {
	    	disclosureTwistiePanel.setVisible(true);
	    	disclosedRelationsTable.setVisible(true);
	    	disclosedRelationsTable.getTableHeader().setVisible(true);
	    	disclosedRelationsTable.setData(data);
	    	disclosedRelationsTable.setResumeEntityID(entityID);
	    	adjustTableSize(disclosedRelationsTable);
	    } else {
	    	disclosureTwistiePanel.setVisible(false);
	    	disclosedRelationsTable.setVisible(false);
	    	disclosedRelationsTable.getTableHeader().setVisible(false);
			disclosedRelationsTable.setRelatedToList(null);
	    }
	}

	/**
	 * Names reach the list as NameVOGroup objects from removeNameListDups. The name list has no
	 * header to toggle, unlike the tables.
	 */
	private void setNameListData(List data) {
		if (data != null && data.size() != 0) {
	    	namesTwistiePanel.setVisible(true);
	    	nameList.setVisible(true);
            data = removeNameListDups(data);
            nameList.setData(data);
	    } else {
	    	namesTwistiePanel.setVisible(false);
	    	nameList.setVisible(false);
			nameList.setRelatedToList(null);
	    }
	}

	/**
	 * The number rows reach the table as NumberInfoGroup objects keyed by type, value and
	 * location. On empty data the match marks are cleared.
	 */
	private void setNumberTableData(List data) {
		if (data != null && data.size() != 0) {
	    	numberTwistiePanel.setVisible(true);
	    	numberTable.setVisible(true);
	    	numberTable.getTableHeader().setVisible(true);
            data = removeNumberListDups(data);
	    	numberTable.setData(data);
	    	adjustTableSize(numberTable);
	    } else {
	    	numberTwistiePanel.setVisible(false);
	    	numberTable.setVisible(false);
	    	numberTable.getTableHeader().setVisible(false);
			numberTable.setRelatedToList(null);
	    }
	}

	/**
	 * When rows exist but none is selected, row 0 is chosen and made the anchor. The method then
	 * returns if getMinSelectionIndex is still negative. Otherwise it finds the entity behind the
	 * row by id in the current data source and asks the listeners to show its resume in this
	 * window. A failed lookup is logged and shown as a fatal error dialog.
	 */
	private void loadEntityResumeForRelated() {
		ListSelectionModel selectionModel = relatedEntityInfoTable.getSelectionModel();
		int selectedRow = selectionModel.getMinSelectionIndex();
		if (relatedEntityInfoTable.getModel().getRowCount() > 0 && selectedRow < 0) {
			selectedRow = 0;
			selectionModel.setAnchorSelectionIndex(0);
		}
		if (selectionModel.getMinSelectionIndex() < 0)
			return;

		try {
			long entityID = relatedEntityInfoTable.getEntityIDBehindRow(selectedRow);
			Entity ent = serviceLocator.getEntityHome().findById(getDataSourceName(), entityID);
			fireEntityResumeViewRequest(ent, false);
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
		}
	}

    /**
     * Starts the external program with the shown entity's id written into the <conflictid/>
     * placeholder of the parameter template. When no path is configured, a fixed default
     * executable path is used. The program path and the parameter string are passed to
     * appState.exec as two separate arguments.
     */
    private void visualizeBtnActionPerformed(ActionEvent evt) {
		String centripath = getCentrifugePath();
		if (centripath == null || centripath.length() == 0)
			centripath = "\"\\Program Files\\Tildenwoods\\Centrifuge\\Centrifuge.exe\"";
		try{
			String entID = Long.toString(entity.getVO().getId());
			String params = CENTRIFUGE_PARAMS.replaceAll("<conflictid/>", entID);
            String[] args = {centripath,params};
			// A non-null result from exec is treated as a failed start and shown as a warning; a
			// null result means nothing more is done.
			if (appState.exec(args) != null) {
	            ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
			    String errorMsg = bun.getString("CentrifugeIsNotInstalled");
			    appState.handleError(this, errorMsg, 
                        bun.getString("ExecutionError"), JOptionPane.WARNING_MESSAGE);
            }
        } catch (RemoteException e) {
                e.printStackTrace();
        }
    }
    
    /**
     * Passes the entity and its freshly read info to the listeners. If getInfo fails, the error is
     * logged and the load error dialog is shown.
     */
    private void showEventsBtnActionPerformed(ActionEvent evt) {
        try {
            fireEntityEventsViewRequest(entity, entity.getInfo(), false);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
    }
    
     /**
      * Reads the entity's info and asks the listeners for a graph of it in the current window.
      * Failures get the same log and dialog as the events button.
      */
     private void visualizeJgraphBtnActionPerformed(ActionEvent evt) {
        try {
			fireEntityGraphViewRequest(entity.getInfo(), false);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
        }
     }

	/**
	 * Keeps the first of each run of equal elements in their original order, comparing with equals
	 * against every element kept so far. Example: [a, b, a, c] gives [a, b, c]. A null list
	 * returns null; otherwise the result is a new Vector.
	 */
	private List removeListDups(List list) {
		if (list == null) {
			return null;
		}

		List newList = new Vector();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object listObj = it.next();
			Iterator newListIt = newList.iterator();
			boolean foundDupe = false;
			while (newListIt.hasNext()){
				Object newListObj = newListIt.next();
				if (newListObj.equals(listObj)) {
					foundDupe = true;
					break;
				}
			}
			if (!foundDupe) {
				newList.add(listObj);
			}
		}
		return newList;
	}

    /**
     * Groups NameVO items by getFullName(). The first item with a key becomes the group's
     * representative. Later items with the same key add their id and data source account id to
     * that group. Items that are not NameVO are dropped, and a null list gives an empty list, not
     * null. Example: full names X, Y, X with ids 1, 2, 3 give two groups, X holding ids 1 and 3
     * and Y holding id 2. The inner search depends on isMatchKey accepting the key the group was
     * built with; keys compare ignoring case, as isMatchKey does.
     */
    private List removeNameListDups(List list) {
        // keys holds each group's key in the same order as nlist and answers the membership test;
        // the matching group itself is then looked up by isMatchKey.
        ArrayList keys = new ArrayList();
        ArrayList nlist = new ArrayList();
        NameVOGroup group;

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof NameVO) {
                    String key = ((NameVO)obj).getFullName();
                    if (!EntityElementDeDuplicator.containsIgnoreCase(keys, key)) {
                        keys.add(key);
                        group = new NameVOGroup((NameVO)obj, key);
                        group.addAttributeID(((NameVO)obj).getId());
                        group.addDataSourceAcctID(((NameVO)obj).getDsrcAcctId());
                        nlist.add(group);
                    } else {
                        Iterator k = nlist.iterator();
                        while (k.hasNext()) {
                            group = (NameVOGroup)k.next();
                            if (group.isMatchKey(key)) {
                                group.addAttributeID(((NameVO)obj).getId());
                                group.addDataSourceAcctID(((NameVO)obj).getDsrcAcctId());
                                break;
                            }
                         }
                     }
                 }
            }
        }
        return nlist;
    }

    /**
     * Groups NumberInfo items by their type, value and location joined with no separator and
     * compared ignoring case; null parts count as empty. Example: type PH, value 555 and no
     * location give the key PH555. The first item with a key represents the group, and later items
     * add their id and data source account id to it. Items that are not NumberInfo are dropped,
     * and a null list gives an empty list.
     */
    private List removeNumberListDups(List list) {
        ArrayList keys = new ArrayList();
        ArrayList nlist = new ArrayList();
        NumberInfoGroup group;
        StringBuffer sb = null;

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof NumberInfo) {
                    sb = new StringBuffer();
                    NumberInfo num = (NumberInfo)obj;
                    sb.append((num.getType() != null) ? num.getType() : "");
                    sb.append((num.getValue() != null) ? num.getValue() : "");
                    sb.append((num.getLocation() != null) ? num.getLocation() : "");
                    String key = sb.toString();
                    if (!EntityElementDeDuplicator.containsIgnoreCase(keys, key)) {
                        keys.add(key);
                        group = new NumberInfoGroup((NumberInfo)obj, key);
                        group.addAttributeID(((NumberInfo)obj).getId());
                        group.addDataSourceAcctID(((NumberInfo)obj).getDsrcAcctId());
                        nlist.add(group);
                    } else {
                        Iterator k = nlist.iterator();
                        while (k.hasNext()) {
                            group = (NumberInfoGroup)k.next();
                            if (group.isMatchKey(key)) {
                                group.addAttributeID(((NumberInfo)obj).getId());
                                group.addDataSourceAcctID(((NumberInfo)obj).getDsrcAcctId());
                                break;
                            }
                         }
                     }
                 }
            }
        }
        return nlist;
    }
    
    /**
     * Groups AttributeInfo items by type followed by value, with null parts taken as empty and
     * keys compared ignoring case. Example: type EYE and value Blue give EYEBlue, which matches a
     * later eye/blue pair. Later items with the same key add their ids to the first item's group;
     * items of other types are dropped.
     */
    private List removeAttributeListDups(List list) {
        ArrayList keys = new ArrayList();
        ArrayList nlist = new ArrayList();
        AttributeInfoGroup group;
        StringBuffer sb = null;

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof AttributeInfo) {
                    sb = new StringBuffer();
                    sb.append((((AttributeInfo)obj).getType() != null) ? ((AttributeInfo)obj).getType() : "");
                    sb.append((((AttributeInfo)obj).getValue() != null) ? ((AttributeInfo)obj).getValue() : "");
                    String key = sb.toString();
                    if (!EntityElementDeDuplicator.containsIgnoreCase(keys, key)) {
                        keys.add(key);
                        group = new AttributeInfoGroup((AttributeInfo)obj, key);
                        group.addAttributeID(((AttributeInfo)obj).getId());
                        group.addDataSourceAcctID(((AttributeInfo)obj).getDsrcAcctId());
                        nlist.add(group);
                    } else {
                        Iterator k = nlist.iterator();
                        while (k.hasNext()) {
                            group = (AttributeInfoGroup)k.next();
                            if (group.isMatchKey(key)) {
                                group.addAttributeID(((AttributeInfo)obj).getId());
                                group.addDataSourceAcctID(((AttributeInfo)obj).getDsrcAcctId());
                                break;
                            }
                         }
                     }
                 }
            }
        }
        return nlist;
    }

    private List removeAddressVOListDups(List list) {
        ArrayList keys = new ArrayList();
        ArrayList nlist = new ArrayList();
        AddressVOGroup group;
        StringBuffer sb = null;

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof AddressVO) {
                    sb = new StringBuffer();
                    sb.append((((AddressVO)obj).getAddress1() != null) ? ((AddressVO)obj).getAddress1() : "");
                    sb.append((((AddressVO)obj).getAddress2() != null) ? ((AddressVO)obj).getAddress2() : "");
                    sb.append((((AddressVO)obj).getAddress3() != null) ? ((AddressVO)obj).getAddress3() : "");
                    sb.append((((AddressVO)obj).getCity() != null) ? ((AddressVO)obj).getCity() : "");
                    sb.append((((AddressVO)obj).getState() != null) ? ((AddressVO)obj).getState() : "");
                    sb.append((((AddressVO)obj).getPostalCode() != null) ? ((AddressVO)obj).getPostalCode() : "");
                    sb.append((((AddressVO)obj).getCountry() != null) ? ((AddressVO)obj).getCountry() : "");
                    String key = sb.toString();
                    if (!EntityElementDeDuplicator.containsIgnoreCase(keys, key)) {
                        keys.add(key);
                        group = new AddressVOGroup((AddressVO)obj, key);
                        group.addAttributeID(((AddressVO)obj).getId());
                        group.addDataSourceAcctID(((AddressVO)obj).getDsrcAcctId());
                        nlist.add(group);
                    } else {
                        Iterator k = nlist.iterator();
                        while (k.hasNext()) {
                            group = (AddressVOGroup)k.next();
                            if (group.isMatchKey(key)) {
                                group.addAttributeID(((AddressVO)obj).getId());
                                group.addDataSourceAcctID(((AddressVO)obj).getDsrcAcctId());
                                break;
                            }
                         }
                     }
                 }
            }
        }
        return nlist;
    }

    /**
     * Groups EMailAddressVO items by address alone, compared ignoring case. Example: two items
     * with the same address in different case become one group holding both ids. Items of other
     * types are dropped, and a null list gives an empty list.
     */
    private List removeEmailListDups(List list) {
        ArrayList keys = new ArrayList();
        ArrayList nlist = new ArrayList();
        EMailAddressVOGroup group;

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof EMailAddressVO) {
                    String key = ((EMailAddressVO)obj).getAddress();
                    if (!EntityElementDeDuplicator.containsIgnoreCase(keys, key)) {
                        keys.add(key);
                        group = new EMailAddressVOGroup((EMailAddressVO)obj, key);
                        group.addAttributeID(((EMailAddressVO)obj).getId());
                        group.addDataSourceAcctID(((EMailAddressVO)obj).getDsrcAcctId());
                        nlist.add(group);
                    } else {
                        Iterator k = nlist.iterator();
                        while (k.hasNext()) {
                            group = (EMailAddressVOGroup)k.next();
                            if (group.isMatchKey(key)) {
                                group.addAttributeID(((EMailAddressVO)obj).getId());
                                group.addDataSourceAcctID(((EMailAddressVO)obj).getDsrcAcctId());
                                break;
                            }
                         }
                     }
                 }
            }
        }
        return nlist;
    }

    /**
     * Keeps the first role for each description, ignoring case, in the original order. Unlike the
     * grouping methods it keeps the role objects themselves instead of wrapping them. Every
     * element must be a SepRoleInfo, or the cast throws. A null list returns null.
     */
    private List removeDuplicateSepRoles(List list) {
        if (list == null) {
            return null;
        }
        List nlist = new Vector();
        Iterator i = list.iterator();
        while (i.hasNext()) {
            SepRoleInfo role = (SepRoleInfo)i.next();
            Iterator j = nlist.iterator();
            boolean found = false;
            while (j.hasNext()){
                SepRoleInfo keptRole = (SepRoleInfo)j.next();
                if (keptRole.getRoleDescript().equalsIgnoreCase(role.getRoleDescript())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                nlist.add(role);
            }
        }
        return nlist;
    }

	/**
	 * Shows the twistie popup menu at the mouse location
	 */
	private void showTwistiePopupMenu(MouseEvent anEvent) {
		// Built once and reused. Both items act on all eleven sections at the same time.
		if (twistiePopupMenu == null) {
			twistiePopupMenu = new JPopupMenu();

			JMenuItem expandMI = new JMenuItem(new TwistieExpandAllAction());
			JMenuItem collapseMI = new JMenuItem(new TwistieCollapseAllAction());

			twistiePopupMenu.add(expandMI);
			twistiePopupMenu.add(collapseMI);
		}
		if (twistiePopupMenu != null) {
			// The menu is shown at the press point, relative to the section title that was
			// pressed.
			if (anEvent.getSource() instanceof Component) {
				twistiePopupMenu.show((Component) anEvent.getSource(), anEvent.getX(), anEvent.getY());
			}
		}
	}

	/**
	 * Applies the state to all eleven sections, whether they are visible or not.
	 */
	private void changeAllTwistieExpandedStates(boolean expandState) {
		dataSourceTwistiePanel.setTwistieExpandedState(expandState);
		namesTwistiePanel.setTwistieExpandedState(expandState);
		rolesTwistiePanel.setTwistieExpandedState(expandState);
		addressTwistiePanel.setTwistieExpandedState(expandState);
		numberTwistiePanel.setTwistieExpandedState(expandState);
		attributeTwistiePanel.setTwistieExpandedState(expandState);
		emailAddressTwistiePanel.setTwistieExpandedState(expandState);
		disclosureTwistiePanel.setTwistieExpandedState(expandState);
		relatedEntitiesTwistiePanel.setTwistieExpandedState(expandState);
		alertsTwistiePanel.setTwistieExpandedState(expandState);
		eventAlertsTwistiePanel.setTwistieExpandedState(expandState);
	}

	/**
	 * setEntity calls this; the set...Data calls that follow can hide empty sections again.
	 */
	private void changeAllTwistieVisibleStates(boolean theVisibleState) {
		dataSourceTwistiePanel.setVisible(theVisibleState);
		namesTwistiePanel.setVisible(theVisibleState);
		rolesTwistiePanel.setVisible(theVisibleState);
		addressTwistiePanel.setVisible(theVisibleState);
		numberTwistiePanel.setVisible(theVisibleState);
		attributeTwistiePanel.setVisible(theVisibleState);
		emailAddressTwistiePanel.setVisible(theVisibleState);
		disclosureTwistiePanel.setVisible(theVisibleState);
		relatedEntitiesTwistiePanel.setVisible(theVisibleState);
		alertsTwistiePanel.setVisible(theVisibleState);
		eventAlertsTwistiePanel.setVisible(theVisibleState);
	}

    /*****************************************************************
     * Generated resume code below
     ******************************************************************/
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the whole view once. Each section title is created first, then each list and
        // table is created and emptied through its set...Data method, which starts it hidden. Then
        // the buttons, message label, header panel and sections are placed one per GridBagLayout
        // row, a filler row comes last, and everything sits in a border-less scroll pane.
        JPanel contentPanel = new JPanel();
        
        buttonPanel = new JPanel();
        visualizeBtn = new JGlassButton();
        showEventsBtn = new JGlassButton();
        visualizeJgraphBtn = new JGlassButton();
        printScreenButton = new JGlassButton();
        printReportButton = new JGlassButton();
        // Every section title gets the same tooltip key, a bold font and a TwistieMouseListener
        // for the expand/collapse-all menu. setName gives each a fixed component name, just as the
        // tables below get accessible names.
        namesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Names"));
        namesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        namesTwistiePanel.setTwistieFontBold(true);
        namesTwistiePanel.addMouseListener(new TwistieMouseListener());
		namesTwistiePanel.setName("Name Twistie");
        rolesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Roles"));
        rolesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        rolesTwistiePanel.setTwistieFontBold(true);
        rolesTwistiePanel.addMouseListener(new TwistieMouseListener());
		rolesTwistiePanel.setName("Role Twistie");
        addressTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Addresses"));
        addressTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        addressTwistiePanel.setTwistieFontBold(true);
        addressTwistiePanel.addMouseListener(new TwistieMouseListener());
		addressTwistiePanel.setName("Address Twistie");
        numberTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Numbers"));
        numberTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        numberTwistiePanel.setTwistieFontBold(true);
        numberTwistiePanel.addMouseListener(new TwistieMouseListener());
		numberTwistiePanel.setName("Identifier Twistie");
        attributeTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Characteristics"));
        attributeTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        attributeTwistiePanel.setTwistieFontBold(true);
        attributeTwistiePanel.addMouseListener(new TwistieMouseListener());
		attributeTwistiePanel.setName("Characteristic Twistie");
        emailAddressTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("EmailAddresses"));
        emailAddressTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        emailAddressTwistiePanel.setTwistieFontBold(true);
        emailAddressTwistiePanel.addMouseListener(new TwistieMouseListener());
		emailAddressTwistiePanel.setName("Email-Address Twistie");
        disclosureTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("Disclosures"));
        disclosureTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        disclosureTwistiePanel.setTwistieFontBold(true);
        disclosureTwistiePanel.addMouseListener(new TwistieMouseListener());
		disclosureTwistiePanel.setName("Disclosure Twistie");
        relatedEntitiesTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("RelatedEntities"));
        relatedEntitiesTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        relatedEntitiesTwistiePanel.setTwistieFontBold(true);
        relatedEntitiesTwistiePanel.addMouseListener(new TwistieMouseListener());
		relatedEntitiesTwistiePanel.setName("Related Entities Twistie");
        alertsTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertHistory"));
        alertsTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        alertsTwistiePanel.setTwistieFontBold(true);
        alertsTwistiePanel.addMouseListener(new TwistieMouseListener());
		alertsTwistiePanel.setName("Role-Alert History Twistie");
        // The event alert title takes its text from Utilities.getNLS and is the only section title
        // that gets no tooltip.
        eventAlertsTwistiePanel = new JTwistiePanel(Utilities.getNLS("EventAlertHistory"));
        eventAlertsTwistiePanel.setTwistieFontBold(true);
        eventAlertsTwistiePanel.addMouseListener(new TwistieMouseListener());
		eventAlertsTwistiePanel.setName("Event Alert History Twistie");
        dataSourceTwistiePanel = new JTwistiePanel(ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceInformation"));
        dataSourceTwistiePanel.setToolTipTextForTwistie(ResourceBundle.getBundle("resource/tooltip").getString("alertDetail.twistie"));
        dataSourceTwistiePanel.setTwistieFontBold(true);
        dataSourceTwistiePanel.addMouseListener(new TwistieMouseListener());
		dataSourceTwistiePanel.setName("Datasource Twistie");
        // Calling the set...Data method with null right after creating each component starts every
        // section hidden and empty.
        nameList = new NameList(true, true);
		setNameListData(null);
		nameList.getAccessibleContext().setAccessibleName("Name List");
        sepRoleList = new SepRoleList();
        setSepRoleListData(null);
		sepRoleList.getAccessibleContext().setAccessibleName("Role List");
        addressTable = new AddressTable(true, parentWindow);
        setAddressTableData(null);
		addressTable.getAccessibleContext().setAccessibleName("Address Table");
        numberTable = new NumberTable(true, parentWindow);
		setNumberTableData(null);
		numberTable.getAccessibleContext().setAccessibleName("Identifier Table");
        attributeTable = new AttributeTable(true, parentWindow);
		setAttributeTableData(null);
		attributeTable.getAccessibleContext().setAccessibleName("Characteristic Table");
        emailAddressTable = new EMailAddressTable(true, parentWindow);
		setEMailAddressTableData(null);
		emailAddressTable.getAccessibleContext().setAccessibleName("EMail-Address Table");
        disclosedRelationsTable = new DisclosedRelationsTable(true, parentWindow);
        // -1 stands for no entity here. The listener added next lets propertyChange reload the
        // entity after a disclosure is deleted.
        setDisclosedRelationsTableData(-1L, null);
        disclosedRelationsTable.addPropertyChangeListener("delete_disclosure", this);
		disclosedRelationsTable.getAccessibleContext().setAccessibleName("Disclosure Table");
        relatedEntityInfoTable = new RelatedEntityInfoTable(parentWindow);
        setRelatedEntityInfoTableData(null);
		// setRelatedEntityInfoTableData(null) has already hidden the table and its header; these
		// calls hide them again.
		relatedEntityInfoTable.setVisible(false);
		relatedEntityInfoTable.getTableHeader().setVisible(false);
		relatedEntityInfoTable.getAccessibleContext().setAccessibleName("Related Entity Table");
        sepConflictTable = new ResumeAlertTable();
		setSepConflictTableData(-1L, null);
		sepConflictTable.getAccessibleContext().setAccessibleName("Role-Alert History Table");
        eventAlertTable = new EventAlertTable();
		setEventAlertTableData(-1L, null);
		eventAlertTable.getAccessibleContext().setAccessibleName("Event-Alert History Table");
        fillerPanel = new JPanel();
        contentPanel.setLayout(new GridBagLayout());
        
        contentPanel.setOpaque(false);
        buttonPanel.setOpaque(false);
        visualizeBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Centrifuge"));
		visualizeBtn.setName("visualizeBtn");
        // Buttons appear left to right in the order they are added: external program, events,
        // graph, print, report. The external program button gets no tooltip or mnemonic.
        visualizeBtn.addActionListener(new java.awt.event.ActionListener() {
                                           public void actionPerformed(java.awt.event.ActionEvent e) {
                                               visualizeBtnActionPerformed(e);
                                           }
                                       });

        buttonPanel.add(visualizeBtn);

        showEventsBtn.setText(Utilities.getNLS("ShowEvents"));
        showEventsBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.entityEvents"));
        // The mnemonic is the first character of the bundle text, so that text must not be empty
        // or charAt throws.
        showEventsBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("MenuEventAlertList_MNEM").charAt(0));
		showEventsBtn.setName("visualizeBtn");
        showEventsBtn.addActionListener(new java.awt.event.ActionListener() {
                                           public void actionPerformed(java.awt.event.ActionEvent e) {
                                               showEventsBtnActionPerformed(e);
                                           }
                                       });

        buttonPanel.add(showEventsBtn);

        visualizeJgraphBtn.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph"));
        visualizeJgraphBtn.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.graph"));
        visualizeJgraphBtn.setMnemonic(ResourceBundle.getBundle("resource/easVisualizer").getString("Graph_MNEM").charAt(0));
		visualizeJgraphBtn.setName("visualizeBtn");
        visualizeJgraphBtn.addActionListener(new java.awt.event.ActionListener() {
                                                 public void actionPerformed(java.awt.event.ActionEvent e) {
                                                     visualizeJgraphBtnActionPerformed(e);
                                                 }
                                             });

        buttonPanel.add(visualizeJgraphBtn);
        
        printScreenButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Print"));
        printScreenButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.print"));
		printScreenButton.setName("Print");
        printScreenButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        printScreenActionPerformed(e);
                    }
                });
        
        buttonPanel.add(printScreenButton);
        
        printReportButton.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Report"));
        printReportButton.setToolTipText(ResourceBundle.getBundle("resource/tooltip").getString("entityResume.button.report"));
        printReportButton.setMnemonic( ResourceBundle.getBundle("resource/easVisualizer").getString("Report_MNEM").charAt(0));
		printReportButton.setName("Print");
        printReportButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        printReportActionPerformed(e);
                    }
                });
        
        buttonPanel.add(printReportButton);

		GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
		gridBagConstraints0.anchor = GridBagConstraints.EAST;
		gridBagConstraints0.insets = new Insets(0, 0, 0, 3);
		// With no grid position set, the button row goes into the first cell, and the EAST anchor
		// aligns it to the right. The inset keeps 3 pixels from the right edge.
		contentPanel.add(buttonPanel, gridBagConstraints0);

		// Each later component takes ++gridy, so the rows start at 1 below the buttons and follow
		// the order of the add calls.
		int gridy = 0;

        // Shown by setEntity only when there is no entity to show.
        messageLabel = new EASAntiAliasedJLabel(ResourceBundle.getBundle("resource/easVisualizer").getString("ThisEntityHasBeenRelocated"));
        Font fnt = messageLabel.getFont();
        // Same font family as the label's default, made bold and one point larger.
        messageLabel.setFont(new java.awt.Font(fnt.getName(), Font.BOLD, fnt.getSize() + 1));
        
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = ++gridy;
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new Insets(2, 3, 0, 3);
		contentPanel.add(messageLabel, gridBagConstraints1);

        headerPanel = new JPanel();
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
        // Stacks the header table vertically, on a background one step brighter than the panel's.
        headerPanel.setBackground(getBackground().brighter());
        
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = ++gridy;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.5;
		gridBagConstraints2.insets = new Insets(2, 3, 0, 3);
		contentPanel.add(headerPanel, gridBagConstraints2);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = ++gridy;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.weightx = 0.5;
		gridBagConstraints3.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(dataSourceTwistiePanel, gridBagConstraints3);

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = ++gridy;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.weightx = 0.5;
		gridBagConstraints4.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(rolesTwistiePanel, gridBagConstraints4);

        sepRoleList.setName("sepRoleList");
        // BorderLayout.NORTH keeps the list at its preferred height instead of stretching it to
        // fill the section.
        JPanel panelRTP = new JPanel(new BorderLayout());
        panelRTP.add(sepRoleList, BorderLayout.NORTH);
        rolesTwistiePanel.setContentPanel(panelRTP);
        
		GridBagConstraints nameTwistieConstraints = new GridBagConstraints();
		nameTwistieConstraints.gridx = 0;
		nameTwistieConstraints.gridy = ++gridy;
		nameTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		nameTwistieConstraints.weightx = 0.5;
		nameTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(namesTwistiePanel, nameTwistieConstraints);

		nameList.setName("nameList");
		// The popup producer gets this panel so it can read the selected name and reach the
		// services.
		nameList.addMouseListener(new NameListPopupMenuProducer(this));
        JPanel namePanel = new JPanel(new BorderLayout());
        namePanel.add(nameList, BorderLayout.NORTH);
        namesTwistiePanel.setContentPanel(namePanel);
        
		addressTable.addMouseListener(new AddressTablePopupMenuProducer(this));
		addressTable.setName("addressTable");
		// Row selection is turned off for the address, number and attribute tables.
		addressTable.setRowSelectionAllowed(false);
				
        JPanel addressPanel = new JPanel();
        addressPanel.setLayout(new BoxLayout(addressPanel, BoxLayout.Y_AXIS));
        // The header is added by hand because the table is not inside a JScrollPane, which would
        // otherwise display it.
        addressPanel.add(addressTable.getTableHeader());
        addressPanel.add(addressTable);
        addressTwistiePanel.setContentPanel(addressPanel);
        
		GridBagConstraints addressTwistieConstraints = new GridBagConstraints();
		addressTwistieConstraints.gridx = 0;
		addressTwistieConstraints.gridy = ++gridy;
		addressTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		addressTwistieConstraints.weightx = 0.5;
		addressTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(addressTwistiePanel, addressTwistieConstraints);
		
		numberTable.setName("numberTable");
		numberTable.setRowSelectionAllowed(false);
		numberTable.addMouseListener(new NumberTablePopupMenuProducer(this));
		
        JPanel numberPanel = new JPanel();
        numberPanel.setLayout(new BoxLayout(numberPanel, BoxLayout.Y_AXIS));
        numberPanel.add(numberTable.getTableHeader());
        numberPanel.add(numberTable);
        numberTwistiePanel.setContentPanel(numberPanel);
        
		GridBagConstraints numberTwistieConstraints = new GridBagConstraints();
		numberTwistieConstraints.gridx = 0;
		numberTwistieConstraints.gridy = ++gridy;
		numberTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		numberTwistieConstraints.weightx = 0.5;
		numberTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(numberTwistiePanel, numberTwistieConstraints);
		
		attributeTable.setName("attributeTable");
		attributeTable.setRowSelectionAllowed(false);
		attributeTable.addMouseListener(new AttributeTablePopupMenuProducer(this));
		
        JPanel attributePanel = new JPanel();
        attributePanel.setLayout(new BoxLayout(attributePanel, BoxLayout.Y_AXIS));
        attributePanel.add(attributeTable.getTableHeader());
        attributePanel.add(attributeTable);
        attributeTwistiePanel.setContentPanel(attributePanel);
        
		GridBagConstraints attributeTwistieConstraints = new GridBagConstraints();
		attributeTwistieConstraints.gridx = 0;
		attributeTwistieConstraints.gridy = ++gridy;
		attributeTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		attributeTwistieConstraints.weightx = 0.5;
		attributeTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(attributeTwistiePanel, attributeTwistieConstraints);
		
        // The e-mail table gets no popup producer and keeps the default row selection.
        emailAddressTable.setName("emailAddressTable");
        
        JPanel emailAddressPanel = new JPanel();
        emailAddressPanel.setLayout(new BoxLayout(emailAddressPanel, BoxLayout.Y_AXIS));
        emailAddressPanel.add(emailAddressTable.getTableHeader());
        emailAddressPanel.add(emailAddressTable);
        emailAddressTwistiePanel.setContentPanel(emailAddressPanel);
        
		GridBagConstraints emailAddressTwistieConstraints = new GridBagConstraints();
		emailAddressTwistieConstraints.gridx = 0;
		emailAddressTwistieConstraints.gridy = ++gridy;
		emailAddressTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		emailAddressTwistieConstraints.weightx = 0.5;
		emailAddressTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(emailAddressTwistiePanel, emailAddressTwistieConstraints);
		
        JPanel disclosurePanel = new JPanel();
        disclosurePanel.setLayout(new BoxLayout(disclosurePanel, BoxLayout.Y_AXIS));
		disclosedRelationsTable.setName("disclosureTable");
		disclosurePanel.add(disclosedRelationsTable.getTableHeader());
		disclosurePanel.add(disclosedRelationsTable);
        disclosureTwistiePanel.setContentPanel(disclosurePanel);
        
		GridBagConstraints disclosureTwistieConstraints = new GridBagConstraints();
		disclosureTwistieConstraints.gridx = 0;
		disclosureTwistieConstraints.gridy = ++gridy;
		disclosureTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		disclosureTwistieConstraints.weightx = 0.5;
		disclosureTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(disclosureTwistiePanel, disclosureTwistieConstraints);
		
        relatedEntityInfoTable.setName("relatedEntityInfoTable");
		// Single selection lets relatedEntityInfoTableValueChanged treat the minimum index as the
		// one selected row.
		relatedEntityInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		relatedEntityInfoTable.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
		public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
		                                                                                relatedEntityInfoTableValueChanged(evt);
		                                                                            }
		                                                                        });
		relatedEntityInfoTable.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		                                                                relatedEntityInfoTableMouseClicked(evt);
		                                                            }
		                                                        });
        // Enter opens the related entity, as a double click does. If rows exist but none is
        // selected, the anchor is set to 0 first; loadEntityResumeForRelated then makes the same
        // check itself.
        relatedEntityInfoTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        relatedEntityInfoTable.getActionMap().put("showInfo", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				ListSelectionModel lsm = ((RelatedEntityInfoTable)evt.getSource()).getSelectionModel();
				int selectedRow = lsm.getMinSelectionIndex();
				if (relatedEntityInfoTable.getModel().getRowCount() > 0 && selectedRow < 0)
					lsm.setAnchorSelectionIndex(0);

				loadEntityResumeForRelated();
			}
			
		});
        
        JPanel relatedEntitiesPanel = new JPanel();
        relatedEntitiesPanel.setLayout(new BoxLayout(relatedEntitiesPanel, BoxLayout.Y_AXIS));
		relatedEntitiesPanel.add(relatedEntityInfoTable.getTableHeader());
		relatedEntitiesPanel.add(relatedEntityInfoTable);
        relatedEntitiesTwistiePanel.setContentPanel(relatedEntitiesPanel);
        
		GridBagConstraints relatedEntitiesTwistieConstraints = new GridBagConstraints();
		relatedEntitiesTwistieConstraints.gridx = 0;
		relatedEntitiesTwistieConstraints.gridy = ++gridy;
		relatedEntitiesTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		relatedEntitiesTwistieConstraints.weightx = 0.5;
		relatedEntitiesTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(relatedEntitiesTwistiePanel, relatedEntitiesTwistieConstraints);
		
        sepConflictTable.setName("sepConflictTable");
		// Row selection is allowed here, because showSelectedConflict reads the selected row.
		sepConflictTable.setRowSelectionAllowed(true);
		sepConflictTable.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
		                                                             sepConflictTableMouseClicked(evt);
		                                                         }
		                                                     });
        // Enter opens the alert detail, as a double click does, after the same anchor fallback to
        // row 0.
        sepConflictTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showConflict");
        sepConflictTable.getActionMap().put("showConflict", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				ListSelectionModel lsm = ((ResumeAlertTable)evt.getSource()).getSelectionModel();
				int selectedRow = lsm.getMinSelectionIndex();
				if (sepConflictTable.getModel().getRowCount() > 0 && selectedRow < 0)
					lsm.setAnchorSelectionIndex(0);

				showSelectedConflict();
			}
			
		});
        
        JPanel alertsPanel = new JPanel();
        alertsPanel.setLayout(new BoxLayout(alertsPanel, BoxLayout.Y_AXIS));
		alertsPanel.add(sepConflictTable.getTableHeader());
		alertsPanel.add(sepConflictTable);
        alertsTwistiePanel.setContentPanel(alertsPanel);
        
		GridBagConstraints alertsTwistieConstraints = new GridBagConstraints();
		alertsTwistieConstraints.gridx = 0;
		alertsTwistieConstraints.gridy = ++gridy;
		alertsTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		alertsTwistieConstraints.weightx = 0.5;
		alertsTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(alertsTwistiePanel, alertsTwistieConstraints);

        eventAlertTable.setName("eventAlertTable");
		eventAlertTable.setRowSelectionAllowed(true);
		eventAlertTable.addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent evt) {
			if (evt.getClickCount() == 2) {
				showSelectedEventAlert();
			}
		}});
        // The event table reuses the action key showConflict, but in its own input and action
        // maps, so it does not clash with the role alert table's binding.
        eventAlertTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showConflict");
        eventAlertTable.getActionMap().put("showConflict", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				ListSelectionModel lsm = ((EventAlertTable)evt.getSource()).getSelectionModel();
				int selectedRow = lsm.getMinSelectionIndex();
				if (eventAlertTable.getModel().getRowCount() > 0 && selectedRow < 0)
					lsm.setAnchorSelectionIndex(0);

				showSelectedEventAlert();
			}
			
		});
        
        JPanel eventAlertsPanel = new JPanel();
        eventAlertsPanel.setLayout(new BoxLayout(eventAlertsPanel, BoxLayout.Y_AXIS));
		eventAlertsPanel.add(eventAlertTable.getTableHeader());
		eventAlertsPanel.add(eventAlertTable);
        eventAlertsTwistiePanel.setContentPanel(eventAlertsPanel);
        
		GridBagConstraints eventAlertsTwistieConstraints = new GridBagConstraints();
		eventAlertsTwistieConstraints.gridx = 0;
		eventAlertsTwistieConstraints.gridy = ++gridy;
		eventAlertsTwistieConstraints.fill = GridBagConstraints.HORIZONTAL;
		eventAlertsTwistieConstraints.weightx = 0.5;
		eventAlertsTwistieConstraints.insets = new Insets(2, 3, 2, 3);
		contentPanel.add(eventAlertsTwistiePanel, eventAlertsTwistieConstraints);
		
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = ++gridy;
		gridBagConstraints5.fill = GridBagConstraints.BOTH;
		gridBagConstraints5.weightx = 0.5;
		gridBagConstraints5.weighty = 0.5;
		// Only the filler has weighty, so it takes all extra height.
		contentPanel.add(fillerPanel, gridBagConstraints5);

		// Focusing one of the three selectable tables clears the selection in the others, so only
		// one of them drives the row marks at a time. The data source table's focus listener is
		// added by the load thread, which builds that table.
		sepConflictTable.addFocusListener(new AlertSummaryTableFocusListener());
		relatedEntityInfoTable.addFocusListener(new RelatedEntitiesTableFocusListener());

		setLayout(new BorderLayout());

		JScrollPane scroll = new JScrollPane();
		// An empty border so the scroll pane draws no frame around the content.
		scroll.setBorder(BorderFactory.createEmptyBorder());
		scroll.setViewportView(contentPanel);
		add(scroll, BorderLayout.CENTER);
    }//GEN-END:initComponents
    
    //specialized equals that handles nulls
    protected boolean areObjectsEqual(Object a, Object b) {
        // True when both are null or a.equals(b). A null a with a non-null b gives false without
        // calling equals.
        boolean ret = false;
        if (a == null) {
            if (b == null) {
                ret = true;
            }
        } else {
            ret = a.equals(b);
        }
        return ret;
    }
    
    /**
     * Empties and hides each section through its set...Data method. The related entity and data
     * source sections and the header are not cleared here.
     */
    protected void flushOldInfo() {
            setAddressTableData(null);
            setAttributeTableData(null);
            setEMailAddressTableData(null);
            setNameListData(null);
            setNumberTableData(null);
            setDisclosedRelationsTableData(-1L, null);
			setSepConflictTableData(-1L, null);
			setEventAlertTableData(-1L, null);
			setSepRoleListData(null);
            setDisclosedRelationsTableData(-1L, null);
    }
    
    /**
     * Read from AppState on each call, so a change of data source applies to the next lookup.
     */
    protected String getDataSourceName() {
        return appState.getDataSource();
    }

    /**
     * Selects the popup menu item matching the generic state of the record
     */
    protected void selectGenericsMenuItem(GenericInfo gi, JRadioButtonMenuItem normalMI,
            JRadioButtonMenuItem genericMI, JRadioButtonMenuItem neverGenericMI) {
        // When the reason is REASON__BY_SYSTEM, the Normal item is selected and its text tells
        // whether the status is STATUS__GENERIC. Otherwise the Normal item gets its plain text and
        // the Generic or Never Generic item is selected by status. Any other status leaves the
        // group's selection as it was.
        if (gi.getReason() == GenericInfo.REASON__BY_SYSTEM) {
            normalMI.setSelected(true);
            if (gi.getStatus() == GenericInfo.STATUS__GENERIC) {
                normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NormalIsGeneric"));
            } else {
                normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NormalNotGeneric"));
            }
        } else {
            normalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));
            if (gi.getStatus() == GenericInfo.STATUS__GENERIC) {
                genericMI.setSelected(true);
            } else if (gi.getStatus() == GenericInfo.STATUS__NEVER_GENERIC) {
                neverGenericMI.setSelected(true);
            }
        }
    }

    /**
     * Loads the entity off the event thread. Each remote read runs in run() and each result goes
     * to the UI in its own invokeLater task. The event thread runs those tasks in the order they
     * were posted, so the sections fill in that order and the final loadStatus task always runs
     * last.
     */
    private class EntityLoadThread extends Thread {
        /**
         * The source of the events is this thread. setEntity registers the listener for
         * loadStatus, which hides the progress dialog.
         */
        private PropertyChangeSupport propertyChangeSupport;

        public EntityLoadThread() {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }

        public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
            propertyChangeSupport.addPropertyChangeListener(name, listener);
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeSupport.removePropertyChangeListener(listener);
        }
        
        public void run() {
            // Called before any remote call in this thread.
            appState.bindRunAsSubject();
             // Yield to progress bar creation thread
            while (!ProgressWaitManager.isProgessDialogVisible()) {
                EntityLoadThread.yield();
            }
            try {
				//Set first panel's info, then load related info
				final boolean theHasEventAnswer = entity.hasEvent();
				// Values used inside the posted tasks are held in final locals, because anonymous
				// classes can only read final local variables.
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						 showEventsBtn.setEnabled(theHasEventAnswer);
					 }
				 });
				final EntityInfo theEntityInfo = entity.getInfo();
				// Set on this thread outside any posted task, so it already holds the new id when
				// the UI tasks for this load run.
				currentEntityID = theEntityInfo.getId(); //DO NOT REMOVE
	            SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						try {
							ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
							// Example: id 42 gives the subtitle ID = 42 after the " - " separator,
							// with "ID" taken from the bundle. If composing fails, the plain title
							// is used instead.
							setTitle(bun.getString("EntityResume"), " - ", new StringBuffer().append(bun.getString("ID")).append(" = ").append(theEntityInfo.getId()).toString());
						} catch (Exception e) {
							ResourceBundle bun = ResourceBundle.getBundle("resource/easVisualizer");
							setTitle(bun.getString("EntityResume"));
						}
						
						// Fill data source names
						List data = removeListDups(theEntityInfo.getDataSourceList());
						// When the list is null, the table built by the previous load stays in
						// place.
						if (data != null) {
							// A new table, with new focus and selection listeners, replaces the
							// old one on each load.
							dataSourceAccountTable = new EntityResumeDataSourceTable(data, null);
							dataSourceAccountTable.addFocusListener(new DataSourceTableFocusListener());
							dataSourceAccountTable.getSelectionModel().addListSelectionListener(new DataSourceTableSelectionListener());
							dataSourceAccountTable.getAccessibleContext().setAccessibleName("Datasource Table");
							
							JPanel panelDS = new JPanel();
							panelDS.setLayout(new BoxLayout(panelDS, BoxLayout.Y_AXIS));
							panelDS.add(dataSourceAccountTable.getTableHeader());
							panelDS.add(dataSourceAccountTable);
							dataSourceTwistiePanel.setContentPanel(panelDS);
						}
						
						NameVO theNameVO = theEntityInfo.getName();
						AddressVO theAddressVO = theEntityInfo.getAddress();
						headerTable = new EntityResumeHeaderTable(theNameVO, theAddressVO, theEntityInfo.getId());
						headerTable.getAccessibleContext().setAccessibleName("Best-name and best-address header table");
						// removeAll drops the previous load's header before the new one is added.
						headerPanel.removeAll();
						headerPanel.add(headerTable);
		
						/*
						 * Refresh the Tables with new information
						 */
						List theNameInfo = theEntityInfo.getNameList();
						// Populate names
						setNameListData(theNameInfo);
		
						List roleInfo = theEntityInfo.getSepRoleList();
						setSepRoleListData(roleInfo);
						
						List theAddresses = theEntityInfo.getAddressList();
						// Populate address info
						setAddressTableData(theAddresses);
		
						List numbers = theEntityInfo.getNumberList();
						// Populate number info
						setNumberTableData(numbers);
		
						List attrs = theEntityInfo.getAttributeList();
						// Populate attributes
						setAttributeTableData(attrs);
		
						List emailAddresses = theEntityInfo.getEMailAddressList();
						// Populate e-mail addresses
						setEMailAddressTableData(emailAddresses);

						// Clear off all subtables
						relatedEntityInfoTable.clearSelection();
						dataSourceAccountTable.clearSelection();
						sepConflictTable.clearSelection();
						eventAlertTable.clearSelection();

						// -1 and null reset every section's data source filter and match marks, so
						// marks from the previous entity do not carry over.
						nameList.setRelatedToDataSourceID(-1L);
						nameList.setRelatedToList(null);
						addressTable.setRelatedToDataSourceID(-1L);
						addressTable.setRelatedToList(null);
						numberTable.setRelatedToDataSourceID(-1L);
						numberTable.setRelatedToList(null);
						attributeTable.setRelatedToDataSourceID(-1L);
						attributeTable.setRelatedToList(null);
						emailAddressTable.setRelatedToDataSourceID(-1L);
						emailAddressTable.setRelatedToList(null);
						disclosedRelationsTable.setRelatedToList(null);
					 }
				 });
				//load disclosures
				final List disclosures = entity.getDisclosedRelationInfoList();
				// Each remote list is read on this thread before its task is posted, so the UI
				// task only puts data into the table.
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						setDisclosedRelationsTableData(theEntityInfo.getId(), disclosures);
					 }
				 });
		
				//load related entities
				final List relatedEntitiesList = entity.getRelatedEntityInfoList();
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						 setRelatedEntityInfoTableData(relatedEntitiesList);
					 }
				 });
        
				// load alerts
				final List sepConflictTableData = entity.getSepConflictList();
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						 setSepConflictTableData(theEntityInfo.getId(), sepConflictTableData);
						 // Both alert tasks validate, expand every section and focus the data
						 // source title. The second task repeats this after the event alerts are
						 // in.
						 validate();
						 // Its done, so show expanded
						 changeAllTwistieExpandedStates(true);
						 dataSourceTwistiePanel.requestFocus();
					 }
				 });
		
				// Load event alerts
				final List eventAlertTableData = entity.getEventAlertList();
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						 setEventAlertTableData(theEntityInfo.getId(), eventAlertTableData);
						 validate();
						 // Its done, so show expanded
						 changeAllTwistieExpandedStates(true);
						 dataSourceTwistiePanel.requestFocus();
					 }
				 });
               
    		} catch (final Exception inException) {
    			// Show error
				SwingUtilities.invokeLater(new Runnable() {
					 // Errors are logged and shown on the event thread. Sections already filled by
					 // earlier tasks stay as they are.
					 public void run() {
						logger.log(Level.SEVERE, inException.getMessage(), inException);
						AppState.getInstance().handleError(EntityPanel.this.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorLoadingTheEntityInformation"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
                    }
                });
            }
            // Runs after every earlier task, on success or failure. Because tasks run in posting
            // order, this focus request comes after the data source focus requests in the alert
            // tasks.
            SwingUtilities.invokeLater(new Runnable() {
                 public void run() {
                    // Both values are null. PropertyChangeSupport still fires in that case,
                    // because it only suppresses events whose old and new values are equal and not
                    // null.
                    propertyChangeSupport.firePropertyChange("loadStatus", null, null);
					printReportButton.requestFocus();
                }
            });
        }
    }
    
    //CLASSES----------------------------------------------------------
    
    /**
     * Sets up a number popup menu for editing the generic state of the record
     */
    protected static class NumberTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
        /**
         * The producer reads the panel's private numberTable, serviceLocator and data source name,
         * which it can do because it is nested in EntityPanel.
         */
        private EntityPanel entityPanel;
        /**
         * Set by getPopupMenu to the selected row. The menu actions act on this value, so they
         * rely on the menu having been built for the current selection.
         */
        private NumberInfo numberInfo;
        
        //Var declarations for popup menu
        private JPopupMenu numberStatusPM;
        private JRadioButtonMenuItem numberNormalMI;
        private JRadioButtonMenuItem numberGenericMI;
        private JRadioButtonMenuItem numberNeverGenericMI;
        private ButtonGroup numberStatusBG;

        /**
         * The three radio items share one ButtonGroup, so selecting one unselects the others.
         */
        public NumberTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            //Wire up number popup menu
            numberStatusPM = new JPopupMenu();
            numberNormalMI = new JRadioButtonMenuItem();
            numberGenericMI = new JRadioButtonMenuItem();
            numberNeverGenericMI = new JRadioButtonMenuItem();
            numberStatusBG = new ButtonGroup();
            
            numberNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));
            numberStatusBG.add(numberNormalMI);
            numberNormalMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    numberNormalMIActionPerformed(e);
                }
            });
            
            numberStatusPM.add(numberNormalMI);
            
            numberGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));
            numberStatusBG.add(numberGenericMI);
            numberGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    numberGenericMIActionPerformed(e);
                }
            });
            
            numberStatusPM.add(numberGenericMI);
            
            numberNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));
            numberStatusBG.add(numberNeverGenericMI);
            numberNeverGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    numberNeverGenericMIActionPerformed(e);
                }
            });
            
            numberStatusPM.add(numberNeverGenericMI);
        }

        /**
         * Looks up the generic state of the selected number, keyed by NUM_VALUE, the type id as
         * text and the number's hash, then selects the matching item before the menu is returned.
         */
        public JPopupMenu getPopupMenu() {
            // Look up the generic state of the selected number
            numberInfo = entityPanel.numberTable.getSelectedValue();
            GenericInfo gi = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(),
                    "NUM_VALUE", Short.toString(numberInfo.getTypeId()), numberInfo.getHash());
            entityPanel.selectGenericsMenuItem(gi, numberNormalMI, numberGenericMI, numberNeverGenericMI);
            return numberStatusPM;
        }

        /**
         * Finds the DQMGeneric record for this number and calls alwaysGeneric on it. When none
         * exists, ObjectNotFoundException leads to creating one with the value "1" and the text
         * "User specified.". Any other failure is logged and shown as a fatal error dialog.
         */
        private void numberGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Number Generic
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try {
                    dhome.findBy(entityPanel.getDataSourceName(), 
                       "NUM_VALUE", Short.toString(numberInfo.getTypeId()),
                       numberInfo.getHash()).alwaysGeneric();
                } catch (ObjectNotFoundException fne) {
                    DQMGenericVO dg = new DQMGenericVO("NUM_VALUE",
                       Short.toString(numberInfo.getTypeId()), numberInfo.getHash(), "User specified.", "1", null, null, null, null);
                    dhome.create(entityPanel.getDataSourceName(), dg);
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Same lookup as the Generic action, but calls neverGeneric, or creates the record with
         * the value "N" when none exists.
         */
        private void numberNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Number Never Generic
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try {
                    dhome.findBy(entityPanel.getDataSourceName(), 
                       "NUM_VALUE", Short.toString(numberInfo.getTypeId()),
                       numberInfo.getHash()).neverGeneric();
                } catch (ObjectNotFoundException fne) {
                    DQMGenericVO dg = new DQMGenericVO("NUM_VALUE",
                       Short.toString(numberInfo.getTypeId()), numberInfo.getHash(), "User specified.", "N", null, null, null, null);
                    dhome.create(entityPanel.getDataSourceName(), dg);
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Removes the number's DQMGeneric record. A missing record counts as already normal, and
         * other failures are logged and shown.
         */
        private void numberNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Number Normal
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try {
                    dhome.findBy(entityPanel.getDataSourceName(), "NUM_VALUE", 
                        Short.toString(numberInfo.getTypeId()), numberInfo.getHash()).remove();
                    } catch (ObjectNotFoundException fne) {
                        //no actual entry to remove
                    }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Sets up a nameVO popup menu for editing the generic state of the record
     */
    protected static class NameListPopupMenuProducer extends AbstractJListPopupMenuProducer {
        /**
         * Gives access to the panel's nameList, serviceLocator and data source name.
         */
        private EntityPanel entityPanel;
        private NameVO nameVO;

        //Vars for popup menu
        private JPopupMenu nameStatusPM;
        private JRadioButtonMenuItem nameNormalMI;
        private JRadioButtonMenuItem nameGenericMI;
        private JRadioButtonMenuItem nameNeverGenericMI;
        private ButtonGroup nameStatusBG;
        
        public NameListPopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            //Wire up name popup menu
            nameStatusPM = new JPopupMenu();
            nameNormalMI = new JRadioButtonMenuItem();
            nameGenericMI = new JRadioButtonMenuItem();
            nameNeverGenericMI = new JRadioButtonMenuItem();
            nameStatusBG = new ButtonGroup();
            
            nameNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));
            nameStatusBG.add(nameNormalMI);
            nameNormalMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    nameNormalMIActionPerformed(e);
                }
            });
            
            nameStatusPM.add(nameNormalMI);
            
            nameGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));
            nameStatusBG.add(nameGenericMI);
            nameGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    nameGenericMIActionPerformed(e);
                }
            });
            
            nameStatusPM.add(nameGenericMI);
            
            nameNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));
            nameStatusBG.add(nameNeverGenericMI);
            nameNeverGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    nameNeverGenericMIActionPerformed(e);
                }
            });
            
            nameStatusPM.add(nameNeverGenericMI);
        }

        /**
         * Names are keyed by NAME_HASH, the fixed type "0" and the name's LFN hash, unlike
         * numbers, which use their type id.
         */
        public JPopupMenu getPopupMenu() {
            // Look up the generic state of the selected name
            nameVO = (NameVO)entityPanel.nameList.getSelectedValue();
            GenericInfo gi = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(),
                "NAME_HASH", "0", nameVO.getLfnHash());
            entityPanel.selectGenericsMenuItem(gi, nameNormalMI, nameGenericMI, nameNeverGenericMI);
            return nameStatusPM;
        }

        /**
         * Calls alwaysGeneric on the name's record, or creates one with the value "1" when the
         * find throws ObjectNotFoundException. Other failures are logged and shown.
         */
        private void nameGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Name Generic
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try {
                    dhome.findBy(entityPanel.getDataSourceName(),
                       "NAME_HASH", "0", nameVO.getLfnHash()).alwaysGeneric();
                } catch (ObjectNotFoundException fne) {
                    DQMGenericVO dg = new DQMGenericVO("NAME_HASH", 
                        "0", nameVO.getLfnHash(), "User specified.", "1", null, null, null, null);
                    dhome.create(entityPanel.getDataSourceName(), dg);
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Calls neverGeneric on the name's record, or creates one with the value "N" when none is
         * found.
         */
        private void nameNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Name Never Generic
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try {
                    dhome.findBy(entityPanel.getDataSourceName(),
                       "NAME_HASH", "0", nameVO.getLfnHash()).neverGeneric();
                } catch (ObjectNotFoundException fne) {
                    DQMGenericVO dg = new DQMGenericVO("NAME_HASH", 
                        "0", nameVO.getLfnHash(), "User specified.", "N", null, null, null, null);
                    dhome.create(entityPanel.getDataSourceName(), dg);
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Removes the name's record. A missing record is not an error.
         */
        private void nameNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Name Normal
            try {
                DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
                try{
                    dhome.findBy(entityPanel.getDataSourceName(), "NAME_HASH", "0",
                      nameVO.getLfnHash()).remove();
                } catch (ObjectNotFoundException fne) {
                    //no actual entry to remove
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, e.getMessage(), e);

                AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    //------------------------------------------------------------------
    /**
     * Sets up a attribute popup menu for editing the generic state of the record
     */
    protected static class AttributeTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
        private EntityPanel entityPanel;
        private AttributeInfo attributeInfo;
        
        //For popup menu
        private JPopupMenu attributeStatusPM;
        private JRadioButtonMenuItem attributeNormalMI;
        private JRadioButtonMenuItem attributeGenericMI;
        private JRadioButtonMenuItem attributeNeverGenericMI;
        private ButtonGroup attributeStatusBG;

        public AttributeTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            //Wire up attribute popup menu
            attributeStatusPM = new JPopupMenu();
            attributeNormalMI = new JRadioButtonMenuItem();
            attributeGenericMI = new JRadioButtonMenuItem();
            attributeNeverGenericMI = new JRadioButtonMenuItem();
            attributeStatusBG = new ButtonGroup();
            
            attributeNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));
            attributeStatusBG.add(attributeNormalMI);
            attributeNormalMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    attributeNormalMIActionPerformed(e);
                }
            });
            
            attributeStatusPM.add(attributeNormalMI);
            
            attributeGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));
            attributeStatusBG.add(attributeGenericMI);
            attributeGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    attributeGenericMIActionPerformed(e);
                }
            });
            
            attributeStatusPM.add(attributeGenericMI);
            
            attributeNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));
            attributeStatusBG.add(attributeNeverGenericMI);
            attributeNeverGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    attributeNeverGenericMIActionPerformed(e);
                }
            });
            
            attributeStatusPM.add(attributeNeverGenericMI);
        }

		/**
		 * Attributes are keyed by ATTR_VALUE, the type id as text and the raw value, not a hash.
		 */
		public JPopupMenu getPopupMenu() {
            // Look up the generic state of the selected attribute
			attributeInfo = entityPanel.attributeTable.getSelectedValue();
			GenericInfo gi = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(),
                "ATTR_VALUE", Short.toString(attributeInfo.getTypeId()),
                attributeInfo.getValue());
            entityPanel.selectGenericsMenuItem(gi, attributeNormalMI, attributeGenericMI, attributeNeverGenericMI);
            return attributeStatusPM;
        }

        /**
         * After the base popup handling, a left-button release while the attribute table shows the
         * hand cursor opens a Link-class attribute in the browser. The URL is everything after the
         * first '=' in the value. Example: a=b gives b; a value with no '=' gives indexOf -1, so
         * substring(0) keeps the whole value.
         */
        public void mouseReleased(java.awt.event.MouseEvent e) {
            super.mouseReleased(e);
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (entityPanel.attributeTable.getCursor().getType() == Cursor.HAND_CURSOR) {
                    AttributeInfo attr = entityPanel.attributeTable.getSelectedValue();
                    if (attr instanceof AttributeInfo && attr.getAttributeClass().equalsIgnoreCase("Link")) {
                        String url = attr.getValue();
                        url = url.substring(url.indexOf('=') + 1);
                        String msg = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
                        // Writes the bundle's location label, the current time and the URL to
                        // standard output before opening it.
                        System.out.println(msg + " (" + new Date() + "): " + url);
                        AppState state = AppState.getInstance();
						try {
							// A false result from showURL is turned into an exception, so both
							// kinds of failure reach the same stack trace and warning dialog.
							if (state.showURL(url)) {
							return; //just return if we succeeded to open up the browser
							} else {
                                throw new Exception(Utilities.getNLS("showURLReturnedFalse"));
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							String errMsg = ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorOpeningBrowser");
							EASJOptionPane.showMessageDialog(null, errMsg,
									  ResourceBundle.getBundle("resource/easVisualizer").getString("CannotOpenBrowser"), JOptionPane.WARNING_MESSAGE);
						}
                    }
                }
            }
        }

        /**
         * Calls alwaysGeneric on the attribute's record, or creates one with the value "1" when
         * none is found. Other failures are logged and shown.
         */
        private void attributeGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Attribute Generic
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(),
					   "ATTR_VALUE", 
					   Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue()).alwaysGeneric();
				} catch (ObjectNotFoundException fne) {
					DQMGenericVO dg = new DQMGenericVO("ATTR_VALUE",
						Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue(), "User specified.", "1", null, null, null, null);
					dhome.create(entityPanel.getDataSourceName(), dg);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }

        /**
         * Calls neverGeneric on the attribute's record, or creates one with the value "N" when
         * none is found.
         */
        private void attributeNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Attribute Never Generic
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(),
					   "ATTR_VALUE", 
					   Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue()).neverGeneric();
				} catch (ObjectNotFoundException fne) {
					DQMGenericVO dg = new DQMGenericVO("ATTR_VALUE",
						Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue(), "User specified.", "N", null, null, null, null);
					dhome.create(entityPanel.getDataSourceName(), dg);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }

        /**
         * Removes the attribute's record. A missing record is not an error.
         */
        private void attributeNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Attribute Normal
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(), "ATTR_VALUE", 
                        Short.toString(attributeInfo.getTypeId()), attributeInfo.getValue()).remove();
				} catch (ObjectNotFoundException fne) {
					//no actual entry to remove
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }
    }

    //------------------------------------------------------------------
    /**
     * Handles popup menu for an address when an address is right-clicked on
     */
    protected static class AddressTablePopupMenuProducer extends AbstractJTablePopupMenuProducer {
        private EntityPanel entityPanel;
        private AddressVO addressVO;
        
        //Address popup menu
        private JPopupMenu addressStatusPM;
        private JRadioButtonMenuItem addressNormalMI;
        private JRadioButtonMenuItem addressGenericMI;
        private JRadioButtonMenuItem addressNeverGenericMI;
        private ButtonGroup addressStatusBG;
        
        public AddressTablePopupMenuProducer(EntityPanel entityPanel) {
            this.entityPanel = entityPanel;
            //Wire up address popup menu
            addressStatusPM = new JPopupMenu();
            addressNormalMI = new JRadioButtonMenuItem();
            addressGenericMI = new JRadioButtonMenuItem();
            addressNeverGenericMI = new JRadioButtonMenuItem();
            addressStatusBG = new ButtonGroup();
            
            // The address menu gets the address table as its invoker when it is built; the other
            // producers do not set one.
            addressStatusPM.setInvoker(entityPanel.addressTable);

            addressNormalMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Normal"));
            addressStatusBG.add(addressNormalMI);
            addressNormalMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    addressNormalMIActionPerformed(e);
                }
            });
            
            addressStatusPM.add(addressNormalMI);
            
            addressGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("Generic"));
            addressStatusBG.add(addressGenericMI);
            addressGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    addressGenericMIActionPerformed(e);
                }
            });
            
            addressStatusPM.add(addressGenericMI);
            
            addressNeverGenericMI.setText(ResourceBundle.getBundle("resource/easVisualizer").getString("NeverGeneric"));
            addressStatusBG.add(addressNeverGenericMI);
            addressNeverGenericMI.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    addressNeverGenericMIActionPerformed(e);
                }
            });
            
            addressStatusPM.add(addressNeverGenericMI);
        }

		/**
		 * Addresses are keyed by ADDR_HASH, the fixed type "0" and the address hash.
		 */
		public JPopupMenu getPopupMenu() {
            // Look up the generic state of the selected address
			addressVO = entityPanel.addressTable.getSelectedValue();
			GenericInfo gi = GenericInfo.getGenericInfo(entityPanel.getDataSourceName(),
                "ADDR_HASH", "0", addressVO.getAddressHash());
            entityPanel.selectGenericsMenuItem(gi, addressNormalMI, addressGenericMI, addressNeverGenericMI);
            return addressStatusPM;
        }

        /**
         * Calls alwaysGeneric on the address record, or creates one with the value "1" when none
         * is found. Other failures are logged and shown.
         */
        private void addressGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Address Generic
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(),
					   "ADDR_HASH", "0", addressVO.getAddressHash()).alwaysGeneric();
				} catch (ObjectNotFoundException fne) {
					DQMGenericVO dg = new DQMGenericVO("ADDR_HASH",
						"0", addressVO.getAddressHash(), "User specified.", "1", null, null, null, null);
					dhome.create(entityPanel.getDataSourceName(), dg);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }

        /**
         * Calls neverGeneric on the address record, or creates one with the value "N" when none is
         * found.
         */
        private void addressNeverGenericMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Address Never Generic
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(),
					   "ADDR_HASH", "0", addressVO.getAddressHash()).neverGeneric();
				} catch (ObjectNotFoundException fne) {
					DQMGenericVO dg = new DQMGenericVO("ADDR_HASH",
						"0", addressVO.getAddressHash(), "User specified.", "N", null, null, null, null);
					dhome.create(entityPanel.getDataSourceName(), dg);
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }

        /**
         * Removes the record if there is one. A missing record is not an error. Other failures are
         * logged and shown as the DQMGeneric error dialog.
         */
        private void addressNormalMIActionPerformed(java.awt.event.ActionEvent evt) {
            //Address Normal
			try {
				DQMGenericHome dhome = entityPanel.serviceLocator.getDQMGenericHome();
				try {
					dhome.findBy(entityPanel.getDataSourceName(), "ADDR_HASH", "0",
					  addressVO.getAddressHash()).remove();
				} catch (ObjectNotFoundException fne) {
					//no actual entry to remove
				}
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.getMessage(), e);

				AppState.getInstance().handleError(entityPanel.getTopLevelAncestor(), ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorAccessingTheDQMGenericTable"), ResourceBundle.getBundle("resource/easVisualizer").getString("FatalError"), JOptionPane.ERROR_MESSAGE);
			}
        }
    }
    

	/**
	 * A right-button (BUTTON3) press opens the expand/collapse-all menu; any other press goes to
	 * MouseAdapter's empty handler.
	 */
	private class TwistieMouseListener extends MouseAdapter {
		public void mousePressed(MouseEvent anEvent) {
			if (anEvent.getButton() == MouseEvent.BUTTON3) {
				showTwistiePopupMenu(anEvent);
			} else {
				super.mousePressed(anEvent);
			}
		}
	} // TwistieMouseListener


	private class TwistieCollapseAllAction extends AbstractAction {
		public TwistieCollapseAllAction() {
			super(ResourceBundle.getBundle("resource/easVisualizer").getString("CollapseAllSections"));
		}

		/**
		 * Collapses all eleven sections.
		 */
		public void actionPerformed(ActionEvent anEvent) {
			changeAllTwistieExpandedStates(false);
		}
	}

	private class TwistieExpandAllAction extends AbstractAction {
		public TwistieExpandAllAction() {
			super(ResourceBundle.getBundle("resource/easVisualizer").getString("ExpandAllSections"));
		}

		/**
		 * Expands all eleven sections.
		 */
		public void actionPerformed(ActionEvent anEvent) {
			changeAllTwistieExpandedStates(true);
		}
	}

	/**
	 * Focus on the data source table clears the related entity and alert selections. Clearing the
	 * related entity selection also clears its match marks through that table's selection
	 * listener.
	 */
	private class DataSourceTableFocusListener extends FocusAdapter {
		public void focusGained(FocusEvent evt) {
			relatedEntityInfoTable.clearSelection();
			sepConflictTable.clearSelection();
			super.focusGained(evt);
		}
	}

	/**
	 * Focus on the role alert table clears the data source and related entity selections.
	 */
	private class AlertSummaryTableFocusListener extends FocusAdapter {
		public void focusGained(FocusEvent evt) {
			dataSourceAccountTable.clearSelection();
			relatedEntityInfoTable.clearSelection();
			super.focusGained(evt);
		}
	}

	/**
	 * Focus on the related entity table clears the alert and data source selections.
	 */
	private class RelatedEntitiesTableFocusListener extends FocusAdapter {
		public void focusGained(FocusEvent evt) {
			sepConflictTable.clearSelection();
			dataSourceAccountTable.clearSelection();
			super.focusGained(evt);
		}
	}

	/**
	 * Forwards every selection event, including those fired while the selection is still
	 * adjusting, to dataSourceTableValueChanged.
	 */
	private class DataSourceTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			dataSourceTableValueChanged(e);
		}
	}

}
