/*
 * Carries share text plus a link, which defaults to the store page, as a menu event.
 */
package app.mainmenu

data class ShareIntent(
    val copyText: String,
    val shareUrl: String = "https://play.google.com/store/apps/details?id=com.example.app"
) : UiEvent {
    override fun toString(): String = "Share(copyText=$copyText, shareUrl=$shareUrl)"
}
