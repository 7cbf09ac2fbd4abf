/*
 * Holds the channel codes and an empty array of channel class names.
 */
package org.zenvenix.channel;

/**
 * 渠道定义
 * 
 */
public class ChannelDefine{
	public static enum Channel_Code{
		google,
		apus,
	}
	public static String[] Channel_Class=new String[]{
		
	};

}
