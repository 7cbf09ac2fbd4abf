/*
 * Single-method callback contract for delivering a payment upload result string.
 */
package org.zenvenix.tools.implement;

public interface SDKDataUpLoadCallBack {
	void sendPayUpCallBack(String result);
	
}
