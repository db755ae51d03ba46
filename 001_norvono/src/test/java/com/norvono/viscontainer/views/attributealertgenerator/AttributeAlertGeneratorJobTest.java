/*
 * Drives persistent searches, the attribute alert generators, through their life and through the
 * panels that show and edit them. The fixture loads two entities with the same name; only one of
 * them also has the criteria address. The file helpers build SearchCriteria and run
 * EntitySearchThread on the calling thread to store the search, then look it up again by reference
 * through listed, which scans selectByUser. Panel tests fill a panel, poll until a validate call
 * is recorded, and use reflection to reach private fields. Reflection also makes
 * ProgressWaitManager see a shown progress dialog. Where a panel would open a window, the headless
 * run catches HeadlessException.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvono.address.AddressVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.TestEntities;
import com.norvono.idanalyzer.SearchPanel;
import com.norvono.name.NameVO;
import com.norvono.number.NumberInfo;
import com.norvono.search.Search;
import com.norvono.search.SearchHome;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.searchresult.SearchResultVO;
import com.norvono.swing.EntityDetailsPanel;
import com.norvono.swing.ProgressDialog;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.test.TestEnv;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.views.find.byresolution.EntitySearchThread;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The attribute alert generator manager: a persistent search is filed through EntitySearchThread
 * (selectByCriteria with a reason code), listed by SearchHome.selectByUser, changed by Search.setInfo and
 * deleted by Search.remove; expired ones are closed by SearchHome.processExpiredSearchs at login. Its
 * alerts reach the inbox of its user's group, also those of records loaded later that it matches.
 * Its criteria (name and address) find AAG-1 on both (score 100) and AAG-2 on the name alone (50).
 */
public class AttributeAlertGeneratorJobTest {

    /**
     * One day in milliseconds, used to set expiry dates relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Ids of the two loaded entities, used as keys when checking each entity's alert score.
     */
    private static long both;
    private static long nameOnly;

    @BeforeClass
    public static void load() throws Exception {
        // Both entities share first and last name; only the first also has the address and postal
        // code that the criteria use.
        both = TestEntities.add("AAG-1", "Gunn", "Ellery", "8 Stave Row", "EL8 8GG", null);
        nameOnly = TestEntities.add("AAG-2", "Gunn", "Ellery", "3 Lathe Lane", "EL3 3LL", null);
    }

    /** As the create dialog's FindByResolutionQueryPanel files it; returns the search as listed. */
    private static SearchInfo file(String ref, String caseNumber, Date expires) throws Exception {
        // WATCH and caseNumber come back from the listed search as its reason code and its user
        // text 1.
        SearchCriteria criteria = new SearchCriteria("SRCH", ref, 1, 100, "WATCH", expires, caseNumber, "note");
        AddressVO address = new AddressVO();
        address.setAddress1("8 Stave Row");
        address.setPostalCode("EL8 8GG");
        criteria.addressList.add(address);
        return file(criteria, "Gunn", "Ellery");
    }

    /**
     * Adds the name to the given criteria and calls the search thread's run directly, so filing is
     * finished before the method returns. It then returns the listed entry whose account equals
     * the criteria's data source reference, or null if there is none.
     */
    private static SearchInfo file(SearchCriteria criteria, String first, String last) throws Exception {
        NameVO name = new NameVO();
        name.setFirstName(first);
        name.setLastName(last);
        criteria.nameList.add(name);
        new EntitySearchThread(criteria).run();
        return listed(criteria.dataSourceRef);
    }

    private static SearchInfo listed(String ref) throws Exception {
        // A linear scan of the current user's searches; the tests treat a search missing from this
        // list as removed or closed.
        for (Object o : ServiceLocator.getInstance().getSearchHome().selectByUser(TestEnv.DS)) {
            if (ref.equals(((SearchInfo) o).getDsrcAcct())) {
                return (SearchInfo) o;
            }
        }
        return null;
    }

    @Test
    public void aGeneratorIsCreatedListedUpdatedAndDeleted() throws Exception {
        // An expiry thirty days ahead keeps the search open for the whole test.
        SearchInfo created = file("AAG-REF-1", "CASE-1", new Date(System.currentTimeMillis() + 30 * DAY));
        assertEquals("WATCH", created.getReasonCode());
        assertEquals("CASE-1", created.getUserText1());

        SearchHome home = ServiceLocator.getInstance().getSearchHome();
        created.setReasonCode("CASE");
        created.setUserText1("CASE-2");
        created.setSysExpireDate(new Date(System.currentTimeMillis() + 60 * DAY));
        // The changed SearchInfo is written back through the Search found by its id; listing again
        // must then show the new values under the same id.
        home.findById(TestEnv.DS, created.getId()).setInfo(created);
        SearchInfo updated = listed("AAG-REF-1");
        assertEquals("CASE", updated.getReasonCode());
        assertEquals("CASE-2", updated.getUserText1());
        assertEquals(created.getId(), updated.getId());

        // After remove, the reference no longer appears in the user's list.
        home.findById(TestEnv.DS, created.getId()).remove();
        assertNull(listed("AAG-REF-1"));
    }

    @Test
    public void expiredGeneratorsAreClosedAtLogin() throws Exception {
        // The search expires two seconds ahead and the test sleeps 2.5 seconds, so it is past
        // expiry when processExpiredSearchs runs.
        SearchInfo filed = file("AAG-REF-2", "CASE-3", new Date(System.currentTimeMillis() + 2000));
        assertNotNull(filed);
        Thread.sleep(2500);
        SearchHome home = ServiceLocator.getInstance().getSearchHome();
        home.processExpiredSearchs(TestEnv.DS);
        // The closed search is still found by id, now with status CLOSED, but it has dropped out
        // of selectByUser.
        assertEquals("CLOSED", home.findById(TestEnv.DS, filed.getId()).getInfo().getStatus());
        assertNull(listed("AAG-REF-2"));
    }

    @Test
    public void itsAlertsReachTheInboxOfTheUsersGroup() throws Exception {
        file("AAG-REF-3", "CASE-4", new Date(System.currentTimeMillis() + DAY));
        // Sums the counts of every group summary row whose rule description is this search's case
        // number; both loaded entities match, so the expected total is 2.
        long count = 0;
        for (Object o : ServiceLocator.getInstance().getSearchHome().selectUnassignedSummaryByGroup(TestEnv.DS)) {
            if ("CASE-4".equals(((SearchResultSummary) o).getResolutionRuleDesc())) {
                count += ((SearchResultSummary) o).getCount();
            }
        }
        assertEquals(2, count);
    }

    @Test
    public void aRecordLoadedLaterAtItsMinimumScoreAddsAnAlert() throws Exception {
        // Here the third argument is 100 and the criteria include a phone number. The assertions
        // below show that a match on name alone adds no alert, while name plus phone does.
        SearchCriteria criteria = new SearchCriteria("SRCH", "AAG-REF-5", 100, 100, "WATCH",
            new Date(System.currentTimeMillis() + DAY), "CASE-5", null);
        NumberInfo phone = new NumberInfo();
        phone.setTypeId((short) 1);
        phone.setValue("5557005");
        criteria.numberList.add(phone);
        Search search = ServiceLocator.getInstance().getSearch(file(criteria, "Jory", "Trewin").getId());
        TestEntities.add("AAG-5A", "Jory", "Trewin", "5 Fore St", "TR5 5JJ", "5557006");
        // AAG-5A matches the name but not the phone, half of the criteria, and adds no unassigned
        // result.
        assertEquals("half the criteria match", 0, search.getUnassignedResultList().size());

        // AAG-5B matches both name and phone, so loading it after the search was filed adds one
        // result for it, with two rows of match data behind that result.
        long entity = TestEntities.add("AAG-5B", "Jory", "Trewin", "6 Fore St", "TR6 6JJ", "5557005");
        List results = search.getUnassignedResultList();
        assertEquals(1, results.size());
        SearchResultVO result = (SearchResultVO) results.get(0);
        assertEquals(entity, result.getMatchedEntityId());
        assertEquals(2, ServiceLocator.getInstance().getEntityResolutionDetail()
            .getMatchDataBySearchResultId(TestEnv.DS, result.getId()).size());
    }

    @Test
    public void eachAlertShowsItsOwnEntitysScore() throws Exception {
        SearchInfo filed = file("AAG-REF-6", "CASE-6", new Date(System.currentTimeMillis() + 30 * DAY));
        // Scores are keyed by matched entity id: both is expected at 100 for name and address,
        // nameOnly at 50 for the name alone.
        Map<Long, Long> scores = new HashMap<Long, Long>();
        for (Object o : ServiceLocator.getInstance().getSearch(filed.getId()).getUnassignedResultList()) {
            scores.put(((SearchResultVO) o).getMatchedEntityId(), ((SearchResultVO) o).getLikeScore());
        }
        assertEquals(Long.valueOf(100), scores.get(both));
        assertEquals(Long.valueOf(50), scores.get(nameOnly));
    }

    /** The search information (this manager's edit dialog, the second program's SearchPanel) shows the criteria address. */
    @Test
    public void theSearchInformationShowsTheCriteriaAddress() throws Exception {
        SearchInfo filed = file("AAG-REF-4", "CASE-7", new Date(System.currentTimeMillis() + 30 * DAY));
        EntityDetailsPanel details = new EntityDetailsPanel();
        details.loadFromEntity(ServiceLocator.getInstance().getEntityHome().findById(TestEnv.DS, filed.getEntityId()));
        // The address table is found by its component name anywhere inside the details panel.
        JTable addresses = (JTable) named(details, "addressTable");
        for (int column = 0; column < addresses.getColumnCount(); column++) {
            // Every cell of row 0 is prepared for rendering before the checks, so the row height
            // is checked as it stands after painting.
            addresses.prepareRenderer(addresses.getCellRenderer(0, column), 0, column); // as painting row 0 does
        }
        assertEquals("8 Stave Row", addresses.getValueAt(0, 0).toString().trim());
        // The row must be at least as tall as a label showing the same address.
        assertTrue("row tall enough to show", addresses.getRowHeight(0) >= new JLabel("8 Stave Row").getPreferredSize().height);
    }

    /** The first program's search information panel fills its entity details on the event thread. */
    @Test
    public void theSearchPanelFillsItsDetailsOnTheEventThread() throws Exception {
        SearchInfo filed = file("AAG-REF-8", "CASE-8", new Date(System.currentTimeMillis() + 30 * DAY));
        // A Vector, so records added on the event thread are seen by the polling test thread; each
        // validate call records whether it ran on that thread.
        final List<Boolean> onEventThread = new Vector<Boolean>();
        SearchPanel panel = new SearchPanel() {
            public void validate() {
                onEventThread.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
                super.validate();
            }
        };
        // Cleared after construction, so validate calls made while building the panel are not
        // counted.
        onEventThread.clear();
        panel.setData(filed);
        // Polls up to 1000 times at 10 ms, about ten seconds, for the first validate call, then
        // expects exactly one record, made on the event thread.
        for (int i = 0; i < 1000 && onEventThread.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(Boolean.TRUE), onEventThread);
    }

    /** A search whose entity is no longer found gets the error message, not the details of the search shown before. */
    @Test
    public void theSearchPanelReportsASearchWhoseEntityIsNotFound() throws Exception {
        SearchInfo filed = file("AAG-REF-9", "CASE-9", new Date(System.currentTimeMillis() + 30 * DAY));
        // Same search id as the filed one, but with entity id 999999, which no fixture creates, so
        // the panel's entity lookup fails.
        SearchInfo gone = new SearchInfo(filed.getId(), 999999L, 0L, (short) 0, (short) 1, "WATCH", "CASE-9", "note",
            "OPEN", null, filed.getSysExpireDate(), null, null, "admin", null, null, "SRCH", "AAG-REF-9", "AAG-REF-9", null);
        SearchPanel panel = new SearchPanel();
        // The panel is filled with the real search first, so a wrong second fill would show that
        // search's details instead of raising the error.
        panel.setData(filed);
        try {
            panel.setData(gone);
            fail("the failed lookup is reported");
        } catch (HeadlessException e) {
            // the error message box, which needs a display
        }
    }

    /** The second program's search panel and this manager's edit panel fill their entity details on the event thread. */
    @Test
    public void theSecondProgramsSearchPanelAndTheEditPanelFillTheirDetailsOnTheEventThread() throws Exception {
        SearchInfo filed = file("AAG-REF-10", "CASE-10", new Date(System.currentTimeMillis() + 30 * DAY));
        final List<Boolean> onEventThread = new Vector<Boolean>();
        com.norvono.noraanalyzer.SearchPanel panel = new com.norvono.noraanalyzer.SearchPanel() {
            public void validate() {
                onEventThread.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
                super.validate();
            }
        };
        AttributeAlertGeneratorUpdatePanel editPanel = new AttributeAlertGeneratorUpdatePanel(null, null) {
            public void validate() {
                onEventThread.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
                super.validate();
            }
        };
        onEventThread.clear();
        // Iteration 0 fills the second program's panel and iteration 1 the edit panel. Each
        // iteration waits until the list grows past the iteration count, so each panel contributes
        // one record.
        for (int shown = 0; shown < 2; shown++) {
            // A dialog reported as shown is installed before each fill and removed after it.
            progressShown(true);
            try {
                if (shown == 0) {
                    panel.setSearchInfo(filed);
                } else {
                    editPanel.setSearchInfo(filed);
                }
            } catch (HeadlessException e) {
                // the progress dialog's frame, which needs a display
            }
            for (int i = 0; i < 1000 && onEventThread.size() == shown; i++) {
                Thread.sleep(10);
            }
            progressShown(false);
        }
        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.TRUE), onEventThread);
    }

    /** The second program's search panel does not show the last search's entity for a search whose entity is not found. */
    @Test
    public void theSecondProgramsSearchPanelReportsASearchWhoseEntityIsNotFound() throws Exception {
        SearchInfo filed = file("AAG-REF-11", "CASE-11", new Date(System.currentTimeMillis() + 30 * DAY));
        SearchInfo gone = new SearchInfo(filed.getId(), 999999L, 0L, (short) 0, (short) 1, "WATCH", "CASE-11", "note",
            "OPEN", null, filed.getSysExpireDate(), null, null, "admin", null, null, "SRCH", "AAG-REF-11", "AAG-REF-11", null);
        final List<Boolean> filled = new Vector<Boolean>();
        com.norvono.noraanalyzer.SearchPanel panel = new com.norvono.noraanalyzer.SearchPanel() {
            public void validate() {
                filled.add(Boolean.TRUE);
                super.validate();
            }
        };
        filled.clear();
        progressShown(true);
        // The found search is filled first, then the one whose entity is missing, with a
        // one-second pause after each for any background fill to finish.
        for (SearchInfo search : Arrays.asList(filed, gone)) {
            try {
                panel.setSearchInfo(search);
            } catch (HeadlessException e) {
                // the frame of the progress dialog or of the error message, which needs a display
            }
            Thread.sleep(1000);
        }
        progressShown(false);
        // Only the first fill may call validate; a second record would mean the missing entity's
        // fill showed details.
        assertEquals("details filled for the found entity only", 1, filled.size());
    }

    /** The first program's search information panel tells the user of an update it could not save. */
    @Test
    public void theSearchPanelReportsAnUpdateItCouldNotSave() throws Exception {
        SearchInfo filed = file("AAG-REF-12", "CASE-12", new Date(System.currentTimeMillis() + 30 * DAY));
        SearchPanel panel = new SearchPanel();
        panel.setData(filed);
        ((JTextField) field(panel, SearchPanel.class, "expirationDate")).setText("no date");
        // With non-date text in the expiration field, clicking update must fail and reach the
        // error message box.
        try {
            ((JButton) field(panel, SearchPanel.class, "updateBtn")).doClick();
            fail("the failed update is reported");
        } catch (HeadlessException e) {
            // the error message box, which needs a display
        }
    }

    /**
     * The second program's search panel and this manager's edit panel tell the user of an update they could not
     * save, and the edit panel leaves the manager's row with its stored case number.
     */
    @Test
    public void theSecondProgramsSearchPanelAndTheEditPanelReportAnUpdateTheyCouldNotSave() throws Exception {
        SearchInfo filed = file("AAG-REF-13", "CASE-13", new Date(System.currentTimeMillis() + 30 * DAY));
        final List<Boolean> filled = new Vector<Boolean>();
        com.norvono.noraanalyzer.SearchPanel panel = new com.norvono.noraanalyzer.SearchPanel() {
            public void validate() {
                filled.add(Boolean.TRUE);
                super.validate();
            }
        };
        AttributeAlertGeneratorUpdatePanel editPanel = new AttributeAlertGeneratorUpdatePanel(null, null) {
            public void validate() {
                filled.add(Boolean.TRUE);
                super.validate();
            }
        };
        filled.clear();
        for (int shown = 0; shown < 2; shown++) {
            // Iteration 0 works on the second program's panel and iteration 1 on the edit panel.
            // The matching declaring class is passed to field, which finds only fields declared on
            // that class.
            Container form = shown == 0 ? panel : editPanel;
            Class<?> type = shown == 0 ? com.norvono.noraanalyzer.SearchPanel.class : AttributeAlertGeneratorUpdatePanel.class;
            progressShown(true);
            try {
                if (shown == 0) {
                    // The second program's panel gets a fresh SearchInfo from the list, while the
                    // edit panel gets filed itself, whose case number is checked at the end.
                    panel.setSearchInfo(listed("AAG-REF-13"));
                } else {
                    editPanel.setSearchInfo(filed);
                }
            } catch (HeadlessException e) {
                // the progress dialog's frame, which needs a display
            }
            for (int i = 0; i < 1000 && filled.size() == shown; i++) {
                Thread.sleep(10);
            }
            progressShown(false);
            ((JTextField) field(form, type, "userText1")).setText("CASE-14");
            ((JTextField) field(form, type, "expirationDate")).setText("no date");
            // With the case number changed to CASE-14 and non-date expiry text, the update must
            // fail and be reported.
            try {
                ((JButton) field(form, type, "updateBtn")).doClick();
                fail("the failed update is reported");
            } catch (HeadlessException e) {
                // the error message box, which needs a display
            }
        }
        // The edit panel was given filed itself, so its case number still reading CASE-13 shows
        // the failed update did not write CASE-14 into that object.
        assertEquals("CASE-13", filed.getUserText1());
    }

    /** The field of that name that the given panel class declares. */
    private static Object field(Object panel, Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones, so
        // the caller must pass the declaring class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(panel);
    }

    /** Stands in a shown progress dialog, which a headless run cannot show, or takes it away. */
    private static void progressShown(boolean shown) throws Exception {
        // Reaches the JDK's internal Unsafe singleton through its private static field.
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Field dialog = ProgressWaitManager.class.getDeclaredField("progressDialog");
        dialog.setAccessible(true);
        // allocateInstance creates a ShownDialog without running its constructor, so no window is
        // made; passing null clears the manager's static dialog field.
        dialog.set(null, shown ? unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, ShownDialog.class) : null);
    }

    /**
     * A progress dialog that always reports itself as visible.
     */
    private static class ShownDialog extends ProgressDialog {
        ShownDialog() {
            // Needed only to satisfy ProgressDialog's constructor; it does not run when the
            // instance comes from allocateInstance.
            super(null, false, null, true, false);
        }

        public boolean isVisible() {
            return true;
        }
    }

    /**
     * Depth-first search of the component tree for the first component with the given name;
     * returns null if there is none.
     */
    private static Component named(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            // A matching component is returned before its own children are searched.
            Component found = name.equals(c.getName()) ? c : c instanceof Container ? named((Container) c, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
