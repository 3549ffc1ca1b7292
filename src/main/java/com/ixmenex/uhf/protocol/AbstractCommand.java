/*
 * Builds an outgoing command frame as bytes. The frame is header 0xBB, frame type, command type, a
 * two-byte length, the parameters from getParameter, a one-byte checksum and end byte 0x7E.
 * Subclasses supply the type, length and parameters, and toString and test render the same bytes.
 */
package com.ixmenex.uhf.protocol;

import com.ixmenex.uhf.protocol.utils.ConvertUtils;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCommand implements Command {
    protected final static Logger logger = LoggerFactory.getLogger(AbstractCommand.class.getSimpleName());
    @Override
    public byte[] toBytes() {
        // The seven extra slots hold the header, two type bytes, two length bytes, the checksum
        // and the end byte, so getParameter must return exactly getLength values.
        int[] content = new int[getLength() + 7];
        int checksum = 0, i=0;
        content[i++] = 0xBB;
        content[i++] = getFrameType().toTransitiveInteger();
        content[i++] = getCommandType().toTransitiveInteger();
        // The length is split high byte first: 300 gives 1 then 44.
        content[i++] = getLength() / 256;
        content[i++] = getLength() % 256;
        int[] parameter = getParameter();
        for (int param : parameter) {
            content[i++] = param;
        }
        // checksum over everything after the header byte
        for (int j = 1; j < i; j++) {
            checksum += content[j];
        }
        // Only the low byte of the sum is kept: a sum of 0x1A3 becomes 0xA3.
        content[i++] = checksum % 256;
        content[i++] = 0x7E;
        return ConvertUtils.integersToBytes(content);
    }

    @Override
    public String toString() {
        return ConvertUtils.bytesToString(toBytes());
    }

    public void test(){
        logger.info(Arrays.toString(ConvertUtils.bytesToInteger(toBytes())));
        logger.info(this.toString());
    }
}
