/*
 * Stand-in for the report web application the clients fetch their reports from (an outside
 * server no registry serves; the Report bean reads the URL the report forms build on their
 * URL_TEXT base). Mounted at that base's context, path /*, it answers a GET
 * whose parameter reportName names one of Reports with a PDF table of that report's rows, read
 * from the database with the request's parameters (dates, status, user, group, ids), labels and
 * dates in the locale of parameters lang, country and var. An unknown report name is answered
 * 404, a bad parameter 400, each with the reason. The database is the data source the
 * "jndi.datasource" setting of the naming stand-in names.
 */
package visreports;

import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

public class ReportServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    /** Parameters every report URL carries that are not the report's own. */
    private static final List<String> COMMON = Arrays.asList("reportName", "lang", "country", "var", "userName", "password");

    private transient DataSource dataSource;

    public void init() throws ServletException {
        try {
            dataSource = WsnInitialContextFactory.getDataSource();
        } catch (NamingException e) {
            throw new ServletException("cannot reach the data source", e);
        }
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String name = request.getParameter("reportName");
        Reports.Report report = name == null ? null : Reports.get(name.trim());
        if (report == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no report named " + name);
            return;
        }
        Reports.Query query;
        try {
            query = report.query(request);
        } catch (IllegalArgumentException e) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
            return;
        }
        Locale locale = new Locale(text(request, "lang"), text(request, "country"), text(request, "var"));
        DateFormat dateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale);
        DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        byte[] pdf;
        try {
            List<String[]> rows = new ArrayList<String[]>();
            try (Connection connection = dataSource.getConnection();
                 PreparedStatement statement = connection.prepareStatement(query.sql)) {
                for (int i = 0; i < query.values.size(); i++) {
                    statement.setObject(i + 1, query.values.get(i));
                }
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        String[] row = new String[report.columns.length];
                        for (int i = 0; i < row.length; i++) {
                            row[i] = format(rs.getObject(i + 1), dateTime, date);
                        }
                        rows.add(row);
                    }
                }
            }
            StringBuilder line = new StringBuilder();
            for (Enumeration<String> e = request.getParameterNames(); e.hasMoreElements();) {
                String p = e.nextElement();
                if (!COMMON.contains(p) && text(request, p).length() > 0) {
                    line.append(line.length() == 0 ? "" : ", ").append(p).append(" = ").append(text(request, p));
                }
            }
            pdf = TablePdf.write(report.title, "Parameters: " + (line.length() == 0 ? "none" : line) + ". "
                + rows.size() + " rows, printed " + dateTime.format(new Date()), report.columns, rows);
        } catch (SQLException e) {
            log("report " + name + " failed", e);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            return;
        }
        response.setContentType("application/pdf");
        response.setContentLength(pdf.length);
        response.getOutputStream().write(pdf);
    }

    private static String text(HttpServletRequest request, String name) {
        String v = request.getParameter(name);
        return v == null ? "" : v.trim();
    }

    private static String format(Object value, DateFormat dateTime, DateFormat date) {
        if (value == null) {
            return "";
        } else if (value instanceof java.sql.Timestamp) {
            return dateTime.format((Date) value);
        } else if (value instanceof Date) {
            return date.format((Date) value);
        } else if ((value instanceof Double || value instanceof Float || value instanceof BigDecimal)
            && !Double.isNaN(((Number) value).doubleValue()) && !Double.isInfinite(((Number) value).doubleValue())) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }
}
