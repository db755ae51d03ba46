/*
 * Shows a list of GemEventSituationInfo rows in a table and opens the details of the selected row
 * through NoraAnalyzerApp. setData loads the rows, stores the summary that goes with them and
 * keeps a valid row selected. A double click or Enter on the table calls showDetails, which passes
 * that summary and the selected row's info on. Screen copy puts the view title and the table text
 * on the clipboard.
 */
package com.norvono.noraanalyzer;

import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.gemeventsituation.GemEventSituationSummary;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.swing.GemEventSituationInfoTable;
import com.norvono.swing.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class GemEventSituationInfoPanel extends VisualizerViewPanel  {
	
	private static Logger logger = Logger.getLogger(GemEventSituationInfoPanel.class.getName());

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane1;

	private GemEventSituationInfoTable gemEventSituationInfoTable;

	/**
	 * Set only by setData with a non-null list, and handed unchanged to every details request.
	 */
	private GemEventSituationSummary gemEventSituationSummary;
	
	public GemEventSituationInfoPanel() {
		initComponents();				
	}
	
	/**
	 * A null list leaves the rows and the stored summary as they were, while a non-null subTitle
	 * is still applied.
	 */
	public void setData(GemEventSituationSummary aGemEventSituationSummary, String subTitle, List aList) {
		
		if(aList != null){
			gemEventSituationSummary = aGemEventSituationSummary;
			
			gemEventSituationInfoTable.setData(aList);
			
			if(gemEventSituationInfoTable.getRowCount() > 0) {
				// Keeps the anchor row selected when it is still in range, else selects row 0:
				// with anchor 5 and 3 new rows, row 0 is selected. An empty list leaves nothing
				// selected.
				int i = gemEventSituationInfoTable.getSelectionModel().getAnchorSelectionIndex();
				if(i >= 0 && i < gemEventSituationInfoTable.getRowCount()){
					gemEventSituationInfoTable.setRowSelectionInterval(i, i);
				} else {
					gemEventSituationInfoTable.setRowSelectionInterval(0, 0);
				}
			}
		}	
		if (subTitle != null)	{
		    setSubTitle(subTitle, " - ");
		}
	}
	private void initComponents() {		

		this.setTitle(Utilities.getNLS("EventAlertList"));
	    setIcon(new ImageIcon(getClass().getResource("/image/table_16.gif")));
	    
		jScrollPane1 = new JScrollPane();
		jScrollPane1.getViewport().setOpaque(false);
		gemEventSituationInfoTable = new GemEventSituationInfoTable();
		gemEventSituationInfoTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertList"));		
			
		this.setName("gemEventSituationInBoxPanel");
		this.setOpaque(false);
		
		jScrollPane1.setName("scrollPane");
		jScrollPane1.setOpaque(false);
		
		gemEventSituationInfoTable.setName("gemEventSituationTable");
		gemEventSituationInfoTable.setOpaque(false);
		gemEventSituationInfoTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
            	gemEventSituationTableMouseClicked(evt);
            }
        });
		
        // Enter is bound in the focused-component input map, so it opens details while the table
        // has focus.
        gemEventSituationInfoTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        gemEventSituationInfoTable.getActionMap().put("showInfo", new AbstractAction() {
			public void actionPerformed(ActionEvent aActionEvent) {
				showDetails();
			}
		});
        
		jScrollPane1.setViewportView(gemEventSituationInfoTable);
		this.setContentPane(jScrollPane1);
	}
	private void gemEventSituationTableMouseClicked(MouseEvent evt) {
		if(evt.getClickCount() == 2) {
			showDetails();								
		}
	}
	private void showDetails() {
		// Uses the current selection, which setData sets whenever the table has rows.
		GemEventSituationInfo anGemEventSituationInfo = gemEventSituationInfoTable.get(gemEventSituationInfoTable.getSelectedRow());

		NoraAnalyzerApp.getInstance().showGemEventSituationPanel(gemEventSituationSummary, anGemEventSituationInfo);
	}
	/**
	 * Sends focus to the table so that Enter works without a click first.
	 */
	public void requestFocus()	{
		gemEventSituationInfoTable.requestFocus();
	}
    public boolean canScreenCopy(){
    	return true;			
    }    
    /**
     * Clipboard failures are logged, and null is always returned.
     */
    public Object screenCopyActionPerformed(ActionEvent ae)	{
		try	{
			setClipboard(getTextForClipboard());
		}
		catch (Exception e)	{
			logger.log(Level.WARNING, e.getLocalizedMessage(), e);
		}
		return null;
	} 
	/**
	 * Builds the clipboard text as the title, a blank line, then the table's clipboard text.
	 */
	protected String getTextForClipboard() {
		StringBuffer buf = new StringBuffer();		
		buf.append(super.getTitle());
		buf.append("\n\n");
		buf.append(Utilities.getClipboardTextForTable(gemEventSituationInfoTable));
		return buf.toString();
    }
}
