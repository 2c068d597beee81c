/*
 * Replaces Indium's VanillaAoHelper.initialize to store the block renderer and to install a
 * factory that builds ModelBlockRenderer.AmbientOcclusionFace directly, cast to Indium's accessor.
 * The factory is tried once: if it returns null or throws, it is set to null and a warning is
 * logged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO;

import java.util.function.Supplier;

import link.infra.indium.Indium;
import link.infra.indium.renderer.accessor.AccessAmbientOcclusionCalculator;
import link.infra.indium.renderer.accessor.AccessBlockModelRenderer;
import link.infra.indium.renderer.aocalc.VanillaAoHelper;

import net.minecraft.client.renderer.block.ModelBlockRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VanillaAoHelper.class)
public class VanillaAoHelperMixin {

    @Shadow private static AccessBlockModelRenderer blockRenderer;

    @Shadow private static Supplier<AccessAmbientOcclusionCalculator> factory;

    @Overwrite
    public static void initialize(ModelBlockRenderer renderer) {
        blockRenderer = ((AccessBlockModelRenderer) (Object) renderer);
        // Both casts go through Object because the types are unrelated at compile time; they
        // succeed only if the runtime classes implement the accessor interfaces.
        factory = () -> ((AccessAmbientOcclusionCalculator) (Object) new ModelBlockRenderer.AmbientOcclusionFace());

        try {
            // One trial construction here detects a failing factory now, not at first use.
            if (factory.get() == null) {
                factory = null;
            }
        } catch (RuntimeException | LinkageError e) {
            factory = null;
        }

        if (factory == null) {
            Indium.LOGGER.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
        }
    }
}
