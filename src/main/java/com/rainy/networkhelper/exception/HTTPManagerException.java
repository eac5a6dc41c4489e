/*
 * Checked exception with an optional detail message, so callers must catch or declare it.
 */
package com.rainy.networkhelper.exception;

public class HTTPManagerException extends Exception {
	public static final long serialVersionUID = 0L;

	public HTTPManagerException() {
		super();
	}

	public HTTPManagerException(String detailMessage) {
		super(detailMessage);
	}
}
