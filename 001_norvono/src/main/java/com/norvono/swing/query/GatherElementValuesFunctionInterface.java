/*
 * Implemented by nodes that give values to a gathering walk.
 */
package com.norvono.swing.query;

interface GatherElementValuesFunctionInterface {
    void gatherElementValues(GatherElementValuesFunctionCaller functionCaller);
}
