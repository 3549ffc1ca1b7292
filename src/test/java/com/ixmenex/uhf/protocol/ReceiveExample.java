/*
 * Parses the hex text in the first argument into frames and prints a line for each, through a
 * handler whose overloads match the two frame classes.
 */
package com.ixmenex.uhf.protocol;

import com.ixmenex.uhf.protocol.resp.RespTagDataError;
import com.ixmenex.uhf.protocol.resp.RespTagDataWrite;

import java.util.Arrays;

/**
 * Example: parses the hex stream given as its argument and prints each frame found in it.
 */
public class ReceiveExample {
    public static void main(String[] args) {
        RespAndNotifyHandler printer = new RespAndNotifyHandler() {
            public void handle(RespTagDataError resp) {
                System.out.println("tag data error, code " + resp.getErrorCode());
            }

            // PC and EPC print as decimal int lists, so PC 3400 shows as [52, 0].
            public void handle(RespTagDataWrite resp) {
                System.out.println("tag data write, PC " + Arrays.toString(resp.getPc()) + ", EPC "
                        + Arrays.toString(resp.getEpc()) + ", success " + resp.isSuccess());
            }
        };
        // receive returns frames in stream order, so the output follows the input.
        for (RespOrNotifyFrame frame : new RespAndNotifyFactory().receive(args[0])) {
            frame.handleBy(printer);
        }
    }
}
