/*
 * Shows how far a pitch is from its target by placing and tinting an arrow beside a note. A spring
 * animation settles toward 0 and each frame it produces is passed to onFractionChanged as a
 * fraction; the sign chooses the arrow, the size chooses the arrow's position and its color. At 0
 * both arrows are hidden and the note button is shown as selected.
 */
package app.tuning2

import android.animation.ArgbEvaluator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.databinding.NoteBinding
import app.ui.resolveThemeInt
import kotlin.math.abs
import ru.ee.R

internal class NoteTintAnimator(@JvmField val binding: NoteBinding) : DynamicAnimation.OnAnimationUpdateListener,
    DynamicAnimation.OnAnimationEndListener {
    private val evaluator: ArgbEvaluator = ArgbEvaluator()
    private val okColor: Int
    private val badColor: Int
    private val normColor: Int
    @JvmField var lastFraction: Float? = null
    /**
     * With a damping ratio of 1 the spring is critically damped, so the value reaches 0 without
     * passing it and the arrow never jumps to the other side.
     */
    @JvmField val animation = SpringAnimation(FloatValueHolder(0f)).apply {
        setSpring(SpringForce(0f).apply {
            setStiffness(70f)
            setDampingRatio(1.0f)
        })
        addUpdateListener(this@NoteTintAnimator)
        addEndListener(this@NoteTintAnimator)
    }

    /**
     * The three colors are read once from the root view's theme, so a theme change needs a new
     * instance.
     */
    init {
        val root = binding.root
        okColor = root.resolveThemeInt(R.attr.tuningOk)
        badColor = root.resolveThemeInt(R.attr.tuningBad)
        normColor = root.resolveThemeInt(R.attr.tuningNorm)
    }

    override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
        // The spring runs in thousandths (ModeUpdater targets diff * 1000).
        onFractionChanged(value / 1000f)
    }

    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
    }

    fun onFractionChanged(fraction: Float) {
        val binding = binding
        if (fraction == 0.0f) {
            binding.noteButton.isSelected = true
            binding.noteLeftImg.visibility = View.INVISIBLE
            binding.noteRightImg.visibility = View.INVISIBLE
            return
        }

        var arrow: ImageView
        var startOffset: Float
        binding.noteButton.isSelected = false
        val left = fraction < 0.0f
        binding.noteLeftImg.visibility = if (left) View.VISIBLE else View.INVISIBLE
        binding.noteRightImg.visibility = if (left) View.INVISIBLE else View.VISIBLE
        val anchor = if (left) {
            binding.sharpImage
        } else {
            binding.flatImage
        }
        arrow = if (left) {
            binding.noteLeftImg
        } else {
            binding.noteRightImg
        }

        // Subtracting half the arrow's width centers the arrow on anchor.x plus offset.
        startOffset = anchor.x - arrow.width / 2.0f
        // Left arrows count back from the anchor's right edge: fraction -1 gives offset 0 and
        // -0.25 gives 0.75 widths; right arrows count forward, so 0.5 gives half a width.
        val offset = (if (left) {
            1.0f + fraction
        } else {
            fraction
        }) * anchor.width
        arrow.x = startOffset + offset
        val distance = abs(fraction)
        // Blends from the "ok" tint to the "norm" tint, then on to the "bad" tint.
        val tint = if (distance < 0.5f) {
            // Both halves map onto 0..1, so fraction -0.75 is halfway from normColor to badColor.
            val blend = abs(fraction) / 0.5f
            // Fraction 0.25 gives blend 0.5, halfway from okColor to normColor.
            evaluator.evaluate(blend, okColor, normColor) as Int
        } else {
            val blend = (abs(fraction) - 0.5f) / 0.5f
            evaluator.evaluate(blend, normColor, badColor) as Int
        }
        val drawable = arrow.getDrawable()
        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setTint(tint)
            } else {
                // On older versions a SRC_ATOP color filter paints the tint over the drawable's
                // own pixels.
                drawable.colorFilter =
                    PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
