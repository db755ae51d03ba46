/*
 * Serves a report from a remote report home to the local browser through a small HTTP server on a
 * loopback port that answers a single GET. The caller builds the instance, which binds the server
 * socket. The caller then starts run() on a new thread and polls until the home lookup finishes,
 * and returns a URL naming that address and port. run() waits in startLocalServer() for a GET,
 * answering HEAD requests with headers alone, then moveSourceToDest() copies the remote report to
 * the socket in chunks. The threads share the port, error message and lookup flag, and Swing
 * timers close the sockets when a phase stalls for a minute.
 */
package com.norvono.viscontainer.report;

import com.norvono.core.io.IOUtilities;
import com.norvono.core.net.NetUtilities;
import com.norvono.report.Report;
import com.norvono.report.ReportHome;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

import javax.ejb.CreateException;
import javax.rmi.PortableRemoteObject;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class ReportPipeThread implements Runnable {
	/**
	 * Used both for query parameter encoding and for the bytes of the plain-text error body.
	 */
	public static final String URL_ENCODING = "UTF-8";
	/**
	 * Size passed to every getDataChunk call.
	 */
	public static final int MAX_CHUNK = 8192;
	/**
	 * Delay of both Swing timers, so 60 seconds without progress while waiting for a request or
	 * copying data ends that phase.
	 */
	public static final int TIMEOUT_IN_MS = 60000;
	/**
	 * Read timeout on the accepted socket, so each readLine blocks for at most 60 seconds before
	 * throwing.
	 */
	public static final int SOCKET_TIMEOUT = 60000;
	public static final String LOCAL_URL = "http://";
	public static final String URL_ENDING = "/report.pdf";
	public static final String USER_NAME = "userName";
	public static final String PASSWORD = "password";
	public static final String HTML_ERROR_MESSAGE = ResourceBundle
			.getBundle("resource/easVisualizer").getString(
					"ErrorThereWasAnErrorPrintingTheReport"); //$NON-NLS-1$
	protected String urlString = null;
	protected InetAddress address = null;
	/**
	 * Holds -1 until the constructor binds, and is set back to -1 by run() when the home lookup
	 * fails; the caller reads -1 as failure.
	 */
	protected int port = -1;
	/**
	 * Set by run() on any failure; the caller throws it when the port is -1, and it is also sent
	 * as the body of a 500 response.
	 */
	protected String errorMessage = null;
	/**
	 * Becomes true once the 200 headers are written; after that point run() no longer sends a 500
	 * response.
	 */
	protected boolean responseStarted = false;
	protected OutputStream outStream = null;
	protected BufferedReader inputStream = null;
	protected ServerSocket serverSocket = null;
	protected Socket socket = null;
	/**
	 * Written by timer callbacks on the Swing event thread and read by the pipe thread, hence the
	 * synchronized accessors.
	 */
	protected boolean startupTimeout = false;
	protected Timer timer = null;
	/**
	 * Volatile because the caller's thread polls it; run() sets it on success and on failure
	 * alike.
	 */
	protected volatile boolean homeLookupDone = false;

	/**
	 * Status 200 with a PDF content type, sent for HEAD requests and before the first chunk of a
	 * GET.
	 */
	private static final byte[] RESPONSE_HEADERS;

	/**
	 * Status 500 header block, which run() follows with the error message as plain text.
	 */
	private static final byte[] ERROR_HEADERS;

	static {
		// The temporaries let the two finals be assigned exactly once in the finally block,
		// whether or not getBytes throws.
		byte[] temp1 = null;
		byte[] temp2 = null;
		try {
			temp1 = "HTTP/1.0 200 OK\r\nContent-Type: application/pdf\r\nConnection: close\r\nPragma: no-cache\r\nCache-Control: no-cache\r\nExpires: 0\r\n\r\n"
					.getBytes("ASCII");
			temp2 = "HTTP/1.0 500 Server Error\r\nContent-Type: text/plain\r\nConnection: close\r\nPragma: no-cache\r\nCache-Control: no-cache\r\nExpires: 0\r\n\r\n"
					.getBytes("ASCII");
		} catch (UnsupportedEncodingException e) {
			// This cannot happen. Do not even put exception on the signature.
			throw new ExceptionInInitializerError("ASCII encoding not supported");
		} finally {
			RESPONSE_HEADERS = temp1;
			ERROR_HEADERS = temp2;
		}
	}

	/**
	 * Binds a local server socket to a loopback address on any free port.
	 * 
	 * @param urlStringIn
	 */
	private ReportPipeThread(String urlStringIn) {
		super();
		try {
			urlString = urlStringIn;
			// Per the InetAddress contract, a null host yields the loopback addresses; the first
			// one that reports itself as loopback is used.
			InetAddress[] loopback = InetAddress.getAllByName(null); // Hopefully
																		// on any
																		// OS,
																		// get
																		// all
																		// loopback
																		// addresses
																		// for
																		// this
																		// machine.
			for (int i = 0; i < loopback.length; i++) {
				if (loopback[i].isLoopbackAddress()) {
					address = loopback[i];
					break;
				}
			}
			if (address == null) {
				throw new IllegalStateException(
						"No loopback address configured for this machine.");
			}
			serverSocket = new ServerSocket();
			// Port 0 lets the system pick a free port, which is read back right after; binding to
			// the loopback address only accepts connections from this machine.
			serverSocket.bind(new InetSocketAddress(address, 0)); // 0=ANY
																	// PORT
			port = serverSocket.getLocalPort();
		} catch (RuntimeException e) {
			// Runtime exceptions pass through unchanged, and checked ones such as an IOException
			// from bind are wrapped, so the constructor declares no throws clause.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Shows a wait cursor while the report URL is obtained, then opens it through AppState; the
	 * finally block restores the cursor on both success and failure.
	 */
	public static void runReportThread(String urlParams, JComponent parent) {
		if (!AppState.getInstance().isBrowserSupported()) {
			AppState.getInstance().handleError(
							parent,
							ResourceBundle.getBundle("resource/easVisualizer")
									.getString("CannotLaunchBrowser"), //$NON-NLS-1$
							ResourceBundle.getBundle("resource/easVisualizer")
									.getString("SupportError"), //$NON-NLS-1$
							JOptionPane.WARNING_MESSAGE);
			return;
		}
		String reportAddressURL = null;
		try {
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			reportAddressURL = runReportThread(urlParams);
		} catch (ReportException e) {
			AppState.getInstance().handleError(
					parent,
					new StringBuffer().append(
							ResourceBundle.getBundle("resource/easVisualizer")
									.getString("ReportError")).append(
							e.getMessage()).toString(), //$NON-NLS-1$
					ResourceBundle.getBundle("resource/easVisualizer")
							.getString("SupportError"), //$NON-NLS-1$
					JOptionPane.WARNING_MESSAGE);
		} finally {
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		try {
			// The URL is also null after a ReportException, so in that case the CannotOpenReport
			// dialog follows the ReportError dialog.
			if (reportAddressURL != null) {
				AppState.getInstance().showURL(new URL(reportAddressURL));
			} else {
				AppState.getInstance().handleError(
						parent,
						ResourceBundle.getBundle("resource/easVisualizer")
								.getString("CannotOpenReport"), //$NON-NLS-1$
						ResourceBundle.getBundle("resource/easVisualizer")
								.getString("SupportError"), //$NON-NLS-1$
						JOptionPane.WARNING_MESSAGE);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public static String runReportThread(String urlParams)
			throws ReportException {
		ReportPipeThread pipeThread = new ReportPipeThread(urlParams);
		new Thread(pipeThread).start();
		int attempts = 0;
		// 60 attempts at 1500 ms each allow up to 90 seconds for the lookup.
		final int maxAttempts = 10 * 6;
		while (attempts < maxAttempts) {
			// The constructor already set the port. Wait until run() has looked up the report
			// home; the port is -1 only after that lookup failed.
			if (pipeThread.homeLookupDone) {
				break;
			}
			attempts++;
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The pipe thread didn't get started, so the port wasn't set. We want
		// the errors showing up on the main thread so they don't get lost.
		if (pipeThread.getPort() == -1) {
			throw new ReportException(pipeThread.getErrorMessage());
		}
		StringBuffer returnUrl = new StringBuffer();
		returnUrl.append(LOCAL_URL).append(
				pipeThread.getAddress().getHostAddress());
		returnUrl.append(':').append(Integer.toString(pipeThread.getPort()))
				.append(URL_ENDING);
		return returnUrl.toString();
	}

	protected synchronized boolean isStartupTimeout() {
		return startupTimeout;
	}

	protected synchronized void setStartupTimeout(boolean timeout) {
		startupTimeout = timeout;
	}

	public InetAddress getAddress() {
		return address;
	}

	public synchronized int getPort() {
		return port;
	}

	public synchronized void setPort(int port) {
		this.port = port;
	}

	/**
	 * The home lookup runs first. On failure it records a message, closes the server socket, and
	 * sets the port to -1 before raising homeLookupDone, so the caller never sees the flag without
	 * the -1.
	 */
	public void run() {
		ReportHome localReportHome = null;
		Object homeObject = null;
		outStream = null;
		inputStream = null;
		socket = null;
		setStartupTimeout(false);
		try {
			homeObject = ServiceLocator.getInstance().getHome(
					"com/norvono/report/Report");
			localReportHome = (ReportHome) PortableRemoteObject.narrow(homeObject,
					ReportHome.class);
			homeLookupDone = true;
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = new StringBuffer().append(
									ResourceBundle.getBundle(
											"resource/easVisualizer").getString(
											"ErrorStartingUpTheRemoteReportServer")) //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString();
			NetUtilities.close(socket);
			socket = null;
			NetUtilities.close(serverSocket);
			serverSocket = null;
			// Set port to -1 to show the local server failed to be set up.
			setPort(-1);
			homeLookupDone = true;
			return;
		}
		// startLocalServer must return with an open GET connection before the report is created
		// from urlString and copied to that connection.
		try {
			startLocalServer();
			moveSourceToDest(localReportHome.create(urlString));
		} catch (ReportException e) {
			e.printStackTrace();
			errorMessage = new StringBuffer().append(
					ResourceBundle.getBundle("resource/easVisualizer").getString("RemoteReportServerError")).append(e.getMessage()).toString(); //$NON-NLS-1$
		} catch (RemoteException e) {
			e.printStackTrace();
			errorMessage = new StringBuffer()
					.append(
							ResourceBundle.getBundle("resource/easVisualizer")
									.getString(
											"RemoteErrorFromTheReportServer")) //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString();
		} catch (CreateException e) {
			e.printStackTrace();
			errorMessage = new StringBuffer()
					.append(
							ResourceBundle.getBundle("resource/easVisualizer")
									.getString(
											"CreateErrorFromTheRemoteReportServer")) //$NON-NLS-1$ //$NON-NLS-2$
					.append(e.getMessage()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = new StringBuffer().append(
					ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorFromTheRemoteReportServer")).append(e.getMessage()).toString(); //$NON-NLS-1$
		} finally {
			// A 500 is sent only if a request was accepted and no 200 headers were written;
			// otherwise the browser receives nothing further.
			if (errorMessage != null && inputStream != null
					&& !responseStarted) {
				try {
					if (outStream == null && socket != null) {
						outStream = socket.getOutputStream();
					}
					if (outStream != null) {
						outStream.write(ERROR_HEADERS);
						outStream.write(errorMessage.getBytes(URL_ENCODING));
						outStream.flush();
					}
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			// Runs on every path and releases the streams, both sockets and whichever timer is
			// current.
			try {
				if (outStream != null) {
					outStream.flush();
				}
				IOUtilities.close(outStream);
				outStream = null;
				IOUtilities.close(inputStream);
				inputStream = null;
				NetUtilities.close(socket);
				socket = null;
				NetUtilities.close(serverSocket);
				serverSocket = null;
				if (timer != null) {
					timer.stop();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void startLocalServer() throws ReportException {
		// Fires once after 60 seconds; if no GET has arrived, it flags the timeout and closes the
		// sockets, which makes a blocked accept throw.
		timer = new Timer(TIMEOUT_IN_MS, null);
		timer.setRepeats(false);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A non-null reader means a GET was already accepted, so the callback leaves that
				// connection open.
				if (inputStream == null) {
					setStartupTimeout(true);
					try {
						NetUtilities.close(socket);
						socket = null;
						NetUtilities.close(serverSocket);
						serverSocket = null;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		timer.start();
		// A HEAD request or a failed request leaves the reader null, so the loop accepts the next
		// connection.
		while (inputStream == null) {
			try {
				socket = serverSocket.accept();
				socket.setSoTimeout(SOCKET_TIMEOUT);
				inputStream = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), "ASCII"));
				// TODO This needs to be modified to support keep alive.
				// Extract the first line to figure out if GET or HEAD was the
				// first
				// verb.
				String firstLine = inputStream.readLine();
				// Only the request verb matters; the remaining header lines are read up to the
				// blank line and discarded.
				boolean isHeadFirst = firstLine.startsWith("HEAD ");
				String line = firstLine;
				while (line != null && line.length() != 0) {
					// These are all ignored. We basically don't care about any
					// of these headers.
					line = inputStream.readLine();
				}
				// The connection closes after the headers are sent, and the null reader keeps the
				// loop waiting for the GET.
				if (isHeadFirst) { // A HEAD request only gets the headers;
					// close the connection and wait for the
					// next request.
					outStream = socket.getOutputStream();
					outStream.write(RESPONSE_HEADERS);
					outStream.flush();
					IOUtilities.close(outStream);
					outStream = null;
					IOUtilities.close(inputStream);
					inputStream = null;
				}
			} catch (Exception e) {
				IOUtilities.close(inputStream);
				IOUtilities.close(outStream);
				inputStream = null;
				outStream = null;
			}
			// Once the timer has closed the server socket, accept throws, and this check ends the
			// loop with an error.
			if (isStartupTimeout()) {
				throw new ReportException(
						ResourceBundle
								.getBundle("resource/easVisualizer")
								.getString(
										"ErrorLocalServerTookTooLongToStartUp")); //$NON-NLS-1$
			}
		}
		timer.stop();
		if (inputStream == null) {
			throw new ReportException(
					ResourceBundle.getBundle("resource/easVisualizer")
							.getString("ErrorLocalServerCouldNotStartUp")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void moveSourceToDest(Report remoteReport) throws ReportException,
			RemoteException, CreateException, Exception {
		// A new timer guards the copy: each firing flags a timeout and closes every stream and
		// socket, and the flag is checked after each blocking call.
		setStartupTimeout(false);
		timer = new Timer(TIMEOUT_IN_MS, null);
		timer.setRepeats(false);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setStartupTimeout(true);
				try {
					IOUtilities.close(inputStream);
					inputStream = null;
					IOUtilities.close(outStream);
					outStream = null;
					NetUtilities.close(socket);
					socket = null;
					NetUtilities.close(serverSocket);
					serverSocket = null;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		timer.start();
		// Writes to the GET connection that startLocalServer left open.
		outStream = socket.getOutputStream();
		// If there are no bytes, then the byte array will be null.
		byte[] chunk;
		chunk = remoteReport.getDataChunk(MAX_CHUNK);
		// If the timer fired during the first fetch, the method returns without an error message,
		// so run() writes no 500.
		if (isStartupTimeout()) {
			return;
		}
		// A null first chunk means an empty report: no headers are written and the copy loop is
		// skipped.
		if (chunk != null) {
			outStream.write(RESPONSE_HEADERS);
			outStream.flush();
			// Once the response has started, errors can no longer be sent
			// to the client.
			responseStarted = true;
		}
		while (chunk != null) {
			outStream.write(chunk);
			outStream.flush();
			if (isStartupTimeout()) {
				throw new ReportException(
						ResourceBundle
								.getBundle("resource/easVisualizer")
								.getString(
										"ErrorLocalClientTookTooLongToAcceptDataFromLocalServer")); //$NON-NLS-1$
			}
			chunk = remoteReport.getDataChunk(MAX_CHUNK);
			if (isStartupTimeout()) {
				throw new ReportException(
						ResourceBundle
								.getBundle("resource/easVisualizer")
								.getString(
										"ErrorRemoteServerTookTooLongToTransferDataToLocalServer")); //$NON-NLS-1$
			}
			// Reset the timer after each answer from the remote server.
			timer.restart();
		}
		timer.stop();
	}

	/**
	 * Same as the four-argument form with appendEmpty true, so a null param is written as "name=".
	 */
	public static String addURLParam(String connector, String paramName,
			String param) {
		return addURLParam(connector, paramName, param, true);
	}

	public static String addURLParam(String connector, String paramName,
			String param, boolean appendEmpty) {
		StringBuffer urlBuf = new StringBuffer();
		if (connector == null || connector.length() == 0) {
			urlBuf.append('?');
		} else {
			if (connector.indexOf('?') == -1) {
				urlBuf.append(connector).append('?'); // No ? yet so start one.
			} else {
				urlBuf.append(connector).append('&'); // Already has a query.
			}
		}
		if (param == null) {
			if (appendEmpty) {
				param = "";
			} else {
				// With appendEmpty false, a null param returns the connector unchanged, which may
				// itself be null.
				return connector;
			}
		}
		try {
			urlBuf.append(URLEncoder.encode(paramName, URL_ENCODING)).append(
					'=').append(URLEncoder.encode(param, URL_ENCODING));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlBuf.toString();
	}

	/**
	 * Checked exception whose message is shown to the user, either in a dialog or as the error
	 * text.
	 */
	public static class ReportException extends Exception {
		public ReportException(String message) {
			super(message);
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
