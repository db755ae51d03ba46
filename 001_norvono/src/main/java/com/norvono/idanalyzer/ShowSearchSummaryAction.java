/*
 * Defines a navigation action for the search summary view with a localized label and icons. It
 * builds its SearchListPanel only when data first arrives.
 */
package com.norvono.idanalyzer;

import com.norvono.viscontainer.common.App;
import com.norvono.idanalyzer.swing.NavigationAction;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class ShowSearchSummaryAction extends NavigationAction {

    public ShowSearchSummaryAction(App owner) {
                super(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchSummary"),
                new ImageIcon(ShowSearchSummaryAction.class.getResource("/image/table_32.gif")),
                ResourceBundle.getBundle("resource/easVisualizer").getString("SearchSummary"),
                new ImageIcon(ShowSearchSummaryAction.class.getResource("/image/table_16.gif")),owner);                        
        // The tooltip and the disabled-state icon use the same bundle key and image folder as the
        // constructor arguments.
        this.putValue("ShortDescription", ResourceBundle.getBundle("resource/easVisualizer").getString("SearchSummary"));
        this.putValue("disabledIcon", new ImageIcon(this.getClass().getResource("/image/table_dis_32.gif")));
    }

    /**
     * Creates the panel on first use, then forwards the list. The cast assumes createPanel
     * produced a SearchListPanel.
     */
    public void setData(List pData)
    {
        if (this.panel==null)
         this.createPanel();
        ((SearchListPanel)this.panel).setData(pData);
    }
    
    protected void createPanel() {
        panel = new SearchListPanel();
        if (panel instanceof SearchListPanel)
        {
            SearchListPanel p = (SearchListPanel)panel;
        }
    }

}
