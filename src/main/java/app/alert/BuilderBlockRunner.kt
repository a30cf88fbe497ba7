/*
 * Defers a suspend block until run passes it the stored builder.
 */
package app.alert



class BuilderBlockRunner(
    private val block: suspend (NotificationBuilder) -> Unit,
    private val notifyBuilder: NotificationBuilder
) {

    suspend fun run() {
        block(notifyBuilder)
    }

}
