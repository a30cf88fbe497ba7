/*
 * Empty subclass of the second package's InterstitialVAdapter, adding no behaviour of its own.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.InterstitialVAdapter

public class InterstitialVCustom2Adapter : InterstitialVAdapter() {}
