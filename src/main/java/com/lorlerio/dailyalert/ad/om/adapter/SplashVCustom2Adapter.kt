/*
 * Empty subclass of the second package's SplashVAdapter, adding no behaviour of its own.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.SplashVAdapter

public class SplashVCustom2Adapter : SplashVAdapter() {}
