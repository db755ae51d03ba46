package com.norvono.ejb;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up EJB homes and JMS objects through one JNDI InitialContext. The
 * default locator's context is built from the system properties (and
 * jndi.properties); a locator per data source may be built from its own
 * environment. Homes are cached by JNDI name.
 */
public class ServiceLocator {

    private static ServiceLocator serviceLocator;
    private static final Map<String, ServiceLocator> serviceLocators = new HashMap<String, ServiceLocator>();

    private final InitialContext context;
    private final Map<String, Object> homes = new HashMap<String, Object>();

    private ServiceLocator(Properties env) throws NamingException {
        context = (env == null) ? new InitialContext() : new InitialContext(env);
    }

    public static synchronized ServiceLocator getInstance() throws NamingException {
        if (serviceLocator == null) {
            serviceLocator = new ServiceLocator(null);
        }
        return serviceLocator;
    }

    public static synchronized ServiceLocator getInstance(String dataSource, Properties env) throws NamingException {
        ServiceLocator locator = serviceLocators.get(dataSource);
        if (locator == null) {
            locator = new ServiceLocator(env);
            serviceLocators.put(dataSource, locator);
        }
        return locator;
    }

    /**
     * Returns the (not narrowed) home bound at the JNDI name.
     */
    public Object getHome(String jndiName) throws NamingException {
        synchronized (homes) {
            Object home = homes.get(jndiName);
            if (home == null) {
                home = context.lookup(jndiName);
                homes.put(jndiName, home);
            }
            return home;
        }
    }

    public Queue getQueue(String queueName) throws NamingException {
        return (Queue) context.lookup(queueName);
    }

    public QueueConnectionFactory getQueueConnectionFactory(String factoryName) throws NamingException {
        return (QueueConnectionFactory) context.lookup(factoryName);
    }

    public Topic getTopic(String topicName) throws NamingException {
        return (Topic) context.lookup(topicName);
    }

    public TopicConnectionFactory getTopicConnectionFactory(String factoryName) throws NamingException {
        return (TopicConnectionFactory) context.lookup(factoryName);
    }
}
