// The app's start on this machine, where Robolectric stands in for a phone: starts the stand-in
// server (StubServer), launches MainActivity, waits until the first page of listings shows and
// prints the texts on screen, top to bottom. The README's start runs it: mvn -q test -Dtest=Start
package stubs

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.ixrito.app.MainActivity
import com.ixrito.app.textsTopDown
import com.ixrito.app.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    private val server = StubServer.start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForText("元/斤", substring = true)
        println("MainActivity, served by the stand-in at ${System.getProperty("ixrito.apiBase")}:")
        rule.onAllNodes(hasText("", substring = true)).textsTopDown().forEach { println("  $it") }
    }
}
