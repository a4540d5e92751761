// Robolectric shadow that sends the app's SSDP searches (SSDPSocket) out on the interface the
// setting ssdp.interface names (TvNetwork.ssdpInterface, loopback), so that none leaves this machine.
package standin.tv.shadows;

import com.sec.msc.android.yosemite.client.manager.ssdp.SSDPSocket;

import java.io.IOException;
import java.net.MulticastSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import standin.tv.TvNetwork;

@Implements(SSDPSocket.class)
public class ShadowSSDPSocket {
	/**
	 * Robolectric injects the SSDPSocket being built.
	 */
	@RealObject
	private SSDPSocket mReal;

	@Implementation
	protected void __constructor__() throws IOException {
		// Runs SSDPSocket's real constructor first, so its socket exists before the interface is
		// changed. The shadow then reads the private field mSocket by name and sets its outgoing
		// multicast interface, so renaming that field breaks this lookup.
		Shadow.invokeConstructor(SSDPSocket.class, mReal);
		((MulticastSocket) ReflectionHelpers.getField(mReal, "mSocket")).setNetworkInterface(TvNetwork.ssdpInterface());
	}
}
