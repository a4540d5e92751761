/*
 * Shows and reports expected errors from a static table of per-code settings. initErrorCodeData
 * must run first: it loads rows from the errorcode XML resource through ParserErrorCode and keeps
 * those whose code matches an ErrorCode constant. Each handleError overload finds the string
 * resource named after the constant and checks the row's display flag. It then shows a toast or a
 * dialog and reports the code through the manager from ManagerFactory. handleServerError turns
 * four numeric server codes into ErrorCode values and passes them to these overloads.
 */
package com.sec.msc.android.yosemite.infrastructure.common.error;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.yosemite.common.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class GlobalErrorHandler {
	/**
	 * Filled only by initErrorCodeData. While it is empty, every Context-taking handleError
	 * returns before showing or reporting anything, and getErrorCodeLevel returns -1.
	 */
	private static HashMap<ErrorCode, ErrorInfo> errorCodeData = new HashMap<ErrorCode, ErrorInfo>();

	/**
	 * One parsed row. -1 means not yet set; after parsing, errorDisplayYn is 10 (on) or 11 (off)
	 * and errorDisplayMethod is 20 (toast) or 21 (dialog).
	 */
	public static class ErrorInfo {
		public String errorCodeNumber;
		public int errorSeverity = -1;
		public String errorMessage;
		public int errorDisplayYn = -1;
		public int errorDisplayMethod = -1;
	}

	public static boolean handleServerError(Context ctx, int errorCode, String errorText) {
		return handleServerError(ctx, errorCode, errorText, null);
	}

	/**
	 * Returns true only when ctx is non-null and errorCode is one of the four cases, so a false
	 * result tells the caller to handle the error itself. A null listener picks the overloads that
	 * may fall back to a toast.
	 */
	public static boolean handleServerError(Context ctx, int errorCode, String errorText, View.OnClickListener listener) {

		if (listener == null) {
			SLog.w("lifecycle", "handleServerError ctx:" + ctx + ", errorCode:" + errorCode + ", errorText:" + errorText);
		} else {
			SLog.w("lifecycle", "handleServerError ctx:" + ctx + ", errorCode:" + errorCode + ", errorText:" + errorText + ", listener:" + listener);
		}

		if (ctx != null) {
			switch (errorCode) {
			// 3703 appends the server's errorText, so the shown message is the resource text
			// followed by " (errorText)".
			case 3703:
				if (listener == null) {
					handleError(ctx, ErrorCode.CT_YM_SC_0011, errorText);
				} else {
					handleError(ctx, ErrorCode.CT_YM_SC_0011, errorText, listener);
				}
				return true;
			// 3201 appends the number itself, so the message ends with " (3201)".
			case 3201:
				if (listener == null) {
					handleError(ctx, ErrorCode.CT_YM_SC_0009, String.valueOf(errorCode));
				} else {
					handleError(ctx, ErrorCode.CT_YM_SC_0009, String.valueOf(errorCode), listener);
				}
				return true;
			// 2223 and 2322 show the resource message with no suffix.
			case 2223:
				if (listener == null) {
					handleError(ctx, ErrorCode.CT_YM_SC_0006);
				} else {
					handleError(ctx, ErrorCode.CT_YM_SC_0006, listener);
				}
				return true;
			case 2322:
				if (listener == null) {
					handleError(ctx, ErrorCode.CT_YM_SC_0004);
				} else {
					handleError(ctx, ErrorCode.CT_YM_SC_0004, listener);
				}
				return true;
			}
		}
		return false;
	}

	public static void handleError(ErrorCode ecode) {

	}

	/**
	 * Returns with no report when ctx is null, no string resource exists, or the table is not
	 * loaded. Otherwise it shows the message only for rows flagged 10: a long toast for method 20,
	 * otherwise a dialog with a single OK button.
	 */
	public static void handleError(Context ctx, ErrorCode ecode) {
		SLog.w("lifecycle", "handleError ctx:" + ctx + ", ErrorCode:" + ecode);
		if (ctx == null) {
			return;
		}
		// getIdentifier returns 0 when no string resource carries the constant's name.
		int resId = ctx.getResources().getIdentifier(ecode.name(), "string", ctx.getPackageName());
		if (resId == 0) {
			return;
		}

		if (errorCodeData.isEmpty()) {
			return;
		}

		try {
			// A code with no loaded row gives a null errorCodeInfo. The NullPointerException is
			// caught and nothing is shown, but the report below still runs.
			ErrorInfo errorCodeInfo = errorCodeData.get(ecode);
			if (10 == errorCodeInfo.errorDisplayYn) {
				if (20 == errorCodeInfo.errorDisplayMethod) {

					YosemiteToast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
				} else {
					new YosemiteAlertDialog.Builder(ctx).setTitle(R.string.app_name).setMessage(resId).setNeutralButton(R.string.common_button_ok, null).setMessageGravity(Gravity.CENTER).show();
				}
			}
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whether or not anything was displayed, so rows flagged 11 (off) are still reported.
		ManagerFactory.createWebtrendsManager().notifyYosemiteError("ExpectableErrorReport", ecode, ctx);
	}

	/**
	 * Same flow as the two-argument overload, but the text is the resource string plus "
	 * (strError)". A null strError appears as "(null)" through string concatenation.
	 */
	public static void handleError(Context ctx, ErrorCode ecode, String strError) {
		SLog.w("lifecycle", "handleError ctx:" + ctx + ", ErrorCode:" + ecode + ", additionalText:" + strError);
		if (ctx == null) {
			return;
		}

		int resId = ctx.getResources().getIdentifier(ecode.name(), "string", ctx.getPackageName());

		if (resId == 0) {
			return;
		}

		String finalErrorMessage = ctx.getResources().getString(resId) + " (" + strError + ")";

		if (errorCodeData.isEmpty()) {
			return;
		}

		try {
			ErrorInfo errorCodeInfo = errorCodeData.get(ecode);
			if (10 == errorCodeInfo.errorDisplayYn) {

				if (20 == errorCodeInfo.errorDisplayMethod) {

					YosemiteToast.makeText(ctx, finalErrorMessage, Toast.LENGTH_LONG).show();
				} else {
					new YosemiteAlertDialog.Builder(ctx).setTitle(R.string.app_name).setMessage(finalErrorMessage).setNeutralButton(R.string.common_button_ok, null).setMessageGravity(Gravity.CENTER).show();
				}
			}
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ManagerFactory.createWebtrendsManager().notifyYosemiteError("ExpectableErrorReport", ecode, ctx);
	}

	/**
	 * A non-null listener forces a dialog even for toast rows, because only the dialog's OK button
	 * can deliver the click to it.
	 */
	public static void handleError(Context ctx, ErrorCode ecode, String strError, View.OnClickListener listener) {
		SLog.w("lifecycle", "handleError ctx:" + ctx + ", ErrorCode:" + ecode + ", additionalText:" + strError + ", listener:" + listener);
		if (ctx == null) {
			return;
		}

		int resId = ctx.getResources().getIdentifier(ecode.name(), "string", ctx.getPackageName());

		if (resId == 0) {
			return;
		}

		String finalErrorMessage = ctx.getResources().getString(resId) + " (" + strError + ")";

		if (errorCodeData.isEmpty()) {
			return;
		}

		try {
			ErrorInfo errorCodeInfo = errorCodeData.get(ecode);
			if (10 == errorCodeInfo.errorDisplayYn) {

				if (20 == errorCodeInfo.errorDisplayMethod && listener == null) {

					YosemiteToast.makeText(ctx, finalErrorMessage, Toast.LENGTH_LONG).show();
				} else {
					new YosemiteAlertDialog.Builder(ctx).setTitle(R.string.app_name).setMessage(finalErrorMessage).setNeutralButton(R.string.common_button_ok, listener).setMessageGravity(Gravity.CENTER)
							.show();
				}
			}
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ManagerFactory.createWebtrendsManager().notifyYosemiteError("ExpectableErrorReport", ecode, ctx);

	}

	/**
	 * dialogTitle is a string resource id used as the dialog title. The same rule applies: a toast
	 * only for a toast row with no listener.
	 */
	public static void handleError(Context ctx, ErrorCode ecode, int dialogTitle, View.OnClickListener listener) {
		SLog.w("lifecycle", "handleError ctx:" + ctx + ", title:" + dialogTitle + " ErrorCode:" + ecode + ", listener:" + listener);
		if (ctx == null) {
			return;
		}

		int resId = ctx.getResources().getIdentifier(ecode.name(), "string", ctx.getPackageName());

		if (resId == 0) {
			return;
		}

		if (errorCodeData.isEmpty()) {
			return;
		}

		try {
			ErrorInfo errorCodeInfo = errorCodeData.get(ecode);
			if (10 == errorCodeInfo.errorDisplayYn) {

				if (20 == errorCodeInfo.errorDisplayMethod && listener == null) {

					YosemiteToast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
				} else {
					new YosemiteAlertDialog.Builder(ctx).setTitle(dialogTitle).setMessage(resId).setNeutralButton(R.string.common_button_ok, listener).setMessageGravity(Gravity.CENTER).show();
				}
			}
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ManagerFactory.createWebtrendsManager().notifyYosemiteError("ExpectableErrorReport", ecode, ctx);
	}

	/**
	 * button1 becomes the negative button and button2 the positive one. A toast is used only for a
	 * toast row when button1 is null.
	 */
	public static void handleError(Context ctx, ErrorCode ecode, ErrorButton button1, ErrorButton button2) {
		SLog.w("lifecycle", "handleError ctx:" + ctx + ", ErrorCode:" + ecode + ", button1:" + button1 + " button2:" + button2);

		if (ctx == null) {
			return;
		}
		// string resource 이름은 에러코드와 동일하다.
		int resId = ctx.getResources().getIdentifier(ecode.name(), "string", ctx.getPackageName());
		if (resId == 0) {
			return;
		}

		if (errorCodeData.isEmpty()) {
			return;
		}
		try {
			ErrorInfo errorCodeInfo = errorCodeData.get(ecode);
			if (10 == errorCodeInfo.errorDisplayYn) {

				if (20 == errorCodeInfo.errorDisplayMethod && button1 == null) {

					YosemiteToast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
				} else {
					new YosemiteAlertDialog.Builder(ctx).setTitle(R.string.app_name).setMessage(resId).setNegativeButton(button1.getButtonName(), button1.getOnClickListener())
							.setPositiveButton(button2.getButtonName(), button2.getOnClickListener()).setMessageGravity(Gravity.CENTER)
							.show();
				}
			}
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ManagerFactory.createWebtrendsManager().notifyYosemiteError("ExpectableErrorReport", ecode, ctx);
	}

	/**
	 * Delegates with the app name as the dialog title.
	 */
	public static void handleError(Context ctx, ErrorCode ecode, View.OnClickListener listener) {

		handleError(ctx, ecode, R.string.app_name, listener);
	}

	/**
	 * Pairs enum constants and parsed rows by position. The i-th constant is stored only if the
	 * i-th row's code, with '-' replaced by '_', equals its name; for example, a row
	 * "CT-YM-NW-0001" at index 0 matches CT_YM_NW_0001. The XML rows therefore have to follow the
	 * enum's declaration order.
	 */
	public static void initErrorCodeData(Context ctx) {
		ArrayList<GlobalErrorHandler.ErrorInfo> errorCodelist = loadErrorCodes(ctx);
		if (errorCodelist == null || errorCodelist.isEmpty()) {
			return;
		}
		for (int i = 0; i < ErrorCode.values().length; i++) {

			// ErrorCode enum 에서는 - 로 사용할수 없기때문에 _ 로 대치하여 비교 한다.
			if ((ErrorCode.values()[i].toString()).equals(errorCodelist.get(i).errorCodeNumber.replace("-", "_"))) {

				errorCodeData.put(ErrorCode.values()[i], errorCodelist.get(i));
			}
		}
	}

	/**
	 * Returns null on an I/O or XML parse error; initErrorCodeData treats that like an empty list
	 * and leaves the table unchanged.
	 */
	private static ArrayList<ErrorInfo> loadErrorCodes(Context ctx) {
		ArrayList<ErrorInfo> errorCodeList = new ArrayList<ErrorInfo>();
		ParserErrorCode parserErrorCode = new ParserErrorCode();
		try {
			XmlResourceParser parser = ctx.getResources().getXml(R.xml.errorcode);
			errorCodeList = parserErrorCode.parseErrors(parser);

		} catch (IOException e) {
			e.printStackTrace();
			errorCodeList = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			errorCodeList = null;
		}
		return errorCodeList;

	}

	/**
	 * 
	 * 에러코드에 정의된 로그레벨을 가져온다.
	 * 
	 * @param ecode
	 *            로그 코드에 대한 record 를 조회하여 loglevel value 를 ret로 반환한다.
	 * @return : 1(verbose) ~ 7 의 로그레벨, 조회할 수 없으면 -1
	 */
	public static int getErrorCodeLevel(ErrorCode ecode) {

		// Stays -1 when the table is empty, or when the code has no row (the NullPointerException
		// is caught). Otherwise it holds the parsed level, 1 to 7.
		int ret = -1;

		if ((errorCodeData != null) && (!errorCodeData.isEmpty())) {

			try {

				ErrorInfo errorCodeInfo = errorCodeData.get(ecode);

				ret = errorCodeInfo.errorSeverity;

			} catch (NullPointerException ne) {
				ne.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

}
