/*
 * Base for a Swing panel that pairs a label with an input component and takes part in tree walks
 * by function callers. A subclass implements walkTree by handing itself to the caller, which then
 * calls back printToConsole, clear or gatherElementValues on it. Subclasses also attach or detach
 * validation mediators on their input component, copy a value from another panel and move focus to
 * their input.
 */
package com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel;

import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.WalkedNode;

import javax.swing.JPanel;

/***************************************************************************************************
 * Abstract class that groups together a Swing label and some other Swing component.
 **************************************************************************************************/
public abstract class LabelComponentPanel	extends JPanel
		                            implements   WalkedNode
		                                        ,PrintToConsoleFunctionInterface
		                                        ,ClearFunctionInterface
		                                        ,GatherElementValuesFunctionInterface {

	public LabelComponentPanel() {
		super();
	}

	public abstract void walkTree(FunctionCaller p_Caller);

	/**
	 * Default adds nothing to the caller, so a subclass must override it for its value to appear
	 * in a gather walk.
	 */
	public void gatherElementValues(GatherElementValuesFunctionCaller p_Caller) {
	    // Do nothing
	}

	public abstract void addScreenValidationMediator(ScreenValidationMediator p_ScreenValidationMediator);

	public abstract void removeScreenValidationMediator(ScreenValidationMediator p_ScreenValidationMediator);

	public abstract void copyValue(LabelComponentPanel p_LabelComponentPanel);

	public abstract void requestFocus();
}
