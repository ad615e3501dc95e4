/*
 * Binary-searches a sorted byte buffer of newline-terminated entries for the dotted name formed
 * from the given labels, returning the matching entry or null.
 */
package okhttp3.internal.publicsuffix;

import java.nio.charset.StandardCharsets;

public final class PublicSuffixLookup {

	// Binary search over newline-separated entries for the labels of needleData from index labelIndex on, joined by '.'
	public static final String binarySearch(byte[] haystack, byte[][] needleData, int labelIndex) {
		int haystackLength = haystack.length;
		int haystackIndex = 0;

		while (haystackIndex < haystackLength) {
			int middle;
			// Walks back from the midpoint to the preceding newline, or to -1 at the buffer start,
			// so that lineStart lands on the start of an entry.
			for (middle = (haystackIndex + haystackLength) / 2; middle > -1 && haystack[middle] != '\n'; middle--) {
			}

			int lineStart = middle + 1;
			int lineOffset = 1;
			int lineEnd;

			// Expects every entry, including the last one, to end in a newline.
			while (true) {
				lineEnd = lineStart + lineOffset;
				if (haystack[lineEnd] == '\n') {
					break;
				}
				lineOffset++;
			}

			int lineLength = lineEnd - lineStart;
			int needleIndex = labelIndex;
			boolean goToNextNeedle = false;
			int byteIndex = 0;
			int lineIndex = 0;
			int compareResult;

			while (true) {
				int needleByte;

				if (goToNextNeedle) {
					// Inserts the dot between labels, so labels "co" and "uk" are compared as
					// "co.uk".
					needleByte = '.';
					goToNextNeedle = false;
				} else {
					byte needleRaw = needleData[needleIndex][byteIndex];
					needleByte = needleRaw & 0xff;
				}

				byte haystackRaw = haystack[lineStart + lineIndex];
				compareResult = needleByte - (haystackRaw & 0xff);
				if (compareResult != 0) {
					break;
				}

				lineIndex++;
				byteIndex++;
				if (lineIndex == lineLength) {
					break;
				}

				if (needleData[needleIndex].length != byteIndex) {
					continue;
				}

				if (needleIndex == needleData.length - 1) {
					break;
				}

				needleIndex++;
				goToNextNeedle = true;
				// Set to -1 so that the increment after comparing the dot makes it 0, the first
				// byte of the next label.
				byteIndex = -1;
			}

			if (compareResult >= 0) {
				// A positive difference means the needle sorts after this entry, so the search
				// moves to the upper half.
				if (compareResult > 0) {
					haystackIndex = lineEnd + 1;
					continue;
				}

				int lineRemaining = lineLength - lineIndex;
				int needleRemaining = needleData[needleIndex].length - byteIndex;
				int needleCount = needleData.length;

				for (int k = needleIndex + 1; k < needleCount; k++) {
					needleRemaining += needleData[k].length;
				}

				// When the prefixes match, equal remaining lengths mean an exact match; a longer
				// needle sorts after the entry, and a shorter one falls through to the lower half.
				if (needleRemaining >= lineRemaining) {
					if (needleRemaining <= lineRemaining) {
						return new String(haystack, lineStart, lineLength, StandardCharsets.UTF_8);
					}
					haystackIndex = lineEnd + 1;
					continue;
				}
			}
			haystackLength = middle;
		}
		return null;
	}
}
