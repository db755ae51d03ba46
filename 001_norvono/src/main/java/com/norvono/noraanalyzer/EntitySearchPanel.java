/*
 * Entity search panel. The constructor copies the attribute types, data source codes and number
 * types from AppState into arrays of wrappers that display each item's description, creates the
 * result table model, builds the components, clears them and sets a default expiration date.
 * getMinLikeScore turns the chosen score category into a preference value in the range 0 to 100.
 * searchBtnActionPerformed runs an EntitySearchThread behind a progress dialog, and a property
 * listener handles its outcome. Data source name and initial row limit come from AppState.
 */
package com.norvono.noraanalyzer;

import com.norvono.address.AddressVO;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;
import com.norvono.viscontainer.common.AppState;
import com.norvono.common.InvalidDataException;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.name.NameVO;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.ProgressWaitManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class EntitySearchPanel extends com.norvono.idanalyzer.EntitySearchPanel {
    private static Logger logger = Logger.getLogger(com.norvono.noraanalyzer.EntitySearchPanel.class.getName());
    private EntitySearchResultTableModel searchResultTableModel;
    /**
     * The listener in searchBtnActionPerformed reads criteria and results through this field, and
     * each new search assigns a new thread to it.
     */
    private EntitySearchThread searchThread;
    
    // this list will contain all the attributes types from the attributeTypeList of AppState.
    private Object[] attributeTypeList;
    // this list will contain all the data source codes from the dataSourceList of AppState.
    private Object[] dataSourceList;
    // this list will contain all the number types from the numberTypeList of AppState.
    private Object[] numberTypeList;
    
    /** Creates new form EntitySearchPanel */
    public EntitySearchPanel() {
        super(false);
        
        try {
            // Get app state instance
            appState = AppState.getInstance();
           
            // Set up a service locator
            serviceLocator = ServiceLocator.getInstance();
                      
            // attributes
            List ats = new ArrayList();
            // The map's values are copied into a list so they can be read by position in the loop
            // below.
            ats.addAll(AppState.getInstance().getAttributeTypeList().values());
            if(ats!=null) {
                int at_size = ats.size();
                attributeTypeList = new Object[at_size];
                for(int i=0; i < at_size; i++) {
                    // Each wrapper holds one value object. Its toString returns the object's
                    // description, so any component listing these arrays shows descriptions.
                    // setObject casts, so an element of another type throws ClassCastException.
                    ObjectWrapper ow = new ObjectWrapper() {
                        private com.norvono.attributetype.AttributeTypeVO obj;

                        public Object getObject() {
                            return obj;
                        }

                        public void setObject(Object obj) {
                            this.obj = (com.norvono.attributetype.AttributeTypeVO)obj;
                        }

                        public String toString() {
                            return obj.getDescript();
                        }
                    };
                    ow.setObject(ats.get(i));
                    attributeTypeList[i] = ow;
                }
            } else {
                attributeTypeList = new Object[0];
            }
             
            // datasource codes
            List dscs = AppState.getInstance().getDataSourceList();
            // A null list gives an empty array, so the field is never left null on this path.
            if(dscs!=null) {
                int dsc_size = dscs.size();
                dataSourceList = new Object[dsc_size];
                for(int i=0; i < dsc_size; i++) {
                    ObjectWrapper ow = new ObjectWrapper() {
                        private com.norvono.datasourcecode.DataSourceCodeVO obj;

                        public Object getObject() {
                            return obj;
                        }

                        public void setObject(Object obj) {
                            this.obj = (com.norvono.datasourcecode.DataSourceCodeVO)obj;
                        }

                        public String toString() {
                            return obj.getDescript();
                        }
                    };
                    ow.setObject(dscs.get(i));
                    dataSourceList[i] = ow;
                }
            } else {
                dataSourceList = new Object[0];
            }
            
            // numbertype
            List nts = AppState.getInstance().getNumberTypeList();
            if(nts!=null) {
                int nt_size = nts.size();
                numberTypeList = new Object[nt_size];
                for(int i=0; i < nt_size; i++) {
                    ObjectWrapper ow = new ObjectWrapper() {
                        private com.norvono.numbertype.NumberTypeVO obj;

                        public Object getObject() {
                            return obj;
                        }

                        public void setObject(Object obj) {
                            this.obj = (com.norvono.numbertype.NumberTypeVO)obj;
                        }

                        public String toString() {
                            return obj.getDescript();
                        }
                    };
                    ow.setObject(nts.get(i));
                    numberTypeList[i] = ow;
                }
            } else {
                numberTypeList = new Object[0];
            }
            
            // The table model is created before initComponents runs, so it already exists while
            // the components are built.
            searchResultTableModel = new EntitySearchResultTableModel();
            
            
            initComponents();
            
            clearAllFields();
            setDefaultExpirationDate();
            
        } catch(Exception e) {
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
        }
    }
    
    // consult the application preferences for the user for the minimum like score that he
    // wants.  If a preference is undefined or out of range, the default for the chosen
    // category is used; if no category matches, the score is 0, which should get everything.
    protected long getMinLikeScore() {
        // -1 marks a score not yet taken from the preferences
        long minLikeScore = -1;
        String minLikeScoreProperty = null;
        
        // Each branch reads the preference whose key matches the selected category. Values outside
        // 0 to 100 are replaced by that category's default.
        if ("isEntity".equals(getCurrentMinLikeScore())) {
            minLikeScoreProperty = AppPreferences.getInstance().getCurrentPreferences().getProperty("isEntity");
            try {
                // parseInt throws NumberFormatException for null or non-numeric text. The catch
                // leaves the score at -1, and the range check below then swaps in the default. For
                // example, "abc" gives -1, which becomes 100 here.
                minLikeScore = Integer.parseInt(minLikeScoreProperty);
            } catch (NumberFormatException nfe) {
                // Don't care -- will reset the like score to a default if outside
                // of permissible value anyway
            }
            // The range 0 to 100 is inclusive. For example, "150" becomes 100 and "50" stays 50.
            if ((minLikeScore < 0) | (minLikeScore > 100)) {
                minLikeScore = Integer.parseInt("100");
            }
        } else if ("closeEntityMatch".equals(getCurrentMinLikeScore())) {
            minLikeScoreProperty = AppPreferences.getInstance().getCurrentPreferences().getProperty("closeEntityMatch");
            try {
                minLikeScore = Integer.parseInt(minLikeScoreProperty);
            } catch (NumberFormatException nfe) {
                // Don't care -- will reset the like score to a default if outside
                // of permissible value anyway
            }
            if ((minLikeScore < 0) | (minLikeScore > 100)) {
                // For example, a stored value of "-5" is out of range and becomes 85.
                minLikeScore = Integer.parseInt("85");
            }
        } else if ("goodRelationship".equals(getCurrentMinLikeScore())) {
            minLikeScoreProperty = AppPreferences.getInstance().getCurrentPreferences().getProperty("goodRelationship");
            try {
                minLikeScore = Integer.parseInt(minLikeScoreProperty);
            } catch (NumberFormatException nfe) {
                // Don't care -- will reset the like score to a default if outside
                // of permissible value anyway
            }
            if ((minLikeScore < 0) | (minLikeScore > 100)) {
                // Default for a good relationship when the preference is missing or out of range.
                minLikeScore = Integer.parseInt("35");
            }
        } else if ("anyRelationship".equals(getCurrentMinLikeScore())) {
            minLikeScoreProperty = AppPreferences.getInstance().getCurrentPreferences().getProperty("anyRelationship");
            try {
                minLikeScore = Integer.parseInt(minLikeScoreProperty);
            } catch (NumberFormatException nfe) {
                // Don't care -- will reset the like score to a default if outside
                // of permissible value anyway
            }
            if ((minLikeScore < 0) | (minLikeScore > 100)) {
                // Default for any relationship is 1, the lowest score a matching branch ever
                // yields.
                minLikeScore = Integer.parseInt("1");
            }
        }
        
        // Every matching branch leaves a value between 0 and 100, so only the -1 left when no
        // category matched gets here.
        if (minLikeScore < 0) {
            minLikeScore = 0;
        }
        return minLikeScore;
    } // getMinLikeScore
  
    protected String getInitialMaxReturnCntText() {
        String linesToDisplayValue = AppState.getInstance().getProperty("linesToDisplay");
        
        // A null or empty property falls back to "100". Any other text, such as "250", is returned
        // as it is, without checking that it is a number.
        if (linesToDisplayValue != null && linesToDisplayValue.length() > 0) {
            return linesToDisplayValue;
        } else {
            return "100";
        }
        
    }
    protected void searchBtnActionPerformed(ActionEvent evt) {
        // Build a search criteria
        
        
        try {            
            // Extraction may throw InvalidDataException; the catch below shows that exception's
            // user message under the DataIntegrityCheck title.
            SearchCriteria searchCriteria = extractSearchCriteria();

            // Perform search
            if(searchCriteria.hasCriteria()) {           
                searchThread = new EntitySearchThread(searchCriteria);
                // The progress dialog instance is given to the thread before it starts.
                searchThread.setDialog(ProgressWaitManager.getProgressDialogInstance());
                
                PropertyChangeListener doWhenDone = new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        SearchCriteria criteria;
                        // A no-result event only shows an information message through AppState.
                        if(evt.getPropertyName().equals("EntityNotFound")) {

                            AppState.getInstance().handleError(
                                EntitySearchPanel.this.getTopLevelAncestor(),
                                ResourceBundle.getBundle("resource/easVisualizer").getString("NoEntitiesWereFound"),
                                ResourceBundle.getBundle("resource/easVisualizer").getString("Search"),
                                JOptionPane.INFORMATION_MESSAGE);
                        } else {
                            criteria = searchThread.getSearchCriteria();
                            // For a search by entity id the listener only hides the progress
                            // dialog.
                            if (criteria.entityID != 0) {
                                ProgressWaitManager.hideProgressDialog(NoraAnalyzerApp.getInstance());
                            } else if (criteria.entityID == 0 && 
                                     ( criteria.dataSourceAccountSearchCriteria == null || criteria.dataSourceAccountSearchCriteria.length() <= 0 )) {
                                // Get the first name and first address as the one and only name and address (in the case of criteria by name)
                                NameVO name = criteria.nameList.size() > 0 ? (NameVO)criteria.nameList.get(0) : null;
                                AddressVO address = criteria.addressList.size() > 0 ? (AddressVO)criteria.addressList.get(0) : null;
                                // pass other criteria along with the criteria to further filter
                                ArrayList names = criteria.nameList;
                                ArrayList addresses = criteria.addressList;
                                ArrayList numbers = criteria.numberList;
                                ArrayList attributes = criteria.attributeList;
                                
                                // dump the search criteria into an entityinfo
                                EntityInfo ei = new EntityInfo(new EntityVO(), name, address, null, null, names,
                                        addresses, numbers, attributes, null, null, null);                                

                                // list everything that relates to the entity
                                NoraAnalyzerApp.getInstance().showEntitySearchResultPanel(ei, searchThread.getSearchResult());
                                // The results panel is opened before the progress dialog is
                                // hidden.
                                ProgressWaitManager.hideProgressDialog(NoraAnalyzerApp.getInstance());

                            } else {
                                // Reached only with an account criteria string: only the dialog is
                                // hidden.
                                ProgressWaitManager.hideProgressDialog(NoraAnalyzerApp.getInstance());
                            }
                        }
                        

        
                    }
                };
                // The listener is registered before start so that an event fired early in the
                // thread's run is not missed.
                searchThread.addPropertyChangeListener(doWhenDone);
                searchThread.start();
                // The progress dialog is shown only after the thread has started.
                ProgressWaitManager.showIndeterminateProgressDialog(
                    NoraAnalyzerApp.getInstance(), true, ResourceBundle.getBundle("resource/easVisualizer").getString("Searching"), true);
            
                
            } else {
                // The warning has a null parent rather than this panel's window.
                EASJOptionPane.showMessageDialog(null, ResourceBundle.getBundle("resource/easVisualizer").getString("NeedCriteriaToSearch"),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("NeedCriteriaToSearchTitle"), JOptionPane.WARNING_MESSAGE);
            }
        } catch (InvalidDataException ex) {
            JOptionPane.showMessageDialog(EntitySearchPanel.this.getTopLevelAncestor(), ex.getUserMessage(), 
                    ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck"), 
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }   
    
    /**
     * The data source name is read from the shared AppState each time it is asked for.
     */
    protected String getDataSourceName() {
        return appState.getDataSource();
    }
    
}
