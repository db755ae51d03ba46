package com.norvono.ext.wasjaas.client;

import com.norvono.ext.wasjaas.common.SubrealmUserName;

import java.io.IOException;
import java.io.Serializable;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Callback handler that delegates to a backing handler and then wraps any
 * returned user name with the configured subrealm.
 */
public class SubrealmCallbackHandler implements CallbackHandler, Serializable {

    // -----------------------------------------------------  Instance Variables

    private CallbackHandler backingCallbackHandler;
    private String subrealmName;

    // -------------------------------------------------------  Public Methods

    /**
     * @throws NullPointerException if either param is null
     * @throws IllegalArgumentException if subrealmName is empty.
     */
    public SubrealmCallbackHandler(String subrealm,
            CallbackHandler backingHandler)
            throws NullPointerException, IllegalArgumentException {

        //
        // Error check input.
        //
        if ((subrealm == null) || (backingHandler == null)) {
            throw new NullPointerException("Neither of the specified parameters can be null.  subrealm=[ " + subrealm + " ], backingHandler=[ " + backingHandler + " ]");
        }
        // Rejected here so an empty subrealm fails at construction instead of on the first handle
        // call, where SubrealmUserName would reject it.
        if (subrealm.length() == 0) {
            throw new IllegalArgumentException("The specified sub-realm cannot be empty-string.");
        }
        
        //
        // Save it.
        //
        this.subrealmName = subrealm;
        this.backingCallbackHandler = backingHandler;
    }

    /**
     * Populates the callbacks using the backing callback handler then processes
     * the results.
     */
    public void handle(Callback[] callbacks)
            throws IOException, UnsupportedCallbackException {

        //
        // Git outta here early if we can.
        //
        if (callbacks == null) return;

        //
        // Call the backing handler and have it populate the callbacks.
        //
        this.backingCallbackHandler.handle(callbacks);

        //
        // Now we "wrap" the user name using our subrealm wrapper
        //
        for (int ii=0; ii < callbacks.length; ii++) {
            Callback callback = callbacks[ii];
            // This runs after the backing handler has filled the callbacks. Only NameCallbacks are
            // rewritten; every other callback stays as the backing handler left it.
            if (callback instanceof NameCallback) {
                NameCallback nameCallback = (NameCallback) callback;
                String userName = nameCallback.getName();
                // A null name is left null, since SubrealmUserName rejects a null user name.
                if (userName != null) {
                    SubrealmUserName macroName = new SubrealmUserName(this.subrealmName,userName);
                    // The name is replaced by its encoded form, so passing the same callbacks in
                    // again encodes the already encoded name a second time.
                    nameCallback.setName(macroName.encode());
                }
            }
        }
    }
}
