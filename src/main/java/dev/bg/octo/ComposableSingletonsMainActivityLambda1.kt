/*
 * Bundles many small composable content blocks into one two-argument function class, and each
 * instance picks its block by the classId fixed at construction. A caller holding an instance as
 * an untyped function goes through the generic invoke, which casts the arguments and forwards them
 * to the typed overload. The one exception is classId 10, which treats both arguments as numbers.
 * The typed overload switches on classId again and emits a navigation host, a theme, an animation,
 * an icon or a text, unless the composer allows skipping. The companion object holds one ready
 * instance per classId and a vector that all instances share.
 */
package dev.bg.octo

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.ui.Navigation
import dev.bg.octo.ui.components.ResultAnimation
import dev.bg.octo.ui.theme.OctoTheme
import kotlin.jvm.internal.Lambda

// Shared implementation of several singleton lambdas; classId selects which body runs.
class ComposableSingletonsMainActivityLambda1(
    private val classId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Every classId other than 10 casts p1 to Composer and p2 to Number, then calls the typed
     * overload. If an argument has the wrong type, the cast throws ClassCastException before any
     * UI is emitted. Because the classIds are distinct constants, the order of the branches has no
     * effect.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            2 -> invoke(
                p1 as Composer,
                (p2 as Number).toInt()
            )

            3 -> invoke(
                p1 as Composer,
                (p2 as Number).toInt()
            )

            0 -> invoke(
                p1 as Composer,
                (p2 as Number).toInt()
            )

            1 -> invoke(p1 as Composer, (p2 as Number).toInt())
            4 -> invoke(p1 as Composer, (p2 as Number).toInt())
            5 -> invoke(p1 as Composer, (p2 as Number).toInt())
            6 -> invoke(p1 as Composer, (p2 as Number).toInt())
            7 -> invoke(p1 as Composer, (p2 as Number).toInt())
            8 -> invoke(p1 as Composer, (p2 as Number).toInt())
            9 -> invoke(p1 as Composer, (p2 as Number).toInt())
            // Both casts are still evaluated here, so a first argument that is not a Number throws
            // even though its value is discarded. For example, invoke(3, 7) returns the Int 7,
            // where every other classId returns Unit.
            10 -> {
                // Takes two numbers and returns the second one
                (p1 as Number).toInt()
                return (p2 as Number).toInt()
            }
            11 -> invoke(p1 as Composer, (p2 as Number).toInt())
            12 -> invoke(p1 as Composer, (p2 as Number).toInt())
            13 -> invoke(p1 as Composer, (p2 as Number).toInt())
            14 -> invoke(p1 as Composer, (p2 as Number).toInt())
            15 -> invoke(p1 as Composer, (p2 as Number).toInt())
            16 -> invoke(p1 as Composer, (p2 as Number).toInt())
            17 -> invoke(p1 as Composer, (p2 as Number).toInt())
            18 -> invoke(p1 as Composer, (p2 as Number).toInt())
            19 -> invoke(p1 as Composer, (p2 as Number).toInt())
            20 -> invoke(p1 as Composer, (p2 as Number).toInt())
            21 -> invoke(p1 as Composer, (p2 as Number).toInt())
            22 -> invoke(p1 as Composer, (p2 as Number).toInt())
            23 -> invoke(p1 as Composer, (p2 as Number).toInt())
            24 -> invoke(p1 as Composer, (p2 as Number).toInt())
            25 -> invoke(p1 as Composer, (p2 as Number).toInt())
            26 -> invoke(p1 as Composer, (p2 as Number).toInt())
            27 -> invoke(p1 as Composer, (p2 as Number).toInt())
            28 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
        // Reached by every branch except classId 10, which returns early above.
        return Unit
    }

    /**
     * composeWith runs the when block as a composable body, and `$changed` inside it still refers
     * to this method's parameter. classId 10 has no branch here, so a direct call to this overload
     * with 10 falls through to the else text.
     */
    operator fun invoke(composer: Composer, `$changed`: Int) = composeWith(composer) {
        when (classId) {
            // Every drawing branch uses the same test: the body runs unless the flags masked with
            // 0b1011 equal 0b0010 and the composer is skipping. With changed = 0 the masked value
            // is 0, which is not 0b0010, so the body runs. With changed = 0b0110 the masked value
            // is 0b0010, so the group is skipped if composer.skipping is true. With changed =
            // 0b0011 the masked value is 0b0011, so the body runs.
            0 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Navigation(
                )
            } else {
                composer.skipToGroupEnd()
            }

            // classIds 1, 6 and 19 emit nothing. They only skip the group when allowed, so each
            // instance acts as an empty content block.
            1 -> if ((`$changed` and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }

            2 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // Back arrow with a null content description, unlike branch 20, which labels the
                // same icon with the go_back string.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                )
            } else {
                composer.skipToGroupEnd()
            }

            3 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    painter = painterResource(R.drawable.baseline_calculate_24),
                    contentDescription = stringResource(R.string.calculator),
                )
            } else {
                composer.skipToGroupEnd()
            }

            4 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = stringResource(R.string.notifications),
                )
            } else {
                composer.skipToGroupEnd()
            }

            5 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = stringResource(R.string.settings),
                )
            } else {
                composer.skipToGroupEnd()
            }

            6 -> if ((`$changed` and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }

            7 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // asComposable calls `INSTANCE$6` with the current composer and flags 0, so it
                // lands in branch 6. The theme therefore wraps content that emits nothing.
                OctoTheme(
                    content = `INSTANCE$6`.asComposable(),
                )
            } else {
                composer.skipToGroupEnd()
            }

            8 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // false is the only argument passed, so ResultAnimation uses its own defaults for
                // everything else.
                ResultAnimation(
                    false,
                )
            } else {
                composer.skipToGroupEnd()
            }

            9 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // The check icon is given the switch icon size from SwitchDefaults and no content
                // description.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize),
                )
            } else {
                composer.skipToGroupEnd()
            }

            11 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // Branch 18 draws the same drawable with a null description, while this branch
                // labels it with the create_notification string. Branch 12 reuses that string as
                // text.
                Icon(
                    painter = painterResource(R.drawable.baseline_notification_add_24),
                    contentDescription = stringResource(R.string.create_notification),
                )
            } else {
                composer.skipToGroupEnd()
            }

            12 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.create_notification),
                )
            } else {
                composer.skipToGroupEnd()
            }

            15 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.price_value),
                )
            } else {
                composer.skipToGroupEnd()
            }

            16 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.cooldown_period),
                )
            } else {
                composer.skipToGroupEnd()
            }

            // Shows the same string as branch 16. Branches 22 and 23 likewise show one string,
            // once as a named argument and once as a positional one.
            17 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.cooldown_period),
                )
            } else {
                composer.skipToGroupEnd()
            }

            18 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    painter = painterResource(R.drawable.baseline_notification_add_24),
                    contentDescription = null,
                )
            } else {
                composer.skipToGroupEnd()
            }

            // Branches 13 and 14 sit after 18. Matching is by constant, so their position changes
            // nothing.
            13 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.message_optional),
                )
            } else {
                composer.skipToGroupEnd()
            }

            14 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.setup_recurring_notification),
                )
            } else {
                composer.skipToGroupEnd()
            }

            19 -> if ((`$changed` and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            }

            20 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.go_back),
                )
            } else {
                composer.skipToGroupEnd()
            }

            21 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // "Clear" cross icon, built on first use and cached
                var vector = clearIcon
                // clearIcon lives in the companion, so it is null only until branch 21 is first
                // composed by any instance. After that, every composition of that branch reuses
                // the same vector instead of rebuilding it.
                if (vector == null) {
                    // The default size of 24.dp matches the 24 by 24 viewport, so one path unit
                    // maps to one dp at that size. With autoMirror false, the vector is not
                    // flipped in right-to-left layouts.
                    vector = ImageVector.Builder(
                        name = "Filled.Clear",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f,
                        autoMirror = false
                    ).addPath(
                        pathData = PathBuilder().apply {
                            // The path moves to a start point, draws eleven straight segments and
                            // closes, giving one filled outline. Icon applies its own tint, so the
                            // black fill decides the shape rather than the final colour.
                            moveTo(19f, 6.41f)
                            lineTo(17.59f, 5f)
                            lineTo(12f, 10.59f)
                            lineTo(6.41f, 5f)
                            lineTo(5f, 6.41f)
                            lineTo(10.59f, 12f)
                            lineTo(5f, 17.59f)
                            lineTo(6.41f, 19f)
                            lineTo(12f, 13.41f)
                            lineTo(17.59f, 19f)
                            lineTo(19f, 17.59f)
                            lineTo(13.41f, 12f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color.Black)
                    ).build()
                    // Storing the vector before drawing means the next composition takes the
                    // cached path and never reaches the builder.
                    clearIcon = vector
                }
                Icon(
                    imageVector = vector,
                    contentDescription = stringResource(R.string.close),
                )
            } else {
                composer.skipToGroupEnd()
            }

            22 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.notification_provider),
                )
            } else {
                composer.skipToGroupEnd()
            }

            23 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    stringResource(R.string.notification_provider)
                )
            } else {
                composer.skipToGroupEnd()
            }

            24 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.ntfy_url),
                )
            } else {
                composer.skipToGroupEnd()
            }

            25 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // The text is a literal rather than a string resource, so it is the same in every
                // locale.
                Text(
                    text = "https://ntfy.sh/topic_name",
                )
            } else {
                composer.skipToGroupEnd()
            }

            26 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            } else {
                composer.skipToGroupEnd()
            }

            27 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.api_key),
                )
            } else {
                composer.skipToGroupEnd()
            }

            28 -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                Text(
                    text = stringResource(R.string.tariff_code),
                )
            } else {
                composer.skipToGroupEnd()
            }

            else -> if ((`$changed` and 0b1011) != 0b0010 || !composer.skipping) {
                // Handles classId 29, the last companion instance, and any id without its own
                // branch.
                Text(
                    text = stringResource(R.string.region_code),
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Runs [content] with [composer], the way a compiled composable lambda is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun composeWith(composer: Composer, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit).invoke(composer, 0)

    companion object {
        // Written only by branch 21 and read by every instance, since it belongs to the class
        // rather than to one classId.
        private var clearIcon: ImageVector? = null

        /**
         * INSTANCE has classId 0, so it composes Navigation and is the block wrapped by mainActivityContent.
         * Each field from here on fixes one classId, and the fields share one class, not one class
         * per body.
         */
        @JvmField
        val INSTANCE = ComposableSingletonsMainActivityLambda1(0)

        @JvmField
        val `INSTANCE$1` = ComposableSingletonsMainActivityLambda1(1)

        @JvmField
        val `INSTANCE$2` = ComposableSingletonsMainActivityLambda1(2)

        @JvmField
        val `INSTANCE$3` = ComposableSingletonsMainActivityLambda1(3)

        @JvmField
        val `INSTANCE$4` = ComposableSingletonsMainActivityLambda1(4)

        @JvmField
        val `INSTANCE$5` = ComposableSingletonsMainActivityLambda1(5)

        // Passed as the content of the theme in branch 7, so that theme wraps an empty block.
        @JvmField
        val `INSTANCE$6` = ComposableSingletonsMainActivityLambda1(6)

        @JvmField
        val `INSTANCE$7` = ComposableSingletonsMainActivityLambda1(7)

        @JvmField
        val `INSTANCE$8` = ComposableSingletonsMainActivityLambda1(8)

        @JvmField
        val `INSTANCE$9` = ComposableSingletonsMainActivityLambda1(9)

        // Invoking this instance returns its second numeric argument instead of composing
        // anything.
        @JvmField
        val `INSTANCE$10` = ComposableSingletonsMainActivityLambda1(10)

        @JvmField
        val `INSTANCE$11` = ComposableSingletonsMainActivityLambda1(11)

        @JvmField
        val `INSTANCE$12` = ComposableSingletonsMainActivityLambda1(12)

        @JvmField
        val `INSTANCE$13` = ComposableSingletonsMainActivityLambda1(13)

        @JvmField
        val `INSTANCE$14` = ComposableSingletonsMainActivityLambda1(14)

        @JvmField
        val `INSTANCE$15` = ComposableSingletonsMainActivityLambda1(15)

        @JvmField
        val `INSTANCE$16` = ComposableSingletonsMainActivityLambda1(16)

        @JvmField
        val `INSTANCE$17` = ComposableSingletonsMainActivityLambda1(17)

        @JvmField
        val `INSTANCE$18` = ComposableSingletonsMainActivityLambda1(18)

        @JvmField
        val `INSTANCE$19` = ComposableSingletonsMainActivityLambda1(19)

        @JvmField
        val `INSTANCE$20` = ComposableSingletonsMainActivityLambda1(20)

        @JvmField
        val `INSTANCE$21` = ComposableSingletonsMainActivityLambda1(21)

        @JvmField
        val `INSTANCE$22` = ComposableSingletonsMainActivityLambda1(22)

        @JvmField
        val `INSTANCE$23` = ComposableSingletonsMainActivityLambda1(23)

        @JvmField
        val `INSTANCE$24` = ComposableSingletonsMainActivityLambda1(24)

        @JvmField
        val `INSTANCE$25` = ComposableSingletonsMainActivityLambda1(25)

        @JvmField
        val `INSTANCE$26` = ComposableSingletonsMainActivityLambda1(26)

        @JvmField
        val `INSTANCE$27` = ComposableSingletonsMainActivityLambda1(27)

        @JvmField
        val `INSTANCE$28` = ComposableSingletonsMainActivityLambda1(28)

        // No branch matches 29 in either when, so this instance always shows the region_code text.
        @JvmField
        val `INSTANCE$29` = ComposableSingletonsMainActivityLambda1(29)
    }
}
