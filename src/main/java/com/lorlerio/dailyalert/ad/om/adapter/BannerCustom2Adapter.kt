/*
 * Empty banner adapter subclass of the second imported base package.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.tradplusCustom.BannerAdapter

public class BannerCustom2Adapter : BannerAdapter() {}
