package com.norvono.core.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AuditInputStream extends FilterInputStream
{
	/**
	 * An int count, so it wraps negative past 2,147,483,647 bytes.
	 */
	private int	readCount;

	public AuditInputStream(InputStream in)
	{
		super(in);
	}//constructor

	public int getReadCount()
	{
		return this.readCount;
	}//method

	/**
	 * Audits the number of bytes actually read. Note that this number may be
	 * less than the number requested for read.
	 */

	public int read() throws IOException
	{
		int count = super.read();
		// -1 marks end of stream; any value from 0 to 255 is one byte.
		if (count >= 0)
			readCount++;
		return count;
	}//method

	/**
	 * Audits the number of bytes actually read. Note that this number may be
	 * less than the number requested for read.
	 */

	public int read(byte buf[]) throws IOException
	{
		int count = in.read(buf);
		if (count > 0)
			readCount += count;
		return count;
	}//method

	/**
	 * Audits the number of bytes actually read. Note that this number may be
	 * less than the number requested for read.
	 */

	public int read(byte buf[], int off, int len) throws IOException
	{
		int count = super.read(buf, off, len);
		// -1 at end of stream, or 0 when len is 0, adds nothing.
		if (count > 0)
			readCount += count;
		return count;
	}//method
}//class
