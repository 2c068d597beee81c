/*
 * Hooks block model rendering in two places. At the head of model rendering it fetches the same
 * feature object as the occlusion-cache hook. When that object is enabled and its flag is on, any
 * block not in its collection is skipped by returning false before any quad is built. Separately,
 * the tint check used while emitting quads is redirected so that tripwire quads count as tinted
 * whenever a client setting returns true.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import me.jellysquid.mods.sodium.client.render.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    @Inject(
            method = "renderModel",
            at = @At("HEAD"),
            cancellable = true
    )
    public void apollo$renderModel(BlockAndTintGetter worldSlice,
                                   BlockState state,
                                   BlockPos pos,
                                   BlockPos offset,
                                   BakedModel model,
                                   ChunkModelBuilder buffers,
                                   boolean shade,
                                   long seed,
                                   CallbackInfoReturnable<Boolean> cir) {
        com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI chunkRenderer = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        Block block = state.getBlock();
        if (chunkRenderer.isEnabled()) {
            if (chunkRenderer.CHOIIOHHIHCORRHICRIRIORHR()) {
                // The block is cast through Object to the bridge type so it can be looked up in
                // the collection; blocks found there fall through and render normally.
                if (!chunkRenderer.HHRHOHCCOIRRIHIHHHHHOHCIH().contains((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object)block)) {
                    // Returning false cancels the original method, so no geometry is added to the
                    // chunk buffers for this block.
                    cir.setReturnValue(false);
                    return;
                }
            }
        }
    }

    /**
     * Applies to the isTinted call in both renderQuad and renderQuadList. The extra world and
     * state parameters are captured from the enclosing method's arguments, and a quad that is
     * already tinted stays tinted regardless of the setting.
     */
    @Redirect(method = {"renderQuad", "renderQuadList"}, at = @At(value = "INVOKE", target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"))
    private boolean lunar$isTinted(BakedQuad instance, BlockAndTintGetter world, BlockState state) {
        // tripwire quads are also tinted when the setting is on
        return instance.isTinted() || (state.getBlock() instanceof TripWireBlock && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get());
    }

}
