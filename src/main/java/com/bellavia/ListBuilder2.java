/*
 * Keeps a list of assignment entries with a size cap, and builds one entry by reflecting over
 * MoshiDateAdapter's @ToJson and @FromJson methods. registerJsonAdapter scans the class and its
 * superclasses and checks each annotated method's signature. It rejects two methods with the same
 * type and annotations in the same direction, then adds a ReflectiveAdapterFactory through
 * addAssignment. maxEntries works both as the insert position that addAssignment advances and as
 * the limit replaceAssignments and isOverLimit compare against. Only getAssignments and
 * replaceAssignments hold the instance lock.
 */
package com.bellavia;

import com.bellavia.core.common.serialization.MoshiDateAdapter;
import com.fullstory.FS;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ListBuilder2 {
    /**
     * Starts at 128 for kind 3 and 0 otherwise; addAssignment increments it on each insert, while
     * replaceAssignments reads it as the maximum size.
     */
    public int maxEntries;
    /**
     * Raw entry list; getAssignments hands out an unmodifiable copy rather than this list.
     */
    public ArrayList assignments;

    public ListBuilder2(int kind) {
        // Kind 3 caps the list at 128 entries; every other kind starts with no limit slot.
        switch (kind) {
            case 3:
                assignments = new ArrayList();
                maxEntries = 128;
                return;
            default:
                assignments = new ArrayList();
                maxEntries = 0;
                return;
        }
    }

    public final void addAssignment(JsonAdapterFactory factory) {
        // Null is rejected before the position moves, so a failed call leaves maxEntries
        // unchanged.
        if (factory == null) {
            throw new IllegalArgumentException("factory == null");
        }
        // Inserts at the current position, then advances it; starting from 0, three calls place
        // entries at indexes 0, 1 and 2 in call order.
        assignments.add(maxEntries++, factory);
    }

    /**
     * The class scanned is MoshiDateAdapter.class itself, not the runtime class of adapter; the
     * instance is passed to each method adapter as the object the method is called on.
     */
    public final void registerJsonAdapter(MoshiDateAdapter adapter) {
        List<AdapterMethod> toJsonAdapters = new ArrayList();
        List<AdapterMethod> fromJsonAdapters = new ArrayList();

        // Climbs superclasses up to Object, so inherited annotated methods are registered too,
        // while Object's own methods are never scanned.
        for (Class current = MoshiDateAdapter.class; current != Object.class; current = current.getSuperclass()) {
            for (Method method : current.getDeclaredMethods()) {
                if (method.isAnnotationPresent(ToJson.class)) {
                    // Makes private and package-private annotated methods invocable later through
                    // reflection.
                    method.setAccessible(true);
                    Type returnType = method.getGenericReturnType();
                    Type[] parameterTypes = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    AdapterMethod toAdapter;

                    label121: {
                        // Writer form: at least two parameters, JsonWriter first, void return, and
                        // every parameter from index 2 a parameterised JsonAdapter. E.g. void
                        // toJson(JsonWriter w, Date d, JsonAdapter<String> s) passes. With a raw
                        // JsonAdapter as third parameter, the loop clears delegatesOk, and the
                        // one-parameter check below then throws because there are three
                        // parameters.
                        if (parameterTypes.length >= 2
                                && parameterTypes[0] == JsonWriter.class
                                && returnType == Void.TYPE) {
                            boolean delegatesOk = true;

                            for (int i = 2; i < parameterTypes.length; i++) {
                                if (!(parameterTypes[i] instanceof ParameterizedType)
                                        || ((ParameterizedType) parameterTypes[i]).getRawType() != JsonAdapter.class) {
                                    delegatesOk = false;
                                    break;
                                }
                            }

                            if (delegatesOk) {
                                // The adapter is keyed by parameter 1's type, the value, with that
                                // parameter's annotations as qualifiers.
                                Set<Annotation> annotations = JsonUtil.toSet(parameterAnnotations[1]);
                                toAdapter = new JsonMethodAdapter(
                                        parameterTypes[1],
                                        annotations,
                                        adapter,
                                        method,
                                        parameterTypes.length,
                                        2,
                                        true,
                                        0
                                );
                                // Leaves the labelled block with toAdapter set, skipping the
                                // one-parameter path.
                                break label121;
                            }
                        }

                        // Value form: exactly one parameter and a non-void return, e.g. String
                        // toJson(Date d); anything else, including a one-parameter void method,
                        // throws with the accepted shapes.
                        if (parameterTypes.length != 1 || returnType == Void.TYPE) {
                            throw new IllegalArgumentException(
                                    "Unexpected signature for "
                                            + method
                                            + ".\n"
                                            + "@ToJson method signatures may have one of the following structures:\n"
                                            + "    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n"
                                            + "    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n"
                                            + "    <any access modifier> R toJson(T value) throws <any>;\n"
                            );
                        }

                        Set<Annotation> adaptedAnnotations = JsonUtil.EMPTY_ANNOTATIONS;
                        Set<Annotation> annotations = JsonUtil.toSet(method.getAnnotations());
                        Set<Annotation> parameterAnnotationSet = JsonUtil.toSet(parameterAnnotations[0]);
                        boolean nullable = false;

                        // Any annotation whose simple name is Nullable marks the value nullable,
                        // whatever its package.
                        for (Annotation annotation : parameterAnnotations[0]) {
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                nullable = true;
                                break;
                            }
                        }

                        // Keyed by the single parameter's type and annotations; the method's
                        // annotations and return type are passed along as well.
                        toAdapter = new JsonMethodAdapterWithAnnotations(
                                parameterTypes[0],
                                parameterAnnotationSet,
                                adapter,
                                method,
                                parameterTypes.length,
                                nullable,
                                parameterTypes,
                                returnType,
                                parameterAnnotationSet,
                                annotations,
                                0
                        );
                    }

                    // Duplicates are looked for only among @ToJson adapters already collected, by
                    // type and annotation set; a match stops registration and names both methods.
                    AdapterMethod conflict = ReflectiveAdapterFactory.findConflict(
                            toJsonAdapters,
                            toAdapter.type,
                            toAdapter.annotations
                    );

                    if (conflict != null) {
                        throw new IllegalArgumentException(
                                "Conflicting @ToJson methods:\n"
                                        + "    "
                                        + conflict.description
                                        + "\n"
                                        + "    "
                                        + toAdapter.description
                        );
                    }

                    // Added only after the conflict check, so the list never holds two entries
                    // that match each other.
                    toJsonAdapters.add(toAdapter);
                }

                // A separate if rather than else, so a method carrying both annotations is
                // registered in both directions.
                if (method.isAnnotationPresent(FromJson.class)) {
                    method.setAccessible(true);
                    Type returnType = method.getGenericReturnType();
                    Set<Annotation> annotations = JsonUtil.EMPTY_ANNOTATIONS;
                    Set<Annotation> methodAnnotations = JsonUtil.toSet(method.getAnnotations());
                    Type[] parameterTypes = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    AdapterMethod fromAdapter;

                    label118: {
                        // Reader form: JsonReader2 first, non-void return, and every later
                        // parameter a parameterised JsonAdapter. E.g. Date fromJson(JsonReader2 r)
                        // passes, because the delegate loop runs zero times.
                        if (parameterTypes.length >= 1
                                && parameterTypes[0] == JsonReader2.class
                                && returnType != Void.TYPE) {
                            boolean delegatesOk = true;

                            for (int i = 1; i < parameterTypes.length; i++) {
                                if (!(parameterTypes[i] instanceof ParameterizedType)
                                        || ((ParameterizedType) parameterTypes[i]).getRawType() != JsonAdapter.class) {
                                    delegatesOk = false;
                                    break;
                                }
                            }

                            if (delegatesOk) {
                                // Unlike @ToJson, the key here is the return type with the
                                // method's own annotations.
                                fromAdapter = new JsonMethodAdapter(
                                        returnType,
                                        methodAnnotations,
                                        adapter,
                                        method,
                                        parameterTypes.length,
                                        1,
                                        true,
                                        1
                                );
                                break label118;
                            }
                        }

                        // Value form: one parameter and non-void return, e.g. Date fromJson(String
                        // s); a one-parameter void method throws here even when its parameter is
                        // JsonReader2.
                        if (parameterTypes.length != 1 || returnType == Void.TYPE) {
                            throw new IllegalArgumentException(
                                    "Unexpected signature for "
                                            + method
                                            + ".\n"
                                            + "@FromJson method signatures may have one of the following structures:\n"
                                            + "    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n"
                                            + "    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n"
                                            + "    <any access modifier> R fromJson(T value) throws <any>;\n"
                            );
                        }

                        Set<Annotation> parameterAnnotationSet = JsonUtil.toSet(parameterAnnotations[0]);
                        boolean nullable = false;

                        for (Annotation annotation : parameterAnnotations[0]) {
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                nullable = true;
                                break;
                            }
                        }

                        // Keyed by the return type and method annotations, while the parameter's
                        // annotations and nullable flag describe the input value.
                        fromAdapter = new JsonMethodAdapterWithAnnotations(
                                returnType,
                                methodAnnotations,
                                adapter,
                                method,
                                parameterTypes.length,
                                nullable,
                                parameterTypes,
                                returnType,
                                parameterAnnotationSet,
                                methodAnnotations,
                                1
                        );
                    }

                    // Checked against the @FromJson list only, so a type may have one method in
                    // each direction.
                    AdapterMethod conflict = ReflectiveAdapterFactory.findConflict(
                            fromJsonAdapters,
                            fromAdapter.type,
                            fromAdapter.annotations
                    );

                    if (conflict != null) {
                        throw new IllegalArgumentException(
                                "Conflicting @FromJson methods:\n"
                                        + "    "
                                        + conflict.description
                                        + "\n"
                                        + "    "
                                        + fromAdapter.description
                        );
                    }

                    fromJsonAdapters.add(fromAdapter);
                }
            }
        }

        // Runs before anything is added, and addAssignment is the last step, so this or any
        // earlier exception leaves assignments untouched.
        if (toJsonAdapters.isEmpty() && fromJsonAdapters.isEmpty()) {
            throw new IllegalArgumentException(
                    "Expected at least one @ToJson or @FromJson method on "
                            + MoshiDateAdapter.class.getName()
            );
        }

        // The factory is inserted at the current position like any other entry, which also
        // advances maxEntries.
        addAssignment(
                new ReflectiveAdapterFactory(
                        toJsonAdapters,
                        fromJsonAdapters,
                        0
                )
        );
    }

    /**
     * Copies under the lock, so later changes to assignments do not appear in the returned list,
     * and callers cannot modify it.
     */
    public final synchronized List getAssignments() {
        return Collections.unmodifiableList(new ArrayList(assignments));
    }

    /**
     * E.g. maxEntries 2 with three entries gives true, while equal counts give false.
     */
    public final boolean isOverLimit() {
        return maxEntries < assignments.size();
    }

    /**
     * Clears first, so old entries are dropped in both branches. E.g. maxEntries 2 with five
     * incoming entries keeps the first two. The return value is addAll's, so an empty incoming
     * list returns false.
     */
    public final synchronized boolean replaceAssignments(List assignmentList) {
        assignments.clear();
        if (assignmentList.size() <= maxEntries) {
            return assignments.addAll(assignmentList);
        } else {
            // Logs a warning that includes the cap before keeping only the first maxEntries
            // entries.
            FS.log_w("FirebaseCrashlytics",
                    "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + maxEntries,
                    null);
            return assignments.addAll(assignmentList.subList(0, maxEntries));
        }
    }

    /**
     * Unlike the kind constructor, this one creates no list: assignments stays null and maxEntries
     * stays 0.
     */
    public ListBuilder2() {}
}
