/*
 * Implemented by walked nodes that PrintToConsoleFunctionCaller casts to and tells to print.
 */
package com.norvono.swing.query;

interface PrintToConsoleFunctionInterface {
	
	void printToConsole(PrintToConsoleFunctionCaller caller);
}
