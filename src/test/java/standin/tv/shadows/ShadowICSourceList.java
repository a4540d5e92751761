// Robolectric shadow giving ICSourceList's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICSourceList;
import com.sec.android.jni.met.ivy.IvyProperty;
import com.sec.android.jni.met.ivy.IvySource;

import java.util.Vector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICSourceList.class)
public class ShadowICSourceList {

	@Implementation
	protected boolean GetList(Vector<IvyProperty> properties, Vector<IvySource> sources, ICIvyError error, ICCallType callType) {
		// Only sources and error reach IvyStandIn: the properties vector and callType are ignored,
		// so the list returned never depends on the properties passed in.
		return IvyStandIn.getSourceList(sources, error);
	}
}
