/*
 * Sends a multipart request body through a counting filter so upload progress can be reported as
 * the bytes go out. The listener is read at the moment writeTo runs, so it must be set before the
 * entity is written. Each write then passes the running byte total, not the size of the chunk, to
 * the listener's transferred method.
 */
package com.dornelor.dribbly.server;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * class to send data with image through multi part request
 * 
 */
public class CustomMultiPartEntity extends MultipartEntity {
	/**
	 * Null means no progress reports; it is read only when writeTo starts, so setting it mid-write
	 * has no effect.
	 */
	private UploadProgressListener uploadProgressListener;

	public CustomMultiPartEntity() {
		super();
	}

	public CustomMultiPartEntity(HttpMultipartMode mode) {
		super(mode);
	}

	public CustomMultiPartEntity(HttpMultipartMode mode, String boundary,
			Charset charset) {
		super(mode, boundary, charset);
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// A new counter is made on every call, so each write of the body counts from zero again.
		super.writeTo(new CountingOutputStream(outstream,
				this.uploadProgressListener));
	}

	/**
	 * class return progress of uploading image on server
	 * 
	 */
	public static class CountingOutputStream extends FilterOutputStream {

		private final UploadProgressListener uploadProgressListener;
		private long transferred;

		public CountingOutputStream(final OutputStream out,
				final UploadProgressListener uploadProgressListener) {
			super(out);
			this.uploadProgressListener = uploadProgressListener;
			this.transferred = 0;
		}

		public void write(byte[] b, int off, int len) throws IOException {
			// Writes to out directly, as super.write(byte[], int, int)
			// delegates to write(int) and would double-count.
			out.write(b, off, len);
			// Running total: writes of 100 and then 50 bytes report 100 and then 150.
			this.transferred += len;
			if (this.uploadProgressListener != null)
				this.uploadProgressListener.transferred(this.transferred);
		}

		/**
		 * Single-byte path, used by callers writing one byte at a time; it reports after every
		 * byte.
		 */
		public void write(int b) throws IOException {
			out.write(b);
			this.transferred++;
			if (this.uploadProgressListener != null)
				this.uploadProgressListener.transferred(this.transferred);
		}
	}

	public UploadProgressListener getUploadProgressListener() {
		return uploadProgressListener;
	}

	public void setUploadProgressListener(
			UploadProgressListener uploadProgressListener) {
		this.uploadProgressListener = uploadProgressListener;
	}

}
