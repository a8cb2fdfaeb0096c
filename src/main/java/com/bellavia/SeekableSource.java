/*
 * Contract for a source that reads from a DataSource at a given position and can seek, either as a
 * whole or per track, to a position.
 */
package com.bellavia;

public interface SeekableSource {
    boolean readData(DataSource dataSource, long j) throws ParseException, EndOfInputException, WrappedException, MediaLoadException, SeekException, ErrorCodeException;

    void seekTo(long j);

    void seekTrack(int i, long j);
}
