// The coroutine-context lambdas of the standard library and kotlinx.coroutines that the shrinker
// merged with the app's TextLambda. They use internals (CombinedContext, ThreadState), and package
// kotlin is the standard library's, so this file stays out of the build (pom.xml octo.exclude); the
// app's own ids are in dev/bg/octo/TextLambda.kt.
package kotlin.coroutines

import kotlinx.coroutines.internal.ThreadState
import androidx.compose.runtime.Composer
import dev.bg.octo.ui.screens.usage.`ComposableSingletons$UsageScreenKt`

/**
 * Selects one of several two-argument behaviours by classId, with each INSTANCE constant fixing
 * one id; an id with no branch of its own, such as 15, falls to the ThreadState cast.
 */
class PlusLambda(private val classId: Int) : Function2<Any?, Any?, Any?> {
    companion object {
        val INSTANCE = PlusLambda(0)
        val INSTANCE8 = PlusLambda(8)
        val INSTANCE9 = PlusLambda(9)
        val INSTANCE10 = PlusLambda(10)
        val INSTANCE11 = PlusLambda(11)
        val INSTANCE12 = PlusLambda(12)
        val INSTANCE13 = PlusLambda(13)
        val INSTANCE14 = PlusLambda(14)
        val INSTANCE15 = PlusLambda(15)
    }
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            // Swaps the arguments into (element, context) for the typed overload, where id 0
            // merges by hand and id 9 falls back to context.plus.
            0, 9 -> invoke(p2 as CoroutineContext.Element, p1 as CoroutineContext)
            
            8 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Builds a comma-separated list when used as a fold: starting from an empty
                // string, elements A and then B give "A" and then "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            
            10 -> p1 as Boolean
            
            11 -> p1 == p2
            
            // Counts by adding one to the running number, whatever p2 is.
            12 -> (p1 as Number).toInt() + 1
            
            13 -> p1
            
            14 -> null
            
            else -> p1 as ThreadState
        }
    }
    
    operator fun invoke(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        return when (classId) {
            0 -> {
                // Drops any element under the same key, so the new element replaces it instead of
                // sitting beside it.
                val minusKey = context.minusKey(element.key)
                if (minusKey === EmptyCoroutineContext) {
                    element
                } else {
                    // Any ContinuationInterceptor is pulled out and re-added as the outermost
                    // right part, after the new element.
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(minusKey, element)
                    } else {
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // When the context held only an interceptor D and element E is added,
                            // left is empty and the result is CombinedContext(E, D).
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(left, element),
                                interceptor
                            )
                        }
                    }
                }
            }
            
            else -> context.plus(element)
        }
    }
}
