package com.norvono.swing;

import com.norvono.common.InvalidDataException;
import com.norvono.common.MultiDateFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.util.BitSet;
import java.util.Date;
import java.util.EventObject;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.DateFormatter;

/**
 * Abstract table that checks the row being left before another cell may be edited. Subclasses turn
 * a row into a data object, report whether it is dirty, and validate it. Focus moves are published
 * to TableCellFocusListeners.
 */
public abstract class ValidatingJTable extends JTable {
  private Color normalBackGroundColor;
  private boolean bMousePressed = false;
  private BitSet semiRequiredColumns; // Use a BitSet to keep track of which columns of the table require alternate colored data
  private TableFocusTracker tableFocusTracker;
  /**
   * A value of -1 in any of these four fields means no cell is focused.
   */
  private int previousFocusedRow = -1;
  private int previousFocusedColumn = -1;
  private int currentFocusedRow = -1;
  private int currentFocusedColumn = -1;  
  private Vector tableCellFocusListeners;
  private TableCellEditor mostRecentTableCellEditor;
  private FocusListener editorFocusListener; // The one getCellEditor last added to an editor component

  public ValidatingJTable(TableFocusTracker tableFocusTracker) {
    super();
    this.tableFocusTracker = tableFocusTracker;
    init();
  }

  // Called from the constructor to install the default editor and the focus and mouse listeners.
  private void init() {

    // An index that was never set reads as false, so columns are optional unless
    // setColumnSemiRequired was called.
    semiRequiredColumns = new BitSet();
    // Install the table cell editor for all table columns
    setDefaultEditor(Object.class, new GenericEditor());

    // This listener coordinates with other tables through the shared TableFocusTracker; the next
    // one tracks the focused cell of this table.
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        TableGainedFocusHandler(e);
      }

      @Override
      public void focusLost(FocusEvent e) {
        TableLostFocusHandler(e);
      }

    });

    // Register a focus listener on this table in order to handle the moving around of focus
    this.addFocusListener(new FocusListener() {

      public void focusGained(FocusEvent focusEvent) {
        ListSelectionModel rowSelectionModel;
        ListSelectionModel columnSelectionModel;

        rowSelectionModel = ValidatingJTable.this.getSelectionModel();
        columnSelectionModel = ValidatingJTable.this.getColumnModel().getSelectionModel();


        // Shift current to previous before reading the new anchor, so listeners get both cells.
        previousFocusedRow = currentFocusedRow;
        previousFocusedColumn = currentFocusedColumn;
        // The anchor index is -1 when there is no selection.
        currentFocusedRow = rowSelectionModel.getAnchorSelectionIndex();
        currentFocusedColumn = columnSelectionModel.getAnchorSelectionIndex();

        fireTableCellFocusChanged(TableCellFocusEvent.FOCUS_GAINED, previousFocusedRow, previousFocusedColumn,
                                  currentFocusedRow, currentFocusedColumn, focusEvent.isTemporary());
      }

      public void focusLost(FocusEvent focusEvent) {
        // A temporary loss keeps the current cell so it can be restored when focus returns.
        boolean setFocusToNull = !focusEvent.isTemporary();

        // Keep the current cell if focus is moving to this table's own cell editor component.
        if (setFocusToNull && isEditing() && getCellEditor() instanceof DefaultCellEditor &&
            ((DefaultCellEditor) getCellEditor()).getComponent() == focusEvent.getOppositeComponent())
          setFocusToNull = false;

        if (setFocusToNull) {
          previousFocusedRow = currentFocusedRow;
          previousFocusedColumn = currentFocusedColumn;
          currentFocusedRow = -1;
          currentFocusedColumn = -1;
        }
        else {
          previousFocusedRow = currentFocusedRow;
          previousFocusedColumn = currentFocusedColumn;
        }

        fireTableCellFocusChanged(TableCellFocusEvent.FOCUS_LOST, previousFocusedRow, previousFocusedColumn,
                                  currentFocusedRow, currentFocusedColumn, focusEvent.isTemporary());
      }

    });    

    this.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Start editing the clicked cell.
        int clickPointColumn = ValidatingJTable.this.columnAtPoint(e.getPoint());
        int clickPointRow = ValidatingJTable.this.rowAtPoint(e.getPoint());
        // A click outside any cell yields -1, and editCellAt refuses that without editing.
        ValidatingJTable.this.editCellAt(clickPointRow, clickPointColumn);
      }
    });

  }

  // When focus moves to a different table, stop any editing still going on in the previously focused table.
  private void TableGainedFocusHandler(FocusEvent e) {
    // Stop the edit in the previously focused table before the tracker is pointed at this one. Its
    // selection is cleared only if it was editing.
    JTable itsTable = (JTable) e.getComponent();
    if (itsTable != getMostRecentlyFocusedTable() && getMostRecentlyFocusedTable() != null) {
      if (getMostRecentlyFocusedTable().isEditing()) {
        getMostRecentlyFocusedTable().getCellEditor().stopCellEditing();
        getMostRecentlyFocusedTable().clearSelection();
      }
    }
    setMostRecentlyFocusedTable(itsTable);
  }

  private void TableLostFocusHandler(FocusEvent e) {
    if (e.getSource() instanceof JTable) {
      JTable itsTable = (JTable) e.getComponent();
      // Editing continues when focus moves into the table's own editor component.
      if (itsTable.isEditing() &&
          itsTable.getCellEditor() instanceof DefaultCellEditor && // A DefaultCellEditor and 
          ((DefaultCellEditor) itsTable.getCellEditor()).getComponent() != e.getOppositeComponent()) { // Not a component that is part of the editor
        itsTable.getCellEditor().stopCellEditing();
        itsTable.clearSelection();
      }
    }
  }

  /**
   * Appends the specified table cell focus listener to the end of the
   * list of table cell focus listeners.
   *
   * @param tableCellFocusListener  The table cell focus listener to be added
   */
  public void addTableCellFocusListener(TableCellFocusListener tableCellFocusListener) {
    // The list is created lazily. The same listener may be added twice and is then notified twice;
    // remove drops only the first occurrence.
    if (tableCellFocusListeners == null) {
      tableCellFocusListeners = new Vector();
    }
    tableCellFocusListeners.addElement(tableCellFocusListener);
  }

  /**
   * Removes the first occurrence of the specified table cell focus listener
   * from the list. If the specified table cell focus listener is not in the list, this method
   * has no effect.
   *
   * @param tableCellFocusListener  the table cell focus listener to remove.
   */
  public void removeTableCellFocusListener(TableCellFocusListener tableCellFocusListener) {
    if (tableCellFocusListeners == null) return;
    int index = tableCellFocusListeners.indexOf(tableCellFocusListener);
    if (index >= 0) tableCellFocusListeners.remove(index);
  }

  @Override
  public void changeSelection(int newFocusedRow, int newFocusedColumn, boolean toggle, boolean extendPreviousSelection) {
    // Selection is updated first, so listeners see the new selection. The event fires even when
    // the same cell is selected again.
    super.changeSelection(newFocusedRow, newFocusedColumn, toggle, extendPreviousSelection);
    previousFocusedRow = currentFocusedRow;
    previousFocusedColumn = currentFocusedColumn;
    currentFocusedRow = newFocusedRow;
    currentFocusedColumn = newFocusedColumn;
    fireTableCellFocusChanged(TableCellFocusEvent.SELECTION_CHANGED, previousFocusedRow, previousFocusedColumn,
                              currentFocusedRow, currentFocusedColumn, false);
  }

  private void fireTableCellFocusChanged(int type, int previousFocusedRow, int previousFocusedColumn,
                                         int currentFocusedRow, int currentFocusedColumn, boolean isTemporary) {
    TableCellFocusEvent tcfe = new TableCellFocusEvent(this, type, previousFocusedRow, previousFocusedColumn,
                                                       currentFocusedRow, currentFocusedColumn, isTemporary);
    if (tableCellFocusListeners != null) {
      for (int i = 0; i < tableCellFocusListeners.size(); i++) {
        TableCellFocusListener listener = (TableCellFocusListener) tableCellFocusListeners.elementAt(i);

        // Listeners run in the order they were added, on the thread that changed focus.
        listener.tableCellFocusChanged(tcfe);
      }
    }
  }

  /**
   * Contract for subclasses: turn a row into a data object, say whether it holds changes, and
   * throw InvalidDataException with a user message when it is invalid.
   */
  protected abstract Object _extractDataFromTableRow( int row ) throws InvalidDataException;
  protected abstract boolean _isDataDirty( Object dataVO );
  protected abstract void _validateData( Object dataVO ) throws InvalidDataException;

  /**
   * Only dirty rows are validated. A failure is shown in an information dialog and is not
   * rethrown.
   */
  public void validateRowAndInformUser(int i) {
    try {
      Object dataVO = _extractDataFromTableRow( i ); 
      if (_isDataDirty(dataVO)) _validateData(dataVO);
    }
    catch (InvalidDataException ide) {
      Container c = getTopLevelAncestor();  // Used to center dialogs
      // ResourceBundle.getBundle throws MissingResourceException if the bundle or the key is
      // absent.
      String dialogCaption = ResourceBundle.getBundle("resource/easVisualizer").getString("DataIntegrityCheck");
      JOptionPane.showMessageDialog(c, ide.getUserMessage(), dialogCaption, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Returns an appropriate editor for the cell specified by row and column.
   * <p>
   * For a DefaultCellEditor a focus listener is installed on its component that stops
   * editing once the component permanently loses focus to something other than this table.
   *
   * @param row  The row of the cell to be edited
   * @param col  The column of the cell to be edited
   * @see JTable#getCellEditor
   * @see DefaultCellEditor
   */
  @Override
  public TableCellEditor getCellEditor(int row, int col) {
    // Focus-lost handling for the editor component: a temporary loss, or focus going back to this
    // table, keeps the edit open. A permanent loss elsewhere commits the edit and clears the
    // focused cell.
    final JTable table = this;
    // Only one such listener is kept: the one added by the previous call is removed first.
    if (mostRecentTableCellEditor instanceof DefaultCellEditor)
      ((DefaultCellEditor) mostRecentTableCellEditor).getComponent().removeFocusListener(editorFocusListener);
    final TableCellEditor cellEditor = super.getCellEditor(row, col);
    if (cellEditor instanceof DefaultCellEditor) {
      final DefaultCellEditor defaultCellEditor = (DefaultCellEditor) cellEditor;
      final Component component = defaultCellEditor.getComponent();

      editorFocusListener = new FocusListener() {

        public void focusGained(FocusEvent e) {
          /* NOTHING */
        }

        public void focusLost(FocusEvent e) {
          if (e.getOppositeComponent() == table) return;
          if (!e.isTemporary()) {
            defaultCellEditor.stopCellEditing();
            // The listener removes itself once it has stopped the edit.
            component.removeFocusListener(this);
            previousFocusedRow = currentFocusedRow;
            previousFocusedColumn = currentFocusedColumn;
            currentFocusedRow = -1;
            currentFocusedColumn = -1;
            fireTableCellFocusChanged(TableCellFocusEvent.EDITOR_FOCUS_LOST, previousFocusedRow, previousFocusedColumn, // Saves ability to find previous
                                      currentFocusedRow, currentFocusedColumn, e.isTemporary());
          }
        }

      };
      component.addFocusListener(editorFocusListener);
    }
    // Recorded here because editCellAt calls getCellEditor(row, col), and
    // ensureCellEditorGetsFocus then focuses this editor.
    mostRecentTableCellEditor = cellEditor; // Used when this JTable requests focus for its editor        
    return cellEditor;
  }

  /**
   * This method is overridden to validate some other table that we are watching to make sure the data there is valid.
   * <p>
   * If the user is tabbing from table to table then there is no JCell editing happening so the act of
   * leaving one table occurs incorrectly, quietly, and automatically. We need to check the last row that
   * was selected to make sure it is valid before allowing a move to this row.
   * <p>
   */
  @Override
  public boolean isCellEditable(int row, int col) {
    // Validation depends on which table had focus last. If it is this table, the anchor row is
    // checked only when a different row is requested. If it is another ValidatingJTable, that
    // table's anchor row is checked. If it is null or a plain JTable, nothing is checked.
    final JTable table = tableFocusTracker.getMostRecentlyFocusedTable();
    if (this == table || !(table instanceof ValidatingJTable)) {
      if (this == table) {
        int anchorRow = getSelectionModel().getAnchorSelectionIndex();
        if (row != anchorRow) { // Only need to run this check when we move the anchor from somewhere else
          boolean rc = true;
          Object dataVO;
          try {
            dataVO = _extractDataFromTableRow(anchorRow);
          }
          catch (InvalidDataException ide) {
            // A row that cannot even be extracted also blocks editing. No message is shown from
            // here.
            return false;
          }
          if (_isDataDirty(dataVO)) {
            try {
               _validateData(dataVO);
            }
            catch (InvalidDataException ide) {
              rc = false;
            }
          }
          if (rc == false) return false;
        }
      }
    }
    else {
      ValidatingJTable vj = (ValidatingJTable) table;
      // This reads the other table's anchor, the row the user is leaving, not the requested row.
      int anchorRow = vj.getSelectionModel().getAnchorSelectionIndex();

      // Extract the VO information from the row that we are leaving.
      Object dataVO;
      try {
        dataVO = vj._extractDataFromTableRow(anchorRow);
      }
      catch (InvalidDataException ide) {
        return false;
      }
      // If there is a change in the row that we are leaving then try to validate it.
      if (vj._isDataDirty(dataVO)) {
        try {
          vj._validateData(dataVO);
        }
        catch (InvalidDataException ide) {
          return false;
        }
      }
    }
    return true;
  }

  // Stop editing the cell if the given row is the one currently being edited.
  protected void stopCellEditing(int row) {
    // Only the editor on the given row is stopped; an edit on any other row is left open.
    if (isEditing()) {
      TableCellEditor cellEditor = getCellEditor();
      if (cellEditor != null) {
        if (row == getEditingRow()) {
          cellEditor.stopCellEditing();
        }
      }
    }
  }

  /**
   * This method is overridden to make certain cells stand out to a data entry person when necessary.
   */
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
    Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
    // The first time through simply set the color to the normal data color indicator.
    if (normalBackGroundColor == null) {
      // Captured once from the first prepared renderer and reused for every cell that is not
      // highlighted.
      normalBackGroundColor = c.getBackground();
    }
    // Only JComponent renderers are recolored.
    if (renderer instanceof JComponent) {
      if (isCellDataRequiredFromUser(convertRowIndexToModel(rowIndex), convertColumnIndexToModel(vColIndex))) {
        // Pale yellow, the same RGB as ValidatingJTextField.mandatoryIndicatorColor.
        c.setBackground(new Color(255, 255, 192));
      }
      else {
        c.setBackground(normalBackGroundColor);
      }
    }
    return c;
  }

  public void clearTable() {
    TableModel model = this.getModel();
    // Rows are kept and only their values are set to null. Each setValueAt goes through the model,
    // which may fire an update per cell.
    for (int row = 0; row < model.getRowCount(); row++) {
      for (int col = 0; col < model.getColumnCount(); col++) {
        model.setValueAt(null, row, col);
      }
    }
  }

  // See if a particular cell is both required diretly from the user and empty.
  public boolean isCellDataRequiredFromUser(int row, int col) {
    // Highlight rule: the column is semi-required, this cell is empty, and some other cell in the
    // row holds data. Example with column 2 semi-required: ["Ann", null, null, null] highlights
    // column 2, while an all-empty row highlights nothing.
    if (isColumnSemiRequired(col) && !isCellDirty(row, col)) {
      return isRowDirty(row);
    }
    return false;
  }

  // See if this is a column where the data entry person is required to enter some data
  // if a sibling column on the row contains data.  (at least one column must hold data)
  public boolean isColumnSemiRequired(int col) {
    return semiRequiredColumns.get(col) ? true : false;
  }

  public boolean isRowDirty(int row) {
    // The model must be a DefaultTableModel; any other model type causes a ClassCastException.
    DefaultTableModel dtm = (DefaultTableModel) this.getModel();
    for (int col = 0; col < dtm.getColumnCount(); col++) {
      Object value = dtm.getValueAt(row, col);
      if (isCellDirty(row, col)) { // Have to check clean/dirty at the cell level because the value might be a 'space' or some other 0 length value
        return true;
      }
    }
    return false;
  }

  public boolean isCellDirty(int row, int col) {
    DefaultTableModel dtm = (DefaultTableModel) this.getModel();
    Object value = dtm.getValueAt(row, col);
    // Null or a zero-length toString counts as empty. A single space has length 1 and counts as
    // data.
    if (value == null || value.toString().length() == 0) {
      return false;
    }
    return true;
  }

  public void setColumnSemiRequired(int col) {
    // BitSet.set throws IndexOutOfBoundsException for a negative index.
    this.semiRequiredColumns.set(col);
  }

  private JTable getMostRecentlyFocusedTable() {
    return tableFocusTracker.getMostRecentlyFocusedTable();
  }

  private void setMostRecentlyFocusedTable(JTable mostRecentlyFocusedTable) {
    tableFocusTracker.setMostRecentlyFocusedTable(mostRecentlyFocusedTable);
  }

  /**
   * Every element is null. Zero rows give an empty outer array, and a negative size throws
   * NegativeArraySizeException.
   */
  public static Object[][] createNullArray(int numberOfRows, int numberOfColumns) {
    Object[][] a = new Object[numberOfRows][];
    for (int i = 0; i < numberOfRows; i++) {
      a[i] = new Object[numberOfColumns];
    }
    return a;
  }

  @Override
  public boolean editCellAt(int row, int column, EventObject e) {
    boolean editingStarted;
    // The superclass runs first because it calls getCellEditor(row, col), which records the editor
    // that is focused next. A refused edit leaves an earlier editor recorded, so nothing is focused
    // and the tracker keeps the table being left.
    editingStarted = super.editCellAt(row, column, e);
    if (editingStarted) ensureCellEditorGetsFocus();
    return editingStarted;
  }

  @Override
  public boolean editCellAt(int row, int column) {
    boolean editingStarted;
    editingStarted = super.editCellAt(row, column);
    if (editingStarted) ensureCellEditorGetsFocus();
    return editingStarted;
  }

  private void ensureCellEditorGetsFocus() {
    if (mostRecentTableCellEditor instanceof DefaultCellEditor) {
      DefaultCellEditor defaultCellEditor = (DefaultCellEditor) mostRecentTableCellEditor;
      Component component = defaultCellEditor.getComponent();
      component.requestFocus();
      if (component instanceof JComboBox) {
        // The combo popup opens automatically only when editing did not start while a mouse button
        // was held down.
        if (bMousePressed == false) ((JComboBox) component).setPopupVisible(true);
      }
      // Marks this table as the last focused one, so isCellEditable validates its anchor row next.
      tableFocusTracker.setMostRecentlyFocusedTable(this);
    }
  }

  @Override
  protected void processMouseEvent(MouseEvent event) {
    // The flag is updated before dispatch, so listeners reacting to this press see it as set.
    if (event.getID() == MouseEvent.MOUSE_PRESSED) bMousePressed = true;
    else if (event.getID() == MouseEvent.MOUSE_RELEASED) bMousePressed = false;
    super.processMouseEvent(event);
  }

  /**
   * The table is dirty if any cell in any row holds non-empty data.
   */
  public boolean isDirty() {
    DefaultTableModel dtm = (DefaultTableModel) getModel();
    for (int row = 0; row < dtm.getRowCount(); row++) {
      if (isRowDirty(row)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Parses a date with a MultiDateFormat; returns null if the value cannot be parsed.
   */
  static protected Date parseDate(String value) {
    // Returns null when MultiDateFormat cannot parse the value.
    Date noDate = null;
    MultiDateFormat df = new MultiDateFormat();
    try {
      return df.parse(value);
    }
    catch (ParseException pe) {
      return noDate;
    }
  }

  /**
   * A line border that is painted as a dashed rectangle.
   **/
  public static class DashedBorder extends LineBorder implements UIResource {

    public DashedBorder(Color c) {
      super(c);
    }

    public DashedBorder(Color c, int t) {
      super(c, t);
    }

    /**
     * Paints the border for the specified component with the 
     * specified position and size.
     * @param c the component for which this border is being painted
     * @param g the paint graphics
     * @param x the x position of the painted border
     * @param y the y position of the painted border
     * @param width the width of the painted border
     * @param height the height of the painted border
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      Color oldColor = g.getColor();

      // lineColor and thickness are LineBorder's protected fields; the previous color is restored
      // afterwards.
      g.setColor(lineColor);
      for (int i = 0; i < thickness; i++) {
        // Each pass is inset 1 px on every side. Width 100 with thickness 3 draws rectangles 100,
        // 98 and 96 wide.
        BasicGraphicsUtils.drawDashedRect(g, x+i, y+i, width-i-i, height-i-i);
      }
      g.setColor(oldColor);
    }
  }

  // Generic cell editor that builds the cell value by passing the edited text to a
  // String constructor of the column class (Object columns are treated as String).
  // If the value can't be constructed the editor border turns red and editing continues.
  // An empty cell is accepted as is for String columns.
  private class GenericEditor extends DefaultCellEditor {

    Object value;
    Constructor constructor;
    Class[] argTypes = new Class[]{ String.class };
    public GenericEditor() {
      super(new JTextField());
    }

      @Override
    public boolean stopCellEditing() {
      // The text field editor returns its text as a String.
      String s = (String) super.getCellEditorValue();
      // For empty text the value stays as reset in getTableCellEditorComponent (null), except in
      // String columns, where it becomes "". Editing then stops.
      if ("".equals(s)) {
        Class c = constructor.getDeclaringClass();
        if (c == String.class) {
          value = s;
        }
        return super.stopCellEditing();
      }
      try {
        // Any construction failure, such as a number format error, turns the border red and keeps
        // the editor open.
        value = constructor.newInstance(new Object[] {s});
      }
      catch (Exception e) {
        ((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
        return false;
      }
      repaint();
      return super.stopCellEditing();
    }

      @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, final int row, final int col) {
      // Reset so a value built for an earlier cell is never returned for this one.
      this.value = null;
      ((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
      try {
        Class dataType = table.getColumnClass(col);
        if (dataType == Object.class) {
          dataType = String.class;
        }
        constructor = dataType.getConstructor(argTypes);
      }
      catch (Exception e) {
        return null;
      }
      /* The column (data) type must be constructible from a String in
         order to avoid an error condition in the stopCellEditing. */
      return super.getTableCellEditorComponent(table, value, isSelected, row, col);
    }

      @Override
    public Object getCellEditorValue() {
      return value;
    }
  };

  /**
   * Date editor that keeps cell values as Strings. The editor shows the value parsed by
   * MultiDateFormat and returns the field's formatted text.
   */
  public static class FormattedDateCellEditor extends DefaultCellEditor {
    LineBorder lineBorder = new LineBorder(Color.black, 1);
    DateFormatter dateFormatter;

    public FormattedDateCellEditor() {
      super(new JFormattedTextField(new MultiDateFormat()));
      dateFormatter = (DateFormatter)getTextField().getFormatter();
    }

    private JFormattedTextField getTextField() { return (JFormattedTextField)getComponent(); }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected,
            int row, int column) {
    	
        Component beans = super.getTableCellEditorComponent(table,
                value, isSelected, row, column);
        getTextField().setForeground(beans.getForeground());
        getTextField().setBackground(beans.getBackground());
        getTextField().setFont(table.getFont());
        getTextField().setBorder(lineBorder);
        // Cell values must be Strings. Text that does not parse opens the editor with no value.
        try { if (value != null) value = dateFormatter.stringToValue((String)value); }
        catch (ParseException e) { value = null; }
        getTextField().setValue(value);
        // Caret at the end so typing appends to the existing text.
        if (getTextField().getText() != null) getTextField().setCaretPosition(getTextField().getText().length());
        return getTextField();
    }
    @Override
    public Object getCellEditorValue() {
        // Text is parsed and set back into the field, so the returned string is the field's
        // rendering of the parsed date.
        Date date = parseDate(getTextField().getText());
        getTextField().setValue(date);
        return getTextField().getText();
    }
  }

  /**
   * Combo box editor that repaints the whole table when editing stops, so cell highlights are
   * redrawn.
   */
  public static class ValidatingDefaultCellEditor extends DefaultCellEditor {
    JTable parentTable;

    public ValidatingDefaultCellEditor(JComboBox comboBox, JTable table) {
      super(comboBox);
      parentTable = table;
    }

    @Override
    public boolean stopCellEditing() {
      parentTable.repaint(); // Take care of removing the dashed line after all editing has been stopped.
      return super.stopCellEditing();
    }

  }
}
