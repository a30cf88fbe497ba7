package app.hierarchy

import android.view.View
import app.indexing.ViewIndexer
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.internal.ViewHierarchy
import org.json.JSONObject

/** The Facebook SDK's description of a view tree (class, ids, text, children ...). */
object ViewTreeSerializer {
    fun serialize(view: View): JSONObject = ViewHierarchy.getDictionaryOfView(view)
}

/** Uploads one captured UI tree [tree] for app indexing; the answer goes to [indexer]. */
class TreeUploadTask(private val tree: String, private val indexer: ViewIndexer) : Runnable {
    override fun run() {
        val request = com.facebook.appevents.codeless.ViewIndexer.buildAppIndexingRequest(
            tree, AccessToken.getCurrentAccessToken(), FacebookSdk.getApplicationId(), "app_indexing"
        )
        indexer.onUploadResponse(request, tree)
    }
}
