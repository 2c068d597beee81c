/*
 * Lets callers queue render calls per render type on the fully buffered multi-buffer source and
 * its unflushable wrapper, and runs them after each endBatch. The queue map is created at the end
 * of the constructor and bridge$renderUnbatchableAfter appends to it. The hook at the return of
 * endBatch drains it, so queued calls draw after the buffered batches.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.BatchedRenderBridge;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.BridgedRenderType;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper", value = FullyBufferedMultiBufferSource.class)
public abstract class FullyBufferedMultiBufferSourceMixin implements BatchedRenderBridge {

    /**
     * Holds the calls for each render type in the order they were queued. The order in which
     * different render types run follows HashMap iteration and is unspecified.
     */
    @Unique
    private HashMap<BridgedRenderType, ArrayList<Runnable>> deferredTasks;

    @Inject(
            method = "<init>",
            at = @At("RETURN")
    )
    private void bridge$createMap(CallbackInfo ci) {
        this.deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(BridgedRenderType renderType, Runnable renderCall) {
        this.deferredTasks.computeIfAbsent(renderType, key -> new ArrayList<>()).add(renderCall);
    }

    @Inject(
            method = "endBatch",
            at = @At("RETURN")
    )
    private void bridge$renderDeferredTasks(CallbackInfo ci) {
        this.deferredTasks.forEach((renderType, list) -> {
            // Each group runs between its render type's setup and clear calls, so render state set
            // for one type does not carry over into the next group.
            renderType.bridge$setupRenderState();
            list.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing after the run means each queued call runs once, in the endBatch that follows
        // its queuing.
        this.deferredTasks.clear();
    }

}
