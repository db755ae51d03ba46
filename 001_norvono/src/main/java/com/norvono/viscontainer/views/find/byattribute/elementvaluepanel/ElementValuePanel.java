/*
 * Forms the base of the search-by-attribute value panels. Each subclass builds its own input
 * widgets, registers them in an ordered list of LabelComponentPanel children and supplies its
 * typed ElementValue. This class spreads tree walks, screen validation mediator changes and value
 * copies over that list in registration order. A mediator given to addScreenValidationMediator is
 * stored here and passed to every registered child, and removeScreenValidationMediator detaches
 * the children before dropping the stored reference. Printing and clearing do nothing at this
 * level, while gathering adds this panel's own value to the caller.
 */
package com.norvono.viscontainer.views.find.byattribute.elementvaluepanel;

import com.norvono.swing.query.ScreenValidationMediator;
import com.norvono.viscontainer.views.find.byattribute.elementtype.ElementType;
import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.ClearFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.FunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.GatherElementValuesFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionCaller;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.PrintToConsoleFunctionInterface;
import com.norvono.viscontainer.views.find.byattribute.functioncaller.WalkedNode;
import com.norvono.viscontainer.views.find.byattribute.labelcomponentpanel.LabelComponentPanel;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

abstract public class ElementValuePanel extends JPanel
implements WalkedNode, PrintToConsoleFunctionInterface,
ClearFunctionInterface, GatherElementValuesFunctionInterface
{
	private static final long serialVersionUID = 1L;
	
	private ElementType elementType;
	private ScreenValidationMediator screenValidationMediator;
	/**
	 * The order set by the add methods is the order used for walking, mediator changes, focus and
	 * positional copying.
	 */
	private ArrayList labelComponentPanels = new ArrayList();
	
	ElementValuePanel(final ElementType elementType)
	{
		this.elementType = elementType;
	}
	
	/**
	 * Registers the child and adds it to the given container, which need not be this panel.
	 */
	protected void addLabelComponentPanel(
		final JPanel targetContainer
		, final LabelComponentPanel targetLabelComponentPanel)
	{
		labelComponentPanels.add(targetLabelComponentPanel);
		targetContainer.add(targetLabelComponentPanel);
	}
	
	/**
	 * Registers a child without placing it anywhere, so the caller has to add it to a container.
	 */
	public void addToListOfLabelComponentPanels(
		final LabelComponentPanel targetLabelComponentPanel)
	{
		labelComponentPanels.add(targetLabelComponentPanel);
	}
	
	public Iterator iteratorForLabelComponentPanels()
	{
		return labelComponentPanels.iterator();
	}

	/**
	 * Visits in pre-order: the caller sees this panel first, then each registered child runs its
	 * own walk with the same caller.
	 */
	public void walkTree(FunctionCaller fcall)
	{
		fcall.callFunction(this);
		Iterator iter = this.iteratorForLabelComponentPanels();
		while (iter.hasNext())
		{
			((LabelComponentPanel) iter.next()).walkTree(fcall);
		}
	}
	
	public ElementType getElementType()
	{
		return elementType;
	}
	
	/**
	 * Focuses the first registered child; with no children registered, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public void requestFocus()
	{
		LabelComponentPanel lcPanel =
			(LabelComponentPanel) (labelComponentPanels.get(0));
		lcPanel.requestFocus();
	}
	
	abstract public ElementValue getElementValue();
	abstract public boolean hasUserEnteredData();
	abstract public boolean hasPseudoRequiredValue();
	
	public void printToConsole(PrintToConsoleFunctionCaller pcCaller)
	{
		// do nothing by default
	}
	
	public void clear(ClearFunctionCaller clearFunctionCaller)
	{
		// do nothing by default
	}
	
	public void gatherElementValues(
		final GatherElementValuesFunctionCaller caller)
	{
		caller.addElementValue(this.getElementValue());
	}
	
	public void addScreenValidationMediator(ScreenValidationMediator svm)
	{
		this.screenValidationMediator = svm;
		Iterator iter = this.iteratorForLabelComponentPanels();
		while (iter.hasNext())
		{
			((LabelComponentPanel) iter.next()).addScreenValidationMediator(svm);
		}
	}
	
	/**
	 * The reference is cleared last, so an override that still needs the mediator must use it
	 * before calling this method.
	 */
	public void removeScreenValidationMediator(ScreenValidationMediator svm)
	{
		Iterator iter = this.iteratorForLabelComponentPanels();
		while (iter.hasNext())
		{
			((LabelComponentPanel) iter.next()).removeScreenValidationMediator(
				svm);
		}
		this.screenValidationMediator = null;
	}
	
	/**
	 * Pairs children by position, so the n-th child here copies from the n-th child of the source;
	 * a source with fewer children makes iterSrc.next() throw NoSuchElementException.
	 */
	public void copyValues(ElementValuePanel copyFromElementValuePanel)
	{
		Iterator iterDest = this.iteratorForLabelComponentPanels();
		Iterator iterSrc =
			copyFromElementValuePanel.iteratorForLabelComponentPanels();
		while (iterDest.hasNext())
		{
			((LabelComponentPanel) iterDest.next()).copyValue(
				(LabelComponentPanel) iterSrc.next());
		}
	}
	
	public ScreenValidationMediator getScreenValidationMediator()
	{
		return this.screenValidationMediator;
	}
}
