package com.norvono.idanalyzer;

import com.norvono.entity.EntityInfo;
import com.norvono.viscontainer.common.App;
import com.norvono.idanalyzer.swing.NavigationAction;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Creates a <code>SearchResultListPanel</code> for an application. This class
 * is used with the <code>App</code> class.
 */
public class ShowSearchResultListAction extends NavigationAction {
	/**
	 * Constructs a ShowSearchResultListAction.
	 * 
	 * @param appInstance
	 *            the <code>App</code> instance from which this is called.
	 */
	public ShowSearchResultListAction(App appInstance) {
		// One bundle key supplies both names. The tooltip below comes from a different key.
		super(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList"), new ImageIcon(
				ShowSearchResultListAction.class
						.getResource("/image/table_32.gif")),
						ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList"), new ImageIcon(
						ShowSearchResultListAction.class
								.getResource("/image/table_16.gif")),
								appInstance);
		putValue(
				Action.SHORT_DESCRIPTION,ResourceBundle.getBundle("resource/easVisualizer").getString("SearchList"));
		// Stored under the "disabledIcon" key, apart from the 32 and 16 pixel icons passed to the
		// superclass.
		this.putValue("disabledIcon", new ImageIcon(getClass().getResource("/image/table_dis_32.gif")));
	}

	/**
	 * Passes the entity info and its list to the SearchResultList component,
	 * creating the component first if needed.
	 * 
	 * @param entityInfo
	 *            The entity info to display.
	 * @param sampleList
	 *            The list to be assigned to the component.
	 */
	public void setData(EntityInfo entityInfo, List sampleList) {
		// Builds the panel on demand, so results can be pushed in before the action has ever been
		// performed.
		if (panel == null)
			createPanel();
		((SearchResultListPanel) panel).setData(entityInfo, sampleList);
	}

	/**
	 * Creates a <code>SearchResultListPanel</code> instance. This method
	 * overrides the one in the <code>NavigationAction</code> superclass.
	 */
	protected void createPanel() {
		panel = new SearchResultListPanel();
	}
}
