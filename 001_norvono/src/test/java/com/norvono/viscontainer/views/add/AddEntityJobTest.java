package com.norvono.viscontainer.views.add;

import static org.junit.Assert.assertEquals;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityPK;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.swing.TableFocusTracker;
import com.norvono.swing.ValidatingNameTable;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** Add entity as AddEntityView submits it: EntityHome.create(ds, DataSourceAccountInfo) through the engine. */
public class AddEntityJobTest {

    @BeforeClass
    public static void start() throws Exception {
        TestEnv.startServerSide();
    }

    @Test
    public void theAccountIsStoredAsAnEntityAndFoundByCodeAndAccount() throws Exception {
        DataSourceAccountInfo info = new DataSourceAccountInfo();
        info.setDsrcCodeId(2);
        info.setDsrcCode("EMPL");
        info.setAcct("ADD-ENTITY-1");
        info.setRef("ADD-ENTITY-1");
        NameVO name = new NameVO();
        name.setFirstName("Orla");
        name.setLastName("Brandvik");
        name.setType("M");
        info.getNameList().add(name);
        AddressVO address = new AddressVO();
        address.setAddress1("7 Tarn Road");
        address.setCity("Harwick");
        address.setPostalCode("HW7 1AA");
        address.setType("H");
        info.getAddressList().add(address);
        NumberInfo number = new NumberInfo();
        number.setTypeId((short) 1);
        number.setType("PH");
        number.setValue("5550101");
        info.getNumberList().add(number);
        AttributeInfo attribute = new AttributeInfo();
        attribute.setTypeId((short) 2);
        attribute.setType("GENDER");
        attribute.setValue("F");
        info.getAttributeList().add(attribute);
        EMailAddressVO email = new EMailAddressVO();
        email.setType("EMAIL");
        email.setAddress("orla@example.org");
        info.getEMailAddressList().add(email);

        ServiceLocator locator = ServiceLocator.getInstance();
        Entity created = locator.getEntityHome().create(TestEnv.DS, info);
        long id = ((EntityPK) created.getPrimaryKey()).id;

        assertEquals(id, locator.getDataSourceAccountHome().findByCodeAndAccount(TestEnv.DS, "EMPL", "ADD-ENTITY-1")
                .getVO().getEntityId());
        Entity entity = locator.getEntityHome().findById(TestEnv.DS, id);
        assertEquals("Brandvik", ((NameVO) entity.getNameList().get(0)).getLastName());
        assertEquals("7 Tarn Road", ((AddressVO) entity.getAddressList().get(0)).getAddress1());
        assertEquals("5550101", ((NumberInfo) entity.getNumberList().get(0)).getValue());
        assertEquals("F", ((AttributeInfo) entity.getAttributeList().get(0)).getValue());
        assertEquals("orla@example.org", ((EMailAddressVO) entity.getEMailAddressList().get(0)).getAddress());
    }

    /** Editing one name cell after another leaves a single focus listener of the table on the editor. */
    @Test
    public void editingCellAfterCellKeepsOneEditorFocusListener() {
        ValidatingNameTable names = new ValidatingNameTable(new TableFocusTracker() {
            public JTable getMostRecentlyFocusedTable() { return null; }
            public void setMostRecentlyFocusedTable(JTable table) { }
        });
        names.setModel(new DefaultTableModel(2, 4));
        Component editor = ((DefaultCellEditor) names.getCellEditor(0, 0)).getComponent();
        int listeners = editor.getFocusListeners().length;
        names.getCellEditor(1, 0);
        names.getCellEditor(0, 0);
        assertEquals(listeners, editor.getFocusListeners().length);
    }
}
