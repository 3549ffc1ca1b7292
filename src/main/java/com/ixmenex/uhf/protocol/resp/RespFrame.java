/*
 * Base class for response frames from the reader; each subclass reports frame type RESP, encoded
 * as 0x01.
 */
package com.ixmenex.uhf.protocol.resp;

import com.ixmenex.uhf.protocol.AbstractCommand;
import com.ixmenex.uhf.protocol.RespOrNotifyFrame;
import com.ixmenex.uhf.protocol.type.FrameType;

public abstract class RespFrame extends AbstractCommand implements RespOrNotifyFrame {
    @Override
    public FrameType getFrameType() {
        return FrameType.RESP;
    }
}
