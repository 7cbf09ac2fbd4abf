package com.localytics.android;

/**
 * Stand-in for Localytics' PlacesCampaign: a message targeted to a place; none is sent here.
 */
public class PlacesCampaign {
}
