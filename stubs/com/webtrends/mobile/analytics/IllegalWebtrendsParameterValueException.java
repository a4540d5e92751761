// Stand-in for the Webtrends mobile analytics SDK (com.webtrends.mobile.analytics): thrown for an
// event the collector cannot take.
package com.webtrends.mobile.analytics;

public class IllegalWebtrendsParameterValueException extends Exception {
	public IllegalWebtrendsParameterValueException(String message) {
		super(message);
	}
}
