/*
 * Hosts the Compose UI. Once the superclass's onCreate has run, it sets mainActivityContent as the
 * content, wrapped in OctoTheme.
 */
package dev.bg.octo

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.ui.theme.OctoTheme

import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Injection fills this field; reading a lateinit property before that throws, since it has no
     * default.
     */
    @Inject
    lateinit var mmkvRepository: MMKVRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OctoTheme(content = mainActivityContent)
        }
    }
}
