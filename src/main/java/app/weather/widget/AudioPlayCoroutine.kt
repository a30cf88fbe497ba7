/*
 * Speaks the text for the widget's city, then shows the TTS animation even when there is no
 * subscriber.
 */
package app.weather.widget

suspend fun playAudio(widget: WeatherTopWidget, text: String) {
    widget.alertSubscriber?.let {
        it.speak(widget.city.geonameId, text)
    }
    widget.showTtsAnimation()
}
