package com.ixmenex.uhf.protocol;

import com.ixmenex.uhf.protocol.type.CommandType;
import com.ixmenex.uhf.protocol.type.FrameType;

/**
 * One frame of the UHF protocol: 0xBB, frame type, command code, length (high, low), parameters,
 * checksum, 0x7E.
 */
public interface Command {
    byte[] toBytes();

    FrameType getFrameType();

    CommandType getCommandType();

    /** The number of parameter values. */
    int getLength();

    int[] getParameter();
}
