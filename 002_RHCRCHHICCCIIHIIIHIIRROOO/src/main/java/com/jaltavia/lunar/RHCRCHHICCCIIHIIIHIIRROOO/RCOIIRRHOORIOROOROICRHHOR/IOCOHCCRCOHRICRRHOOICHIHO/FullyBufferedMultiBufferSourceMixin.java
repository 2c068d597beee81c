/*
 * Lets callers queue work to run after a fully buffered batch ends. Tasks are grouped by RenderKey
 * in a map created when the buffer source is constructed. When endBatch returns, each group runs
 * between its key's render-state setup and clear, and the map is then emptied so every queued task
 * runs once. The unflushable wrapper class is also a target and gets its own map.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.ModRequirement;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.Compat.Target;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.Bridges.BatchedRenderBridge;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.Bridges.RenderKey;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@ModRequirement(modId = "iris", target = @Target(version = "^1.7.0-", targets = {
        "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource",
        "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper"
}))
@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class FullyBufferedMultiBufferSourceMixin implements BatchedRenderBridge {

    @Unique
    private HashMap<RenderKey, ArrayList<Runnable>> deferredTasks;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo info) {
        this.deferredTasks = new HashMap<>();
    }

    @Override
    public void bridge$renderUnbatchableAfter(RenderKey renderKey, Runnable task) {
        // Keys are matched by equals and hashCode, so equal keys share one list, which keeps its
        // tasks in insertion order.
        this.deferredTasks.computeIfAbsent(renderKey, key -> new ArrayList<>()).add(task);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo info) {
        // Order between keys follows HashMap iteration, which is unspecified. A task must not
        // queue further tasks while this loop runs, because modifying the map or a list during
        // forEach throws ConcurrentModificationException.
        this.deferredTasks.forEach((key, taskList) -> {
            key.bridge$setupRenderState();

            taskList.forEach(Runnable::run);

            key.bridge$clearRenderState();
        });

        this.deferredTasks.clear();
    }

}
