/*
 * Repository contract for creating a FileRequest and checking a set of files.
 */
package com.bellavia;

import java.util.Set;

public interface CartRepository2 extends RepositoryBase {

  FileRequest createRequest(String filename, String name);

  boolean hasAll(Set files);

}
