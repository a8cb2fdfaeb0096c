/*
 * Chains BufferNode stages so that each stage reads the ByteBuffer output of the one before it.
 * process must run first: it flushes every node, keeps the active ones in order, threads a
 * non-negative long through their process calls and collects each node's output buffer. drain then
 * feeds the caller's input to the first active node, and each output to the next node, until a
 * full pass moves nothing. isFinished checks only the last stage.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferPipeline {
    /**
     * Holds one output buffer per active node, index-aligned with activeNodes; the array is empty
     * until process runs.
     */
    public ByteBuffer[] outputs;
    public final ImmutableList nodes;
    public final ArrayList activeNodes;
    public boolean finished;

    public ByteBufferPipeline(ImmutableList nodes) {
        this.nodes = nodes;
        this.activeNodes = new ArrayList();
        this.outputs = new ByteBuffer[0];
        EmptyState unsetState = EmptyState.INSTANCE;
        this.finished = false;
    }

    public final int lastIndex() {
        return this.outputs.length - 1;
    }

    public final boolean isFinished() {
        // Requires process to have kept at least one active node, since with none lastIndex is -1.
        return this.finished && ((BufferNode) this.activeNodes.get(lastIndex())).isFinished() && !this.outputs[lastIndex()].hasRemaining();
    }

    public final boolean hasActiveNodes() {
        return !this.activeNodes.isEmpty();
    }

    public final void process() {
        NonNegativeLong start = NonNegativeLong.zero;
        this.activeNodes.clear();
        int i = 0;
        this.finished = false;
        long timestamp = start.value;
        for (int index = 0; index < this.nodes.size(); index++) {
            BufferNode bufferNode = (BufferNode) this.nodes.get(index);
            new NonNegativeLong(timestamp);
            bufferNode.flush();
            if (bufferNode.isActive()) {
                // Each active node receives the value returned by the previous active node,
                // starting from zero. For example, if the first returns 100, the second is called
                // with 100. A negative result throws IllegalArgumentException.
                timestamp = bufferNode.process(timestamp);
                Preconditions.checkArgument(timestamp >= 0);
                this.activeNodes.add(bufferNode);
            }
        }
        this.outputs = new ByteBuffer[this.activeNodes.size()];
        while (i <= lastIndex()) {
            this.outputs[i] = ((BufferNode) this.activeNodes.get(i)).getBuffer();
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteBufferPipeline)) {
            return false;
        }
        ImmutableList immutableList = this.nodes;
        ImmutableList immutableList2 = ((ByteBufferPipeline) obj).nodes;
        if (immutableList.size() != immutableList2.size()) {
            return false;
        }
        for (int i = 0; i < immutableList.size(); i++) {
            // Nodes are compared by identity, so two pipelines are equal only when they hold the
            // same node objects in the same order.
            if (immutableList.get(i) != immutableList2.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.nodes.hashCode();
    }

    // Keeps feeding each node from its predecessor until no node makes progress
    public final void drain(ByteBuffer byteBuffer) {
        boolean z = true;
        while (z) {
            z = false;
            for (int i = 0; i <= lastIndex(); i++) {
                if (!this.outputs[i].hasRemaining()) {
                    BufferNode bufferNode = (BufferNode) this.activeNodes.get(i);
                    if (!bufferNode.isFinished()) {
                        // Stage 0 reads the caller's buffer while it still has bytes and
                        // EMPTY_BUFFER after that; every later stage reads the previous stage's
                        // output.
                        ByteBuffer buffer = i > 0 ? this.outputs[i - 1] : byteBuffer.hasRemaining() ? byteBuffer : BufferNode.EMPTY_BUFFER;
                        long remainingBefore = buffer.remaining();
                        bufferNode.fill(buffer);
                        this.outputs[i] = bufferNode.getBuffer();
                        // A node makes progress if it consumed input or left output; a single such
                        // node is enough to trigger another full pass.
                        z |= remainingBefore - ((long) buffer.remaining()) > 0 || this.outputs[i].hasRemaining();
                    } else if (!this.outputs[i].hasRemaining() && i < lastIndex()) {
                        ((BufferNode) this.activeNodes.get(i + 1)).start();
                    }
                }
            }
        }
    }
}
