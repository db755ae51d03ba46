package com.norvono.entity;

import com.norvono.address.AddressVO;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/** Loads accounts the way the add-entity view hands them to EntityHome.create (the engine stores them). */
public final class TestEntities {

    private TestEntities() {
    }

    /** A CUST account with one name, one home address and one phone; returns its entity's id. */
    public static long add(String acct, String first, String last, String addr1, String postal, String phone)
            throws Exception {
        TestEnv.startServerSide();
        DataSourceAccountInfo info = new DataSourceAccountInfo();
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
        if (phone != null) {
            NumberInfo number = new NumberInfo();
            number.setTypeId((short) 1);
            number.setType("PH");
            number.setValue(phone);
            info.getNumberList().add(number);
        }
        Entity entity = ServiceLocator.getInstance().getEntityHome().create(TestEnv.DS, info);
        return ((EntityPK) entity.getPrimaryKey()).id;
    }

    /** The first column of the first row of a query (as a long; 0 when there is no row). */
    public static long queryLong(String sql) throws Exception {
        Connection c = ((DataSource) new InitialContext().lookup(TestEnv.DS)).getConnection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getLong(1) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Relates two loaded entities as the engine does when a later record shares an address with an
     * earlier entity: relation relationId (in the caller's fixture range) of the later one's load
     * (er_id) to the earlier one, with the er_detail row of the shared address.
     */
    public static void relate(long relationId, long earlier, long later) throws Exception {
        long erId = queryLong("SELECT MAX(er_id) FROM er_entity_state WHERE entity_id = " + later);
        long earlierAddress = queryLong("SELECT MIN(addr_id) FROM vis_entity_address WHERE entity_id = " + earlier);
        long laterAddress = queryLong("SELECT MIN(addr_id) FROM vis_entity_address WHERE entity_id = " + later);
        long earlierAccount = queryLong("SELECT MIN(dsrc_acct_id) FROM dsrc_acct WHERE entity_id = " + earlier);
        TestEnv.sql("INSERT INTO er_detail (er_id, matched_type, matched_key_id, matched_acct_id, matched_entity_id, "
                + "inbound_key_id, precision_desc, match_precision, score_adjustment) VALUES (" + erId + ", 'ADDR', "
                + earlierAddress + ", " + earlierAccount + ", " + earlier + ", " + laterAddress + ", 'EXACT', 100, 0)",
                "INSERT INTO sep_relations (relation_id, entity_id, relto_id, like_conf, rel_conf, match_id) VALUES ("
                + relationId + ", " + later + ", " + earlier + ", 0, 80, " + erId + ")");
    }
}
