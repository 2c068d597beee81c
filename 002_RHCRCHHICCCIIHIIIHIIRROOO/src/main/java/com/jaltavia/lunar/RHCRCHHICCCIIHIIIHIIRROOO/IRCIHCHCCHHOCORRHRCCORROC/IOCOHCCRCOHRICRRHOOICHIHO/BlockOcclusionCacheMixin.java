/*
 * Forces block faces to be drawn by hooking the start of the occlusion cache's side test. When the
 * occlusion cache module is enabled and its always-draw option is set, the test is cut short with
 * true; otherwise the original test runs unchanged.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.OcclusionCacheSettings;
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

@Mixin(BlockOcclusionCache.class)
public class BlockOcclusionCacheMixin {

    @Inject(method = "shouldDrawSide", at = @At("HEAD"), cancellable = true)
    public void apollo$shouldDrawSide(BlockState state, BlockGetter getter, BlockPos pos, Direction direction, CallbackInfoReturnable<Boolean> returnable) {
        // The settings are looked up on every call, so a change to either option applies to the
        // next side test.
        OcclusionCacheSettings settings = LunarClient.getInstance().getModules().getOcclusionCache();
        if(settings.isEnabled()) {
            if(settings.isAlwaysDraw()) {
                // Setting a value on a cancellable callback returns it at once, so the face is
                // drawn without consulting neighbouring blocks.
                returnable.setReturnValue(true);
            }
        }
    }
}
