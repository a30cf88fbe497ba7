package com.lorlerio.dailyalert

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (`mvn -B test -Dtest=StartApp`): runs the app in Robolectric, adds a city
 * through the search screen, prints what the main screen shows and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    // The app reads its hosts once, as App.onCreate starts it: the server runs before that.
    companion object { @JvmStatic @org.junit.BeforeClass fun server() { AppHost.startServer() } }

    @Test
    fun start() {
        val main = AppHost.launchWithCity(START_CITY)
        AppHost.texts(main.window.decorView).forEach(::println)
        AppHost.screenshot(main, File("target/start-screen.png"))
        println("screenshot: target/start-screen.png")
    }
}
