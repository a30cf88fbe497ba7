package app.tracking2

object EventReporter {
    /**
     * Reports the event [name] with [value] as its "type" to the stat log; [once] keeps a repeat of
     * the same name and value in this process from being reported again.
     */
    @JvmStatic
    fun reportEvent(name: String, value: String, once: Boolean) {
        if (once && !reported.add("$name/$value")) return
        AppHelpers.logStatEvent(name, mapOf("type" to value))
    }

    private val reported = HashSet<String>()
}
