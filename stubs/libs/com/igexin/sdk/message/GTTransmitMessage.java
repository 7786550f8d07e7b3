// Stand-in for Getui's GTTransmitMessage (com.igexin.sdk.message, library not served): a
// pass-through message; its payload is the bytes the server pushed.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
