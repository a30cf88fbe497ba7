package app.ml

import com.facebook.appevents.ml.Utils
import java.io.File

/** One on-device model of the Facebook SDK: its use case, model and rules files, version and thresholds. */
data class ModelConfig(
    val useCase: String,
    val assetUri: String?,
    val rulesUri: String?,
    val versionId: Int,
    val thresholds: FloatArray?
)

/** The crash-shielded owner of the threshold parsing. */
object ModelConfigParser

object ModelStorage {
    /** The folder the model files are kept in; null when it can't be created. */
    @JvmStatic
    fun directory(): File? = Utils.getMlDir()
}
