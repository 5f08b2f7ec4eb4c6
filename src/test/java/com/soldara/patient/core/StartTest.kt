/*
 * Launches MainActivity against the stub server the way the start command does, drawing the screen
 * it reaches to a PNG. System properties choose signed-in or signed-out state and an optional deep
 * link.
 */
package com.soldara.patient.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command: MainActivity on the stand-in server (-Dstart.signIn=true, -Dstart.link=...), drawn to target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        // Only the exact value "true" signs in; an absent or other value signs out.
        if (System.getProperty("start.signIn") == "true") HomeTestSupport.signIn(server) else HomeTestSupport.signOut()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun startsAndDrawsTheScreenReached() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // An empty link is ignored. Otherwise the activity gets a VIEW intent carrying the parsed
        // link as its data.
        System.getProperty("start.link")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Two seconds of settling lets navigation and the first requests finish before the
        // destination is checked.
        HomeTestSupport.settle(2000)
        assertNotNull(HomeTestSupport.nav(activity).currentDestination)

        val root = activity.window.decorView
        // The bitmap is the decor view's full size. Drawing the decor view captures the activity's
        // own window only.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality argument
        // of 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: reached ${HomeTestSupport.nav(activity).currentDestination?.label}, drawn to target/start.png")
    }
}
