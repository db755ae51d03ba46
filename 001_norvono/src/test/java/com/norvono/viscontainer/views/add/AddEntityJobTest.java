/*
 * Covers two parts of the add entity screen: storing a filled DataSourceAccountInfo through
 * EntityHome.create, and the editing behaviour of the validating name and address tables. The
 * first test builds an account with one item of each kind and creates it. It then finds the
 * account by code and account number and the entity by id, checking that every item came back. The
 * table tests run without the server and pass TableFocusTracker stubs. When the name and address
 * tables share one tracker, it records which table last had focus, and that shared record is what
 * the address table consults when refusing an edit.
 */
package com.norvono.viscontainer.views.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norvono.address.AddressVO;
import com.norvono.attribute.AttributeInfo;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.emailaddress.EMailAddressVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityPK;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.swing.TableFocusTracker;
import com.norvono.swing.ValidatingAddressTable;
import com.norvono.swing.ValidatingNameTable;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;

import java.awt.Color;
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
        // The account gets both a numeric source id and the code EMPL; the later lookup uses EMPL
        // and ADD-ENTITY-1.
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
        // Numbers and attributes carry a short type id next to their type text, so both are set.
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
        // The new entity's id is read from its EntityPK and used by both lookups below.
        long id = ((EntityPK) created.getPrimaryKey()).id;

        // Looking up the account by code and account number must lead back to the same entity id.
        assertEquals(id, locator.getDataSourceAccountHome().findByCodeAndAccount(TestEnv.DS, "EMPL", "ADD-ENTITY-1")
                .getVO().getEntityId());
        Entity entity = locator.getEntityHome().findById(TestEnv.DS, id);
        // Each list holds the single item added, so index 0 is checked for one field of each kind.
        assertEquals("Brandvik", ((NameVO) entity.getNameList().get(0)).getLastName());
        assertEquals("7 Tarn Road", ((AddressVO) entity.getAddressList().get(0)).getAddress1());
        assertEquals("5550101", ((NumberInfo) entity.getNumberList().get(0)).getValue());
        assertEquals("F", ((AttributeInfo) entity.getAttributeList().get(0)).getValue());
        assertEquals("orla@example.org", ((EMailAddressVO) entity.getEMailAddressList().get(0)).getAddress());
    }

    /** Editing one name cell after another leaves a single focus listener of the table on the editor. */
    @Test
    public void editingCellAfterCellKeepsOneEditorFocusListener() {
        // This tracker records nothing, which is enough when only the table's own editors are
        // under test.
        ValidatingNameTable names = new ValidatingNameTable(new TableFocusTracker() {
            public JTable getMostRecentlyFocusedTable() { return null; }
            public void setMostRecentlyFocusedTable(JTable table) { }
        });
        names.setModel(new DefaultTableModel(2, 4));
        // The first cell's editor listeners are counted before any other cell's editor is fetched.
        Component editor = ((DefaultCellEditor) names.getCellEditor(0, 0)).getComponent();
        int listeners = editor.getFocusListeners().length;
        // Fetching another row's editor and then the first one again would add listeners if each
        // fetch registered one; the count must stay unchanged.
        names.getCellEditor(1, 0);
        names.getCellEditor(0, 0);
        assertEquals(listeners, editor.getFocusListeners().length);
    }

    /** A click in the address table refused because the name row being left lacks its last name stays refused. */
    @Test
    public void editRefusedForAnInvalidNameRowStaysRefused() {
        // A one-element array lets the anonymous tracker store the focused table in a variable
        // that the test can also set directly.
        final JTable[] focused = new JTable[1];
        TableFocusTracker tracker = new TableFocusTracker() {
            public JTable getMostRecentlyFocusedTable() { return focused[0]; }
            public void setMostRecentlyFocusedTable(JTable table) { focused[0] = table; }
        };
        ValidatingNameTable names = new ValidatingNameTable(tracker);
        // The single name row has a first name but no last name.
        names.setModel(new DefaultTableModel(new Object[][] {{"Ann", null, null, null}}, new Object[] {"First", "Middle", "Last", "Generation"}));
        ValidatingAddressTable addresses = new ValidatingAddressTable(tracker);
        addresses.setModel(new DefaultTableModel(2, 5));
        // An address cell is edited and its editing stopped before the name row is selected, so
        // the refused clicks come after one normal edit.
        addresses.changeSelection(0, 0, false, false);
        addresses.editCellAt(0, 0);
        addresses.getCellEditor().stopCellEditing();
        names.changeSelection(0, 0, false, false);
        // The tracker now reports the name table as last focused, so the next address edit means
        // leaving the invalid name row.
        focused[0] = names;
        // The identical second call must be refused too; the first refusal must not let a repeated
        // click through.
        assertFalse(addresses.editCellAt(0, 0));
        assertFalse(addresses.editCellAt(0, 0));
    }

    /** With the last name column dragged to the front, the empty last name of a filled row is still the highlighted cell, and a last name typed there is read as one. */
    @Test
    public void movedLastNameColumnKeepsItsHighlightAndValue() {
        ValidatingNameTable names = new ValidatingNameTable(new TableFocusTracker() {
            public JTable getMostRecentlyFocusedTable() { return null; }
            public void setMostRecentlyFocusedTable(JTable table) { }
        });
        names.setModel(new DefaultTableModel(new Object[][] {{"Ann", null, null, null}}, new Object[] {"First", "Middle", "Last", "Generation"}));
        // moveColumn changes only the view order: view column 0 now shows model column 2, Last, so
        // the checks below depend on view-to-model conversion.
        names.moveColumn(2, 0);
        // The empty last name of a row that has other data is painted with the pale yellow
        // background 255, 255, 192, even after the move.
        assertEquals(new Color(255, 255, 192), names.prepareRenderer(names.getCellRenderer(0, 0), 0, 0).getBackground());
        // setValueAt takes view coordinates, so writing at view column 0 fills the model's Last
        // column.
        names.setValueAt("Smith", 0, 0);
        // The name read back from the row must take Last and First from their model columns, not
        // from their view positions.
        assertEquals("Smith", names.extractNameVOFromTableRow(0).getLastName());
        assertEquals("Ann", names.extractNameVOFromTableRow(0).getFirstName());
    }
}
