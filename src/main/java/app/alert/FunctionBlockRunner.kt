/*
 * Run passes the stored builder to the optional function, or does nothing when it is null.
 */
package app.alert

class FunctionBlockRunner(
    private val function: (suspend (NotificationBuilder) -> Unit)?,
    private val notifyBuilder: NotificationBuilder
) {

    suspend fun run() {
        function?.invoke(notifyBuilder)
    }

}
