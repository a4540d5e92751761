// Stand-in for the Webtrends mobile analytics SDK (com.webtrends.mobile.analytics): configures the
// data collector for the app.
package com.webtrends.mobile.analytics;

import android.content.Context;

public class WebtrendsConfigurator {
	public static void ConfigureDC(Context context) {
		WebtrendsDataCollector.getInstance().mAppPackage = context.getPackageName();
	}
}
