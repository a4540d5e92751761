/*
 * Collects the remote access connection settings that ICRADevice.ConnectDevice receives: ports,
 * DNS flags, server names, account and token strings, and the login type. Plain setters and
 * getters read and write the fields. The fields have package access, so other classes in this
 * package can also reach them directly. Strings start as "", booleans as false, ints as 0, and
 * login_type as null.
 */
package com.sec.android.jni.met.ivy;

public class ICRASettingInfo {
	/**
	 * The four port fields have no initializer, so they read 0 until the matching setter runs.
	 */
	int port;
	int turnport;
	int stunport;
	int elb_turnport;
	/**
	 * Each DNS flag sits beside a server string with the same prefix, and each has its own setter
	 * and getter.
	 */
	boolean dns = false;
	String server = "";
	boolean turndns = false;
	String turnserver = "";
	boolean stundns = false;
	String stunserver = "";
	boolean elb_turndns = false;
	String elb_turnserver = "";
	/**
	 * Account and token values are held as plain strings; every setter stores the given reference,
	 * so passing null replaces the "" default and the getter then returns null.
	 */
	String jid_user = "";
	String jid_domain = "";
	String jid_resource = "";
	String pw = "";
	String consumer_key = "";
	String access_token = "";
	String access_token_secret = "";
	String osp_userid = "";
	String osp_appid = "";
	String auth_token = "";
	String guid = "";
	/**
	 * Remains null until SetLogin_type is called; no setter accepts an ICRALoginType directly.
	 */
	ICRALoginType login_type;
	
	public void SetPort(int value) {
		port = value;
	}
	public void SetTurnPort(int value) {
		turnport = value;
	}
	public void SetStunPort(int value) {
		stunport = value;
	}
	public void SetElb_TurnPort(int value) {
		elb_turnport = value;
	}
	public void SetDns(boolean value) {
		dns = value;
	}
	public void SetTurndns(boolean value) {
		turndns = value;
	}
	public void SetStundns(boolean value) {
		stundns = value;
	}
	public void SetElb_turndns(boolean value) {
		elb_turndns = value;
	}
	public void SetServer(String value) {
		server = value;
	}
	public void SetTurnserver(String value) {
		turnserver = value;
	}
	public void SetStunserver(String value) {
		stunserver = value;
	}
	public void SetElb_turnserver(String value) {
		elb_turnserver = value;
	}
	public void Setjid_user(String value) {
		jid_user = value;
	}
	public void SetJid_domain(String value) {
		jid_domain = value;
	}
	public void SetJid_resource(String value) {
		jid_resource = value;
	}
	public void SetPw(String value) {
		pw = value;
	}
	public void SetConsumer_key(String value) {
		consumer_key = value;
	}
	public void SetAccess_token(String value) {
		access_token = value;
	}
	public void SetAccess_token_secret(String value) {
		access_token_secret = value;
	}
	public void SetOsp_userid(String value) {
		osp_userid = value;
	}
	public void SetOsp_appid(String value) {
		osp_appid = value;
	}
	public void SetAuth_token(String value) {
		auth_token = value;
	}
	public void SetGuid(String value) {
		guid = value;
	}
	/**
	 * Converts the code with ICRALoginType.getEnum, so 2 stores RA_LOGIN_SSO_OSP2 and an
	 * unrecognised code such as 9 stores INPUT_PARAM.
	 */
	public void SetLogin_type(int loginType) {
		login_type = ICRALoginType.getEnum(loginType) ;
	}	

	
	public int GetPort() {
		return port;
	}
	public int GetTurnPort() {
		return turnport;
	}
	public int GetStunPort() {
		return stunport;
	}
	public int GetElb_TurnPort() {
		return elb_turnport;
	}
	public boolean GetDns() {
		return dns;
	}
	public boolean GetTurndns() {
		return turndns;
	}
	public boolean GetStundns() {
		return stundns;
	}
	public boolean GetElb_turndns() {
		return elb_turndns;
	}
	public String GetServer() {
		return server;
	}
	public String GetTurnServer() {
		return turnserver;
	}
	/**
	 * Returns the stunserver field set by SetStunserver.
	 */
	public String GetSturnServer() {
		return stunserver;
	}
	public String GetElb_turnserver() {
		return elb_turnserver;
	}
	
	public String GetJid_user() {
		return jid_user;
	}
	public String GetJid_domain() {
		return jid_domain;
	}
	public String GetJid_Resource() {
		return jid_resource;
	}
	public String GetPw() {
		return pw;
	}
	public String GetConsumer_key() {
		return consumer_key;
	}
	public String GetAccess_token() {
		return access_token;
	}
	public String GetAccess_token_secret() {
		return access_token_secret;
	}
	public String GetOsp_userid() {
		return osp_userid;
	}
	public String GetOsp_appid() {
		return osp_appid;
	}
	public String GetAuth_token() {
		return auth_token;
	}
	public String GetGuid() {
	return guid;
	}
	public ICRALoginType GetLogin_type() {
		return login_type;
	}
}
