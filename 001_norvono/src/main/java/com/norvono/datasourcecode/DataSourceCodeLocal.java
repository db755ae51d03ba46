/*
 * Local view of a data source code bean, exposing only its loaded row.
 */
package com.norvono.datasourcecode;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for <code>DataSourceCode</code>.
 */
public interface DataSourceCodeLocal extends EJBLocalObject {

    public DataSourceCodeVO getVO();
}
