/*
 * Protocol buffer message with twelve scalar fields and a repeated list of TokenMessage entries,
 * numbered 1 to 13 on the wire. dynamicMethod answers requests by ordinal: it returns the shared
 * DEFAULT_INSTANCE, merges another message field by field, reads tags from an input into this
 * object, or lazily builds PARSER. getSerializedSize and writeTo walk the fields in the same
 * ascending order. Both skip every field holding an empty string, a zero number or no items, so an
 * all-default message encodes to zero bytes.
 */
package app.messages.proto;

import com.google.protobuf.A_2;
import com.google.protobuf.B_2;
import com.google.protobuf.J_2;
import com.google.protobuf.L_2;
import com.google.protobuf.P_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.h_2;
import com.google.protobuf.l_2;
import com.google.protobuf.p_2;
import com.google.protobuf.s_2;
import com.google.protobuf.z_2;

import java.io.IOException;

public final class CameraSettingsMessage extends B_2 implements Q_2 {
    /**
     * Shared immutable instance built in the static block; dynamicMethod returns it for ordinals
     * 0, 2 and 6 and passes it to the parser.
     */
    public static final CameraSettingsMessage DEFAULT_INSTANCE;
    /**
     * Created on the first request for ordinal 7; volatile so the double-checked lock below sees a
     * fully built parser.
     */
    public static volatile s_2 PARSER;
    public long createdAt;
    public String description;
    public String hash;
    public String id;
    /**
     * Starts as the shared list from B_2.emptyProtobufList; tag 106 replaces it with
     * B_2.mutableCopy before adding whenever its c flag is false.
     */
    public J_2 items = B_2.emptyProtobufList();
    public String mimeType;
    public String previewUrl;
    /**
     * Written as an int under field 12; a negative value is still written and counted in
     * getSerializedSize.
     */
    public int status;
    public long size;
    public String thumbnailUrl;
    public String title;
    public long updatedAt;
    public String url;

    static {
        CameraSettingsMessage msg = new CameraSettingsMessage();
        DEFAULT_INSTANCE = msg;
        msg.makeImmutable();
    }

    /**
     * Strings start as "" because the merge, size and write paths call isEmpty on them without a
     * null check and would throw on null; the longs and status start at Java's default 0.
     */
    public CameraSettingsMessage() {
        this.id = "";
        this.title = "";
        this.description = "";
        this.url = "";
        this.previewUrl = "";
        this.thumbnailUrl = "";
        this.mimeType = "";
        this.hash = "";
    }

    @Override
    public final Object dynamicMethod(z_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                A_2 visitor = (A_2) arg0;
                CameraSettingsMessage msg = (CameraSettingsMessage) arg1;

                // Presence is taken from content: an empty string or a zero number counts as
                // unset, so merging a message whose createdAt is 0 reports it to visitor.f as
                // absent.
                boolean idHas = !this.id.isEmpty();
                this.id = visitor.b(this.id, msg.id, idHas, !msg.id.isEmpty());

                boolean titleHas = !this.title.isEmpty();
                this.title = visitor.b(this.title, msg.title, titleHas, !msg.title.isEmpty());

                boolean createdHas = this.createdAt != 0L;
                // Argument order differs by helper: visitor.b takes (this value, other value, this
                // has, other has), visitor.f takes (this has, this value, other has, other value),
                // and visitor.h below uses the same order as visitor.b.
                this.createdAt = visitor.f(createdHas, this.createdAt, msg.createdAt != 0L, msg.createdAt);

                boolean descHas = !this.description.isEmpty();
                this.description = visitor.b(this.description, msg.description, descHas, !msg.description.isEmpty());

                this.updatedAt = visitor.f(this.updatedAt != 0L, this.updatedAt, msg.updatedAt != 0L, msg.updatedAt);

                this.size = visitor.f(this.size != 0L, this.size, msg.size != 0L, msg.size);

                boolean urlHas = !this.url.isEmpty();
                this.url = visitor.b(this.url, msg.url, urlHas, !msg.url.isEmpty());

                boolean previewUrlHas = !this.previewUrl.isEmpty();
                this.previewUrl = visitor.b(this.previewUrl, msg.previewUrl, previewUrlHas, !msg.previewUrl.isEmpty());

                boolean thumbHas = !this.thumbnailUrl.isEmpty();
                this.thumbnailUrl = visitor.b(this.thumbnailUrl, msg.thumbnailUrl, thumbHas, !msg.thumbnailUrl.isEmpty());

                boolean mimeHas = !this.mimeType.isEmpty();
                this.mimeType = visitor.b(this.mimeType, msg.mimeType, mimeHas, !msg.mimeType.isEmpty());

                boolean hashHas = !this.hash.isEmpty();
                this.hash = visitor.b(this.hash, msg.hash, hashHas, !msg.hash.isEmpty());

                this.status = visitor.h(this.status, msg.status, this.status != 0, msg.status != 0);
                // The list merge passes no presence flags, unlike the scalar fields.
                this.items = visitor.c(this.items, msg.items);
                return this;
            }
            case 2: {
                h_2 input = (h_2) arg0;
                p_2 ext = (p_2) arg1;
                boolean running = false;
                // Each pass reads one tag; the loop ends on tag 0 or when input.p(tag) returns
                // false, and a tag that input.p accepts leaves every field unchanged while the
                // loop continues.
                while (!running) {
                    try {
                        int tag = input.m();
                        switch (tag) {
                            case 0:
                                running = true;
                                break;
                            // Each tag is the field number shifted left by three with the wire
                            // type in the low bits: 10 is (1 << 3) | 2 for the length-delimited
                            // id, and 24 is (3 << 3) | 0 for the varint createdAt, matching the
                            // numbers used in writeTo.
                            case 10:
                                this.id = input.l();
                                break;
                            case 18:
                                this.title = input.l();
                                break;
                            case 24:
                                this.createdAt = input.i();
                                break;
                            case 34:
                                this.description = input.l();
                                break;
                            case 40:
                                this.updatedAt = input.i();
                                break;
                            case 48:
                                this.size = input.i();
                                break;
                            case 58:
                                this.url = input.l();
                                break;
                            case 66:
                                this.previewUrl = input.l();
                                break;
                            case 74:
                                this.thumbnailUrl = input.l();
                                break;
                            case 82:
                                this.mimeType = input.l();
                                break;
                            case 90:
                                this.hash = input.l();
                                break;
                            case 96:
                                this.status = input.g();
                                break;
                            // Tag 106 is (13 << 3) | 2; each occurrence appends one TokenMessage,
                            // so repeated entries accumulate in order rather than replacing
                            // earlier ones.
                            case 106: {
                                if (!((com.google.protobuf.c_2) this.items).c) {
                                    this.items = B_2.mutableCopy(this.items);
                                }
                                TokenMessage msg = (TokenMessage) input.e(TokenMessage.DEFAULT_INSTANCE.getParserForType(), ext);
                                this.items.add(msg);
                                break;
                            }
                            default:
                                if (!input.p(tag)) {
                                    running = true;
                                }
                                break;
                        }
                    } catch (L_2 e) {
                        // Both error types leave as an unchecked RuntimeException; an IOException
                        // is first wrapped in L_2 with its message, so the cause is always an L_2.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new L_2(e.getMessage()));
                    }
                }
                // The parsed values live in this object; the return value is DEFAULT_INSTANCE, not
                // this.
                return DEFAULT_INSTANCE;
            }
            // Clears the list's c flag, the same flag tag 106 tests before deciding to copy the
            // list.
            case 3:
                ((com.google.protobuf.c_2) this.items).c = false;
                return null;
            case 4:
                return new CameraSettingsMessage();
            case 5:
                return new AppMessageBuilder(1, 0);
            case 6:
                return DEFAULT_INSTANCE;
            case 7: {
                // The first caller creates PARSER from DEFAULT_INSTANCE under the class lock;
                // later callers find it set and skip the lock.
                if (PARSER == null) {
                    synchronized (CameraSettingsMessage.class) {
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
        // A cached value other than -1 is returned at once, so a field changed after the first
        // call is not reflected in the size.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int serializedSize = 0;

        String idStr = this.id;
        if (!idStr.isEmpty()) {
            // Each non-empty string adds l_2.g(field, value) and each non-zero long adds
            // l_2.h(field) plus l_2.j(value); with only title set, the total is just l_2.g(2,
            // title).
            serializedSize = 0 + l_2.g(1, idStr);
        }

        String titleStr = this.title;
        if (!titleStr.isEmpty()) {
            serializedSize += l_2.g(2, titleStr);
        }

        long createdAt = this.createdAt;
        if (createdAt != 0L) {
            serializedSize += l_2.h(3) + l_2.j(createdAt);
        }

        String descStr = this.description;
        if (!descStr.isEmpty()) {
            serializedSize += l_2.g(4, descStr);
        }

        long updatedAt = this.updatedAt;
        if (updatedAt != 0L) {
            serializedSize += l_2.h(5) + l_2.j(updatedAt);
        }

        long size = this.size;
        if (size != 0L) {
            serializedSize += l_2.h(6) + l_2.j(size);
        }

        String urlStr = this.url;
        if (!urlStr.isEmpty()) {
            serializedSize += l_2.g(7, urlStr);
        }

        String previewUrlStr = this.previewUrl;
        if (!previewUrlStr.isEmpty()) {
            serializedSize += l_2.g(8, previewUrlStr);
        }

        String thumbStr = this.thumbnailUrl;
        if (!thumbStr.isEmpty()) {
            serializedSize += l_2.g(9, thumbStr);
        }

        String mimeStr = this.mimeType;
        if (!mimeStr.isEmpty()) {
            serializedSize += l_2.g(10, mimeStr);
        }

        String hashStr = this.hash;
        if (!hashStr.isEmpty()) {
            serializedSize += l_2.g(11, hashStr);
        }

        int status = this.status;
        if (status != 0) {
            // negative values take the full ten bytes
            if (status < 0) {
                serializedSize += l_2.h(12) + 10;
            } else {
                serializedSize += l_2.h(12) + l_2.i(status);
            }
        }

        // Each list entry adds l_2.f(13, entry), so an empty list adds nothing.
        for (int index = 0; index < this.items.size(); index++) {
            serializedSize += l_2.f(13, (P_2) this.items.get(index));
        }

        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(l_2 output) throws IOException {
        // Fields are written in ascending order from 1 to 13 with the same emptiness and zero
        // checks as getSerializedSize, so the written bytes and the computed size skip the same
        // fields.
        String idStr = this.id;
        if (!idStr.isEmpty()) {
            output.r(1, idStr);
        }

        String titleStr = this.title;
        if (!titleStr.isEmpty()) {
            output.r(2, titleStr);
        }

        long createdAt = this.createdAt;
        if (createdAt != 0L) {
            output.u(3, createdAt);
        }

        String descStr = this.description;
        if (!descStr.isEmpty()) {
            output.r(4, descStr);
        }

        long updatedAt = this.updatedAt;
        if (updatedAt != 0L) {
            output.u(5, updatedAt);
        }

        long size = this.size;
        if (size != 0L) {
            output.u(6, size);
        }

        String urlStr = this.url;
        if (!urlStr.isEmpty()) {
            output.r(7, urlStr);
        }

        String previewUrlStr = this.previewUrl;
        if (!previewUrlStr.isEmpty()) {
            output.r(8, previewUrlStr);
        }

        String thumbStr = this.thumbnailUrl;
        if (!thumbStr.isEmpty()) {
            output.r(9, thumbStr);
        }

        String mimeStr = this.mimeType;
        if (!mimeStr.isEmpty()) {
            output.r(10, mimeStr);
        }

        String hashStr = this.hash;
        if (!hashStr.isEmpty()) {
            output.r(11, hashStr);
        }

        int status = this.status;
        if (status != 0) {
            // No separate path exists here for a negative status; one output.p call covers both
            // signs.
            output.p(12, status);
        }

        for (int index = 0; index < this.items.size(); index++) {
            // Entries are written one by one under field 13 in list order, and reading them back
            // appends them in that same order.
            output.q(13, (P_2) this.items.get(index));
        }
    }
}
