// Stand-in for the game (Minecraft): ModelBlockRenderer with AmbientOcclusionFace as an inner class,
// the shape two version folders compile against. Both implement the Indium accessor interfaces, as
// they do in the game once Indium's accessor mixins are applied.
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer implements link.infra.indium.renderer.accessor.AccessBlockModelRenderer {
    public class AmbientOcclusionFace implements link.infra.indium.mixin.renderer.AccessAmbientOcclusionCalculator,
            link.infra.indium.renderer.accessor.AccessAmbientOcclusionCalculator {
    }
}
