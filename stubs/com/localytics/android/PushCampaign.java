package com.localytics.android;

/**
 * Stand-in for Localytics' PushCampaign: a push message; none is sent here.
 */
public class PushCampaign {
}
