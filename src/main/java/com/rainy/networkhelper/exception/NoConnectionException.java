/*
 * Checked exception with an optional detail message; methods that throw it must declare it.
 */
package com.rainy.networkhelper.exception;

public class NoConnectionException extends Exception {
	public static final long serialVersionUID = 1L;

	public NoConnectionException() {
		super();
	}

	public NoConnectionException(String detailMessage) {
		super(detailMessage);
	}
}
