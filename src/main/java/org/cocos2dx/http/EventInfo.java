/*
 * Collects endpoint URLs and numeric event codes as constants. The event endpoints share one HTTPS
 * base, and each code is an offset from one base value.
 */
package org.cocos2dx.http;

public class EventInfo {
	public static final String URL_HOTYUN_LOCAL = "https://log.reyun.com";
	public static final String URL_LENOVO_TOKEN_CHECKIN = "https://passport.lenovo.com/interserver/authen/1.2/getaccountid";
	/**
	 * Each endpoint is the base plus a fixed path, such as /receive/rest/install, so changing
	 * URL_HOTYUN_LOCAL moves all eight endpoints at once.
	 */
	public static final String URL_HOTYUN_EVENT = URL_HOTYUN_LOCAL + "/receive/rest/event";
	public static final String URL_HOTYUN_INSTALL = URL_HOTYUN_LOCAL + "/receive/rest/install";
	public static final String URL_HOTYUN_STARTUP = URL_HOTYUN_LOCAL + "/receive/rest/startup";
	public static final String URL_HOTYUN_REGISTER = URL_HOTYUN_LOCAL + "/receive/rest/register";
	public static final String URL_HOTYUN_LOGGEDIN = URL_HOTYUN_LOCAL + "/receive/rest/loggedin";
	public static final String URL_HOTYUN_PAYMENT = URL_HOTYUN_LOCAL + "/receive/rest/payment";
	public static final String URL_HOTYUN_ECONOMY = URL_HOTYUN_LOCAL + "/receive/rest/economy";
	public static final String URL_HOTYUN_QUEST = URL_HOTYUN_LOCAL + "/receive/rest/quest";
	/**
	 * Codes are one apart, from 1001 for install up to 1000 + 10 = 1010 for reward, so raising
	 * this base shifts every code together. These are constant expressions that the compiler
	 * inlines into callers, so callers must be recompiled to see a change.
	 */
	public static final int eventcode_local = 1000;
	public static final int USER_DATA_INSTALL_CODE = eventcode_local + 1;
	public static final int USER_DATA_STARTUP_CODE = eventcode_local + 2;
	public static final int USER_DATA_REGISTER_CODE = eventcode_local + 3;
	public static final int USER_DATA_LOGGEDIN_CODE = eventcode_local + 4;
	public static final int USER_DATA_PAYMENT_CODE = eventcode_local + 5;
	public static final int USER_DATA_ECONOMY_CODE = eventcode_local + 6;
	public static final int USER_DATA_QUEST_CODE = eventcode_local + 7;
	public static final int USER_DATA_EVENT_CODE = eventcode_local + 8;
	public static final int USER_DATA_USERUP_CODE = eventcode_local + 9;
	public static final int USER_DATA_REWARD_CODE = eventcode_local + 10;
}
