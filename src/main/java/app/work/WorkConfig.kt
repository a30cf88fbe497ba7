/*
 * Subclass of AbstractWorkConfig that creates and holds its own DefaultConfig instance.
 */
package app.work

import L0.ConfigBase
import L0.DefaultConfig

class WorkConfig : AbstractWorkConfig()
{
    val config: ConfigBase = DefaultConfig()
}
