/*
 * Rewrites a slash-separated path so a segment holding a digit, or a short v-segment not followed
 * only by digits, becomes ?, and whitespace is stripped unless a flag keeps it. The StringBuilder
 * is created only when output first differs from input, after copying the untouched prefix, so an
 * unchanged path comes back as the same string; null, empty or fully emptied input yields "/".
 */
package com.bellavia;

public final class PathSanitizer extends NullableIntUtilsKt {
    public String sanitizePath(String path) {
        if (path != null && !path.isEmpty()) {
            StringBuilder result = null;
            boolean preserveWhitespace = FeatureFlags.DEFAULT.preserveWhitespace;
            int segmentStart = 0;
            int totalDigitCount = 0;
            while (segmentStart < path.length()) {
                int slashIndex = path.indexOf('/', segmentStart);
                // slashIndex equal to segmentStart means an empty segment from a leading or
                // doubled slash; it is skipped and only the slash is kept.
                if (slashIndex != segmentStart) {
                    int segmentEnd = (slashIndex == -1) ? path.length() : slashIndex;
                    int segmentLength = segmentEnd - segmentStart;
                    boolean containsRedactableData = false;
                    // Check for version-like segments (e.g., v1, v2)
                    if (segmentLength <= 3 && segmentLength > 1 && (path.charAt(segmentStart) | 32) == 'v') {
                        boolean isNumericVersion = true;
                        for (int i = segmentStart + 1; i < segmentEnd; i++) {
                            char c = path.charAt(i);
                            if (c > '9' || c < '0') {
                                isNumericVersion = false;
                                break;
                            }
                        }
                        if (isNumericVersion) {
                            // While result is null the output still matches the input, so nothing
                            // needs appending.
                            if (result != null) {
                                result.append(path, segmentStart, segmentEnd);
                            }
                        } else {
                            if (result == null) {
                                result = new StringBuilder();
                                result.append(path, 0, segmentStart); // Start from the beginning
                            }
                            result.append('?');
                        }
                    } else {
                        // Output position where this segment begins; with result still null the
                        // output equals the input prefix, so it is segmentStart.
                        int originalSegmentStart = (result != null) ? result.length() : segmentStart;
                        for (int i = segmentStart; i < segmentEnd && !containsRedactableData; i++) {
                            char c = path.charAt(i);
                            // totalDigitCount starts at 0 and only decreases, so the test below is
                            // true for every digit.
                            totalDigitCount--;
                            if (totalDigitCount < 0 && c <= '9' && c >= '0') {
                                containsRedactableData = true;
                            } else if (!Character.isWhitespace(c)) {
                                if (result != null) {
                                    result.append(c);
                                }
                            } else {
                                if (result == null) {
                                    result = new StringBuilder();
                                    result.append(path, 0, i);
                                }
                                // Whitespace is dropped unless the flag is set and output is
                                // non-empty; "/a b" gives "/ab" with the flag off.
                                if (preserveWhitespace && (result.length() > 0)) {
                                    result.append(c);
                                }
                            }
                        }
                        if (containsRedactableData) {
                            if (result == null) {
                                result = new StringBuilder();
                                result.append(path, 0, originalSegmentStart);
                            }
                            // Drops what was copied of this segment and writes ? instead;
                            // "/users/42/v2" becomes "/users/?/v2".
                            result.setLength(originalSegmentStart);
                            result.append('?');
                        }
                    }
                    segmentStart = segmentEnd + 1;
                } else {
                    segmentStart++;
                }
                // Keep the separator that ended this segment
                if (slashIndex != -1 && result != null) {
                    result.append('/');
                }
            }
            // A builder created but left empty, as from a path of only whitespace, falls through
            // to "/".
            if (result == null) {
                return path;
            } else if (result.length() != 0) {
                return result.toString();
            }
        }
        return "/";
    }

}
