/*
 * Defines one client-only render type, GUI_END_GATEWAY, which draws quads with a buffer size of
 * 256 and binds two textures in order, comic_sky.png then star.png, under the f_173094_ shader
 * shard. Because the class extends RenderType, it names the inherited shards f_110139_, f_110113_,
 * f_110115_ and f_110110_ unqualified. The constructor only forwards its arguments to the parent.
 */
package net.dalravan.time_slow.init;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModRenderType extends RenderType {
    public ModRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    public static final ResourceLocation COMIC_SKY_LOCATION = new ResourceLocation("time_slow", "textures/comic_sky.png");
    public static final ResourceLocation COMIC_PORTAL_LOCATION = new ResourceLocation("time_slow", "textures/star.png");

    public static final RenderType GUI_END_GATEWAY = RenderType.m_173215_("custom_gui_end_gateway",
            DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false,
            RenderType.CompositeState.m_110628_().m_173292_(RenderType.f_173094_).m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_().m_173132_(COMIC_SKY_LOCATION, false, false).m_173132_(COMIC_PORTAL_LOCATION, false, false).m_173131_()).m_110685_(f_110139_).m_110663_(f_110113_).m_110687_(f_110115_).m_110661_(f_110110_).m_110691_(false));
}
