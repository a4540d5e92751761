/*
 * Exposes a static Java front end to a native remote-control library, plus the Java handlers that
 * library needs for crypto and event delivery. Most methods are native declarations. The Java
 * bodies keep a persisted device identifier, wrap fresh AES-128 session keys with an RSA public
 * key, AES-encrypt and decrypt byte buffers with those keys, and pass command and discovery events
 * to a listener. Session keys live in static fields, so OnRSACallback must run before
 * OnEncryptCallback or OnDecryptCallback, and OnHTTPRSACallback before OnHTTPEncryptCallback.
 * Events reach only the listener on the single instance that getinstance() returns.
 */
package com.sec.android.app.qwertyremocon.rccore;

import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TvRemoconApi {

	public static native int SendKeyInputEnd();
	protected static native String getUUID();
	protected static native boolean setUUID(String uuid);
	/**
	 * Returns the identifier kept by the native side. When none comes back, it generates a random
	 * UUID and hands it to setUUID. Each UnsatisfiedLinkError is caught, so if the native library
	 * is not linked, every call yields a new random UUID that is not stored.
	 */
	public static String GetUUID(){
		String ret = null;
		try{
			ret = getUUID();
		}catch(UnsatisfiedLinkError e){
			e.printStackTrace();
		}
		
		if(ret== null|| ret == "" || ret.length() ==0){
			UUID uid = UUID.randomUUID();
			ret = uid.toString();
			try{
				setUUID(ret);
			}catch(UnsatisfiedLinkError e){
				e.printStackTrace();
			}
		}
		
		return ret;
	}

	private static final String LOG_TAG = "TvRemoconApi";

	public static final int TV_STATUS_DTV = 0;
	public static final int TV_STATUS_APP = 1;

	/**
	* Create instance and init Connect Manager
	* 
	* @param appName application name
	* @param langCode language code
	* @param outDirPath  output path
	*
	* @return resultCode
	*/
	public static native int Create(String appName, String langCode, String outDirPath);

	/**
	* Destroy instance and release library
	*
	* @return resultCode
	*/
	public static native int Destroy();
	
	public static native int ConnectDevice(
			String addr, 
			String mac, 
			String name,
			String uuid,
			int certificationNumber);
	

	/**
	* Close Device Connection
	*
	* @return resultCode
	*/
	public static native int CloseConnection();

	/**
	 * Sends code with the power flag false; the three-argument form documents the mode values.
	 */
	public static int SendRemocon(REMOCONCODE code, int mode){
		return SendRemocon(code, mode, false);
		
	}
	/**
	* Send Remoconcode
	*
	* @param mode 0 : key up/down , normal mode
	* @param mode 1 : key down
	* @param mode 2 : key up
	*/
	public static native int SendRemocon(REMOCONCODE code, int mode, boolean power );
	public static native void SendRemoconString(String str);
	
	public static native int RequestDeviceStatus();
	public static native int GetDeviceStatus();
	
	public static native int RefreshDiscovery();
	

	/**
	* Get Core Library Version
	*
	* @return result
	*/
	public static native float GetCoreLibVersion();

	/**
	* Get ServerInfo.
	*
	* @return result
	*/
	public static native TVINFO GetServerInfo();
	
	public static native TVINFO GetSavedServerInfo();

	/**
	* Send Key Data
	*
	* @param value Key Value 
	* 1 : ok
	* 2 : del
	* 3 : exit
	*/
	public static native int SendData(int value);
	
	public static native int SendSpeakerAction(String action, String para1,String para2, String para3);
	
	public static native int SendData(String value);
	
	public static native void SendTouchPress(short x , short y);
	public static native void SendTouchMove(short x , short y, short dx , short dy);
	public static native void SendTouchRelease(short x , short y);
	
	public static native void SendTouchFlick(
				short start_x, 
				short start_y, 
				short end_x, 
				short end_y, 
				short velocityX, 
				short velocityY);
	public static native void SendAccelerometer(float x , float y, float z);
	
	public static native void SendTouchEventPress(int x, int y, int width , int height, int pointerID, int pressure);
	public static native void SendTouchEventMove(int x, int y, int width , int height, int pointerID, int pressure);
	public static native void SendTouchEventRelease(int x, int y, int width , int height, int pointerID, int pressure);
	public static native void SendTouchEventKeyPress(int x, int y, int width , int height, int pointerID, int pressure);
	public static native void SendTouchEventKeyRelease(int x, int y, int width , int height, int pointerID, int pressure);
	public static native void SendPinch(short current_x, short current_y, short delta_x, short delta_y);
	public static native void SendStretch(short current_x, short current_y, short delta_x, short delta_y);
	
	public static native int OnPowerSuspendModeChange(boolean isSuspend);
	

	public static native TVINFO[] GetServerInfoArray();
	
	public static native void SetAreaInfo(String value);
	public static native boolean IsConnect();
	public static native int ConnectInteractiveDevice();
	
	public static native boolean IsInteractiveConnect();
	
	public static native int CloseInteractiveConnection();
	/**
	* Send Interactive Action event.
	*
	* @param ex Action Value
	*/
	public static native int SendInteractiveAction(String ex);
	
	
	/**
	 * Tags the action with this client's identifier before sending it as an interactive action;
	 * for example "cmd=x" becomes "cmd=x&user_identifier=" followed by the UUID that GetUUID
	 * returns.
	 */
	public static void SendMultiControlCommand(String action){
		String user_identifier =GetUUID();
		action +="&user_identifier="+user_identifier;
		SendInteractiveAction(action);
	}
	
	public static native void RequestBluetoothMAC(String macAddress);
	
	public static native void RequestInteractiveImage(String path);
	/**
	 * Session key set by OnRSACallback and read by OnEncryptCallback and OnDecryptCallback. It
	 * stays null until OnRSACallback gets past building the public key.
	 */
	private static byte[] AES128Key;
	/**
	 * HTTP-channel session key, set by OnHTTPRSACallback and read by OnHTTPEncryptCallback.
	 */
	private static byte[] AES128HTTPKey;
	/**
	 * Builds an RSA public key from the blob in buffer, derives a fresh 16-byte AES key from a
	 * random UUID, stores it in AES128Key and writes its RSA encryption into outbuffer. Returns
	 * the ciphertext length, which equals the modulus size in bytes. It returns 0 if any step
	 * throws, including when outbuffer is too short for the copy.
	 */
	public static int OnRSACallback(byte[] buffer, int originalbufferlen, byte[] outbuffer){
		int result =0;
		Log.d("RSA","OnRSACallback "+buffer.length +" "+ originalbufferlen);

		Cipher cipher;
		try {
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			// the modulus starts 6 bytes into the key blob sent by the TV
			byte[] byteMod = new byte[129];
			System.arraycopy(buffer, 6, byteMod, 0, byteMod.length);

			// BigInteger reads the 129 bytes as a signed big-endian number, so the modulus is
			// positive only when the first copied byte has its top bit clear.
			BigInteger modulus = new BigInteger(byteMod);
			// The public exponent is fixed at 3 and is not read from the blob.
			BigInteger publicExponent = new BigInteger("3", 10);
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);		

			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = factory.generatePublic(keySpec);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);

			UUID uid = UUID.randomUUID();
			
			long mostbit =  uid.getMostSignificantBits();
			long leastbit = uid.getLeastSignificantBits();
			BigInteger bignum1 = new BigInteger(Long.toString(mostbit));
			BigInteger bignum2 = new BigInteger(Long.toString(leastbit));
			
			byte[] uidbuff1 =  bignum1.toByteArray();
			byte[] uidbuff2 =  bignum2.toByteArray();
			
			// The key is the UUID's two longs in big-endian order. If the most significant half is
			// 0x0102030405060708, bytes 0 to 7 become 01 through 08; the least significant half
			// fills bytes 8 to 15.
			AES128Key = new byte[16];
			System.arraycopy(ByteBuffer.allocate(8).putLong(mostbit).array(), 0, AES128Key, 0, 8);
			System.arraycopy(ByteBuffer.allocate(8).putLong(leastbit).array(), 0, AES128Key, 8, 8);
			
			Log.d("RSA","UID "+AES128Key.toString()+" UID bytes = "+ AES128Key.length);
			byte[] cipherText = cipher.doFinal(AES128Key);
			Log.d("RSA","Cipher UID length"+cipherText.length);;
			System.arraycopy(cipherText, 0, outbuffer, 0, cipherText.length);
			result = cipherText.length;
		} 
		catch (Exception e) {
			Log.d("RSA","RSA public key"+e.getLocalizedMessage());;
		} 
		return result;
		
	}
	
	/**
	 * Encrypts the whole buffer with AES128Key in ECB mode with PKCS7 padding, copies the result
	 * to outbuffer and returns its length. Padding always adds 1 to 16 bytes, so a 20-byte input
	 * gives 32 bytes and a 16-byte input also gives 32. If OnRSACallback has not set the key,
	 * SecretKeySpec rejects the null key and the method returns 0, as it also does when outbuffer
	 * is too short.
	 */
	public static int OnEncryptCallback(byte[] buffer, int originalbufferlen, byte[] outbuffer){
		int result =0;
		Log.d("AES","OnEncryptCallback "+buffer.length +" "+ originalbufferlen);
		byte[] cipherData;
		
		
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			SecretKeySpec  key = new SecretKeySpec(AES128Key, "AES/ECB/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			cipherData = cipher.doFinal( buffer);
			Log.d("AES","Cipher length "+outbuffer.length);;
			System.arraycopy(cipherData, 0, outbuffer, 0, cipherData.length);
			result = cipherData.length;
		}catch(Exception e){
			Log.d("AES","AES error"+e.getLocalizedMessage());;
			Log.d("AES","OnDecryptCallback "+ outbuffer.length +" "+ outbuffer.length);
		}
		
		
		return result;
		
	}
	
	/**
	 * Reverses OnEncryptCallback with the same key: it decrypts, strips the padding and copies the
	 * plaintext to outbuffer. Returns the plaintext length, or 0 on any failure such as a missing
	 * key or bad padding. The UTF-8 string is built only for the log line.
	 */
	public static int OnDecryptCallback(byte[] buffer, int originalbufferlen, byte[] outbuffer){
		int result =0;
		Log.d("AES","OnDecryptCallback "+buffer.length +" "+ originalbufferlen);
		byte[] cipherData;
		try{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			SecretKeySpec  key = new SecretKeySpec(AES128Key, "AES/ECB/PKCS7Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			cipherData = cipher.doFinal(buffer);
			String str = new String (cipherData, "utf-8");
			Log.d("AES","Cipher length "+cipherData.length + " str = " + str);
			System.arraycopy(cipherData, 0, outbuffer, 0, cipherData.length);
			result = cipherData.length;
		}
		catch(Exception e){
			Log.d("AES","AES error"+e.getLocalizedMessage());;
		}
		return result;
	}
	
	/**
	 * Runs the same key exchange as OnRSACallback, but stores the new key in AES128HTTPKey and
	 * passes its RSA ciphertext to SendHTTPAES128Key instead of writing it to a caller buffer.
	 * Returns the ciphertext length, or 0 if anything throws, in which case the native send never
	 * happens.
	 */
	public static int OnHTTPRSACallback(byte[] buffer, int originalbufferlen){
		int result =0;
		Log.d("RSAHTTP","OnHTTPRSACallback "+buffer.length +" "+ originalbufferlen);

		Cipher cipher;
		try {
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			// the modulus starts 6 bytes into the key blob sent by the TV
			byte[] byteMod = new byte[129];
			System.arraycopy(buffer, 6, byteMod, 0, byteMod.length);

			BigInteger modulus = new BigInteger(byteMod);
			BigInteger publicExponent = new BigInteger("3", 10);
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);		

			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = factory.generatePublic(keySpec);
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);

			UUID uid = UUID.randomUUID();
			
			long mostbit =  uid.getMostSignificantBits();
			long leastbit = uid.getLeastSignificantBits();
			BigInteger bignum1 = new BigInteger(Long.toString(mostbit));
			BigInteger bignum2 = new BigInteger(Long.toString(leastbit));
			
			byte[] uidbuff1 =  bignum1.toByteArray();
			byte[] uidbuff2 =  bignum2.toByteArray();
			
			AES128HTTPKey = new byte[16];
			System.arraycopy(ByteBuffer.allocate(8).putLong(mostbit).array(), 0, AES128HTTPKey, 0, 8);
			System.arraycopy(ByteBuffer.allocate(8).putLong(leastbit).array(), 0, AES128HTTPKey, 8, 8);
			
			byte[] cipherText = cipher.doFinal(AES128HTTPKey);
			Log.d("RSAHTTP","Cipher UID length"+cipherText.length);;
			
			SendHTTPAES128Key( cipherText, cipherText.length);
			
			result = cipherText.length;
		} 
		catch (Exception e) {
			Log.d("RSAHTTP","RSA public key"+e.getLocalizedMessage());;
		} 
		return result;
		
	}
	/**
	 * Encrypts buffer with AES128HTTPKey the same way OnEncryptCallback uses the other key.
	 * Returns -1 before touching the cipher when OnHTTPRSACallback has not yet set the key, 0 when
	 * an error is thrown, and otherwise the padded length.
	 */
	public static int OnHTTPEncryptCallback(byte[] buffer, int originalbufferlen, byte[] outbuffer){
		int result =0;
		byte[] cipherData;
		Log.d("AES","OnEncryptCallback "+buffer.length +" "+ originalbufferlen);
		
		if(AES128HTTPKey== null)
			return -1;
		Cipher cipher;
		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
			SecretKeySpec  key = new SecretKeySpec(AES128HTTPKey, "AES/CBC/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			cipherData = cipher.doFinal(buffer);
			
			Log.d("AES","Cipher length "+outbuffer.length);;
			
			System.arraycopy(cipherData, 0, outbuffer, 0, cipherData.length);
			result = cipherData.length;
		}catch(Exception e){
			Log.d("AES","AES error"+e.getLocalizedMessage());;
		}
		
		return result;
		
	}
	/**
	* Send the RSA-encrypted HTTP AES128 key
	*/
	public static native void SendHTTPAES128Key(byte[] AES128Key, int viewCX);
	public static native void SendMultiTouchBegin(int pID/**< Pointer ID*/, int pCX/**< Pointer x*/, int pCY/**< Pointer y*/, int mPressure/**< pressure, 0 - 100*/);
	public static native void SendMultiTouchMove(int pID/**< Pointer ID*/, int pCX/**< Pointer x*/, int pCY/**< Pointer y*/, int mPressure/**< pressure, 0 - 100*/);
	public static native void SendMultiTouchEnd(int pID/**< Pointer ID*/, int pCX/**< Pointer x*/, int pCY/**< Pointer y*/, int mPressure/**< pressure, 0 - 100*/);
	
	
	/**
	 * Shared instance that holds the event listener; set lazily by getinstance() or by the first
	 * constructor call.
	 */
	private static TvRemoconApi m_gTvRemocon = null;
	
	
	public static TvRemoconApi getinstance() {
		if (m_gTvRemocon == null)
		{
			m_gTvRemocon = new TvRemoconApi();
		}	

		return m_gTvRemocon;
	}	
	
	private TvRemoconEventListener m_CBEvtListener = null;
	static private int countObjects = 0;
	/**
	 * Counts instances and registers the first one as the shared instance. Listeners set on any
	 * later instance are never reached by the static callbacks.
	 */
	public TvRemoconApi(){
		countObjects++;
		if(m_gTvRemocon ==null)
			m_gTvRemocon = this;
	}

	public void setcallbackHdr(TvRemoconEventListener cbhdr)
	{
		m_CBEvtListener = cbhdr;
	}
	
	public TvRemoconEventListener getcallbackHdr()
	{
		return m_CBEvtListener;
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Balances the constructor's increment when the object is collected.
		countObjects--;
		super.finalize();
	}

	/**
	 * Converts msgId to an event by enum ordinal, so msgId must be between 0 and values().length -
	 * 1 or an ArrayIndexOutOfBoundsException is thrown. The event reaches only the listener on the
	 * shared instance; if none is set, the event is dropped.
	 */
	public static void OnCommandResultCallback(int msgId,int msgType, int msgCommand, String remoteIP, byte[] data) {
		TvRemoconEventListener.RCEventID rcmsgID = TvRemoconEventListener.RCEventID.values()[msgId];

		TvRemoconApi uipApi = TvRemoconApi.getinstance();
				
		TvRemoconEventListener cbhdr = uipApi.getcallbackHdr();
		
		if( cbhdr != null )
			cbhdr.onCommandResultCallback(rcmsgID, msgType, msgCommand, remoteIP, data);
	}
	
	/**
	 * Uses the same ordinal mapping and listener lookup as OnCommandResultCallback, for discovered
	 * device data.
	 */
	public static void OnDeviceDiscoveryCallback(int msgId, TVINFO data) {
	
		TvRemoconEventListener.RCEventID rcmsgID = TvRemoconEventListener.RCEventID.values()[msgId];

		TvRemoconApi uipApi = TvRemoconApi.getinstance();
				
		TvRemoconEventListener cbhdr = uipApi.getcallbackHdr();
		
		if( cbhdr != null )
			cbhdr.onDeviceDiscoveryCallback(rcmsgID, data );
	}
	
	
	
}
