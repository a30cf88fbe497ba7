/*
 * Fills a prebuilt ad container with the content of a TradPlus native ad and swaps that container
 * into a host view. createAdLayoutView hands back the given container. renderAdView then puts
 * media, icon, texts and an ad label into the container's slots and registers those views with the
 * base renderer. Finally it replaces everything in mContainer with the filled container. The
 * container's first child must be a ViewGroup, because it receives any created ad label and is
 * what renderAdView returns.
 */
package app.ads5

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView
import com.tradplus.ads.base.common.TPImageLoader
import com.tradplus.ads.open.nativead.TPNativeAdRender
import app.views.AdContainer

class NativeAdRender(private var mContainer: ViewGroup?, private val adLayout: AdContainer) : TPNativeAdRender() {



    override fun createAdLayoutView(): ViewGroup {
        return adLayout
    }

    /**
     * If the first child is not a ViewGroup, nothing is rendered and null is returned before
     * mContainer is touched.
     */
    override fun renderAdView(nativeAdView: TPNativeAdView?): ViewGroup? {
        var adFiller: ViewGroup? = null
        if (adLayout.childCount > 0 && adLayout.getChildAt(0) is ViewGroup)
            adFiller = adLayout.getChildAt(0) as ViewGroup
        if (adFiller == null)
            return null
        val vp1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        val vp2 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        val vp3 = layoutParamsWithRule(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_IN_PARENT);


        val ad_imageView = ImageView(adLayout.context)
        val ad_mediaView = MediaView(adLayout.context)

        ad_imageView.layoutParams = vp3
        ad_mediaView.layoutParams = vp3

        //render media content
        if (nativeAdView!!.mediaView != null) {
            // The SDK's own media view takes priority. The next branches fall back to a drawable
            // and then to a URL loaded through TPImageLoader, and with none of these ad_mediaView
            // stays empty.
            ad_mediaView.addView(nativeAdView!!.mediaView)
        } else if (nativeAdView!!.mainImage != null) {
            ad_imageView.setImageDrawable(nativeAdView.mainImage)
            ad_mediaView.addView(ad_imageView)
        } else if (nativeAdView.mainImageUrl != null) {
            TPImageLoader.getInstance().loadImage(ad_imageView, nativeAdView.mainImageUrl)
            ad_mediaView.addView(ad_imageView)
        }

        // If the container has no media slot, the media view built above is never attached.
        val mediaView = adLayout.mediaView
        if (mediaView != null) {
            mediaView!!.addView(ad_mediaView)
        }


        //render icon
        val iconContent = ImageView(adLayout.context)
        // The icon follows the same order, drawable first and URL second. With neither,
        // iconContent stays blank but is still added to the icon view.
        if (nativeAdView.iconImage != null) {
            iconContent.setImageDrawable(nativeAdView.iconImage)
        } else if (nativeAdView.iconImageUrl != null) {
            TPImageLoader.getInstance().loadImage(iconContent, nativeAdView.iconImageUrl)
        }

        val myAdIconView = AdIconView(adLayout.context)
        myAdIconView.addView(iconContent)
        myAdIconView.layoutParams = vp2


        val iconView = adLayout.adIconView
        iconView?.addView(myAdIconView)


        // Text slots are filled only when they are TextViews, and any other view keeps its
        // content.
        val titleView = adLayout.titleView
        if (titleView is TextView) {
            titleView!!.text = nativeAdView.title
        }

        val descView = adLayout.descView
        if (descView is TextView) {
            descView!!.text = nativeAdView.subTitle
        }

        val ctaView = adLayout.callToActionView
        if (ctaView is TextView) {
            ctaView!!.text = nativeAdView.callToAction
        }

        //render ad sign
        var adFlagView = adLayout.adFlagView
        // A label is created only when the container has no ad flag view of its own. The label is
        // requested at 50 by 35 with 15-pixel side margins, has a light grey background with "Ad"
        // text, and is added to adFiller.
        if (adFlagView == null) {
            adFlagView = TextView(adLayout.context)
            val vp = layoutParamsWithRule(50, 35, RelativeLayout.ALIGN_PARENT_TOP)
            vp.setMargins(15, 0, 15, 0)
            adFlagView.layoutParams = vp
            adFlagView.setBackgroundColor(Color.argb(255, 234, 234, 234))
            adFlagView.gravity = Gravity.CENTER
            adFlagView.text = "Ad"
            adFlagView.textSize = 10F
            adFlagView.setTextColor(Color.argb(255, 45, 174, 201))
            adFlagView.bringToFront()
            adFiller.addView(adFlagView)
        }


        //register views
        clickViews.add(ad_mediaView)
        // The media wrapper becomes a click target, and the image, icon and text views are
        // registered with the base renderer. The casts below expect all three text slots to be
        // TextViews.
        setImageView(ad_imageView, true)
        setIconView(iconContent, true)
        setTitleView(adLayout.titleView as TextView, true)
        setSubTitleView(adLayout.descView as TextView, true)
        setCallToActionView(adLayout.callToActionView as TextView, true)


        //replace view
        val adParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adParams.addRule(RelativeLayout.END_OF)

        // mContainer must be non-null here. Its old children are removed, so the ad layout becomes
        // its only child.
        mContainer!!.removeAllViews()
        mContainer!!.addView(adLayout, adParams)
        // The caller gets the inner first child, not the whole layout.
        return adFiller

    }
}
