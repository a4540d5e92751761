// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): its exception type.
package com.belvolio.billingup.client.util;

public class UnifiedPaymentException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnifiedPaymentException(String message) {
		super(message);
	}
}
