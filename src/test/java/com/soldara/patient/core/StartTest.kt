package com.soldara.patient.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: MainActivity against the stand-in server, optionally signed in
 * (-Dstart.signIn=true) and opened on a deep link (-Dstart.link=...); the screen it reaches is
 * drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = HomeTestSupport.startServer()
        if (System.getProperty("start.signIn") == "true") HomeTestSupport.signIn(server) else HomeTestSupport.signOut()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun startsAndDrawsTheScreenReached() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        HomeTestSupport.settle(2000)
        assertNotNull(HomeTestSupport.nav(activity).currentDestination)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: reached ${HomeTestSupport.nav(activity).currentDestination?.label}, drawn to target/start.png")
    }
}
