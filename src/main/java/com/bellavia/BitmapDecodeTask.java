/*
 * Loads one page that spans start to end from a CharPattern source. It builds the page result
 * either from the source's raw bytes or from its parsed values, depending on isInline.
 */
package com.bellavia;

import java.io.IOException;

public final class BitmapDecodeTask extends PagedSource {

    public final boolean isInline;

    public BitmapDecodeTask(int start, int end, boolean isInline, CharPattern source) {
        super(start, end, source);
        this.isInline = isInline;
    }

    @Override
    public PageResult load() throws IOException {
        boolean inline = this.isInline;
        CharPattern source = this.source;
        int start = this.start;
        int end = this.end;
        // Sources that are not inline read all their bytes through the raw ByteProvider, and the
        // bytes are wrapped as a ByteStringValue.
        if (!inline) {
            byte[] bytes = ((ByteProvider)source.raw).readBytes();
            return new PageResultImpl(4, start, end, new ByteStringValue(bytes), 2);
        }

        ValueArray values = source.getValues();
        // A single value is passed through as it is, with 3 as the first argument. Any other count
        // is first turned into a segment by SegmentFactory.
        if (values.size == 1) {
            return new PageResultImpl(3, start, end, values.get(0), 2);
        }

        return new PageResultImpl(4, start, end, SegmentFactory.forSize(values), 2);
    }
}
