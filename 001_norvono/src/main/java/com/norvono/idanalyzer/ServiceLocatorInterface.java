/*
 * Each method returns the home of one remote bean family. None of them declares a checked
 * exception, so an implementation must handle its own lookup failures instead of passing them to
 * callers.
 */
package com.norvono.idanalyzer;

import com.norvono.attributetype.AttributeTypeHome;
import com.norvono.code.CodeHome;
import com.norvono.datasourcecode.DataSourceCodeHome;
import com.norvono.dqmgeneric.DQMGenericHome;
import com.norvono.entity.EntityHome;
import com.norvono.numbertype.NumberTypeHome;

/**
 * The home lookups the entity panels need, whichever application's service locator serves them.
 */
public interface ServiceLocatorInterface {

    public AttributeTypeHome getAttributeTypeHome();

    public CodeHome getCodeHome();

    public DataSourceCodeHome getDataSourceCodeHome();

    public DQMGenericHome getDQMGenericHome();

    public EntityHome getEntityHome();

    public NumberTypeHome getNumberTypeHome();
}
