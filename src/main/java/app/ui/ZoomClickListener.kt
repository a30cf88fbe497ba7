package app.ui

import android.view.View
import app.airquality.BaseMapActivity
import com.google.android.gms.maps.CameraUpdateFactory

/** The map's zoom buttons: kind 0 zooms in one level, kind 1 out. */
class ZoomClickListener(private val host: BaseMapActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val map = host.map ?: return
        map.animateCamera(if (kind == 0) CameraUpdateFactory.zoomIn() else CameraUpdateFactory.zoomOut())
    }
}
