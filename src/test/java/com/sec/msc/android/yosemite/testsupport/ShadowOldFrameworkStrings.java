/*
 * Shadows only Resources.getIdentifier. The two time-format names, asked for as strings of the
 * "android" package, are answered from the app's own package. Any other lookup is passed to the
 * real method through a reflector.
 */
package com.sec.msc.android.yosemite.testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the Android 4.x framework's private strings "twelve_hour_time_format" and
 * "twenty_four_hour_time_format", which the widget looks up by name in the "android" package and
 * which the API 35 framework no longer has: the lookup answers with the app's own copies of them
 * (res/values/strings_guide.xml). Every other lookup goes to the real method.
 */
@Implements(Resources.class)
public class ShadowOldFrameworkStrings extends ShadowResources {

	/**
	 * The Resources instance this shadow belongs to; reflector calls go to it.
	 */
	@RealObject
	private Resources mRealResources;

	@Implementation
	protected int getIdentifier(String name, String defType, String defPackage) {
		if ("android".equals(defPackage) && "string".equals(defType)
				&& ("twelve_hour_time_format".equals(name) || "twenty_four_hour_time_format".equals(name))) {
			// This inner lookup names the app's package, so it takes the real path below rather
			// than this branch; getIdentifier gives 0 if the app lacks the string.
			return RuntimeEnvironment.getApplication().getResources()
					.getIdentifier(name, defType, RuntimeEnvironment.getApplication().getPackageName());
		}
		// Going through the reflector runs the framework's own code; calling getIdentifier on the
		// real object would land in this shadow again.
		return reflector(ResourcesReflector.class, mRealResources).getIdentifier(name, defType, defPackage);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		int getIdentifier(String name, String defType, String defPackage);
	}
}
