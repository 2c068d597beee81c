/*
 * Replaces Indium's VanillaAoHelper.initialize so that it sets the two static fields shared with
 * the rest of VanillaAoHelper: the block renderer, cast to Indium's accessor, and a factory that
 * builds a vanilla AmbientOcclusionFace. The factory is test-called once, and if it yields null or
 * throws it is cleared and a warning is logged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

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
	@Shadow
	private static AccessBlockModelRenderer blockRenderer;
	@Shadow
	private static Supplier<AccessAmbientOcclusionCalculator> factory;

	/**
	 * @reason Manually initialize to protect against null
	 */
	@Overwrite
	public static void initialize(ModelBlockRenderer blockRenderer) {
		VanillaAoHelperMixin.blockRenderer = (AccessBlockModelRenderer) (Object) blockRenderer;
		factory = () -> (AccessAmbientOcclusionCalculator) (Object) new ModelBlockRenderer.AmbientOcclusionFace();

		// factory.get() builds a throwaway instance only to probe whether the constructor and cast
		// work at runtime; LinkageError is caught as well because a missing or changed class fails
		// that way rather than with an exception.
		try {
			if (factory.get() == null) {
				factory = null;
			}
		} catch (RuntimeException | LinkageError e) {
			factory = null;
		}

		if (factory == null) {
			Indium.LOGGER_2.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
		}
	}
}
