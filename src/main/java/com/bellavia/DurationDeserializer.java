/*
 * Reads a java.time.Duration from the current EvalContext token, branching on the code from q():
 * integers go through durationFromNumber, text is trimmed and parsed as ISO-8601 or, under
 * UNTYPED_SCALARS, as a number, and some codes hand off to C, X or x44.a. createValue specializes
 * the shared INSTANCE per property, copying it with the format's Boolean and, when the format
 * names a unit, with a ChronoUnitMap that durationFromNumber then uses.
 */
package com.bellavia;

import java.time.DateTimeException;
import java.time.Duration;

public final class DurationDeserializer extends it7 implements ValueFactory {
    public static final DurationDeserializer INSTANCE = new DurationDeserializer();
    /**
     * Optional unit mapping chosen from a format pattern; null means numbers fall back to the
     * seconds-or-milliseconds rule.
     */
    public final ChronoUnitMap pattern;

    public DurationDeserializer() {
        super(Duration.class);
        this.pattern = null;
    }

    public DurationDeserializer(DurationDeserializer durationDeserializer, Boolean bool) {
        super(durationDeserializer, bool);
        this.pattern = durationDeserializer.pattern;
    }

    public DurationDeserializer(DurationDeserializer durationDeserializer, ChronoUnitMap chronoUnitMap) {
        super(durationDeserializer, Boolean.valueOf(durationDeserializer.d));
        this.pattern = chronoUnitMap;
    }

    /**
     * Example: with no pattern, 1500 gives Duration.ofSeconds(1500), 25 minutes, when
     * READ_DATE_TIMESTAMPS_AS_NANOSECONDS is enabled, and Duration.ofMillis(1500), 1.5 seconds,
     * otherwise.
     */
    public final Duration durationFromNumber(Evaluator evaluator, long j) {
        ChronoUnitMap chronoUnitMap = this.pattern;
        if (chronoUnitMap != null) {
            return (Duration) chronoUnitMap.config.b.apply(Long.valueOf(j));
        }
        return evaluator.F0(oj4.READ_DATE_TIMESTAMPS_AS_NANOSECONDS) ? Duration.ofSeconds(j) : Duration.ofMillis(j);
    }

    @Override
    public final ix7 createValue(Evaluator evaluator, jg1 property) {
        ChronoUnitMap chronoUnitMap;
        DurationDeserializer durationDeserializer = this;
        ey7 format = xae.f0(evaluator, property, durationDeserializer.a);
        // No format for this property leaves this deserializer unchanged.
        if (format == null) {
            return durationDeserializer;
        }
        Boolean bool = format.e;
        if (bool != null && bool != null) {
            durationDeserializer = new DurationDeserializer(durationDeserializer, bool);
        }
        // An unknown unit name is reported through evaluator.U with the list of accepted names; a
        // known one yields a copy bound to that unit.
        if (format.e()) {
            String str = format.a;
            cx4 unit = (cx4) ChronoUnitMap.UNITS_BY_NAME.get(str);
            if (unit == null) {
                chronoUnitMap = null;
            } else {
                chronoUnitMap = new ChronoUnitMap(unit);
            }
            if (chronoUnitMap == null) {
                i0(evaluator);
                evaluator.U(StringConcat.k("Bad 'pattern' definition (\"", str, "\") for `Duration`: expected one of [", ChronoUnitMap.unitNamesList(), "]"));
                throw null;
            }
            return new DurationDeserializer(durationDeserializer, chronoUnitMap);
        }
        return durationDeserializer;
    }

    @Override
    public final Object e(EvalContext evalContext, Evaluator evaluator) {
        String trim;
        long number;
        int q = evalContext.q();
        if (q == 1) {
            evaluator.A0(this.a, evalContext);
            throw null;
        } else if (q != 3) {
            if (q != 12) {
                if (q != 6) {
                    if (q != 7) {
                        if (q != 8) {
                            q0(evaluator, evalContext, m28.VALUE_STRING, m28.VALUE_NUMBER_INT, m28.VALUE_NUMBER_FLOAT);
                            throw null;
                        }
                        return (Duration) x44.a(evalContext.U(), new TimeFunction(0));
                    }
                    number = evalContext.l0();
                    return durationFromNumber(evaluator, number);
                }
                String text = evalContext.B0();
                trim = text.trim();
                // Blank text after trimming goes to n0 and yields null instead of a parse error.
                if (trim.length() == 0) {
                    n0(evalContext, evaluator, trim);
                    return null;
                }
                // Text passing xae.I and kea.a (told whether it starts with '-') becomes a long
                // through kea.e and then a duration.
                if (evaluator.H0(JsonFeature.UNTYPED_SCALARS) && xae.I(trim)) {
                    boolean negative = trim.charAt(0) == '-';
                    if (kea.a(trim, negative)) {
                        number = kea.e(trim);
                        return durationFromNumber(evaluator, number);
                    }
                }
                // Otherwise ISO-8601 text such as PT1H30M is expected; a DateTimeException is
                // passed to o0 with the offending text.
                try {
                    return Duration.parse(trim);
                } catch (DateTimeException e) {
                    o0(evaluator, e, trim);
                    throw null;
                }
            }
            return (Duration) evalContext.X();
        } else {
            return (Duration) C(evalContext, evaluator);
        }
    }
}
