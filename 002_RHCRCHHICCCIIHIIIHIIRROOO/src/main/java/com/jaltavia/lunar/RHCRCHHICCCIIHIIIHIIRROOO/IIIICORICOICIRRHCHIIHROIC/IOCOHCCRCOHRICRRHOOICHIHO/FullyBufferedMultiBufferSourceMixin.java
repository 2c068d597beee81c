/*
 * Adds a per-instance map of deferred tasks, grouped by key, to the fully buffered source and its
 * UnflushableWrapper. Callers queue Runnables through bridge$renderUnbatchableAfter; when endBatch
 * returns, each key sets up its render state, runs its tasks in insertion order, clears the state,
 * and the map is then emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(
    value = FullyBufferedMultiBufferSource.class,
    targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper"
)
public abstract class FullyBufferedMultiBufferSourceMixin implements HCCRHOOCOROIOOIIRIIIRCHOC {
    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    @Inject(
            method = "<init>",
            at = @At("RETURN")
    )
    private void bridge$createMap(final CallbackInfo info) {
        // Created when the constructor returns, so the map exists before any task can be queued.
        this.deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(final OOCHCCCOICOCHOHCOCOCHOOCR key, final Runnable runnable) {
        this.deferredTasks.computeIfAbsent(key, k -> new ArrayList<>()).add(runnable);
    }

    @Inject(
            method = "endBatch",
            at = @At("RETURN")
    )
    private void bridge$renderDeferredTasks(final CallbackInfo info) {
        // HashMap keeps no order across keys, so groups may run in any order; only the order
        // within one key's list is kept.
        this.deferredTasks.forEach((key, list) -> {
            key.bridge$setupRenderState();

            list.forEach(Runnable::run);

            key.bridge$clearRenderState();
        });

        // Emptying the map means each queued task runs at most once, in the first endBatch after
        // it was added.
        this.deferredTasks.clear();
    }
}
