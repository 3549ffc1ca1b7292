/*
 * Models a tag-data error response: an error code, optionally followed by the PC and EPC of the
 * tag. getLength and getParameter lay these out as error code, combined PC plus EPC length, PC
 * values, then EPC values, for the inherited frame serialization. setContent recovers only the
 * error code from a parsed frame, and handleBy dispatches the frame to a handler.
 */
package com.ixmenex.uhf.protocol.resp;

import com.ixmenex.uhf.protocol.RespAndNotifyHandler;
import com.ixmenex.uhf.protocol.type.CommandType;
import com.ixmenex.uhf.protocol.utils.ConvertUtils;

public class RespTagDataError extends RespFrame {

    private int errorCode;
    private int[] pc;
    private int[] epc;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPc(String pc){
        this.pc = ConvertUtils.stringToInteger(pc);
    }

    public void setEpc(String epc){
        this.epc = ConvertUtils.stringToInteger(epc);
    }

    public int[] getPc() {
        return pc;
    }

    public void setPc(int[] pc) {
        this.pc = pc;
    }

    public int[] getEpc() {
        return epc;
    }

    public void setEpc(int[] epc) {
        this.epc = epc;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.TAG_DATA_ERROR;
    }

    @Override
    public int getLength() {
        // The error code alone gives 1. With both PC and EPC present a count value is added: a
        // 2-value PC and 12-value EPC give 1+1+2+12 = 16.
        int len =  1;
        if (epc != null && epc.length > 0 && pc != null && pc.length > 0){
            len += pc.length + 1 + epc.length;
        }
        return len;
    }

    @Override
    public int[] getParameter() {
        int i = 0;
        int[] parameter = new int[getLength()];
        parameter[i++] = errorCode;
        // PC and EPC are written only when both are non-empty, matching getLength.
        if (pc == null || pc.length == 0 || epc == null || epc.length == 0){
            return parameter;
        }
        parameter[i++] = pc.length + epc.length;
        for (int v:pc) {
            parameter[i++] = v;
        }
        for (int v:epc) {
            parameter[i++] = v;
        }
        return parameter;
    }

    @Override
    public void setContent(int[] content) {
        // Only the first value is read, so an empty array throws.
        this.errorCode = content[0];
    }

    public static void main(String[] args) {
        RespTagDataError r = new RespTagDataError();
        r.setErrorCode(0xB3);
        r.setPc("3400");
        r.setEpc("30751FEB705C5904E3D50D70");
        r.test();
    }

    @Override
    public void handleBy(RespAndNotifyHandler handler) {
        // A null handler is silently ignored.
        if (handler != null) {
            handler.handle(this);
        }
    }
}
