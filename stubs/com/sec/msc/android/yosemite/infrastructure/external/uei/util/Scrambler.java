// Stand-in for the app's hidden UEI key scrambler (Scrambler.vencr), whose transform is not
// available. It decodes nothing: the bytes of the "publickey" asset are handed on as they are,
// and the SDK stand-in accepts whatever key it is given.
package com.sec.msc.android.yosemite.infrastructure.external.uei.util;

public class Scrambler {
	public static byte[] vencr(byte[] data) {
		return data;
	}
}
