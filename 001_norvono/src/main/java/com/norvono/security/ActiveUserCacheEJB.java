package com.norvono.security;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for Enterprise Bean: ActiveUserCache (stateless
 * session). The cache of logged-in users is kept by user name and shared by
 * every instance in the server.
 */
public class ActiveUserCacheEJB implements SessionBean {

	private static final long serialVersionUID = 1L;

	private static final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

	private SessionContext sessionContext;

	public void ejbCreate() {
	}

	public void addUser(UserInfo userInfo) {
		synchronized (users) {
			users.put(userInfo.getUserName(), userInfo);
		}
	}

	/**
	 * Returns the cached login of a user, for the beans that open database
	 * connections with the user's own credentials.
	 *
	 * @throws ActiveUserCacheException if the user is not in the cache
	 */
	public static UserInfo getUser(String userName) throws ActiveUserCacheException {
		UserInfo userInfo;
		synchronized (users) {
			userInfo = users.get(userName);
		}
		if (userInfo == null) {
			throw new ActiveUserCacheException("User not in the active user cache: " + userName);
		}
		return userInfo;
	}

	public void setSessionContext(SessionContext ctx) {
		sessionContext = ctx;
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
}
