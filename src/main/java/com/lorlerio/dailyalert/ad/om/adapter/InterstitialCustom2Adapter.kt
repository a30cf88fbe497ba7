/*
 * Empty interstitial adapter subclass of the second imported base package.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter

public class InterstitialCustom2Adapter : InterstitialAdapter() {}
