/*
 * Wraps several fixed text bodies in one class chosen by an integer id. Each shared instance can
 * be passed where a function of a composer and its changed flags is expected. A call goes from the
 * untyped invoke to the typed one, which either skips or runs the content lambda, and that lambda
 * picks the text by id.
 */
package dev.bg.octo

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.glance.LocalContext

import dev.bg.octo.ui.components.GlanceText

class TextLambda(private val classId: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        /**
         * Ids 1 to 5 each show one string resource, while 6, 7 and any other id fall to the
         * no-data text.
         */
        val INSTANCE1 = TextLambda(1)
        val INSTANCE2 = TextLambda(2)
        val INSTANCE3 = TextLambda(3)
        val INSTANCE4 = TextLambda(4)
        val INSTANCE5 = TextLambda(5)
        val INSTANCE6 = TextLambda(6)
        val INSTANCE7 = TextLambda(7)
    }
    
    // Composable body for the composer variants (1..7)
    private val content: @Composable () -> Unit = { composeContent() }
    
    // Every id here is a composable body called with a composer and its changed flags.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument may be any Number and is truncated to Int before use.
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
    
    operator fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, 2 and 0xb is 2, so a skipping composer skips the group; with changed =
        // 3 the result is 3 and the body runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Passing 0 as the flags marks nothing as unchanged, so the body never skips on its own.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
    
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeContent() {
        when (classId) {
            1 -> {
                Text(stringResource(R.string.api_key))
            }
            
            2 -> {
                Text(stringResource(R.string.fetch_meter_details_automatically))
            }
            
            3 -> {
                Text(stringResource(R.string.mpan))
            }
            
            4 -> {
                Text(stringResource(R.string.serial_number))
            }
            
            5 -> {
                Text(stringResource(R.string.in_progress))
            }
            
            else -> {
                GlanceText(
                    LocalContext.current.getString(R.string.no_data_available)
                )
            }
        }
    }
    
}
