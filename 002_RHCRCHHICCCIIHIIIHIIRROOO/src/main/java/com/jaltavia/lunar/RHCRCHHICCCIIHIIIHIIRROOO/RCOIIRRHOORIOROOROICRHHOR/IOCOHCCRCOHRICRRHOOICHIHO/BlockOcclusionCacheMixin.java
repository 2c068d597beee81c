/*
 * Forces Sodium's face check to draw every side while the client's Sodium settings have both the
 * enabled and custom-rendering flags on. Otherwise the original occlusion test decides.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatMixin;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatRequirement;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.SodiumSettings;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@CompatMixin(
    modId = "sodium",
    requirement = @CompatRequirement(version = "^0.6.0-",
        targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache"))
@Mixin(BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {

    /**
     * The hook is injected at HEAD and is cancellable, so a return value set here replaces the
     * result before any of the original body runs.
     */
    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState selfState, BlockGetter view, BlockPos pos, Direction facing,
                                      CallbackInfoReturnable<Boolean> info) {
        // The settings are read on each call, so toggling either flag takes effect on the next
        // face check.
        SodiumSettings settings =
            LunarClient.getInstance().getSettings().getSodiumSettings();
        if (settings.isEnabled() && settings.isCustomRendering()) {
            // Setting the return value on a cancellable callback cancels the original method. When
            // either flag is off, nothing is set and the occlusion cache runs as usual.
            info.setReturnValue(true);

        }

    }


}
