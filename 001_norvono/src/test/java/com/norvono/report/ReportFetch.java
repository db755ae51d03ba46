package com.norvono.report;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.report.ReportPipeThread;

import java.io.ByteArrayOutputStream;

import javax.rmi.PortableRemoteObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Runs a report URL as ReportPipeThread does (Report bean, chunk by chunk) and reads the PDF's text. */
public final class ReportFetch {

    private ReportFetch() {
    }

    /** ReportHome.create(url), then getDataChunk(MAX_CHUNK) until null; the text of the PDF. */
    public static String text(String url) throws Exception {
        ReportHome home = (ReportHome) PortableRemoteObject.narrow(
                ServiceLocator.getInstance().getHome(ReportHome.JNDI_NAME), ReportHome.class);
        Report report = home.create(url);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        for (byte[] chunk = report.getDataChunk(ReportPipeThread.MAX_CHUNK); chunk != null;
                chunk = report.getDataChunk(ReportPipeThread.MAX_CHUNK)) {
            pdf.write(chunk);
        }
        return pdfText(pdf.toByteArray());
    }

    public static String pdfText(byte[] pdf) throws Exception {
        PDDocument document = PDDocument.load(pdf);
        try {
            return new PDFTextStripper().getText(document);
        } finally {
            document.close();
        }
    }
}
