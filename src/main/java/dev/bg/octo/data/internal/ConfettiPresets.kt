/*
 * Builds ready-made konfetti Party lists for four effects, creating new Party objects on every
 * call. All presets use the same four-value colors list, and only festive also sets sizes and
 * rotation. Angles follow konfetti's convention: 0 points right, 90 down and 270 up.
 */
package dev.bg.octo.data.internal

import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size

object ConfettiPresets {
    /**
     * Four 100 ms bursts from the bottom centre straight up. Two narrow, fast jets (spread 10) sit
     * inside two wider, slower fans (45 and 120), so the cone is densest in the middle. The caps
     * add up to 30 + 10 + 40 + 10 = 90 particles.
     */
    fun festive(): List<Party> {
        // One sizes list, one Rotation and one colors list are shared by all four parties.
        val sizes = listOf(Size.SMALL, Size.LARGE)
        val rotation = Rotation()
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

        return listOf(
            Party(
                speed = 30f,
                maxSpeed = 50f,
                damping = 0.9f,
                angle = 270,
                spread = 45,
                size = sizes,
                timeToLive = 3000L,
                colors = colors,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(30),
                position = Position.Relative(0.5, 1.0),
                rotation = rotation
            ),
            Party(
                speed = 55f,
                maxSpeed = 65f,
                damping = 0.9f,
                angle = 270,
                spread = 10,
                size = sizes,
                timeToLive = 3000L,
                colors = colors,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10),
                position = Position.Relative(0.5, 1.0),
                rotation = rotation
            ),
            Party(
                speed = 50f,
                maxSpeed = 60f,
                damping = 0.9f,
                angle = 270,
                spread = 120,
                size = sizes,
                timeToLive = 3000L,
                colors = colors,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(40),
                position = Position.Relative(0.5, 1.0),
                rotation = rotation
            ),
            Party(
                speed = 65f,
                maxSpeed = 80f,
                damping = 0.9f,
                angle = 270,
                spread = 10,
                size = sizes,
                timeToLive = 3000L,
                colors = colors,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10),
                position = Position.Relative(0.5, 1.0),
                rotation = rotation
            )
        )
    }

    /**
     * Two streams start on the left and right edges at 35% of the height and aim inward. -45
     * points up-right, and -45 - 90 = -135 mirrors it up-left. Each side emits 30 per second for 5
     * seconds, about 150 particles.
     */
    fun parade(): List<Party> {
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

        return listOf(
            Party(
                speed = 10f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = -45,
                spread = 30,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(30),
                colors = colors,
                position = Position.Relative(0.0, 0.35)
            ),
            Party(
                speed = 10f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = -45 - 90,
                spread = 30,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(30),
                colors = colors,
                position = Position.Relative(1.0, 0.35)
            )
        )
    }

    /**
     * Particles start anywhere on the top edge between the two top corners, 100 per second for 5
     * seconds, about 500. Spread 360 with speeds from 0 lets them drift in any direction.
     */
    fun rain(): List<Party> {
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

        return listOf(
            Party(
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                angle = 90,
                spread = 360,
                colors = colors,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(100),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))
            )
        )
    }

    /**
     * One 100-particle burst from the centre; with spread 360, the unset angle does not matter.
     */
    fun explode(): List<Party> {
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

        return listOf(
            Party(
                speed = 0f,
                maxSpeed = 30f,
                damping = 0.9f,
                spread = 360,
                colors = colors,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                position = Position.Relative(0.5, 0.5)
            )
        )
    }
}
