package app.ml

import com.facebook.appevents.internal.FileDownloadTask
import java.io.File

/**
 * Runs once the model file of a use case is in place: each slave config then gets its rules file
 * ("<useCase>_<versionId>_rule" beside the model), downloaded when it is missing.
 */
class ModelFilesListener(private val slaves: List<*>) : FileDownloadTask.Callback {
    override fun onComplete(file: File) {
        for (slave in slaves) {
            val config = slave as? ModelConfig ?: continue
            val rulesUri = config.rulesUri ?: continue
            val rules = File(file.parentFile, "${config.useCase}_${config.versionId}_rule")
            if (!rules.exists()) FileDownloadTask(rulesUri, rules, RulesDownloaded).execute()
        }
    }
}

/** A rules file needs no step after its download: the model reads it when it runs. */
private object RulesDownloaded : FileDownloadTask.Callback {
    override fun onComplete(file: File) = Unit
}
