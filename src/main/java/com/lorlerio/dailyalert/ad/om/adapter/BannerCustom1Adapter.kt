/*
 * Empty banner adapter subclass that registers the imported base under this package.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.api.toponCustom.BannerAdapter

public class BannerCustom1Adapter : BannerAdapter() {}
