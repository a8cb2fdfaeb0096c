// Stand-in for the FullStory Android SDK's FSDraw marker (not served by any registry here): a type
// that draws its own content declares it so that session capture knows; it has no members.
package com.fullstory.instrumentation;

public interface FSDraw {
}
