/*
 * Protocol buffer message with one string field, token, numbered 1. dynamicMethod serves the
 * shared DEFAULT_INSTANCE, merges another message's token, reads tags into this object or lazily
 * creates PARSER. getSerializedSize and writeTo both treat an empty token as absent, so such a
 * message encodes to zero bytes.
 */
package app.messages.proto;

import com.google.protobuf.A_2;
import com.google.protobuf.B_2;
import com.google.protobuf.L_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.h_2;
import com.google.protobuf.l_2;
import com.google.protobuf.p_2;
import com.google.protobuf.s_2;
import com.google.protobuf.z_2;

import java.io.IOException;

public final class TokenMessage extends B_2 implements Q_2 {
    public static final TokenMessage DEFAULT_INSTANCE;
    public static volatile s_2 PARSER;
    /**
     * Starts as "" so the isEmpty checks do not meet null on a fresh message.
     */
    public String token = "";

    static {
        TokenMessage msg = new TokenMessage();
        DEFAULT_INSTANCE = msg;
        msg.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(z_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                A_2 visitor = (A_2) arg0;
                TokenMessage msg = (TokenMessage) arg1;

                boolean hasValue = !this.token.isEmpty();
                String value = this.token;
                // next equals msg.token in both cases, since an empty token is replaced by another
                // empty string; the presence passed to visitor.b is therefore just non-emptiness.
                String next = !msg.token.isEmpty() ? msg.token : "";
                this.token = visitor.b(value, next, hasValue, !next.isEmpty());
                return this;
            }
            case 2: {
                h_2 input = (h_2) arg0;
                p_2 ext = (p_2) arg1;
                boolean running = false;
                while (!running) {
                    try {
                        int tag = input.m();
                        // Tag 0 ends the loop; 10, which is (1 << 3) | 2, sets token, and a
                        // repeated 10 overwrites the earlier value; any other tag goes to input.p
                        // and stops the loop when it returns false.
                        if (tag != 0) {
                            if (tag != 10) {
                                if (!input.p(tag)) {
                                    running = true;
                                }
                                continue;
                            }
                            this.token = input.l();
                            continue;
                        }
                        running = true;
                    } catch (L_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new L_2(e.getMessage()));
                    }
                }
                // Parsed data stays in this object; the returned value is DEFAULT_INSTANCE.
                return DEFAULT_INSTANCE;
            }
            case 3:
                // There is no list field, so nothing is cleared here, unlike
                // CameraSettingsMessage's items.
                return null;
            case 4:
                return new TokenMessage();
            case 5:
                // Builds with kind 0, which AppMessageBuilder maps to the TokenMessage default
                // instance.
                return new AppMessageBuilder(0, 0);
            case 6:
                return DEFAULT_INSTANCE;
            case 7: {
                if (PARSER == null) {
                    synchronized (TokenMessage.class) {
                        if (PARSER == null) {
                            PARSER = new s_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSerializedSize() {
        // The cached size is reused once set, so a token changed after the first call keeps the
        // old size.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int serializedSize = 0;

        String str = this.token;
        if (!str.isEmpty()) {
            serializedSize = 0 + l_2.g(1, str);
        }

        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(l_2 output) throws IOException {
        String str = this.token;
        if (!str.isEmpty()) {
            output.r(1, str);
        }
    }
}
