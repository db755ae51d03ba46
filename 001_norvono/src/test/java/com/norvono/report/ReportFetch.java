package com.norvono.report;

import com.norvono.security.UserInfo;
import com.norvono.test.TestEnv;
import com.norvono.util.Util;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.report.ReportPipeThread;

import java.io.ByteArrayOutputStream;

import javax.rmi.PortableRemoteObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Runs a report URL as ReportPipeThread does (Report bean, chunk by chunk) and reads the PDF's text. */
public final class ReportFetch {

    private ReportFetch() {
    }

    /** The server side, and the login info LoginDialog hands AppState (the report URLs carry it). */
    public static void start() throws Exception {
        TestEnv.startServerSide();
        if (AppState.getInstance().getUserInfo() == null) {
            AppState.getInstance().setUserInfo(new UserInfo("admin", Util.sha1WithBase64("admin".toCharArray()), 1L));
        }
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
