/*
 * Turns an XML document of Row, Cell and Data elements into a list of ErrorInfo records.
 * parseErrors walks the pull-parser events, keeping a stack of only Row, Cell and Data tags
 * through pushTagStack and popTagStack. getAncestorTag reads that stack to accept a Data only when
 * its parent is Cell and its grandparent is Row. Each accepted Data's text fills the next unset
 * field of a reused scratch ErrorInfo. At a closing Row, a complete record is copied into the
 * result list.
 */
package com.sec.msc.android.yosemite.infrastructure.common.error;

import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler.ErrorInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParserErrorCode {

	/**
	 * Marks an int field as unset; the fill order below tests for it.
	 */
	private static final int INITIALIZEVALUE = -1;

	private static final String LOGLEVEL_VERBOSE = "verbose";
	private static final String LOGLEVEL_DEBUG = "debug";
	private static final String LOGLEVEL_INFO = "info";
	private static final String LOGLEVEL_WARN = "warn";
	private static final String LOGLEVEL_ASSERT = "assert";
	private static final String LOGLEVEL_ERROR = "error";

	/**
	 * GlobalErrorHandler compares against the literals 10 and 20, which match ERROR_DISPLAY_ON and
	 * ERROR_DISPLAY_TOAST.
	 */
	public static final int ERROR_DISPLAY_OFF = 11;
	public static final int ERROR_DISPLAY_ON = 10;
	public static final int ERROR_DISPLAY_TOAST = 20;
	public static final int ERROR_DISPLAY_ALERTDIALOG = 21;


	/**
	 * Tags outside this set are neither pushed nor popped, so they do not affect the parent and
	 * grandparent checks.
	 */
	private String[] pushTags = new String[] { "Row", "Cell", "Data" };
	private HashSet<String> pushTagsSet = null;

	/**
	 * Returns null for a null parser; otherwise returns a list that is empty when no complete Row
	 * is found.
	 */
	public ArrayList<ErrorInfo> parseErrors(XmlPullParser parser) throws IOException, XmlPullParserException {

		if (parser == null)
			return null;

		final Stack<String> tagStack = new Stack<String>();
		String tag, grandparent, paranet;

		int parserEvent = parser.getEventType();
		ErrorInfo tmpErrorInfo = new ErrorInfo();
		ArrayList<ErrorInfo> errorCodeList = new ArrayList<ErrorInfo>();

		while (parserEvent != XmlPullParser.END_DOCUMENT) {
			switch (parserEvent) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();
				paranet = getAncestorTag(tagStack, 0);
				grandparent = getAncestorTag(tagStack, 1);

				pushTagStack(tagStack, tag);

				// Fields fill in the order code, severity, message, display flag, display method.
				// Once all five are set, further Data in the same row change nothing.
				if (tag.compareTo("Data") == 0 && "Cell".equals(paranet) && "Row".equals(grandparent)) {

					// Moves to the element's content. An empty Data yields END_TAG at once, and it
					// has to be popped here because the loop's next() then steps past that event.
					if (parser.next() == XmlPullParser.END_TAG) {
						popTagStack(tagStack, parser.getName());
					}

					if (tmpErrorInfo.errorCodeNumber == null) {
						tmpErrorInfo.errorCodeNumber = parser.getText();
					} else if (tmpErrorInfo.errorSeverity == INITIALIZEVALUE) {

						String errorSeverity = parser.getText();

						// 로그레벨 문자열을 1(verbose) ~ 6(error) 로 변환하고, 알 수 없는 값은 7 로 둔다.
						if (LOGLEVEL_VERBOSE.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 1;

						} else if (LOGLEVEL_DEBUG.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 2;

						} else if (LOGLEVEL_INFO.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 3;

						} else if (LOGLEVEL_WARN.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 4;

						} else if (LOGLEVEL_ASSERT.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 5;

						} else if (LOGLEVEL_ERROR.equals(errorSeverity)) {
							tmpErrorInfo.errorSeverity = 6;
						} else {
							tmpErrorInfo.errorSeverity = 7;
						}

					} else if (tmpErrorInfo.errorMessage == null) {
						tmpErrorInfo.errorMessage = parser.getText();
					} else if (tmpErrorInfo.errorDisplayYn == INITIALIZEVALUE) {

						String errorDisplayYn = parser.getText();
						// Only the exact text "Y" turns display on (10); any other text gives off
						// (11).
						if ("Y".equals(errorDisplayYn)) {
							tmpErrorInfo.errorDisplayYn = ERROR_DISPLAY_ON;
						} else {
							tmpErrorInfo.errorDisplayYn = ERROR_DISPLAY_OFF;
						}

					} else if (tmpErrorInfo.errorDisplayMethod == INITIALIZEVALUE) {
						String errorDisplayType = parser.getText();
						// Only "Toast" selects 20; any other text selects the dialog (21).
						if ("Toast".equals(errorDisplayType)) {
							tmpErrorInfo.errorDisplayMethod = ERROR_DISPLAY_TOAST;
						} else {
							tmpErrorInfo.errorDisplayMethod = ERROR_DISPLAY_ALERTDIALOG;
						}
					}
				}

				break;
			case XmlPullParser.END_TAG:
				tag = parser.getName();
				// Only a Row with all five fields set is emitted. Copying into a new object lets
				// the scratch fields be reset for the next row.
				if ("Row".equals(tag) && tmpErrorInfo.errorCodeNumber != null && tmpErrorInfo.errorSeverity != INITIALIZEVALUE && tmpErrorInfo.errorMessage != null && tmpErrorInfo.errorDisplayYn != INITIALIZEVALUE
						&& tmpErrorInfo.errorDisplayMethod != INITIALIZEVALUE) {
					ErrorInfo item = new ErrorInfo();
					item.errorCodeNumber = tmpErrorInfo.errorCodeNumber;
					item.errorSeverity = tmpErrorInfo.errorSeverity;
					item.errorMessage = tmpErrorInfo.errorMessage;
					item.errorDisplayYn = tmpErrorInfo.errorDisplayYn;
					item.errorDisplayMethod = tmpErrorInfo.errorDisplayMethod;
					errorCodeList.add(item);

					tmpErrorInfo.errorCodeNumber = null;
					tmpErrorInfo.errorSeverity = INITIALIZEVALUE;
					tmpErrorInfo.errorMessage = null;
					tmpErrorInfo.errorDisplayYn = INITIALIZEVALUE;
					tmpErrorInfo.errorDisplayMethod = INITIALIZEVALUE;
				}
				popTagStack(tagStack, tag);
				break;
			default:
				break;
			}
			parserEvent = parser.next();
		}
		return errorCodeList;
	}
	
    /**
     * Level 0 is the top of the stack, which is the parent, because the new tag is pushed
     * afterwards. For example, with [Row, Cell], level 0 gives Cell and level 1 gives Row; with
     * only [Row], level 1 gives null.
     */
    public static String getAncestorTag(Stack<String> tagStack, int ancestorLevel) {
        int index = tagStack.size();
        return index >= ancestorLevel + 1 ? tagStack.get(index - 1 - ancestorLevel) : null;
    }


	/**
	 * Builds the lookup set on the first push; only tags in it are stacked.
	 */
	public void pushTagStack(Stack<String> tagStack, String tag) {
		if (pushTagsSet == null) {
			pushTagsSet = new HashSet<String>(pushTags.length);
			for (String _tag : pushTags) {
				pushTagsSet.add(_tag);
			}
		}
		if (pushTagsSet.contains(tag)) {
			tagStack.push(tag);
		}
	}

	/**
	 * Pops only tracked tags, which relies on each closing Row, Cell or Data matching an earlier
	 * push.
	 */
	public void popTagStack(Stack<String> tagStack, String tag) {
		if (pushTagsSet != null && pushTagsSet.contains(tag)) {
			tagStack.pop();
		}
	}

}
