/*
 * Unchecked exception carrying a message and optionally the causing throwable.
 */
package weather.effect

class EngineException : RuntimeException {

    constructor(msg: String) : super(msg)

    constructor(msg: String, t: Throwable) : super(msg, t)
}
