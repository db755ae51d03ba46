/*
 * Local, same-JVM view of the membership bean, exposing only getVO.
 */
package com.norvono.appusergroup;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for <code>AppUserGroup</code>.
 */
public interface AppUserGroupLocal extends EJBLocalObject {

    public AppUserGroupVO getVO();
}
