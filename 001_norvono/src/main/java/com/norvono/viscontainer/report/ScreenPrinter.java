package com.norvono.viscontainer.report;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

/**
 * Prints a screen component as a report: an optional header on the first page, then the
 * component scaled to the page width and cut into as many pages as its height needs.
 */
public class ScreenPrinter implements Printable {
    private static final int HEADER_GAP = 10;

    private Component component;
    private String header;
    private Frame screenParent;
    private boolean widthTweeked = false;
    private Dimension originalSize = null;

    /**
     * Convenience method, instantiates and executes a ScreenPrinter.
     *
     * @param component the component to print as a report.
     * @param header the header that will print on the first page of the report.
     *   Can be null for no header.
     * @param screenParent the caller's Frame, used for no parent must pass null.
     */
    public static void print(Component component, String header, Frame screenParent) {
        ScreenPrinter screenPrinter = new ScreenPrinter(component, header, screenParent);
        screenPrinter.print();
    }

    public ScreenPrinter(Component component, String header, Frame screenParent) {
        this.component = component;
        this.header = header;
        this.screenParent = screenParent;
    }

    /**
     * Asks the user for a printer and prints the component; a failure is shown to the user.
     */
    public void print() {
        if (component == null) {
            return;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        if (header != null) {
            job.setJobName(header);
        }
        if (!job.printDialog()) {
            return;
        }
        RepaintManager repaintManager = RepaintManager.currentManager(component);
        boolean doubleBuffered = repaintManager.isDoubleBufferingEnabled();
        repaintManager.setDoubleBufferingEnabled(false);
        try {
            job.print();
        } catch (PrinterException pe) {
            JOptionPane.showMessageDialog(screenParent,
                ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorThereWasAnErrorPrintingTheReport")
                    + " " + pe.getLocalizedMessage(),
                null, JOptionPane.ERROR_MESSAGE);
        } finally {
            repaintManager.setDoubleBufferingEnabled(doubleBuffered);
            if (originalSize != null) {
                component.setSize(originalSize);
                if (component instanceof Container) {
                    ((Container)component).validate();
                }
                originalSize = null;
            }
            widthTweeked = false;
        }
    }

    /**
     * Widens the component before it is printed so that text at its right edge is not cut.
     * The size is put back when the print job ends.
     * @param graphics the Graphics context.
     * @param component the Component.
     * @param tweekWidth How much wider the component will get (*in pixels*).
     */
    public void tweekWidth(Graphics2D graphics, Component component, int tweekWidth) {
        if (originalSize == null) {
            originalSize = component.getSize();
        }
        component.setSize(component.getWidth() + tweekWidth, component.getHeight());
        if (component instanceof Container) {
            ((Container)component).validate();
        }
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (!widthTweeked) {
            widthTweeked = true;
            FontMetrics fm = graphics.getFontMetrics(component.getFont() != null ? component.getFont() : graphics.getFont());
            tweekWidth((Graphics2D)graphics, component, fm.charWidth('W'));
        }

        double pageX = pageFormat.getImageableX();
        double pageY = pageFormat.getImageableY();
        double pageWidth = pageFormat.getImageableWidth();
        double pageHeight = pageFormat.getImageableHeight();

        Graphics2D g2 = (Graphics2D)graphics.create();
        int headerHeight = 0;
        Font headerFont = g2.getFont().deriveFont(Font.BOLD, 12f);
        if (header != null && header.length() > 0) {
            headerHeight = g2.getFontMetrics(headerFont).getHeight() + HEADER_GAP;
        }

        int compWidth = Math.max(1, component.getWidth());
        int compHeight = Math.max(1, component.getHeight());
        double scale = Math.min(1.0, pageWidth / compWidth);

        // Component rows (in its own pixels) that fit on the first page and on each later one.
        double firstPageRows = (pageHeight - headerHeight) / scale;
        double pageRows = pageHeight / scale;

        double rowStart;
        double rowsOnPage;
        if (pageIndex == 0) {
            rowStart = 0;
            rowsOnPage = firstPageRows;
        } else {
            rowStart = firstPageRows + (pageIndex - 1) * pageRows;
            rowsOnPage = pageRows;
        }
        if (rowStart >= compHeight) {
            g2.dispose();
            return NO_SUCH_PAGE;
        }

        g2.translate(pageX, pageY);
        if (pageIndex == 0 && headerHeight > 0) {
            g2.setFont(headerFont);
            g2.setColor(java.awt.Color.black);
            g2.drawString(header, 0, g2.getFontMetrics().getAscent());
            g2.translate(0, headerHeight);
        }

        g2.clipRect(0, 0, (int)Math.ceil(pageWidth), (int)Math.ceil(rowsOnPage * scale));
        g2.scale(scale, scale);
        g2.translate(0, -rowStart);
        component.printAll(g2);
        g2.dispose();

        return PAGE_EXISTS;
    }
}
