package mapping

import java.util.concurrent.CopyOnWriteArraySet

/** One metadata rule as registerMappings reads it: [name], its key rules ("k", split on commas) and value rule ("v"). */
class KeyValueMapping(val name: String, val keyRules: List<String>, val valRule: String) {
    companion object {
        private val mappings: MutableSet<KeyValueMapping> = CopyOnWriteArraySet()

        /** The registered rules (registerMappings adds to it). */
        @JvmStatic
        fun getMappings(): MutableSet<KeyValueMapping> = mappings
    }
}
