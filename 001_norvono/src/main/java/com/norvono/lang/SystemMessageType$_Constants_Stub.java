/*
 * Gives SystemMessageType.Constants a CORBA stub whose _ids method returns the one repository ID
 * held in the static array.
 */
package com.norvono.lang;

import java.rmi.Remote;

import javax.rmi.CORBA.Stub;

public class SystemMessageType$_Constants_Stub extends Stub implements SystemMessageType.Constants, Remote
      {
      private static final String[] _type_ids = {"RMI:com.norvono.lang.SystemMessageType\\U0024Constants:0000000000000000"};

      public String[] _ids()
            {
            return _type_ids;
            }
      }
