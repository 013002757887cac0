package kotlin.coroutines

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.glance.LocalContext

import dev.bg.octo.R
import dev.bg.octo.ui.screens.usage.`ComposableSingletons$UsageScreenKt`

import kotlinx.coroutines.internal.ThreadState

/**
 * One class serves many two-argument lambdas. classId selects the behaviour, and each INSTANCE
 * constant is matched by its number in invoke.
 */
class PlusLambda(private val classId: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        val INSTANCE = PlusLambda(0)
        val INSTANCE1 = PlusLambda(1)
        val INSTANCE2 = PlusLambda(2)
        val INSTANCE3 = PlusLambda(3)
        val INSTANCE4 = PlusLambda(4)
        val INSTANCE5 = PlusLambda(5)
        val INSTANCE6 = PlusLambda(6)
        val INSTANCE7 = PlusLambda(7)
        val INSTANCE8 = PlusLambda(8)
        val INSTANCE9 = PlusLambda(9)
        val INSTANCE10 = PlusLambda(10)
        val INSTANCE11 = PlusLambda(11)
        val INSTANCE12 = PlusLambda(12)
        val INSTANCE13 = PlusLambda(13)
        val INSTANCE14 = PlusLambda(14)
        val INSTANCE15 = PlusLambda(15)
    }
    
    // Composable body for the composer variants (1..7)
    private val content: @Composable () -> Unit = { composeContent() }
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            // The arguments are swapped: p1 holds the accumulated context and p2 the element being
            // folded in.
            0, 9 -> invoke(p2 as CoroutineContext.Element, p1 as CoroutineContext)
            
            in 1..7 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                Unit
            }
            
            8 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with ", ", and the first element gets no separator: "" then A
                // gives "A", and adding B gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            
            10 -> p1 as Boolean
            
            11 -> p1 == p2
            
            12 -> (p1 as Number).toInt() + 1
            
            13 -> p1
            
            14 -> null
            
            else -> p1 as ThreadState
        }
    }
    
    operator fun invoke(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        return when (classId) {
            0 -> {
                // Dropping the element's key first lets the new element replace any element with
                // the same key.
                val minusKey = context.minusKey(element.key)
                // When nothing else remains, the element alone is the result, with no combined
                // wrapper.
                if (minusKey === EmptyCoroutineContext) {
                    element
                } else {
                    // An interceptor found in the rest is taken out and combined at the top level,
                    // apart from the other elements.
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(element, minusKey)
                    } else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(interceptor, element)
                        } else {
                            CombinedContext(
                                interceptor,
                                CombinedContext(element, left)
                            )
                        }
                    }
                }
            }
            
            else -> context.plus(element)
        }
    }
    
    operator fun invoke(composer: Composer, changed: Int) {
        // If the changed flags report no change and the composer allows skipping, the group is
        // skipped without running content.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
    
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeContent() {
        // classId 7, and any other value not listed here, shows the no-data text.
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
            
            6 -> {
                PlainTooltip(
                    content = `ComposableSingletons$UsageScreenKt`.lambda_1,
                )
            }
            
            else -> {
                GlanceText(
                    LocalContext.current.getString(R.string.no_data_available)
                )
            }
        }
    }
    
}
