/*
 * Builds a read-only panel that shows one event's details on a GridBagLayout grid. Label and value
 * pairs fill the upper rows, and below them come two memo sections whose text areas take up the
 * remaining space. The constructor tracks the current grid row in numRows and pre-increments it
 * for each new row. Items meant to share a row reuse the same value unchanged. Each memo helper
 * takes the last row used, puts a bold label and a scrolled text area on the next two rows, and
 * returns the new last row, so the second memo lands below the first.
 */
package com.norvono.swing.gem;

import com.ibm.icu.text.DateFormat;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.BestEntityInfoVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityPK;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.gemeventsituation.AssociatedAlertTableInfo;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.swing.Utilities;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EventDetailsView extends JPanel {

  /**
   * These margins are in pixels. Top and left apply to every cell, right only to the full-width
   * scroll panes, and bottom only to the last memo pane.
   */
  private static final int TOP_INSET = 10;
  private static final int LEFT_INSET = 10;
  private static final int BOTTOM_INSET = 10;
  private static final int RIGHT_INSET = 10;
  private GridBagLayout gridBagLayout = new GridBagLayout();

  private static Logger logger = Logger.getLogger(EventDetailsView.class.getName());

  private AssociatedAlertsTable associatedAlertsTable;

  /** Creates a new EventDetailsView */
  public EventDetailsView(Entity entity, GemEventInfo gemEventInfo) {

    setLayout(gridBagLayout);

    // Starting at -1 makes the first ++numRows yield row 0. The final layout uses rows 0 to 5 for
    // field pairs, then rows 6 to 9 for the two memo labels and text areas.
    int numRows = -1;

    // Row 0, column 0 holds the creation timestamp, formatted with the ICU medium date and medium
    // time style.
    addNameAndValuePanel(Utilities.getNLS("CreateDateLabel"),
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).
        format(gemEventInfo.getSysCreateDate()), 0, ++numRows, 1, 1, 1, 0);

    String associatedEntityValue = null;
    try {
      BestEntityInfoVO bestEntityInfoVO = entity.getBestEntityInfo();
      // With entity ID 42 and best name "X" the text is "42 - X". If the name is null or empty,
      // only "42" is shown.
      if (bestEntityInfoVO.getBestName() != null &&
          bestEntityInfoVO.getBestName().length() > 0) {
        associatedEntityValue = bestEntityInfoVO.getEntityID() +
            " - " + bestEntityInfoVO.getBestName();
      } else {
        associatedEntityValue = "" + bestEntityInfoVO.getEntityID();
      }

    } catch (Exception ex) {
      // Any failure, including one thrown while reading the entity info, is logged and reported
      // through AppState. associatedEntityValue then stays null, but its row is still added.
      logger.log(Level.SEVERE, ex.getMessage(), ex);
      AppState.getInstance().handleError(getTopLevelAncestor(),
          ResourceBundle.getBundle("resource/easVisualizer").getString(
          "ErrorAccessingTheEntityHomeTable"),
          ResourceBundle.getBundle("resource/easVisualizer").getString(
          "FatalError"), JOptionPane.ERROR_MESSAGE);
    }

    // This pair shares row 0 with the create date. It starts at column 1 and spans two columns,
    // which line up with the quantity and unit columns of row 5.
    addNameAndValuePanel(Utilities.getNLS("AssociatedEntityIDLabel"),
        associatedEntityValue, 1, numRows, 2, 1, 1, 0);

    // Each of the next four pairs gets its own row, 1 to 4, in column 0. The data source text is
    // the code and the description joined by " - ".
    addNameAndValuePanel(Utilities.getNLS("DataSource_DescriptionLabel"),
        gemEventInfo.getDsrcCode() + " - " + gemEventInfo.getDsrcDesc(),
        0, ++numRows, 1, 1, 1, 0);

    addNameAndValuePanel(Utilities.getNLS("ExternalIDLabel"), gemEventInfo.getDsrcAcct(),
        0, ++numRows, 1, 1, 1, 0);

    addNameAndValuePanel(Utilities.getNLS("EventReferenceLabel"),
        gemEventInfo.getEventRef(), 0, ++numRows, 1, 1, 1, 0);

    addNameAndValuePanel(Utilities.getNLS("LocationLabel"),
        gemEventInfo.getEventLoc(), 0, ++numRows, 1, 1, 1, 0);

    // The pattern groups thousands and always shows two decimals but no leading zero: 1234.5
    // becomes "1,234.50" and 0.5 becomes ".50".
    DecimalFormat currencyValueFormatter = new DecimalFormat("###,###.00");

    addNameAndValuePanel(Utilities.getNLS("ValueLabel"),
        "" + currencyValueFormatter.format(gemEventInfo.getEventValue()),
        0, ++numRows, 1, 1, 1, 0);

    // Quantity uses the same two-decimal formatter, so a quantity of 3 shows as "3.00".
    addNameAndValuePanel(Utilities.getNLS("QuantityLabel"),
        "" + currencyValueFormatter.format(gemEventInfo.getEventQty()),
        1, numRows, 1, 1, 1, 0);

    // Row 5 holds value, quantity and unit of measure side by side in columns 0, 1 and 2.
    addNameAndValuePanel(Utilities.getNLS("UnitOfMeasureLabel"),
        gemEventInfo.getEventUom(), 2, numRows, 1, 1, 1, 0);

    // The first memo section is placed after row 5 and returns its last row, 7. The additional
    // memo section then starts from that row and fills rows 8 and 9.
    addAdditionalMemoComponents(
        addMemoComponents(numRows, gemEventInfo), gemEventInfo);

  }

  /**
   * Every pair is anchored top-left with fill NONE, so it keeps its natural size. Callers always
   * pass weightx 1 and weighty 0, which spreads extra width across the used columns and leaves
   * extra height to the memo panes.
   */
  private void addNameAndValuePanel(String name, String value,
      int gridx, int gridy, int gridwidth, int gridheight, double weightx,
      double weighty) {
    NameAndValuePanel p = new NameAndValuePanel(name, value);
    gridBagLayout.setConstraints(p,
        new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        new Insets(TOP_INSET, LEFT_INSET, 0, 0), 0, 0));
    add(p);
  }

  private int addAssociatedAlertsComponents(int numRows, Entity entity,
      GemEventInfo gemEventInfo) {
    JLabel alertsLabel = new JLabel(Utilities.getNLS("AssociatedAlertsLabel"));
    Font labelFont = alertsLabel.getFont();
    alertsLabel.setFont(new Font(labelFont.getName(), Font.BOLD, labelFont.getSize()));
    gridBagLayout.setConstraints(alertsLabel,
        new GridBagConstraints(0, ++numRows,
        1, 1, 0, 0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, new Insets(TOP_INSET, LEFT_INSET, 0, 0), 0, 0));
    add(alertsLabel);

    associatedAlertsTable = new AssociatedAlertsTable();
    populateAssociatedAlertsTable(entity, gemEventInfo);
    JScrollPane scrollPane = new JScrollPane(associatedAlertsTable);
    gridBagLayout.setConstraints(scrollPane,
        new GridBagConstraints(0, ++numRows,
        GridBagConstraints.REMAINDER, 1, 1, 1, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH, new Insets(TOP_INSET, LEFT_INSET, 0, RIGHT_INSET), 0, 0));
    add(scrollPane);

    return numRows;
  }

  private void populateAssociatedAlertsTable(Entity entity, GemEventInfo gemEventInfo) {
    try {
      List al = ServiceLocator.getInstance().getGemEventSituationHome().
          selectAssociatedAlertTableInfoByEventIDAndEntityID(
          AppState.getInstance().getDataSource(),
          gemEventInfo.getId(), ((EntityPK) entity.getPrimaryKey()).id);

      AssociatedAlertTableInfo[] associatedAlertTableInfo =
          new AssociatedAlertTableInfo[al.size()];

      al.toArray(associatedAlertTableInfo);

      associatedAlertsTable.setData(associatedAlertTableInfo);
    } catch (Exception ex) {
      logger.log(Level.SEVERE, ex.getMessage(), ex);
      AppState.getInstance().handleError(
          this, Utilities.getNLS("ErrorAccessingAssociatedAlertInfoLabel") +
          " " + ex.getMessage() + " " +
          ResourceBundle.getBundle("resource/easVisualizer").getString("error"),
          ResourceBundle.getBundle("resource/easVisualizer").getString(
          "UnrecoverableError"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The label text is displayMemo1 when it is non-empty, otherwise the fallback "MemoLabel" text.
   * The label goes on the next row, and the memo text goes on the row after it.
   */
  private int addMemoComponents(int numRows, GemEventInfo gemEventInfo) {
    JLabel memoLabel = new JLabel();
    if (gemEventInfo.getDisplayMemo1() == null ||
        gemEventInfo.getDisplayMemo1().length() == 0) {
      memoLabel.setText(Utilities.getNLS("MemoLabel"));
    } else {
      memoLabel.setText(gemEventInfo.getDisplayMemo1());
    }

    Font labelFont = memoLabel.getFont();
    // The bold font is derived from the label's default font, keeping its name and size.
    memoLabel.setFont(new Font(labelFont.getName(), Font.BOLD, labelFont.getSize()));
    gridBagLayout.setConstraints(memoLabel,
        new GridBagConstraints(0, ++numRows,
        1, 1, 0, 0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, new Insets(TOP_INSET, LEFT_INSET, 0, 0), 0, 0));
    add(memoLabel);

    JTextArea memoTextArea = new JTextArea();
    memoTextArea.setText(gemEventInfo.getEventMemo1());
    // The memo text is shown read-only, inside a scroll pane so long text can be scrolled.
    memoTextArea.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(memoTextArea);
    // REMAINDER width with weights 1,1 and fill BOTH makes this pane span the full width and take
    // a share of the extra height.
    gridBagLayout.setConstraints(scrollPane,
        new GridBagConstraints(0, ++numRows,
        GridBagConstraints.REMAINDER, 1, 1, 1, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH, new Insets(TOP_INSET, LEFT_INSET, 0, RIGHT_INSET), 0, 0));
    add(scrollPane);

    return numRows;
  }

  /**
   * This mirrors addMemoComponents using displayMemo2 and eventMemo2, falling back to the
   * "AdditionalMemoLabel" text.
   */
  private int addAdditionalMemoComponents(int numRows, GemEventInfo gemEventInfo) {
    JLabel memo2Label = new JLabel();
    if (gemEventInfo.getDisplayMemo2() == null ||
        gemEventInfo.getDisplayMemo2().length() == 0) {
      memo2Label.setText(Utilities.getNLS("AdditionalMemoLabel"));
    } else {
      memo2Label.setText(gemEventInfo.getDisplayMemo2());
    }

    Font labelFont = memo2Label.getFont();
    memo2Label.setFont(new Font(labelFont.getName(), Font.BOLD, labelFont.getSize()));
    gridBagLayout.setConstraints(memo2Label,
        new GridBagConstraints(0, ++numRows,
        1, 1, 0, 0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, new Insets(TOP_INSET, LEFT_INSET, 0, 0), 0, 0));
    add(memo2Label);

    JTextArea memo2TextArea = new JTextArea();
    memo2TextArea.setText(gemEventInfo.getEventMemo2());
    memo2TextArea.setEditable(false);
    JScrollPane scrollPane = new JScrollPane(memo2TextArea);
    // Only this last pane adds BOTTOM_INSET, giving the panel a margin below its final row.
    gridBagLayout.setConstraints(scrollPane,
        new GridBagConstraints(0, ++numRows,
        GridBagConstraints.REMAINDER, 1, 1, 1, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH,
        new Insets(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET), 0, 0));
    add(scrollPane);

    return numRows;
  }

  /**
   * The name is shown bold in column 0 and the value plain in column 1, with a 5-pixel gap between
   * them. Zero weights keep the pair packed at the top-left of its cell.
   */
  private static class NameAndValuePanel extends JPanel {
    NameAndValuePanel(String label, String value) {
      GridBagLayout gridBagLayout = new GridBagLayout();
      setLayout(gridBagLayout);

      JLabel nameLabel = new JLabel(label);

      Font labelFont = nameLabel.getFont();
      nameLabel.setFont(new Font(labelFont.getName(), Font.BOLD, labelFont.getSize()));
      gridBagLayout.setConstraints(nameLabel,
          new GridBagConstraints(0, 0,
          1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
          new Insets(0, 0, 0, 0), 0, 0));
      add(nameLabel);

      JLabel valueLabel = new JLabel(value);
      gridBagLayout.setConstraints(valueLabel,
          new GridBagConstraints(1, 0,
          1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
          new Insets(0, 5, 0, 0), 0, 0));
      add(valueLabel);
    }
  }
}
