package com.ixmenex.uhf.protocol.type;

import com.ixmenex.uhf.protocol.RespOrNotifyFrame;
import com.ixmenex.uhf.protocol.resp.RespTagDataError;
import com.ixmenex.uhf.protocol.resp.RespTagDataWrite;

public enum CommandType {
    TAG_DATA_WRITE(0x49), TAG_DATA_ERROR(0xFF);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    public int toTransitiveInteger() {
        return value;
    }

    /** Answers null for a command code that is not known. */
    public static CommandType fromInteger(int value) {
        for (CommandType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /** A new, empty frame of the class that answers this command type. */
    public RespOrNotifyFrame toResp() {
        return this == TAG_DATA_WRITE ? new RespTagDataWrite() : new RespTagDataError();
    }
}
