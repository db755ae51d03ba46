/*
 * Base for the leaf children of a value panel. Subclasses add their own walk, mediator and focus
 * behaviour. A gathering walk gets nothing from them, since their gather step is empty.
 */
package com.norvono.swing.query;

import javax.swing.JPanel;

abstract class LabelComponentPanel extends JPanel 
    implements
        WalkedNode,
        PrintToConsoleFunctionInterface,
        ClearFunctionInterface,
        GatherElementValuesFunctionInterface {
    /**
     * @param functionCaller
     */
    public abstract void walkTree(FunctionCaller functionCaller);
    /**
     * Empty so that during a gathering walk only the value panel gives a value.
     */
    public void gatherElementValues (GatherElementValuesFunctionCaller functionCaller) {
        // do nothing
    }

    public abstract void addScreenValidationMediator(ScreenValidationMediator mediator);
    public abstract void removeScreenValidationMediator(ScreenValidationMediator mediator);

    public abstract void requestFocus();

}
