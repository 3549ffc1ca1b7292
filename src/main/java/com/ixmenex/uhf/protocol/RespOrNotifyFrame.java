package com.ixmenex.uhf.protocol;

/**
 * A response or notification frame received from the reader.
 */
public interface RespOrNotifyFrame {
    /** Takes the frame's parameters followed by its checksum. */
    void setContent(int[] content);

    /** Hands this frame to the handler's overload for its class; a null handler is ignored. */
    void handleBy(RespAndNotifyHandler handler);
}
