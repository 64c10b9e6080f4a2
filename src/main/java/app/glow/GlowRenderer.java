/*
 * Derives a tinted color for one configured target color. It computes a strength from a size value
 * and the display density, blends toward a glow color, optionally adds a faint accent overlay, and
 * restores the caller's alpha. The Context constructor gathers five settings and hands them to the
 * value constructor, and every later method reads only final fields, so results depend only on the
 * arguments. applyGlowIfEnabled and glowFor check the enabled flag and a color match before
 * calling applyGlow.
 */
package app.glow;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * 根据主题配置计算叠加在目标色上的光晕颜色。
 * <p>构造时传入 {@link Context}，内部读取所有需要的配置并缓存，后续不再持有 Context 引用，
 * 构造完成后状态不可变。</p>
 */
public class GlowRenderer {
    /**
     * Alpha of the accent layer: 255 × 0.02 = 5.1, rounded to 5.
     */
    private static final int GLOW_SPREAD = (int) Math.round(255.0 * 0.02);

    private final boolean enabled;
    private final int glowColor;
    private final int accentColor;
    private final int targetAlpha;
    private final float density;

    /**
     * 从主题属性读取配置并构造渲染器。
     */
    public GlowRenderer(Context context) {
        // Arguments map by position to enabled, glowColor, accentColor, targetAlpha and density;
        // false and 0 are the fallbacks passed with each lookup.
        this(
                P2.b_2.b(
                        context,
                        z2.b_2.v,
                        false
                ),
                F2.a_2.b(
                        context,
                        z2.b_2.u,
                        0
                ),
                F2.a_2.b(
                        context,
                        z2.b_2.t,
                        0
                ),
                F2.a_2.b(
                    context,
                    z2.b_2.q,
                    0
                ),
                context.getResources().getDisplayMetrics().density
        );
    }

    private boolean hasTargetAlpha(int color) {
        // Forces the candidate to opaque and compares the whole int, so only an opaque targetAlpha
        // can ever match.
        return ColorUtils.setAlphaComponent(color, 0xFF) == targetAlpha;
    }

    /**
     * 计算光晕强度（0..1）。
     * 先按屏幕密度换算输入值，取 ln(1+x) 后乘以 4.5 并加上基线 2，再除以 100，结果不超过 1；
     * 密度或输入值不为正时返回 0。
     */
    public float computeStrength(float boundsMinWidthDp) {
        if (density <= 0f || boundsMinWidthDp <= 0) {
            return 0f;
        }
        // Example: input 360 at density 3 gives 120, ln(121) ≈ 4.80, × 4.5 ≈ 21.6, + 2 = 23.6, so
        // strength ≈ 0.236.
        float dp = boundsMinWidthDp / density;
        float fm = (float) Math.log1p(dp) * 4.5f;
        float strength = (fm + 2) / 100f;
        return Math.min(1f, strength);
    }

    /**
     * 以不透明的原色为底按强度叠加光晕色；强度大于 0 且设置了强调色时再叠加半透明的强调色，
     * 最后恢复原色的 alpha。
     */
    public int applyGlow(int color, float boundsMinWidthDp) {
        float strength = computeStrength(boundsMinWidthDp);
        int originalAlpha = Color.alpha(color);
        // Blending works on the opaque color so the input's alpha does not weaken it; the original
        // alpha is put back on the return line.
        int baseColor = ColorUtils.setAlphaComponent(color, 0xFF);
        int glowLayered = F2.a_2.j(baseColor, glowColor, strength);
        // An accentColor of 0 counts as unset, and zero strength also skips the accent layer.
        if (strength > 0f && accentColor != 0) {
            int accentLayer = ColorUtils.setAlphaComponent(accentColor, GLOW_SPREAD);
            glowLayered = F2.a_2.i(glowLayered, accentLayer);
        }
        return ColorUtils.setAlphaComponent(glowLayered, originalAlpha);
    }

    /**
     * 仅在光晕开启且颜色（忽略 alpha）与目标色一致时计算光晕，否则原样返回。
     */
    public int applyGlowIfEnabled(int color, float boundsMinWidthDp) {
        return enabled && hasTargetAlpha(color) ? applyGlow(color, boundsMinWidthDp) : color;
    }

    /**
     * 返回目标色在给定输入下叠加光晕后的颜色。
     */
    public int glowFor(float boundsMinWidthDp) {
        return applyGlowIfEnabled(targetAlpha, boundsMinWidthDp);
    }

    /**
     * 光晕效果是否已启用。
     */
    public boolean isEnabled() {
        return enabled;
    }

    public GlowRenderer(
        boolean enabled,
        int glowColor,
        int accentColor,
        int targetAlpha,
        float density
    ) {
        this.enabled = enabled;
        this.glowColor = glowColor;
        this.accentColor = accentColor;
        this.targetAlpha = targetAlpha;
        this.density = density;
    }
}
