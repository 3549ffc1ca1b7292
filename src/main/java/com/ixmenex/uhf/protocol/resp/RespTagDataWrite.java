/*
 * Models the response to a tag-data write: PC, EPC and a success flag. Serialization writes a
 * combined PC plus EPC length, PC, EPC, then 0 for success or 1 otherwise. setContent reads the
 * same layout back with a fixed two-value PC.
 */
package com.ixmenex.uhf.protocol.resp;

import com.ixmenex.uhf.protocol.RespAndNotifyHandler;
import com.ixmenex.uhf.protocol.type.CommandType;
import com.ixmenex.uhf.protocol.utils.ConvertUtils;

import org.apache.commons.lang3.ArrayUtils;

public class RespTagDataWrite extends RespFrame {
    private int[] pc;
    private int[] epc;
    private boolean isSuccess;

    public void setPc(String pc){
        this.pc = ConvertUtils.stringToInteger(pc);
    }

    public void setEpc(String epc){
        this.epc = ConvertUtils.stringToInteger(epc);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int[] getPc() {
        return pc;
    }

    public int[] getEpc() {
        return epc;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.TAG_DATA_WRITE;
    }

    @Override
    public int getLength() {
        // Adds the count and status values: a 2-value PC and 12-value EPC give 16. pc and epc must
        // be set first or this throws.
        return pc.length + 2 + epc.length;
    }

    @Override
    public int[] getParameter() {
        int i=0;
        int[] parameter = new int[getLength()];
        parameter[i++] = pc.length + epc.length;
        for (int v:pc) {
            parameter[i++] = v;
        }
        for (int v:epc) {
            parameter[i++] = v;
        }
        parameter[i++] = isSuccess ? 0:1;
        return parameter;
    }

    public static void main(String[] args) {
        RespTagDataWrite cmd = new RespTagDataWrite();
        cmd.setPc("3400");
        cmd.setEpc("30751FEB705C5904E3D50D70");
        cmd.test();
    }

    @Override
    public void setContent(int[] content) {
        // Content is count, PC, EPC, status, checksum. For 17 values the EPC spans indices 3 to 14
        // and the status sits at 15.
        pc = ArrayUtils.subarray(content,1,3);
        epc = ArrayUtils.subarray(content,3,content.length-2);
        isSuccess = (content[content.length - 2] == 0);
    }

    @Override
    public void handleBy(RespAndNotifyHandler handler) {
        if (handler != null) {
            handler.handle(this);
        }
    }
}
