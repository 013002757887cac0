package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NtfyUrlCheckTest {
    private fun validity(url: String, before: Boolean): Boolean {
        val valid = mutableStateOf(before)
        runBlocking { ValidateNtfyUrlEffect(mutableStateOf(url), valid)(this) }
        return valid.value
    }

    @Test
    fun ntfyUrlNeedsASchemeAndAParsableUri() {
        assertTrue(validity("http://127.0.0.1:8080/octo_a", before = false))
        // No scheme: not a URL
        assertFalse(validity("ntfy.sh/octo_a", before = true))
        // A URL whose path the URI parser rejects
        assertFalse(validity("https://ntfy.sh/octo a", before = true))
        // An empty field keeps the previous validity
        assertFalse(validity("", before = false))
        assertTrue(validity("", before = true))
    }
}
