/*
 * Replaces Indium's VanillaAoHelper.initialize. It stores the renderer and a factory that builds
 * ModelBlockRenderer.AmbientOcclusionFace objects cast to Indium's accessor, then calls the
 * factory once as a probe. If the probe returns null or throws, the factory field is set to null
 * and a warning about falling back to the Indigo lighter is logged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import java.util.function.Supplier;

import link.infra.indium.Indium;
import link.infra.indium.mixin.renderer.AccessAmbientOcclusionCalculator;
import link.infra.indium.renderer.accessor.AccessBlockModelRenderer;
import link.infra.indium.renderer.aocalc.VanillaAoHelper;

import net.minecraft.client.renderer.block.ModelBlockRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VanillaAoHelper.class)
public class VanillaAoHelperMixin {

    @Overwrite
    public static void initialize(ModelBlockRenderer renderer) {
        blockRenderer = (AccessBlockModelRenderer) renderer;
        // The lambda does not capture renderer, and each get() constructs a new face object.
        factory = () -> (AccessAmbientOcclusionCalculator) new ModelBlockRenderer.AmbientOcclusionFace();
        // Calling the factory once here means an exception from construction or the cast clears
        // the factory during initialization, as a null result does.
        try {
            if (factory.get() == null) {
                factory = null;
            }
        } catch (RuntimeException | LinkageError e) {
            // LinkageError is caught alongside RuntimeException, so a missing or mismatched class
            // also disables the factory instead of aborting initialization.
            factory = null;
        }
        if (factory == null) {
            Indium.LOGGER_2.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
        }
    }

    @Shadow
    private static AccessBlockModelRenderer blockRenderer;
    @Shadow
    private static Supplier<AccessAmbientOcclusionCalculator> factory;

}
