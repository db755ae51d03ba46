/*
 * Base for the value panels: it keeps an ordered list of label/component children and passes tree
 * walks and the validation mediator down to each one. walkTree calls the function on the panel
 * itself first, then on each child in the order they were added. A gathering walk collects one
 * ElementValue per panel from getElementValue, since the children's own gather step does nothing.
 * Children must be registered before addScreenValidationMediator is called, or they will not get
 * the mediator.
 */
package com.norvono.swing.query;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

abstract class ElementValuePanel extends JPanel
    implements
        WalkedNode,
        PrintToConsoleFunctionInterface,
        ClearFunctionInterface,
        GatherElementValuesFunctionInterface {
    private static final long serialVersionUID = 1L;

    private ElementType elementType;
    
    private ScreenValidationMediator screenValidationMediator;

    /**
     * Holds the children in the order they were registered; walks, mediator changes and focus use
     * this order.
     */
    private ArrayList labelComponentPanels = new ArrayList();

    ElementValuePanel(ElementType elementType) {
        this.elementType = elementType;
    }

    protected void addLabelComponentPanel(JPanel jPanel,
            LabelComponentPanel labelComponentPanel) {
        labelComponentPanels.add(labelComponentPanel);
        jPanel.add(labelComponentPanel);
    }

    public void addToListOfLabelComponentPanels(
            LabelComponentPanel labelComponentPanel) {
        labelComponentPanels.add(labelComponentPanel);
    }

    public Iterator iteratorForLabelComponentPanels() {
        return labelComponentPanels.iterator();
    }

    public void walkTree(FunctionCaller functionCaller) {
        functionCaller.callFunction(this);
        Iterator it = iteratorForLabelComponentPanels();
        while (it.hasNext()) {
            LabelComponentPanel lcp = (LabelComponentPanel)it.next();
            lcp.walkTree(functionCaller);
        } // while
    }

    public ElementType getElementType() {
        return elementType;
    }
    
    public void requestFocus() {
        // Focus goes to the first registered child; with no children, ArrayList.get(0) throws
        // IndexOutOfBoundsException.
        LabelComponentPanel jcp = (LabelComponentPanel)labelComponentPanels.get(0);
        jcp.requestFocus();
    }
    /* (non-Javadoc)
     * @see com.norvono.swing.query.PrintToConsoleFunctionInterface#printToConsole(com.norvono.swing.query.PrintToConsoleFunctionCaller)
     */
    public void printToConsole(PrintToConsoleFunctionCaller functionCaller) {
        // do nothing
    }

    public void clear(ClearFunctionCaller functionCaller) {
        // do nothing here
    }

    /* (non-Javadoc)
     * @see com.norvono.swing.query.GatherElementValuesFunctionInterface#gatherElementValues(com.norvono.swing.query.GatherElementValuesFunctionCaller)
     */
    public void gatherElementValues(
            GatherElementValuesFunctionCaller functionCaller) {
        // The subclass builds the whole value from its own fields; the caller drops it if it is
        // empty.
        ElementValue elv = getElementValue();
        functionCaller.addElementValue(elv);
    }

    public abstract ElementValue getElementValue() ;


    public void addScreenValidationMediator(ScreenValidationMediator mediator) {
        this.screenValidationMediator = mediator;
        Iterator it = iteratorForLabelComponentPanels();
        while (it.hasNext()) {
            LabelComponentPanel lcp = (LabelComponentPanel)it.next();
            lcp.addScreenValidationMediator(mediator);
        } // while
    }
    
    public void removeScreenValidationMediator(ScreenValidationMediator mediator) {
        Iterator it = iteratorForLabelComponentPanels();
        while (it.hasNext()) {
            LabelComponentPanel lcp = (LabelComponentPanel)it.next();
            lcp.removeScreenValidationMediator(mediator);
        } // while
        // Cleared only after every child has dropped the mediator.
        this.screenValidationMediator = null;
    }

    public ScreenValidationMediator getScreenValidationMediator() {
        return screenValidationMediator;
    }

    public abstract boolean hasUserEnteredData();

    public abstract boolean hasPseudoRequiredValue();
}
