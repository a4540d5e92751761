// Stand-in for the old Facebook Android SDK (com.facebook.android): the sign-in could not be
// carried out (e.g. the server was not reachable).
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
