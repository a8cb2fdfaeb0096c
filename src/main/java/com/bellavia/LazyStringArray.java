/*
 * String list whose elements may be held as Strings, ByteString2 values or byte arrays and are
 * turned into Strings as UTF-8 when read. Reads through get store the decoded String back in place
 * when the bytes are valid UTF-8, so later reads skip decoding. Changes go through ensureMutable
 * first; the no-argument constructor gives an immutable empty list, while the other constructors
 * start mutable.
 */
package com.bellavia;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArray extends AbstractProtocolList implements BindableList, RandomAccess {
    public final List list;

    static {
        // Creates one immutable empty instance during class loading; the result is not kept.
        new LazyStringArray();
    }

    public LazyStringArray(int i) {
        this(new ArrayList(i));
    }

    @Override
    public boolean addAll(Collection collection) {
        // Appends by inserting at the current end, so it shares the index-based path and its
        // flattening of BindableList inputs.
        return addAll(this.list.size(), collection);
    }

    @Override
    public void setObserver(ByteString2 byteString2) {
        // Stores the ByteString2 itself at the end; it is decoded only when read.
        ensureMutable();
        this.list.add(byteString2);
        this.modCount++;
    }

    @Override
    public List toPlainList() {
        // Read-only view of the raw backing list, so callers may see ByteString2 or byte array
        // elements, not only Strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public BindableList copy() {
        // A mutable list is wrapped in an UnmodifiableLazyList; an immutable one is returned
        // itself.
        if (this.isMutable) {
            return new UnmodifiableLazyList(this);
        }
        return this;
    }

    @Override
    public void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public Snapshot mutableCopyWithCapacity(int i) {
        List list2 = this.list;
        // The capacity must be at least the current size; for example, with 3 elements a capacity
        // of 5 copies them into a new mutable list, and a capacity of 2 throws
        // IllegalArgumentException.
        if (i >= list2.size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(list2);
            return new LazyStringArray(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Object getItem(int i) {
        // Returns the stored element without decoding, unlike get.
        return this.list.get(i);
    }

    @Override
    public Object remove(int i) {
        ensureMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        // Returns the removed element as a String whatever form it was stored in; an empty
        // ByteString2 gives "".
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteString2) {
            ByteString2 byteString2 = (ByteString2) remove;
            Charset charset = Charsets3.UTF_8;
            return byteString2.size() == 0 ? "" : new String(byteString2.bytes, byteString2.offset(), byteString2.size(), charset);
        }
        // Any element that is neither a String nor a ByteString2 is taken to be a byte array.
        byte[] bArr = (byte[]) remove;
        return new String(bArr, Charsets3.UTF_8);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    public LazyStringArray(ArrayList list2) {
        // Lists built from a backing ArrayList start mutable.
        super(true);
        this.list = list2;
    }

    @Override
    public Object get(int i) {
        List list2 = this.list;
        Object obj = list2.get(i);
        String str = "";
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString2) {
            ByteString2 byteString2 = (ByteString2) obj;
            Charset charset = Charsets3.UTF_8;
            if (byteString2.size() != 0) {
                str = new String(byteString2.bytes, byteString2.offset(), byteString2.size(), charset);
            }
            String str2 = str;
            int offset = byteString2.offset();
            byte[] bArr = byteString2.bytes;
            // Only valid UTF-8 content replaces the cached bytes with the decoded string
            if (Utf8Checker.processor.validate(offset, byteString2.size() + offset, bArr) == 0) {
                list2.set(i, str2);
            }
            return str2;
        }
        byte[] bArr2 = (byte[]) obj;
        String str3 = new String(bArr2, Charsets3.UTF_8);
        // Raw byte arrays follow the same rule, checking the whole array.
        if (Utf8Checker.processor.validate(0, bArr2.length, bArr2) == 0) {
            list2.set(i, str3);
        }
        return str3;
    }

    @Override
    public boolean addAll(int i, Collection collection) {
        ensureMutable();
        if (collection instanceof BindableList) {
            // A BindableList is replaced by its plain list so its raw elements are copied without
            // being decoded.
            collection = ((BindableList) collection).toPlainList();
        }
        boolean addAll = this.list.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    @Override
    public Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        // Unlike the other mutators, set leaves modCount unchanged; the old element is returned
        // decoded as in remove.
        Object obj2 = this.list.set(i, str);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteString2) {
            ByteString2 byteString2 = (ByteString2) obj2;
            Charset charset = Charsets3.UTF_8;
            return byteString2.size() == 0 ? "" : new String(byteString2.bytes, byteString2.offset(), byteString2.size(), charset);
        }
        byte[] bArr = (byte[]) obj2;
        return new String(bArr, Charsets3.UTF_8);
    }

    public LazyStringArray() {
        super(false);
        // Backed by the shared EMPTY_LIST and built with super(false), so this instance starts
        // immutable.
        this.list = Collections.EMPTY_LIST;
    }
}
