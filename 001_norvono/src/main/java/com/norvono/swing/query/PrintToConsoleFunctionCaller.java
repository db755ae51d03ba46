/*
 * FunctionCaller that makes each visited node print itself to the console.
 */
package com.norvono.swing.query;

class PrintToConsoleFunctionCaller implements FunctionCaller {

	public void callFunction(WalkedNode node) {
		((PrintToConsoleFunctionInterface) node).printToConsole(this);
	}
}
