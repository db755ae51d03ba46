package com.norvono.core.naming;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Hands out named JNDI contexts: the subcontext bound at the name in the
 * initial context (built from the system properties). Contexts are kept once
 * found.
 */
public final class NamingContextFactory {

    private static final Map<String, Context> contexts = new HashMap<String, Context>();

    private NamingContextFactory() {
    }

    public static synchronized Context getContext(String contextName) throws NamingException {
        Context context = contexts.get(contextName);
        if (context == null) {
            InitialContext initialContext = new InitialContext();
            try {
                context = (Context) initialContext.lookup(contextName);
            } finally {
                initialContext.close();
            }
            contexts.put(contextName, context);
        }
        return context;
    }
}
