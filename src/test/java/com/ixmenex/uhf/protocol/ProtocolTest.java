/*
 * Checks that response frames encode to the expected hex and that RespAndNotifyFactory.receive
 * parses a hex stream back into frames, skipping noise and unknown commands and stopping at broken
 * frames. In the expected strings the checksum is the low byte of the sum from frame type to last
 * parameter: 01+FF+00+01+A3 = 0x1A4 gives A4.
 */
package com.ixmenex.uhf.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmenex.uhf.protocol.resp.RespTagDataError;
import com.ixmenex.uhf.protocol.resp.RespTagDataWrite;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProtocolTest {
    private static final String ERROR_A3 = "BB01FF0001A3A47E";

    @Test
    public void encodesFramesWithLengthAndChecksum() {
        RespTagDataError error = new RespTagDataError();
        error.setErrorCode(0xB3);
        assertEquals("PC and EPC left empty give length 1", "BB01FF0001B3B47E", error.toString());
        error.setPc("3400");
        error.setEpc("30751FEB705C5904E3D50D70");
        // Length 0x10 counts error code B3, the PC and EPC byte count 0E (2 + 12), 2 PC bytes and
        // 12 EPC bytes.
        assertEquals("BB01FF0010B30E340030751FEB705C5904E3D50D70127E", error.toString());

        RespTagDataWrite write = new RespTagDataWrite();
        write.setPc("3400");
        write.setEpc("1234");
        // A write frame never given a status encodes 01 as its last parameter, after the count 04,
        // the PC and the EPC.
        assertEquals("BB01490006043400123401CF7E", write.toString());
        StringBuilder epc = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            epc.append("12");
        }
        write.setEpc(epc.toString());
        byte[] bytes = write.toBytes();
        // 300 EPC bytes make 1 + 2 + 300 + 1 = 304 = 0x130 parameters, split into length bytes
        // 0x01 and 0x30, and 304 plus 7 framing bytes gives 311.
        assertEquals(311, bytes.length);
        assertEquals(1, bytes[3]);
        assertEquals(0x30, bytes[4]);
    }

    @Test
    public void receiveDecodesEachFrameAfterNoise() {
        // Bytes before the first 0xBB are skipped, and a write status of 00 reads as success.
        List<RespOrNotifyFrame> frames = new RespAndNotifyFactory().receive("00AA" + "BB01490006043400123400CE7E" + ERROR_A3);
        assertEquals(2, frames.size());
        RespTagDataWrite write = (RespTagDataWrite) frames.get(0);
        assertArrayEquals(new int[]{0x34, 0x00}, write.getPc());
        assertArrayEquals(new int[]{0x12, 0x34}, write.getEpc());
        assertTrue(write.isSuccess());
        assertEquals(0xA3, ((RespTagDataError) frames.get(1)).getErrorCode());

        RespTagDataWrite failed = (RespTagDataWrite) new RespAndNotifyFactory().receive("BB01490006043400123401CF7E").get(0);
        assertFalse(failed.isSuccess());

        RespTagDataWrite headerInEpc = new RespTagDataWrite();
        headerInEpc.setPc("3400");
        headerInEpc.setEpc("BB01FF01");
        // String concatenation calls toString, so the built frame joins the stream as hex.
        frames = new RespAndNotifyFactory().receive(headerInEpc + ERROR_A3);
        assertEquals("a 0xBB inside a frame starts no frame", 2, frames.size());
        assertArrayEquals(new int[]{0xBB, 0x01, 0xFF, 0x01}, ((RespTagDataWrite) frames.get(0)).getEpc());
    }

    @Test
    public void receiveSkipsUnknownCommandsAndStopsAtBrokenFrames() {
        RespAndNotifyFactory factory = new RespAndNotifyFactory();
        assertEquals(1, factory.receive("BB0139000201023F7E" + ERROR_A3).size());
        assertEquals("incomplete frame", 1, factory.receive(ERROR_A3 + "BB01490006043400").size());
        // The 7F in place of 7E ends parsing, so the valid frame after it is not returned either.
        assertEquals("badly ended frame", 1, factory.receive(ERROR_A3 + "BB01490006043400123400CE7F" + ERROR_A3).size());
    }

    @Test
    public void handleByCallsTheOverloadForTheFrameClass() {
        final List<String> handled = new ArrayList<>();
        RespAndNotifyHandler handler = new RespAndNotifyHandler() {
            public void handle(RespTagDataError resp) {
                handled.add("error " + resp.getErrorCode());
            }

            public void handle(RespTagDataWrite resp) {
                handled.add("write " + resp.isSuccess());
            }
        };
        for (RespOrNotifyFrame frame : new RespAndNotifyFactory().receive("BB01490006043400123400CE7E" + ERROR_A3)) {
            frame.handleBy(handler);
            // A null handler is ignored, so each frame is recorded once; 0xA3 prints as 163.
            frame.handleBy(null);
        }
        assertEquals("[write true, error 163]", handled.toString());
    }
}
