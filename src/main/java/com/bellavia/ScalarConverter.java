/*
 * Converts strings into common JDK value types, with kind selecting the target: 1 File, 2 URL, 3
 * URI, 4 Class, 5 parsed type, 6 Currency, 7 Pattern, 8 Locale, 9 Charset, 10 TimeZone, 11
 * InetAddress, 12 InetSocketAddress. parseValue does the conversion and rethrows any failure
 * unchanged through sneakyThrow, so checked exceptions such as MalformedURLException escape
 * undeclared. The default and empty values are the empty URI for kind 3, Locale.ROOT for kind 8
 * and null for every other kind. Every kind except 7 reports itself cacheable.
 */
package com.bellavia;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Currency;
import java.util.IllformedLocaleException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class ScalarConverter extends FromStringConverter {
    /**
     * Fixed at construction. Values outside 1 to 12 reach the default case of parseValue.
     */
    public final int kind;

    public ScalarConverter(Class cls, int i) {
        super(cls);
        this.kind = i;
    }

    @Override
    public final Object getDefaultValue(Evaluator evaluator) {
        int i = this.kind;
        if (i != 3) {
            if (i != 8) {
                return null;
            }
            return Locale.ROOT;
        }
        return URI.create("");
    }

    @Override
    public final Object parseValue(Evaluator evaluator, String str) {
        try {
            switch (this.kind) {
                case 1:
                    return new File(str);
                case 2:
                    return new URL(str);
                case 3:
                    // URI.create throws IllegalArgumentException on bad syntax.
                    return URI.create(str);
                case 4:
                    try {
                        // getClass here only forces a null check, so a null type factory throws
                        // before any lookup.
                        evaluator.getTypeFactory().getClass();
                        return ClassLoaderUtil.findClass(str);
                    } catch (Exception e) {
                        // The root cause is reported to the evaluator. The following throw null
                        // only runs if that call returns, and then it raises NullPointerException.
                        evaluator.handleInstantiationProblem(valueClass, ExceptionUtil.rootCause(e));
                        throw null;
                    }
                case 5:
                    TypeParser typeParser = evaluator.getTypeFactory().typeParser;
                    typeParser.getClass();
                    // Leading and trailing whitespace is trimmed before tokenizing. Any token left
                    // after one complete type is reported as a problem.
                    TypeTokenizer tokenizer = new TypeTokenizer(str.trim());
                    TypeInfo d2 = typeParser.parse(tokenizer);
                    if (!tokenizer.hasMoreTokens()) {
                        return d2;
                    }
                    throw TypeParser.problem(tokenizer, "Unexpected tokens after complete type");
                case 6:
                    return Currency.getInstance(str);
                case 7:
                    return Pattern.compile(str);
                case 8:
                    // Splits on the first underscore or hyphen into language and rest, and then
                    // splits the rest the same way into region and tail. A '_#' marker in the rest
                    // introduces a script and extension, as in Locale.toString output.
                    String str2 = "";
                    int length = str.length();
                    int i2 = -1;
                    for (int i3 = 0; i3 < length; i3++) {
                        char charAt = str.charAt(i3);
                        if (charAt == '_' || charAt == '-') {
                            i2 = i3;
                            break;
                        }
                    }
                    // No separator means the whole string is the language, so 'fr' gives
                    // Locale("fr").
                    if (i2 < 0) {
                        return new Locale(str);
                    }
                    String substring = str.substring(0, i2);
                    String substring2 = str.substring(i2 + 1);
                    int length2 = substring2.length();
                    int i4 = -1;
                    for (int i5 = 0; i5 < length2; i5++) {
                        char charAt2 = substring2.charAt(i5);
                        if (charAt2 == '_' || charAt2 == '-') {
                            i4 = i5;
                            break;
                        }
                    }
                    // One separator means language and region, so 'en_US' gives language en and
                    // region US.
                    if (i4 < 0) {
                        return new Locale(substring, substring2);
                    }
                    String substring3 = substring2.substring(0, i4);
                    int indexOf = substring2.indexOf("_#");
                    // Without the marker the tail is the variant, so 'en_US_POSIX' gives variant
                    // POSIX.
                    if (indexOf < 0) {
                        return new Locale(substring, substring3, substring2.substring(i4 + 1));
                    }
                    try {
                        // The variant is the text between the region separator and '_#'. For
                        // en_US_POSIX_#Latn it is POSIX. For en_US_#Latn the marker sits at index
                        // 2, which equals i4, so the variant stays empty.
                        if (indexOf > 0 && indexOf > i4) {
                            str2 = substring2.substring(i4 + 1, indexOf);
                        }
                        String substring4 = substring2.substring(indexOf + 2);
                        // Text after '_#' with no separator is a bare script, so 'Latn' sets
                        // script Latn. A hyphen but no underscore means a bare extension: for
                        // 'u-nu-thai' the key is 'u' and the value is 'nu-thai'.
                        if (substring4.indexOf(95) >= 0 || substring4.indexOf(45) >= 0) {
                            if (substring4.indexOf(95) < 0) {
                                int indexOf2 = substring4.indexOf(45);
                                Locale.Builder extension = new Locale.Builder().setLanguage(substring).setRegion(substring3).setVariant(str2).setExtension(substring4.charAt(0), substring4.substring(indexOf2 + 1));
                                return extension.build();
                            }
                            int indexOf3 = substring4.indexOf(95);
                            // With a script and an underscore, the key sits one character after
                            // the underscore and the value starts two after it. For
                            // 'Latn_u-nu-thai' that gives script Latn, key 'u' and value
                            // 'nu-thai'. For 'Latn_u' the length 6 is less than 4 + 3, so the
                            // plain locale is used.
                            if (substring4.length() < indexOf3 + 3) {
                                return new Locale(substring, substring3, str2);
                            }
                            Locale.Builder variant = new Locale.Builder().setLanguage(substring).setRegion(substring3).setVariant(str2);
                            return variant.setScript(substring4.substring(0, indexOf3)).setExtension(substring4.charAt(indexOf3 + 1), substring4.substring(indexOf3 + 3)).build();
                        }
                        Locale.Builder variant2 = new Locale.Builder().setLanguage(substring).setRegion(substring3).setVariant(str2);
                        return variant2.setScript(substring4).build();
                    } catch (IllformedLocaleException unused) {
                        return new Locale(substring, substring3, str2);
                    }
                case 9:
                    return Charset.forName(str);
                case 10:
                    // TimeZone.getTimeZone returns GMT for unrecognised IDs rather than failing.
                    return TimeZone.getTimeZone(str);
                case 11:
                    // Host names may trigger a DNS lookup, and an unknown host throws
                    // UnknownHostException through the catch.
                    return InetAddress.getByName(str);
                case 12:
                    // Bracketed IPv6 form: the host keeps its brackets and an optional port
                    // follows the closing bracket. '[::1]:8080' gives host '[::1]' and port 8080,
                    // and '[::1]' alone gives port 0.
                    if (str.startsWith("[")) {
                        int lastIndexOf = str.lastIndexOf(']');
                        if (lastIndexOf != -1) {
                            int indexOf4 = str.indexOf(':', lastIndexOf);
                            int i6 = 0;
                            if (indexOf4 > -1) {
                                i6 = Integer.parseInt(str.substring(indexOf4 + 1));
                            }
                            return new InetSocketAddress(str.substring(0, lastIndexOf + 1), i6);
                        }
                        throw new ValueFormatException(evaluator.parser, "Bracketed IPv6 address must contain closing bracket", str);
                    }
                    // Unbracketed form: exactly one colon splits host and port, so 'host:80' gives
                    // port 80. No colon, or several colons as in a bare IPv6 address, keeps the
                    // whole string as the host with port 0. A non-numeric port throws
                    // NumberFormatException.
                    int indexOf5 = str.indexOf(58);
                    if (indexOf5 < 0 || str.indexOf(58, indexOf5 + 1) >= 0) {
                        return new InetSocketAddress(str, 0);
                    }
                    return new InetSocketAddress(str.substring(0, indexOf5), Integer.parseInt(str.substring(indexOf5 + 1)));
                default:
                    // Unknown kinds call VersionParser.unreachable. The throw null after it raises
                    // NullPointerException if that call returns.
                    VersionParser.unreachable();
                    throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object getEmptyValue(Evaluator evaluator) {
        // Empty input gets the same value as the default, so kinds other than 3 and 8 yield null.
        return getDefaultValue(evaluator);
    }

    @Override
    public final boolean isCacheable() {
        return this.kind != 7;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates and the declared
        // RuntimeException result is never produced.
        throw (T) thrown;
    }
}
