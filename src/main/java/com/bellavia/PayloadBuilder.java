/*
 * Builds a j98 through the builder that j98.z returns. It sets message.B() on the builder. For
 * each element of message.A() it fills an i98 builder with four of the entry's values and adds the
 * built i98. Each write through a builder's b field comes after that builder's e call.
 */
package com.bellavia;

import java.nio.charset.Charset;
import java.util.List;

public abstract class PayloadBuilder {
    public static final int DEFAULT_VERSION = 0;

    static {
        // The charset lookup runs once at class load and its result is discarded.
        Charset.forName("UTF-8");
    }

    // Copies the id and every entry of the source message into a new j98.
    public static j98 toPayload(c98 message) {
        il6 builder = j98.z();
        builder.e();
        j98.w((j98) builder.b, message.B());

        for (b98 entry : (List<b98>) message.A()) {
            il6 then = i98.B();
            String c = entry.A().B();
            then.e();
            i98.w((i98) then.b, c);
            t78 d = entry.D();
            then.e();
            i98.y((i98) then.b, d);
            TortillaType e = entry.C();
            then.e();
            i98.x((i98) then.b, e);
            int b = entry.B();
            then.e();
            i98.z((i98) then.b, b);
            i98 build = (i98) then.b();
            builder.e();
            j98.x((j98) builder.b, build);
        }
        return (j98) builder.b();
    }
}
