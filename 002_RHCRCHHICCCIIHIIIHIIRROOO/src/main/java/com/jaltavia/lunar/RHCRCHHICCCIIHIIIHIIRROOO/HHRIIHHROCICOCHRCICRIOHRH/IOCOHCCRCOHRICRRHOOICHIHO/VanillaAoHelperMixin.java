/*
 * Replaces Indium's VanillaAoHelper.initialize. It stores the vanilla ModelBlockRenderer through
 * Indium's accessor interface and builds a factory that creates its inner AmbientOcclusionFace,
 * cast to the accessor type. The factory is called once as a probe. If that call yields null or
 * throws a RuntimeException or LinkageError, the factory is set to null and a warning is logged.
 * The results land in the two shadowed static fields.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO;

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

    @Overwrite
    public static void initialize(ModelBlockRenderer vanillaBlockRenderer) {
        blockRenderer = (AccessBlockModelRenderer)(Object)vanillaBlockRenderer;

        factory = () -> (AccessAmbientOcclusionCalculator)(Object)vanillaBlockRenderer.new AmbientOcclusionFace();
        try {
            // This probe builds and discards one instance, so a failing cast or a missing class
            // shows up here once instead of on the factory's later calls.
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

    @Shadow
    private static AccessBlockModelRenderer blockRenderer;
    @Shadow
    private static Supplier<AccessAmbientOcclusionCalculator> factory;
}
