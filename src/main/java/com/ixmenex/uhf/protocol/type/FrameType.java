package com.ixmenex.uhf.protocol.type;

public enum FrameType {
    COMMAND(0x00), RESP(0x01), NOTIFY(0x02);

    private final int value;

    FrameType(int value) {
        this.value = value;
    }

    public int toTransitiveInteger() {
        return value;
    }

    /** Answers null for a value that is no frame type. */
    public static FrameType fromInteger(int value) {
        for (FrameType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
