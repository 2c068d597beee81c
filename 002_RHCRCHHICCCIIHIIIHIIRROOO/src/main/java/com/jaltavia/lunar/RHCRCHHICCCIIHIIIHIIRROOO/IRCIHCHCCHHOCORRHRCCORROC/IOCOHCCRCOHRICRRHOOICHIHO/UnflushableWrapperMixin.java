/*
 * Gives Iris's fully buffered buffer source, and its unflushable wrapper, a queue of deferred draw
 * tasks keyed by render type. Callers queue Runnables through bridge$renderUnbatchableAfter. After
 * endBatch returns, each group runs between its render type's setup and clear calls, and then the
 * queue is emptied. The map is created at constructor return, so queuing only works on a fully
 * constructed instance.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.CompatTarget;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.ModCompat;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RenderType;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.UnbatchableRenderBridge;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@ModCompat(modId = "iris", compat = @CompatTarget(version = "^1.7.0-", targets = {
        "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource",
        "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper"
}))
@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class UnflushableWrapperMixin implements UnbatchableRenderBridge {

    // Per-instance state; @Unique keeps it from clashing with fields in the target class.
    @Unique
    private HashMap<RenderType, ArrayList<Runnable>> deferredTasks;

    // Injected at the return of the constructor, so every new instance has an empty map before any
    // task is queued.
    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo info) {
        deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(RenderType renderType, Runnable runnable) {
        // The list is created the first time a render type is used. A Runnable queued twice runs
        // twice.
        deferredTasks.computeIfAbsent(renderType, k -> new ArrayList<>()).add(runnable);
    }

    // Runs after the original endBatch has drawn the buffered geometry, so deferred tasks draw on
    // top of it.
    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo info) {
        // HashMap gives no order across render types; within one type, tasks run in the order they
        // were queued. A task must not queue new tasks while these run, because changing the map
        // or a list during forEach throws ConcurrentModificationException.
        deferredTasks.forEach((renderType, list) -> {
            renderType.bridge$setupRenderState();
            list.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing makes each task run once. If a task throws, this line is skipped and the queue
        // keeps its tasks.
        deferredTasks.clear();
    }
}
