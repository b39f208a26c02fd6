// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR");
}
