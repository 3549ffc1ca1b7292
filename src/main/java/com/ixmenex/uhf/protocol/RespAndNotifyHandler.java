package com.ixmenex.uhf.protocol;

import com.ixmenex.uhf.protocol.resp.RespTagDataError;
import com.ixmenex.uhf.protocol.resp.RespTagDataWrite;

/**
 * Implemented by the library's caller to act on each received frame.
 */
public interface RespAndNotifyHandler {
    void handle(RespTagDataError resp);

    void handle(RespTagDataWrite resp);
}
