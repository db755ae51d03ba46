package com.norvono.util;

import com.norvono.security.UserInfo;

/**
 * The state of a client application: its settings, data source and logged-in
 * user.
 */
public interface AppState {

    /** The JNDI name of the data source every bean call names first. */
    String getDataSource();

    String getProperty(String key);

    UserInfo getUserInfo();
}
