// Stand-in for the game (Minecraft): ModelBlockRenderer with AmbientOcclusionFace as a static nested
// class, the shape five version folders compile against. Both implement the Indium accessor
// interfaces, as they do in the game once Indium's accessor mixins are applied.
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer implements link.infra.indium.renderer.accessor.AccessBlockModelRenderer {
    public static class AmbientOcclusionFace implements link.infra.indium.mixin.renderer.AccessAmbientOcclusionCalculator,
            link.infra.indium.renderer.accessor.AccessAmbientOcclusionCalculator {
        public AmbientOcclusionFace() { }

        // The constructor that code compiled against the inner-class shape calls (renderer.new ...),
        // so that both shapes run on this one class.
        public AmbientOcclusionFace(ModelBlockRenderer renderer) { }
    }
}
