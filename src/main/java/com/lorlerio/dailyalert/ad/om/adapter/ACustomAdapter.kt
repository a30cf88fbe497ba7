/*
 * Empty subclass that exposes the imported custom event under this app's name.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import com.mitavio.sdk.ads.admob.adapter.SampleCustomEvent as Adapter

public class ACustomAdapter : Adapter() {
}
