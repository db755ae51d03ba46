/*
 * Builds the find-by-attribute screen: a button row above a scrolling criteria panel, with
 * searches run on a background thread. Find checks the criteria and disables the query controls,
 * then reports QUERY_IN_PROGRESS and starts a progress handle. It walks the criteria tree into a
 * UMF query string and starts an EnhancedQueryThread. The thread queries the entity home and posts
 * the result or an error to the Swing thread, dropping either one once Cancel has set its flag; a
 * posted step always stops the progress handle. Find and Show Summary are enabled by the
 * validation mediator only while the entered data is valid.
 */
package com.norvono.viscontainer.views.find.byattribute;

import com.norvono.entity.EntityHome;
import com.norvono.entity.QueryResult;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.swingcomponents.glassbutton.JGlassButton;
import com.norvono.viscontainer.views.find.QueryPanel;
import com.norvono.viscontainer.views.find.QueryProgressMonitorInterface;
import com.norvono.viscontainer.views.find.ResultDisplayerInterface;
import com.norvono.viscontainer.views.find.Utilities;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionCaller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Panel for entering the search criteria and running the search.
 */
class FindByAttributeQueryPanel extends QueryPanel {

	private static final long serialVersionUID = 1L;

	private ButtonPanel buttonPanel; 									// contains all of the buttons along the top of the panel
	private ElementTypeRowCollectionPanel elementTypeRowCollectionPanel; 	// contains the search criteria panels
	private JScrollPane jsp; 												// scrolling of the search criteria
	
	private static Logger logger = Logger.getLogger(FindByAttributeQueryPanel.class.getName());
	
	/**
	 * The button row sits in row 0 with no vertical weight and INDENT insets on all sides; the
	 * criteria scroll pane in row 1 takes all extra space through its 1.0 weights.
	 */
	FindByAttributeQueryPanel(QueryProgressMonitorInterface searchProgressMonitor, ResultDisplayerInterface resultDisplayer) {
		
		super(searchProgressMonitor, resultDisplayer);
		
		GridBagLayout g = new GridBagLayout();
		setLayout(g);
		int y = -1;

		buttonPanel = new ButtonPanel();
		g.setConstraints(buttonPanel, new GridBagConstraints(0, ++y,
				GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new
				Insets(ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT), 0, 0));

		add(buttonPanel);
		
		// the controls which should only be enabled when user data is entered in the UI
		getScreenValidationMediator().addComponentToEnableWhenUserDataIsValid( buttonPanel.getFindBtn() );
		getScreenValidationMediator().addComponentToEnableWhenUserDataIsValid( buttonPanel.getShowSummaryBtn() );
	
		// The criteria panel gets a reference back to this panel.
		elementTypeRowCollectionPanel = new ElementTypeRowCollectionPanel(this);
		jsp = new JScrollPane(elementTypeRowCollectionPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		g.setConstraints(jsp, new GridBagConstraints(0, ++y,
				GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
				0, 0));
		add(jsp);
	}

	/**
	 * Copy constructor
	 */
	FindByAttributeQueryPanel(FindByAttributeQueryPanel that, QueryProgressMonitorInterface searchProgressMonitor, ResultDisplayerInterface resultDisplayer) {
		
		super(searchProgressMonitor, resultDisplayer);
		
		GridBagLayout g = new GridBagLayout();
		setLayout(g);
		int y = -1;

		buttonPanel = new ButtonPanel();
		g.setConstraints(buttonPanel, new GridBagConstraints(0, ++y,
				GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new
				Insets(ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT,ElementTypeRowCollectionPanel.INDENT), 0, 0));
		add(buttonPanel);

		// the controls which should only be enabled when user data is entered in the UI
		getScreenValidationMediator().addComponentToEnableWhenUserDataIsValid( buttonPanel.getFindBtn() );
		getScreenValidationMediator().addComponentToEnableWhenUserDataIsValid( buttonPanel.getShowSummaryBtn() );
		
		// Only the criteria panel is built from the other instance; the button row, its enabled
		// states and any running query thread start fresh.
		elementTypeRowCollectionPanel = new ElementTypeRowCollectionPanel(that.elementTypeRowCollectionPanel, this);
		jsp = new JScrollPane(elementTypeRowCollectionPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		g.setConstraints(jsp, new GridBagConstraints(0, ++y,
				GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
				0, 0));
		add(jsp);
	}
	
	/**
	 * Forms a UMF query from the element value objects in the collection passed in.
	 * @param collection - collection of *ElementValues objects
	 * @return String - the UMF query
	 */
	private String formQueryUMF(Collection collection) {
		
		// For an empty collection, or one whose values are all empty, the query holds only the
		// format code and the user name. With two values where one is empty, exactly one fragment
		// sits between the header and the closing tag. Fragments follow the collection's iteration
		// order.
		StringBuffer sb = new StringBuffer();
		
		sb.append("<UMF_QUERY><FORMAT_CODE>ENHANCED_QUERY_RESULT</FORMAT_CODE>");
		sb.append("<SYS_CREATE_US>" +  AppState.getInstance().getUserInfo().getUserName() + "</SYS_CREATE_US>");

		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			// Every element must be an ElementValue, or the cast throws ClassCastException.
			ElementValue ev = (ElementValue)iter.next();
			// ignore empty search criteria
			if (!ev.isEmpty())
				sb.append(ev.getUMF());
		}
		sb.append("</UMF_QUERY>");
		
		// The whole query text, including the user name, is logged at INFO.
		if (logger.isLoggable(Level.INFO)) {
			logger.log(Level.INFO, "UMF = " + sb.toString());
		}
		return sb.toString();
	}
	
	/**
	 * ButtonPanel's method changes Find, Clear, Reset and Cancel but not Show Summary.
	 */
	private void setQueryControlsEnabled(boolean enabled) {
		buttonPanel.setQueryControlsEnabled(enabled);
		elementTypeRowCollectionPanel.setEnabled(enabled);
	}
	
	/**
	 * Focus goes to the criteria panel, not the button row.
	 */
	public void requestFocus() {
		elementTypeRowCollectionPanel.requestFocus();
	}

	/**
	 * Displays the search results by passing the query result to
	 * the displayer object.
	 * @param queryResult - query result to dispay
	 */
	private void displayResult(QueryResult queryResult) {
		// Reached only from the query thread's Swing-thread step; controls are re-enabled after
		// the result is handed over.
		getResultDisplayer().setResult(queryResult);
		setQueryControlsEnabled(true);
	}
	
	/*-------------------------------------------------------------
     * Nested classes (inners)
     *-------------------------------------------------------------*/
    private class ButtonPanel extends JPanel {

		private static final long serialVersionUID = 1L;
		private JGlassButton findBtn;
		private JGlassButton showSummaryBtn;
		private JGlassButton clearBtn;
		private JGlassButton resetBtn;
		private JGlassButton cancelBtn;
		/**
		 * Holds the most recently started query thread; it is null until the first Find and is
		 * replaced on each Find.
		 */
		private EnhancedQueryThread enhancedQueryThread;
		
		/**
		 * Constructor
		 */
		ButtonPanel() {
			
			GridBagLayout g = new GridBagLayout();
			setLayout(g);
			
			// The spacer in column 0 has weightx 1.0 and the buttons have 0, so all extra width
			// goes to the spacer and the buttons sit against the right edge.
			int x = -1;         
			JPanel spacer = new JPanel();
			g.setConstraints(spacer, new GridBagConstraints(++x, 0,
					1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(spacer);
			
			// Order matters for the look: left-rounded Show Summary, rectangular middle buttons,
			// right-rounded Cancel.
			initShowSummaryBtn();
			g.setConstraints(showSummaryBtn, new GridBagConstraints(++x, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(showSummaryBtn);
			
			
			initFindBtn();
			g.setConstraints(findBtn, new GridBagConstraints(++x, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(findBtn);

			initClearBtn();
			g.setConstraints(clearBtn, new GridBagConstraints(++x, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(clearBtn);

			initResetBtn();
			g.setConstraints(resetBtn, new GridBagConstraints(++x, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(resetBtn);

			initCancelBtn();
			g.setConstraints(cancelBtn, new GridBagConstraints(++x, 0,
					1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
					0, 0));
			add(cancelBtn);
		}
		   
		/*-------------------------------------------------------------
	     * Private methods
	     *-------------------------------------------------------------*/
	    private void initShowSummaryBtn() {
	    	showSummaryBtn = new JGlassButton(Utilities.getNLS("ShowSummary"));
	    	// The mnemonic is the first character of the localized string; an empty string would
	    	// throw StringIndexOutOfBoundsException.
	    	showSummaryBtn.setMnemonic(Utilities.getNLS("ShowSummary_MNEM").charAt(0));
	    	showSummaryBtn.setDisabledBorderStyle(JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED);
			showSummaryBtn.setButtonStyle(JGlassButton.LEFT_ROUNDED_BUTTON);
	    	showSummaryBtn.setEnabled(false);
	    	showSummaryBtn.addActionListener(new ActionListener() {
	    	
	    		public void actionPerformed(ActionEvent e) {
	    	    
	    			// validate the search criteria for required values
	    			if (!validateCriteriaByGroup()) {
	                    return;
	                }
					// The values are collected into buckets for the summary dialog; no query runs
					// and the controls are left unchanged.
					GatherElementValuesFunctionCaller gevfc = new GatherElementValuesFunctionCaller();
					elementTypeRowCollectionPanel.walkTree(gevfc);
					new SummaryDialog((JFrame) getTopLevelAncestor(), gevfc.getElementValueBucketList());
				}
			});
		}

		private void initFindBtn() {
	    	findBtn = new JGlassButton(Utilities.getNLS("Find"));
	    	findBtn.setMnemonic(Utilities.getNLS("Find_MNEM").charAt(0));
	    	findBtn.setDisabledBorderStyle(JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED);
	    	findBtn.setButtonHighlightStyle(false);
			findBtn.setButtonStyle(JGlassButton.RECTANGLE_BUTTON);
	    	findBtn.setEnabled(false);
	    	findBtn.addActionListener(new ActionListener() {
	    	
	    		public void actionPerformed(ActionEvent e) {
	    	    
	    			// validate the search criteria for required values
	    			if (!validateCriteriaByGroup()) {
	                    return;
	                }
	    			// Disabling the controls first turns Find off and Cancel on, so a second
	    			// search cannot start while one is running.
	    			FindByAttributeQueryPanel.this.setQueryControlsEnabled(false);
	    			
	    			getSearchProgressMonitor().setSearchState(QueryProgressMonitorInterface.QUERY_IN_PROGRESS);
	    			
	    			// set the status progress bar 
	                final ResourceBundle tb = ResourceBundle.getBundle("resource/easVisualizer");
	    			// The handle comes from the monitor; a QueryAndResultPanel returns -1 and
	    			// ignores it on stop.
	    			long pbHandle = getSearchProgressMonitor().setStatusProcessStart(tb.getString("SearchInProgress"));
				    
					// gather up the search values and form the UMF String
	    			GatherElementValuesFunctionCaller gevfc = new GatherElementValuesFunctionCaller();
					elementTypeRowCollectionPanel.walkTree(gevfc);
					// The query uses the flat value list, while Show Summary uses the bucket list.
					String queryUMF = formQueryUMF(gevfc.getElementValueList());
	    			
	    			// A Thread can be started only once, so each Find builds a new one and
	    			// overwrites the field Cancel uses.
	    			enhancedQueryThread = new EnhancedQueryThread(queryUMF, pbHandle);
	    			enhancedQueryThread.start();
	         }
	    	});
	    
	            
		}
	    
		private void initClearBtn() {
	            clearBtn = new JGlassButton(Utilities.getNLS("Clear"));
	            clearBtn.setDisabledBorderStyle(JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED);
	    		clearBtn.setButtonHighlightStyle(false);
	    		clearBtn.setButtonStyle(JGlassButton.RECTANGLE_BUTTON);
	            clearBtn.setMnemonic(Utilities.getNLS("Clear_MNEM").charAt(0));
	            clearBtn.addActionListener(new ActionListener() {
		             	public void actionPerformed(ActionEvent e) {
		             		// Clear only empties the criteria values; unlike Reset, it leaves the
		             		// validation mediator and the search state alone.
		             		ClearFunctionCaller cfc = new ClearFunctionCaller();
		             		elementTypeRowCollectionPanel.walkTree(cfc); 
					}
				});
		}

		private void initResetBtn() {
	            resetBtn = new JGlassButton(Utilities.getNLS("Reset"));
	            resetBtn.setDisabledBorderStyle(JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED);
	    		resetBtn.setButtonHighlightStyle(false);
	    		resetBtn.setButtonStyle(JGlassButton.RECTANGLE_BUTTON);
	            resetBtn.setMnemonic(Utilities.getNLS("Reset_MNEM").charAt(0));
	            resetBtn.addActionListener(new ActionListener() {
		             	public void actionPerformed(ActionEvent e) {
		             		// The mediator is reset before the criteria, and the monitor then goes
		             		// back to NO_QUERY_PERFORMED_YET, which a QueryAndResultPanel answers
		             		// by hiding the result panel.
		             		getScreenValidationMediator().reset();
		             		elementTypeRowCollectionPanel.reset();
		             		getSearchProgressMonitor().setSearchState(QueryProgressMonitorInterface.NO_QUERY_PERFORMED_YET);                    
		                }
		             });
		}
	  
		private void initCancelBtn() {
	            cancelBtn = new JGlassButton(Utilities.getNLS("Cancel"));
	    		cancelBtn.setButtonStyle(JGlassButton.RIGHT_ROUNDED_BUTTON);
	            cancelBtn.setDisabledBorderStyle(JGlassButton.DRAW_ACTIVE_BORDER_WHEN_DISABLED);
	            cancelBtn.setMnemonic(Utilities.getNLS("Cancel_MNEM").charAt(0));
	            // Cancel starts disabled and is enabled only by setQueryControlsEnabled(false),
	            // which Find calls before creating the thread, so the thread field is set whenever
	            // Cancel can be clicked.
	            cancelBtn.setEnabled(false);
	            cancelBtn.addActionListener(new ActionListener() {
		             	public void actionPerformed(ActionEvent e) {
		             		
		                     // The query itself keeps running; cancelling only sets the flag that
		                     // the thread's posted steps check.
		                     FindByAttributeQueryPanel.this.setQueryControlsEnabled(true);
		                     getSearchProgressMonitor().setSearchState(QueryProgressMonitorInterface.QUERY_CANCELLED);
		                      
		                     enhancedQueryThread.setCancelled();
		             	}
		             });
		}
	  
		/**
		 * The minimum-criteria check runs only when the SEARCH / ENABLE_SEARCH_INDEX_CHECK system
		 * parameter equals "1", ignoring case; with any other value every set of criteria passes.
		 */
		private boolean validateCriteriaByGroup() {
			AppState as = AppState.getInstance();
			if(as.getSystemParam("SEARCH","ENABLE_SEARCH_INDEX_CHECK").equalsIgnoreCase("1"))
			{
				if (!elementTypeRowCollectionPanel.hasAtLeastOnePseudoRequiredValue()) {
					showMinimumCriteriaMessage();
					return false;
				}
			}
			return true;
		}
	    
	    /**
	     * Enables or disables the query related controls to the indicated state.
	     * This enables or disables all controls to indicate when a search is being
	     * performed and disallow editing by the user.
	     * @param enabled - indicator as to whether it should be enabled or disabled 
	     */
	    void setQueryControlsEnabled(boolean enabled) {
			// Cancel always takes the opposite state to the other three buttons.
			findBtn.setEnabled(enabled);
			clearBtn.setEnabled(enabled);
			resetBtn.setEnabled(enabled);
			cancelBtn.setEnabled(!enabled);
		}
	    
			private void showMinimumCriteriaMessage() {
	
				// Builds a warning listing five alternative criteria, each on its own indented
				// line.
				StringBuffer buff = new StringBuffer();
				buff.append(Utilities.getNLS("AtLeastOneOfTheFollowing"));
				buff.append("\n");
				buff.append("       - ").append(Utilities.getNLS("LastName")).append("\n");
				buff.append("       - ").append(Utilities.getNLS("StreetAddressAndPostalCode")).append("\n");
				buff.append("       - ").append(Utilities.getNLS("Email")).append("\n");
				buff.append("       - ").append(Utilities.getNLS("ACharacteristic")).append("\n");
				buff.append("       - ").append(Utilities.getNLS("ANumberValue"));
			  
				JOptionPane op = new JOptionPane(buff.toString(), JOptionPane.WARNING_MESSAGE);
				// JOptionPane.createDialog returns a modal dialog, so the click handler waits here
				// until the user closes it.
				op.createDialog(getTopLevelAncestor(), Utilities.getNLS("MinimumQueryCriteria")).show();
			}
	    
		public JGlassButton getFindBtn() {
			return findBtn;
		}
        public JGlassButton getShowSummaryBtn() {
			return showSummaryBtn;
		}
        private class EnhancedQueryThread extends Thread {
        
		    private String queryUMF;
		    private QueryResult queryResult;
			/**
			 * Set by Cancel and read by the posted runnables; all of these run on the Swing event
			 * thread.
			 */
			private boolean isCancelled;
			private long progressBarProcessStatusHandle;
		    
		    EnhancedQueryThread(String queryUMF, long pbHandle) {
		    	this.queryUMF = queryUMF;
		    	this.progressBarProcessStatusHandle = pbHandle;
				isCancelled = false;
		    }

			void setCancelled() {
				// The progress handle is stopped at once on cancel, and the finally step stops the
				// same handle again later.
				getSearchProgressMonitor().setStatusProcessStop(progressBarProcessStatusHandle);
				isCancelled = true;
		    }
		    
					public void run() {
			    
			    	AppState as = AppState.getInstance();
			    	EntityHome eh = ServiceLocator.getInstance().getEntityHome();
			    	try {
				    	// This blocking call runs on the background thread, keeping the Swing
				    	// thread free.
				    	queryResult = eh.selectByEnhancedQuery(as.getDataSource(), queryUMF);
				    	
				    	// The result is handed to the Swing thread; if Cancel came first, it is
				    	// dropped and the controls stay as Cancel left them.
				    	SwingUtilities.invokeLater(new Runnable() {
				    		public void run() {
								if (!isCancelled) {
									displayResult(queryResult);
				    			}
				    		}
			    		});
			    	}
			    	catch (Exception e) {
			    		
			    		if (logger.isLoggable(Level.SEVERE)) {
				    		logger.log(Level.SEVERE, e.getMessage(), e);
			    		}
			    		
						// We place the error message HTML string onto the result display.
						//
						String errorMsg = e.getLocalizedMessage();
						// A null or empty message falls back to the generic error text. & is
						// escaped before < and > so the new entities are not escaped again; "a<b &
						// c" becomes "a&lt;b &amp; c".
						if (errorMsg != null && errorMsg.length() > 0) {
							
							// do the html character escapes
							errorMsg = errorMsg.replaceAll("&", "&amp;");
							errorMsg = errorMsg.replaceAll("<", "&lt;");
							errorMsg = errorMsg.replaceAll(">", "&gt;");

							// force a line length no matter what the remaining size of the panel
							StringBuffer sb = new StringBuffer();
							// The fixed 400px div sets the line wrap width whatever the panel's
							// size.
							sb.append("<html><body><div width=400px>"); // arbitrary width 
							sb.append(errorMsg);
							sb.append("</div></body></html>");
							errorMsg = sb.toString();
						}
						else {
							// Reached when the exception has a null or empty message.
							errorMsg = Utilities.getErrorMessageForID(null, null);
						}

						// A final copy is needed so the anonymous Runnable can capture it.
						final String errorMessage = errorMsg;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// A search cancelled before the error arrives already re-enabled
								// the controls.
								if (!isCancelled) {
									getSearchProgressMonitor().setErrorMessage(errorMessage);
									// re-enable the controls so the user can try again
									FindByAttributeQueryPanel.this.setQueryControlsEnabled(true);
								}
							}
						});
			    	}
					finally {
				    	// Runs on success and on failure alike. It is posted after the result or
				    	// error step, so the progress stop follows the display; after a cancel it
				    	// stops an already stopped handle.
				    	SwingUtilities.invokeLater(new Runnable() {
				    		public void run() {
				    			getSearchProgressMonitor().setStatusProcessStop(progressBarProcessStatusHandle);
				    		}
			    		});
					}
		    }
        }
    }
};
