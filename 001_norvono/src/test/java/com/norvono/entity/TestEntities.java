/*
 * Builds one CUST data-source account in memory and stores it through EntityHome.create. It
 * returns the id of the entity the store produces, so tests get an entity with a known name, home
 * address and optional phone and e-mail. The server side is started first, so callers need no
 * setup of their own.
 */
package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

/** Loads accounts the way the add-entity view hands them to EntityHome.create (the engine stores them). */
public final class TestEntities {

    private TestEntities() {
    }

    /** A CUST account with one name, one home address and one phone; returns its entity's id. */
    public static long add(String acct, String first, String last, String addr1, String postal, String phone)
            throws Exception {
        // The short form passes a null e-mail, so no e-mail entry is added.
        return add(acct, first, last, addr1, postal, phone, null);
    }

    /** The same with, unless null, one home e-mail. */
    public static long add(String acct, String first, String last, String addr1, String postal, String phone,
            String email) throws Exception {
        // Brings up the environment and the local web server before the account is stored.
        TestEnv.startServerSide();
        DataSourceAccountInfo info = new DataSourceAccountInfo();
        // The data source is always code id 1, "CUST", and the account string is used as the
        // reference too.
        info.setDsrcCodeId(1);
        info.setDsrcCode("CUST");
        info.setAcct(acct);
        info.setRef(acct);
        NameVO name = new NameVO();
        name.setFirstName(first);
        name.setLastName(last);
        name.setType("M");
        info.getNameList().add(name);
        AddressVO address = new AddressVO();
        address.setAddress1(addr1);
        address.setPostalCode(postal);
        address.setType("H");
        info.getAddressList().add(address);
        // A null phone adds no number entry at all; otherwise the number gets type id 1, "PH".
        if (phone != null) {
            NumberInfo number = new NumberInfo();
            number.setTypeId((short) 1);
            number.setType("PH");
            number.setValue(phone);
            info.getNumberList().add(number);
        }
        if (email != null) {
            EMailAddressVO mail = new EMailAddressVO();
            mail.setAddress(email);
            mail.setType("H");
            info.getEMailAddressList().add(mail);
        }
        Entity entity = ServiceLocator.getInstance().getEntityHome().create(TestEnv.DS, info);
        // The returned id is read from the EntityPK of the created entity.
        return ((EntityPK) entity.getPrimaryKey()).id;
    }
}
