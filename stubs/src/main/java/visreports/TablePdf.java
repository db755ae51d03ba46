/*
 * Part of the stand-in for the report web application (see ReportServlet): writes one report as
 * a landscape PDF table (title, parameter line, column headers, rows, page breaks) with PDFBox.
 */
package visreports;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

final class TablePdf {

    private static final PDFont FONT = PDType1Font.HELVETICA;
    private static final PDFont BOLD = PDType1Font.HELVETICA_BOLD;
    private static final float MARGIN = 36, SIZE = 8, LINE = 11, PAD = 6, MAX_COLUMN = 220;
    private static final PDRectangle PAGE = new PDRectangle(PDRectangle.LETTER.getHeight(), PDRectangle.LETTER.getWidth());

    private final PDDocument document = new PDDocument();
    private final String[] columns;
    private final float[] widths;
    private PDPageContentStream out;
    private float y;
    private int pages;

    private TablePdf(String[] columns, List<String[]> rows) throws IOException {
        this.columns = clean(columns);
        widths = new float[columns.length];
        float total = 0;
        for (int i = 0; i < columns.length; i++) {
            widths[i] = width(BOLD, this.columns[i]);
            for (String[] row : rows) {
                widths[i] = Math.max(widths[i], width(FONT, row[i]));
            }
            widths[i] = Math.min(widths[i], MAX_COLUMN) + PAD;
            total += widths[i];
        }
        float room = PAGE.getWidth() - 2 * MARGIN;
        for (int i = 0; i < widths.length && total > room; i++) {
            widths[i] = widths[i] * room / total; // narrower columns, all in proportion
        }
    }

    /** The PDF of a table: title, parameter line (wrapped), then the rows under repeated headers. */
    static byte[] write(String title, String parameters, String[] columns, List<String[]> rows) throws IOException {
        List<String[]> cleanRows = new ArrayList<String[]>(rows.size());
        for (String[] row : rows) {
            cleanRows.add(clean(row));
        }
        TablePdf pdf = new TablePdf(columns, cleanRows);
        try {
            pdf.newPage();
            pdf.text(BOLD, 14, MARGIN, clean(title));
            pdf.y -= 8;
            for (String line : pdf.wrap(clean(parameters), PAGE.getWidth() - 2 * MARGIN)) {
                pdf.text(FONT, 9, MARGIN, line);
            }
            pdf.y -= 6;
            pdf.headers();
            for (String[] row : cleanRows) {
                if (pdf.y < MARGIN + LINE) {
                    pdf.newPage();
                    pdf.headers();
                }
                pdf.row(FONT, row);
            }
            pdf.out.close();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            pdf.document.save(bytes);
            return bytes.toByteArray();
        } finally {
            pdf.document.close();
        }
    }

    private void newPage() throws IOException {
        if (out != null) {
            out.close();
        }
        PDPage page = new PDPage(PAGE);
        document.addPage(page);
        out = new PDPageContentStream(document, page);
        pages++;
        show(FONT, SIZE, PAGE.getWidth() - MARGIN - 40, MARGIN / 2, "Page " + pages);
        y = PAGE.getHeight() - MARGIN;
    }

    private void headers() throws IOException {
        row(BOLD, columns);
        out.moveTo(MARGIN, y - 3);
        out.lineTo(PAGE.getWidth() - MARGIN, y - 3);
        out.stroke();
        y -= 4;
    }

    private void row(PDFont font, String[] cells) throws IOException {
        y -= LINE;
        float x = MARGIN;
        for (int i = 0; i < cells.length; i++) {
            show(font, SIZE, x, y, fit(font, cells[i], widths[i] - PAD));
            x += widths[i];
        }
    }

    private void text(PDFont font, float size, float x, String text) throws IOException {
        y -= size + 3;
        show(font, size, x, y, text);
    }

    private void show(PDFont font, float size, float x, float atY, String text) throws IOException {
        out.beginText();
        out.setFont(font, size);
        out.newLineAtOffset(x, atY);
        out.showText(text);
        out.endText();
    }

    private List<String> wrap(String text, float room) throws IOException {
        List<String> lines = new ArrayList<String>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && width(FONT, line + " " + word) * 9 / SIZE > room) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(line.toString());
        return lines;
    }

    /** The text cut to the room, ending in "..." when cut. */
    private static String fit(PDFont font, String text, float room) throws IOException {
        if (width(font, text) <= room + 0.5f) {
            return text;
        }
        int end = text.length();
        while (end > 0 && width(font, text.substring(0, end) + "...") > room) {
            end--;
        }
        return text.substring(0, end) + "...";
    }

    private static float width(PDFont font, String text) throws IOException {
        return font.getStringWidth(text) / 1000 * SIZE;
    }

    /** Null as empty, and each character the standard font cannot show as '?'. */
    private static String[] clean(String[] cells) {
        String[] result = new String[cells.length];
        for (int i = 0; i < cells.length; i++) {
            result[i] = clean(cells[i]);
        }
        return result;
    }

    private static String clean(String text) {
        StringBuilder b = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            c = Character.isWhitespace(c) ? ' ' : c;
            try {
                FONT.encode(String.valueOf(c));
                b.append(c);
            } catch (Exception e) {
                b.append('?');
            }
        }
        return b.toString();
    }
}
