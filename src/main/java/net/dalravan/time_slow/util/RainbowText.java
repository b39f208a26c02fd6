/*
 * Colours each character with its own fully saturated hue, stepping once around the hue circle.
 */
package net.dalravan.time_slow.util;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public class RainbowText {
    /**
     * 彩虹文字：每个字符按色相环依次着色，整段文字走完一圈色相。
     */
    public static Component rgb(String text) {
        MutableComponent result = Component.m_237113_("");
        int length = Math.max(1, text.length());
        for (int i = 0; i < text.length(); i++) {
            // With four characters the hues are 0, 0.25, 0.5 and 0.75; the mask drops the alpha
            // bits.
            int rgb = Color.HSBtoRGB((float) i / length, 1.0F, 1.0F) & 0xFFFFFF;
            result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130948_(Style.f_131099_.m_178520_(rgb)));
        }
        return result;
    }
}
