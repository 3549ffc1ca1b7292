/*
 * Splits a received string, converted to an int array, into response and notification frames.
 * receive scans for the 187 header and reads the frame type and command type. It asks the command
 * type for a matching frame object and hands it the parameters plus checksum once the 126 end byte
 * sits where the length says. Results accumulate in the shared respOrNotify list, which each call
 * clears and returns, so a list from an earlier call is emptied by the next one.
 */
package com.ixmenex.uhf.protocol;

import com.ixmenex.uhf.protocol.type.CommandType;
import com.ixmenex.uhf.protocol.type.FrameType;
import com.ixmenex.uhf.protocol.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RespAndNotifyFactory {
    private static final Logger logger = LoggerFactory.getLogger(RespAndNotifyFactory.class.getSimpleName());
    List<RespOrNotifyFrame> respOrNotify = new ArrayList<>();

    public List<RespOrNotifyFrame> receive(String data) {
        respOrNotify.clear();
        int index, length;
        int array[] = ConvertUtils.stringToInteger(data);
        index = 0;
        // The loop needs more than five values past index, enough for header, types and length.
        while ((index + 5) < array.length) {
            if (index == 21){
                logger.info("...");
            }
            if (array[index++] == 187) {
                FrameType frameType = FrameType.fromInteger(array[index++]);
                if (frameType == FrameType.RESP || frameType == FrameType.NOTIFY) {
                    CommandType commandType = CommandType.fromInteger(array[index++]);
                    if (commandType != null) {
                        RespOrNotifyFrame frame = commandType.toResp();
                        length = array[index++] * 256;
                        length += array[index++];
                        // parameters and checksum must be followed by the end byte
                        if (array.length >= index + length + 2 && array[index + length + 1] == 126) {
                            frame.setContent(ArrayUtils.subarray(array,index,index+length+1));
                            respOrNotify.add(frame);
                            // The scan goes on after the end byte.
                            index += length + 2;
                        } else {
                            // A truncated frame or a missing end byte stops the scan and returns
                            // the frames parsed so far.
                            return respOrNotify;
                        }
                    }
                }
            }
        }
        return respOrNotify;
    }

}
