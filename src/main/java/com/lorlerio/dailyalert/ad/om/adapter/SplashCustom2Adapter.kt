/*
 * Empty splash adapter subclass of the second imported base package.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter

public class SplashCustom2Adapter : SplashAdapter() {}
