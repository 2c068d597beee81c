/*
 * Changes Sodium's block renderer in two places. At the head of renderModel, setting false as the
 * return value skips the original model rendering for a filtered block, and blocks that pass fall
 * through to normal drawing. In renderQuad and renderQuadList, every call to BakedQuad.isTinted is
 * redirected, so that quads of tripwire blocks can also count as tinted. Both hooks only read
 * client state and keep no state of their own.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RHOCIORRHROCOHOOCRHHRRHCI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuffers;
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

    // while the module is active, blocks outside its list are not rendered
    @Inject(method = "renderModel", at = @At(value = "HEAD"), cancellable = true)
    public void apollo$renderModel(BlockAndTintGetter world, BlockState state, BlockPos pos, BakedModel model, ChunkModelBuffers chunkBuffers, boolean cull, long seed, final CallbackInfoReturnable<Boolean> info) {
        RHOCIORRHROCOHOOCRHHRRHCI mod = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        Block block = state.getBlock();
        // The double cast through Object lets the compiler accept a Block as the list's element
        // type. The && chain short-circuits, so the list is searched only when the module is
        // enabled and its flag is set.
        if (mod.isEnabled() && mod.CHOIIOHHIHCORRHICRIRIORHR() && !mod.HHRHOHCCOIRRIHIHHHHHOHCIH().contains((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) {
            info.setReturnValue(false);
        }
    }

    /**
     * The level and state parameters are taken from the target method's arguments. A quad that is
     * already tinted stays tinted. A non-tripwire block keeps the original result, and a tripwire
     * quad becomes tinted only while the nested client setting returns true.
     */
    @Redirect(method = {"renderQuad", "renderQuadList"}, at = @At(value = "INVOKE", target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"))
    private boolean lunar$isTinted(BakedQuad quad, BlockAndTintGetter level, BlockState state) {
        return quad.isTinted() || (state.getBlock() instanceof TripWireBlock) && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get();
    }
}
